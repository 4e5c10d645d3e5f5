package app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.shop.ShopFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import k.r.y0;

import m.b.b.b_2;

public abstract class BaseShopFragment extends Fragment implements b_2 {
    public ContextWrapper componentContext;

    public volatile m.b.a.c.c.f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object d() {
        // Same double-checked locking as the comment fragment: volatile plus a recheck under the
        // lock gives one manager per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new m.b.a.c.c.f(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    public BaseShopFragment() {

    }

    public BaseShopFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public y0.b_2 getDefaultViewModelProviderFactory() {
        return b.x.a.c.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when a previously built wrapper belongs to a different activity, which happens
        // when the fragment is retained across re-attachment.
        b.x.a.c.b(wrapper == null || m.b.a.c.c.f.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        // Guarded so repeat attaches inject only once; the flag is set first.
        if (!injected) {
            injected = true;

            // Requires the component from d() to implement ShopFragmentInjector and this to be a
            // ShopFragment.
            ShopFragmentInjector injector = (ShopFragmentInjector) d();
            injector.inject((ShopFragment) this);
        }
    }
}
