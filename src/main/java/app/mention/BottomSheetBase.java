/*
 * Gives a bottom sheet dialog fragment Hilt dependency injection: it lazily builds a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so they resolve
 * through that component, and injects the fragment when it is attached. Both onAttach overloads
 * call initInjector and then inject, so the context wrapper exists before injection runs, and the
 * injected flag limits injection to the first attach. The fragment is injected as a
 * MentionedUserBottomSheet through BottomSheetInjector, and view models from the default factory
 * go through Hilt's fragment factory.
 */
package app.mention;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solravex.share.MentionedUserBottomSheet;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BottomSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created from the base context on first use and then reused; it stays null until the fragment
   * has a context.
   */
  public ContextWrapper contextWrapper;

  /** Whether this fragment has already been injected; injection only happens on the first attach. */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field is read without the lock, and only a null value
    // takes the lock and rechecks, so racing threads still create one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context means views inflated for this fragment receive the
    // Hilt-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initInjector() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is not attached, matching the base
    // Fragment behaviour.
    if (super.getContext() == null) {
      return null;
    }

    initInjector();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(@SuppressWarnings("deprecation") Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes when no wrapper exists yet or the existing one belongs to the same activity;
    // attaching to a different activity fails the precondition with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initInjector();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initInjector();
    inject();
  }

  public void inject() {
    // The flag is set before the injector call, so a later attach skips injection even if this
    // call throws.
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) generatedComponent()).injectBottomSheet((MentionedUserBottomSheet) this);
    }
  }

  /** Holds a reference to the component manager for the base fragment. */
  public volatile FragmentComponentManager componentManager;

  /** A lock to guard access to the component manager. */
  public final Object componentLock = new Object();
}
