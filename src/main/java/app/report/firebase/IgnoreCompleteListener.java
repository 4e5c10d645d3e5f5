package app.report.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import t.v.c.j_2;

/**
 * Shared completion listener that only checks the task is non-null and ignores its result.
 */
public final class IgnoreCompleteListener<TResult> implements OnCompleteListener<Void> {
    public static final IgnoreCompleteListener INSTANCE = new IgnoreCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        j_2.e(task, "it");
    }
}
