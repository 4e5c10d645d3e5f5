package app.listeners;

import com.solravex.PetmiAppApp;

/**
 * Lets a dependency graph put its fields into the app instance.
 */
public interface AppInjector {
    /**
     * @param app the {@link PetmiAppApp} instance.
     */
    void inject(PetmiAppApp app);
}
