/*
 * The coroutine body that BackKeyListener launches when the back key is released and the web view
 * has history. It takes the web view from the fragment's view cache and steps back one page. It
 * has no suspension points, so it runs to the end in a single invokeSuspend call.
 */
package com.solravex.resource;

import android.webkit.WebView;

import com.solravex.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solravex.resource.ResourceFragment$onViewCreated$3$1", f = "ResourceFragment.kt", l = {}, m = "invokeSuspend")
public final class GoBackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackKeyListener backKeyListener;

    public GoBackAction(BackKeyListener backKeyListener, Continuation completion) {
        super(2, completion);
        this.backKeyListener = backKeyListener;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each launch gets a fresh instance bound to the same listener and the new continuation.
        return new GoBackAction(this.backKeyListener, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value argument is ignored; invokeSuspend starts with Unit as its result.
        return ((GoBackAction) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before touching the view.
        ResultKt.throwOnFailure($result);
        ((WebView) this.backKeyListener.fragment.findCachedViewById(R.id.webView)).goBack();
        return Unit.INSTANCE;
    }
}
