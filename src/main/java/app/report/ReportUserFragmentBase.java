package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.solravex.report.ReportUserFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import k.r.y0;

import m.b.a.c.c.f;

/**
 * Base for the report-user screen that creates its component lazily and injects itself once, on
 * first attach.
 */
public abstract class ReportUserFragmentBase extends Fragment implements m.b.b.b_2 {
   public ContextWrapper componentContext;

   /**
    * Volatile so a thread outside the lock never sees a partly built manager.
    */
   public volatile f componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   // Creates the component manager once, with double-checked locking
   @Override
   public final Object d() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new f(this);
            }
         }
      }
      // The component is built on the first call and reused after that.
      return componentManager.d();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Wrapping the inflater's context lets views inflated by this fragment reach the fragment's
      // component.
      return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   public final void initContextWrapper() {
      // Built once, around whatever context the fragment has when this is first called.
      if (componentContext == null) {
         Context c = super.getContext();
         componentContext = new ViewComponentManager.FragmentContextWrapper(c, this);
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
      // Returns null before attach, so callers must handle a detached fragment.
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
      ContextWrapper componentContext = this.componentContext;
      // A retained fragment reattached to a different activity would keep a wrapper around the old
      // one, so that case fails here.
      b.x.a.c.b(
          componentContext == null ||   f.b(componentContext) == activity,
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
      // The flag is set before injecting, so a second attach never injects twice.
      if (!injected) {
         injected = true;
         ((ReportUserFragmentInjector) d()).inject((ReportUserFragment) this);
      }
   }
}
