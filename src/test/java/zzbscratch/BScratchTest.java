package zzbscratch;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BScratchTest {
    @Test
    public void facebook() throws Exception {
        try {
            AppEventsLogger l = AppEventsLogger.newLogger(RuntimeEnvironment.getApplication());
            l.logEvent("x", new Bundle());
            System.out.println("FB ok");
        } catch (Throwable e) {
            System.out.println("FB fail " + e);
        }
    }
}
