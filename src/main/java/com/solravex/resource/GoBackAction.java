package com.solravex.resource;

import android.webkit.WebView;

import com.solravex.R;

import t.t.d;
import t.t.j.a.e;
import t.t.j.a.h;
import t.v.b.p_2;
import t.v.c.j_2;

/**
 * Coroutine body that goes back one page in the web view.
 */
@e(c = "com.solravex.resource.ResourceFragment$onViewCreated$3$1", f = "ResourceFragment.kt", l = {}, m = "invokeSuspend")
public final class GoBackAction extends h implements p_2 {
    public final BackKeyListener backKeyListener;

    public GoBackAction(BackKeyListener backKeyListener2, d dVar) {
        super(2, dVar);
        this.backKeyListener = backKeyListener2;
    }

    @Override
    public final d<t.p_2> c(Object value, d<?> completion) {
        j_2.e(completion, "completion");
        return new GoBackAction(this.backKeyListener, completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((GoBackAction) c(p1, (d) p2)).n(t.p_2.a);
    }

    @Override
    public final Object n(Object $result) {
        p.a.j_2.N0($result);
        ((WebView) this.backKeyListener.fragment.findCachedViewById(R.id.webView)).goBack();
        return t.p_2.a;
    }
}
