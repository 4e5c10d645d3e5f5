package app.listeners;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application-level component type: it injects the app at startup and hands out the retained
 * component builder that Hilt's ActivityRetainedComponentManager asks for.
 */
public abstract class ApplicationComponentBase implements AppReadyCallback,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}
