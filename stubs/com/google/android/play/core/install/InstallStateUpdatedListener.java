// Stand-in for com.google.android.play.core.install.InstallStateUpdatedListener (Play Core): a plain stand-in.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
