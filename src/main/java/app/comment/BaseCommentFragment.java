/*
 * Hilt base class for CommentFragment: it builds one FragmentComponentManager on first use, wraps
 * the fragment's Context and LayoutInflater around that component, and routes the default
 * ViewModel factory through Hilt. Both onAttach overloads call super first, then create the
 * context wrapper, then call inject(). inject() casts the generated component to
 * CommentFragmentInjector and injects this fragment as a CommentFragment. Once componentContext is
 * set, nothing here replaces it.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.comment.CommentFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseCommentFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked first check see only a
        // fully built manager. The second check inside componentLock stops two racing threads from
        // each creating a manager.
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
        // Views inflated for this fragment get a context wrapped around this fragment, not the
        // plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call, made while componentContext is still null, builds the wrapper.
        // Later calls leave the first wrapper in place.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public BaseCommentFragment() {

    }

    public BaseCommentFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public Context getContext() {
        // Returns null whenever detached; the wrapper is returned only while the base context
        // exists.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so Hilt-annotated ViewModels are built
        // with injected dependencies and other ViewModels fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity. Attaching to a
        // different activity, as a retained fragment would, fails here instead of keeping a
        // component built for the old host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
        // The flag makes injection happen once, even though both onAttach overloads call inject()
        // and a fragment can be attached again.
        if (!injected) {
            injected = true;

            // The cast only holds if the component returned by generatedComponent() implements
            // CommentFragmentInjector; the cast to CommentFragment likewise requires this to be
            // that subclass.
            CommentFragmentInjector injector = (CommentFragmentInjector) generatedComponent();
            injector.inject((CommentFragment) this);
        }
    }
}
