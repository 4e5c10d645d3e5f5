package app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.comment.CommentFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import k.r.y0;

import m.b.b.b_2;

/**
 * Base for CommentFragment that builds its component lazily and injects it once on first attach.
 */
public abstract class BaseCommentFragment extends Fragment implements b_2 {
    public ContextWrapper componentContext;

    public volatile m.b.a.c.c.f componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object d() {
        // Double-checked locking: the volatile field lets the unsynchronized first check skip the
        // lock once set, and the second check inside the lock stops two threads from each building
        // a manager.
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
        // Wraps the inflater so views inflated for this fragment see the fragment-scoped context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
        }
    }

    public BaseCommentFragment() {

    }

    public BaseCommentFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and before any wrapper exists; once built, the wrapper
        // is returned even after the base context goes away.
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
        // A retained fragment re-attached to a new activity would keep a wrapper around the old
        // one; this check fails in that case instead of injecting against a stale context.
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
        // The flag is set before injecting so a second onAttach, or a re-entrant call from within
        // inject, never injects twice.
        if (!injected) {
            injected = true;

            // The cast only holds if the component returned by d() implements
            // CommentFragmentCallback; the cast to CommentFragment likewise requires this to be
            // that subclass.
            CommentFragmentCallback callback = (CommentFragmentCallback) d();
            callback.onFragmentReady((CommentFragment) this);
        }
    }
}
