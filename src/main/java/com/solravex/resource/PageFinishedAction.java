/*
 * The coroutine body that ResourceWebClient launches when a page finishes loading: it hides the
 * progress bar. It reads the bar through the fragment's binding at run time, not at launch time.
 * Since it is started with launchWhenStarted, it runs only once the view lifecycle is at least
 * STARTED.
 */
package com.solravex.resource;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.solravex.resource.ResourceFragment$onViewCreated$2$onPageFinished$1", f = "ResourceFragment.kt", l = {}, m = "invokeSuspend")
public final class PageFinishedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResourceWebClient webClient;

    public PageFinishedAction(ResourceWebClient webClient, Continuation completion) {
        super(2, completion);
        this.webClient = webClient;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A fresh instance is made for each launch, keeping the same web client.
        return new PageFinishedAction(this.webClient, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PageFinishedAction) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume is rethrown here before the binding is read.
        ResultKt.throwOnFailure($result);
        View progressBar = this.webClient.fragment.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // GONE also removes the bar from layout, so it takes no space while no page is loading.
        progressBar.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
