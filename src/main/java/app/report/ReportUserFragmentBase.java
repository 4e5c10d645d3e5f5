/*
 * Gives the user report fragment Hilt injection. On attach, the host context is wrapped once in a
 * component-aware ContextWrapper. The component manager is created lazily with double-checked
 * locking, and its component, cast to ReportUserFragmentInjector, injects this fragment as a
 * ReportUserFragment. getContext, the layout inflater and the default ViewModel factory go through
 * Hilt, so views and ViewModels for this fragment share that component.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solravex.report.ReportUserFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



public abstract class ReportUserFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Null until initContextWrapper runs while attached; after that the same wrapper is returned.
    */
   public ContextWrapper componentContext;

   /**
    * Volatile so that the unlocked read in generatedComponent only sees a fully constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * This flag ensures only the first of the two onAttach paths actually injects.
    */
   public boolean injected = false;

   // Creates the component manager once, with double-checked locking
   @Override
   public final Object generatedComponent() {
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
      // Views inflated through this inflater see a context wrapped with this fragment, so they can
      // find its component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      if (componentContext == null) {
         Context c = super.getContext();
         componentContext = FragmentComponentManager.createContextWrapper(c, this);
      }
   }

   public ReportUserFragmentBase() {
      super();
   }

   public ReportUserFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public Context getContext() {
      // A detached fragment has no context, so null is returned rather than a wrapper around null.
      if (super.getContext() == null) {
         return null;
      }
      initContextWrapper();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // The check comes before initContextWrapper, because that method keeps an existing wrapper.
      // A wrapper whose activity differs from the new host shows the fragment was kept across
      // hosts, and the check fails.
      Preconditions.checkState(
          componentContext == null ||   FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained.");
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
      if (!injected) {
         // The flag is set before injecting, so a repeat inject call returns at once.
         injected = true;
         ((ReportUserFragmentInjector) generatedComponent()).inject((ReportUserFragment) this);
      }
   }
}
