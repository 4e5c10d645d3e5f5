package com.solravex.resource;

import android.view.View;

import t.t.d;
import t.t.j.a.e;
import t.t.j.a.h;
import t.v.b.p_2;
import t.v.c.j_2;

/**
 * Coroutine body that hides the progress bar once the page has finished loading.
 */
@e(c = "com.solravex.resource.ResourceFragment$onViewCreated$2$onPageFinished$1", f = "ResourceFragment.kt", l = {}, m = "invokeSuspend")
public final class PageFinishedAction extends h implements p_2 {
    public final ResourceWebClient webClient;

    public PageFinishedAction(ResourceWebClient webClient2, d dVar) {
        super(2, dVar);
        this.webClient = webClient2;
    }

    @Override
    public final d<t.p_2> c(Object value, d<?> completion) {
        j_2.e(completion, "completion");
        return new PageFinishedAction(this.webClient, completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((PageFinishedAction) c(p1, (d) p2)).n(t.p_2.a);
    }

    @Override
    public final Object n(Object $result) {
        // Rethrows if the coroutine resumed with a failure, before touching the view.
        p.a.j_2.N0($result);
        View progressBar = this.webClient.fragment.getBinding().progressBar;
        j_2.d(progressBar, "binding.progressBar");
        // 8 is View.GONE.
        progressBar.setVisibility(8);
        return t.p_2.a;
    }
}
