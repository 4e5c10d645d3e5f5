/*
 * Completion listener for a Task that ignores the outcome; it only fails when given a null task.
 * It is shared as a single INSTANCE.
 */
package app.report.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoreCompleteListener<TResult> implements OnCompleteListener<Void> {
    public static final IgnoreCompleteListener INSTANCE = new IgnoreCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
    }
}
