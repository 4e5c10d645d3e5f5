package app.shop;

import com.google.android.gms.tasks.OnFailureListener;

import t.v.c.j_2;

public final class IgnoreFailureListener implements OnFailureListener {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // Failure is deliberately ignored; only the null check runs.
        j_2.e(it, "it");
    }
}
