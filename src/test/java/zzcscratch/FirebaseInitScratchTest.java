package zzcscratch;

import static org.junit.Assert.assertNotNull;

import android.app.Application;


import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseInitScratchTest {
    @Test
    public void installations() throws Exception {
        System.out.println("apps before=" + com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()));
        Task<String> t = FirebaseInstallations.getInstance().getId();
        for (int i = 0; i < 50 && !t.isComplete(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        System.out.println("FID complete=" + t.isComplete() + " ok=" + (t.isComplete() && t.isSuccessful()) + " " + (t.isComplete() ? (t.isSuccessful() ? t.getResult() : t.getException()) : ""));
    }
}
