package app.listeners;

import android.app.Application;

import com.solravex.PetmiAppApp;

import m.b.a.c.c.d;
import m.b.a.c.c.e;
import m.b.b.b_2;

/**
 * Application base that keeps one component for the whole process and passes this app to it at
 * startup.
 */
public abstract class InjectedApplication extends Application
        implements b_2 {
    public final d component = new d
            (
                new e() {
                }
            );

    @Override
    public final Object d() {
        return component.d();
    }

    @Override
    public void onCreate() {
        ((AppComponent) component.d()).onAppReady((PetmiAppApp) this);
        super.onCreate();
    }
}
