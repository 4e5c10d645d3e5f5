/*
 * Application base class that creates the app's dependency component through Hilt's
 * ApplicationComponentManager and injects the application into it at startup.
 */
package app.listeners;

import android.app.Application;

import com.solravex.PetmiAppApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedApplication extends Application
        implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds AppComponent around this application as its context module; the manager
     * calls it when the component is first requested.
     */
    public final ApplicationComponentManager component = new ApplicationComponentManager
            (
                new ComponentSupplier() {
                    @Override
                    public Object get() {
                        return new AppComponent(new ApplicationContextModule(InjectedApplication.this));
                    }
                }
            );

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppComponent) component.generatedComponent()).inject((PetmiAppApp) this);
        super.onCreate();
    }
}
