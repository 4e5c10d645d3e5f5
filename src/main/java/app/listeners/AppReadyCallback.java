package app.listeners;

import com.solravex.PetmiAppApp;

/**
 * Called once the app instance is ready for use.
 */
public interface AppReadyCallback {
    /**
     * @param app the {@link PetmiAppApp} instance.
     */
    void onAppReady(PetmiAppApp app);
}
