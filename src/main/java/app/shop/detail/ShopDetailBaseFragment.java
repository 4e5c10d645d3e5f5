/*
 * Sets up dependency injection for the shop detail fragment. It lazily builds a component manager,
 * wraps the fragment's context and layout inflater around that component, and injects the fragment
 * once when it attaches. The context wrapper must exist before injection, so each onAttach sets it
 * up before calling injectFragment.
 */
package app.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.shop.detail.ShopDetailFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ShopDetailBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
	public ContextWrapper contextWrapper;

	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked creation: the volatile field lets callers skip the lock once the manager
		// exists, and the second check under componentLock stops two threads from each building a
		// manager.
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
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated for this fragment get the wrapped context instead of the host's context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			Context originalContext = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(originalContext, this);
		}
	}

	public ShopDetailBaseFragment() {}

	public ShopDetailBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public Context getContext() {
		// Before attach the base context is null, so null is returned instead of building a
		// wrapper around nothing.
		if (super.getContext() == null) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// ViewModels requested through the default factory are created by the component's factory,
		// which builds on the fragment's usual factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// The wrapper belongs to the first activity, so attaching again to a different activity
		// fails this check rather than reusing the old wrapper.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		injectFragment();
	}

	@Override
	public void onAttach(Context context) {
		// One attach may reach both onAttach overloads; the null check in initContextWrapper and
		// the injected flag make the repeated calls do nothing.
		super.onAttach(context);
		initContextWrapper();
		injectFragment();
	}

	public void injectFragment() {
		// Inject if we have not already injected.
		if (!injected) {
			// Mark as injected first so the injection runs only once
			injected = true;
			((ShopDetailInjector) generatedComponent()).injectShopDetail((ShopDetailFragment) this);
		}
	}
}
