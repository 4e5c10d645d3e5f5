/*
 * Completion listener that discards the Task result after a non-null check on the task. One
 * INSTANCE is shared by all callers.
 */
package app.report.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpCompleteListener<TResult> implements OnCompleteListener<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
    }
}
