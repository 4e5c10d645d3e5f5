package app.report.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import t.v.c.j_2;

/**
 * Shared completion listener that checks the task is non-null and does nothing else.
 */
public final class NoOpCompleteListener<TResult> implements OnCompleteListener<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        j_2.e(task, "it");
    }
}
