/*
 * Lets a signed-in user pick a shop package from a two-column grid, then either pay for it through
 * the Rave payment screen or record it directly without payment. Tapping a grid item sets
 * selectedPackage and daysLeft, and the action button reads them to choose an amount or the free
 * path. After a successful payment (onActivityResult) or on the free path, Firebase Realtime
 * Database writes run in sequence: the package under Users, then the shop's paymentSuccessful
 * flag, then its packageID and packageSelected, and then the screen navigates back. The user field
 * supplies payment details and analytics values and must be set before those paths run.
 */
package com.solravex.shop.addshopitem;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.addshopitem.ShopPackage;
import app.addshopitem.ShopPackageAdapter;
import app.addshopitem.ShopPackagesFragmentArgs;
import app.addshopitem.ShopPackagesFragmentBase;
import app.addshopitem.ShopPackagesObserver;
import app.shop.MyDataFlow;
import app.shop.ShopRepository;
import app.ui.binding.FragmentShopPackagesBinding;
import app.utils.ExtensionsKt;

import com.facebook.appevents.AppEventsLogger;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.PackagesModel;
import com.solravex.R;
import com.solravex.model.UserModel;
import com.solravex.shop.ShopViewModel;
import com.solravex.utils.FragmentViewBindingProperty;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShopPackagesFragment extends ShopPackagesFragmentBase {
   /**
    * Holds the KProperty for the binding property; getBinding passes it, together with this
    * fragment, to the delegate's getValue.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(ShopPackagesFragment.class, "binding", "getBinding()Lcom/solravex/pets/databinding/FragmentShopPackagesBinding;", 0))};
   /**
    * Days value set with the package by the grid callback: 14, 1, 2, 9 or 4. The paid path stores
    * it minus one and the free path stores it as is. It stays 0 until an item with a listed title
    * is tapped.
    */
   public int daysLeft;
   /**
    * Null until assigned; every read in this class goes through a check that throws
    * UninitializedPropertyAccessException while it is null.
    */
   public UserModel user;
   @NotNull
   public final FragmentViewBindingProperty binding$delegate;
   /**
    * Package label such as "1 week" or "2 days". It starts empty and only the grid callback
    * changes it. It names the Firebase child under each package id and selects the price in the
    * action button.
    */
   @NotNull
   public String selectedPackage;
   /**
    * Resolves ShopViewModel on the first getValue, from this fragment's own ViewModelStore.
    */
   @NotNull
   public final Lazy shopViewModel$delegate;
   @NotNull
   public final NavArgsLazy navArgs$delegate;
   /**
    * Built once per fragment and attached again each time the view is created; its callback
    * records the tapped package.
    */
   @NotNull
   public final ShopPackageAdapter adapter;

   public final FragmentShopPackagesBinding getBinding() {
      return (FragmentShopPackagesBinding)this.binding$delegate.getValue(this, $$delegatedProperties[0]);
   }

   /**
    * Non-null accessor used by the grid callback; it throws UninitializedPropertyAccessException
    * if user has not been assigned yet.
    */
   public final UserModel getUser() {
      UserModel user = this.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      return user;
   }

   public final void setSelectedPackage(@NotNull String selectedPackage) {
      Intrinsics.checkNotNullParameter(selectedPackage, "<set-?>");
      this.selectedPackage = selectedPackage;
   }

   /**
    * Handles the payment screen's result. Any other request code, or a null data intent, is passed
    * to super unchanged.
    */
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      // 4199 is the request code of the Rave payment screen
      if (requestCode == 4199 && data != null) {
         String successResponse = data.getStringExtra("response");
         if (resultCode == RavePayActivity.RESULT_SUCCESS) {
            // On success it logs two events, package_purchased and then payment_successful, each
            // to both Firebase Analytics and the Facebook logger, with the user's name as item_id,
            // the email as item_name and the chosen package label.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.requireContext());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(requireContext())");
            Bundle bundle = new Bundle();
            UserModel currentUser = this.user;
            if (currentUser == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            bundle.putString("item_id", currentUser.getName());
            currentUser = this.user;
            if (currentUser == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            bundle.putString("item_name", currentUser.getEmail());
            bundle.putString("package_selected", this.selectedPackage);
            bundle.putString("content_type", "text");
            firebaseAnalytics.logEvent("package_purchased", bundle);
            AppEventsLogger.newLogger(this.requireContext()).logEvent("package_purchased", bundle);
            FirebaseAnalytics firebaseAnalytics1 = FirebaseAnalytics.getInstance(this.requireContext());
            Intrinsics.checkNotNullExpressionValue(firebaseAnalytics1, "FirebaseAnalytics.getInstance(requireContext())");
            Bundle bundle_1 = new Bundle();
            UserModel payingUser = this.user;
            if (payingUser == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            bundle_1.putString("item_id", payingUser.getName());
            payingUser = this.user;
            if (payingUser == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            bundle_1.putString("item_name", payingUser.getEmail());
            bundle_1.putString("package_selected", this.selectedPackage);
            bundle_1.putString("content_type", "text");
            firebaseAnalytics1.logEvent("payment_successful", bundle_1);
            AppEventsLogger.newLogger(this.requireContext()).logEvent("payment_successful", bundle_1);
            // Worked example: tapping Standard set "2 weeks" and daysLeft 4, so the stored model
            // has daysLeft 3 and an end date 14 days from now.
            PackagesModel userPackages = new PackagesModel();
            userPackages.setDaysLeft(this.daysLeft - 1);
            Calendar c;
            // Calendar field 5 is DAY_OF_MONTH, so these branches add 7, 14, 28 or 42 days to the
            // current time. A label outside these four, such as "2 days", skips setEndDate.
            if (Intrinsics.areEqual(this.selectedPackage, "1 week")) {
               c = Calendar.getInstance();
               c.add(5, 7);
               Intrinsics.checkNotNullExpressionValue(c, "c");
               userPackages.setEndDate(c.getTimeInMillis());
            } else if (Intrinsics.areEqual(this.selectedPackage, "2 weeks")) {
               c = Calendar.getInstance();
               c.add(5, 14);
               Intrinsics.checkNotNullExpressionValue(c, "c");
               userPackages.setEndDate(c.getTimeInMillis());
            } else if (Intrinsics.areEqual(this.selectedPackage, "4 weeks")) {
               c = Calendar.getInstance();
               c.add(5, 28);
               Intrinsics.checkNotNullExpressionValue(c, "c");
               userPackages.setEndDate(c.getTimeInMillis());
            } else if (Intrinsics.areEqual(this.selectedPackage, "6 weeks")) {
               c = Calendar.getInstance();
               c.add(5, 42);
               Intrinsics.checkNotNullExpressionValue(c, "c");
               userPackages.setEndDate(c.getTimeInMillis());
            }

            // Current epoch milliseconds as a string. It is used both as the child key under
            // packages and as the packageID written to the shop, so both records point at the same
            // entry.
            final String id = "" + (new Date()).getTime();
            // Writes are chained through completion listeners. The shop is flagged paid only after
            // the user's package write succeeds, and packageID, packageSelected and navigation
            // follow only after that flag write succeeds. A failure at either step shows the admin
            // toast and keeps the user on this screen. A FirebaseAuth user must be signed in,
            // because getCurrentUser() is dereferenced directly.
            FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("packages").child(id).child(this.selectedPackage).setValue(userPackages, new DatabaseReference.CompletionListener() {
               public void onComplete(DatabaseError error, DatabaseReference r) {
                  Intrinsics.checkNotNullParameter(r, "ref");
                  if (error == null) {
                     // The shop id comes from the navigation arguments; NavArgsLazy throws
                     // IllegalStateException here if the fragment was opened without arguments.
                     FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("paymentSuccessful").setValue(true, new DatabaseReference.CompletionListener() {
                        public void onComplete(DatabaseError error, DatabaseReference r) {
                           Intrinsics.checkNotNullParameter(r, "ref");
                           if (error == null) {
                              // These two writes have no listener, so the toast and navigateUp run
                              // without waiting for them to complete.
                              FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("packageID").setValue(id);
                              FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("packageSelected").setValue(ShopPackagesFragment.this.selectedPackage);
                              Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Payment is Successful", 0).show();
                              FragmentKt.findNavController(ShopPackagesFragment.this).navigateUp();
                           } else {
                              Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Error Occurred. Please contact Admin", 0).show();
                           }
                        }
                     });
                  } else {
                     Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Error Occurred. Please contact Admin", 0).show();
                  }

               }
            });
         } else if (resultCode == RavePayActivity.RESULT_ERROR) {
            // An error result logs the raw response and shows it in a toast; a cancelled result
            // only logs it.
            Log.e("flutterwave", Intrinsics.stringPlus("Error: ", successResponse));
            Toast.makeText(this.requireContext(), (CharSequence)("ERROR " + successResponse), 0).show();
         } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
            Log.e("flutterwave", Intrinsics.stringPlus("Cancelled: ", successResponse));
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Reading the delegate here creates the view model on first access, scoped to this fragment.
      ShopViewModel shopViewModel = (ShopViewModel)this.shopViewModel$delegate.getValue();
      ShopRepository repository = shopViewModel.repository;
      DatabaseReference userReference = repository.usersRef.child(repository.userId);
      Intrinsics.checkNotNullExpressionValue(userReference, "userCollection.child(currentUserId)");
      // Streams the repository's users reference child for its userId, wraps that flow with the
      // repository in MyDataFlow, and observes it as LiveData tied to the view lifecycle, so
      // updates stop when the view is destroyed.
      Flow<DataSnapshot> userFlow = ExtensionsKt.observeValue(userReference);
      FlowLiveDataConversions.asLiveData(new MyDataFlow(userFlow, repository), shopViewModel.coroutineScope).observe(this.getViewLifecycleOwner(), new ShopPackagesObserver<>(this));
      RecyclerView recyclerView = this.getBinding().recyclerView;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.packageRecyclerview");
      // Two-column grid; the adapter is the single instance built in the constructor.
      recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
      recyclerView = this.getBinding().recyclerView;
      Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.packageRecyclerview");
      recyclerView.setAdapter(this.adapter);
      // The close image only pops back and writes nothing.
      this.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View it) {
            FragmentKt.findNavController(ShopPackagesFragment.this).navigateUp();
         }
      });
      this.getBinding().actionButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View it) {
            String selectedPackage = ShopPackagesFragment.this.selectedPackage;
            // Each paid label maps to an amount: 2500, 4999, 9999 or 15999, passed to
            // startPayment, and the outcome comes back through onActivityResult. Any other value
            // of selectedPackage, such as the free trial's "2 days", takes the default branch.
            switch(selectedPackage) {
            case "1 week":
               ShopPackagesFragment.startPayment(ShopPackagesFragment.this, 2500);
               return;
            case "2 weeks":
               ShopPackagesFragment.startPayment(ShopPackagesFragment.this, 4999);
               return;
            case "4 weeks":
               ShopPackagesFragment.startPayment(ShopPackagesFragment.this, 9999);
               return;
            case "6 weeks":
               ShopPackagesFragment.startPayment(ShopPackagesFragment.this, 15999);
               return;
            default:
               // No paid package selected: record the package without payment
               PackagesModel freePackage = new PackagesModel();
               // Stores daysLeft as is and sets no end date, unlike the paid path, which subtracts
               // one and adds an end date.
               freePackage.setDaysLeft(ShopPackagesFragment.this.daysLeft);
               final String id = "" + (new Date()).getTime();
               FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("packages").child(id).child(ShopPackagesFragment.this.selectedPackage).setValue(freePackage, new DatabaseReference.CompletionListener() {
                  public void onComplete(DatabaseError error, DatabaseReference r) {
                     Intrinsics.checkNotNullParameter(r, "ref");
                     if (error == null) {
                        FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("paymentSuccessful").setValue(true, new DatabaseReference.CompletionListener() {
                           public void onComplete(DatabaseError error, DatabaseReference r) {
                              Intrinsics.checkNotNullParameter(r, "ref");
                              if (error == null) {
                                 // eligibleForShopFreeTrial is cleared on the server only on this
                                 // path, after both earlier writes succeed. The grid callback has
                                 // already cleared it on the local user model.
                                 FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("eligibleForShopFreeTrial").setValue(false);
                                 FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("packageID").setValue(id);
                                 FirebaseDatabase.getInstance().getReference("Shop").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child(ShopPackagesFragment.access$getNavArgs(ShopPackagesFragment.this).shopId).child("packageSelected").setValue(ShopPackagesFragment.this.selectedPackage);
                                 Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Free trial initiated or success", 0).show();
                                 FragmentKt.findNavController(ShopPackagesFragment.this).navigateUp();
                              } else {
                                 Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Error Occurred. Please contact Admin", 0).show();
                              }

                           }
                        });
                     } else {
                        Toast.makeText(ShopPackagesFragment.this.requireContext(), (CharSequence)"Error Occurred. Please contact Admin", 0).show();
                     }

                  }
               });
            }

         }
      });
   }

   public void onDestroyView() {
      // The adapter field outlives the view. Detaching it from the RecyclerView being destroyed
      // removes the adapter's link to that view, and onViewCreated attaches it to the next view.
      this.getBinding().recyclerView.setAdapter(null);
      super.onDestroyView();
   }

   /**
    * Configures Rave with the fragment as host, the amount as a double in NGN, and the user's
    * email, name and phone, then initialize() opens the payment screen, whose result is handled by
    * onActivityResult. Each read of user throws if it is still null.
    */
   public static final void startPayment(ShopPackagesFragment fragment, int amount) {
      RaveUiManager manager = (new RaveUiManager(fragment)).setPublicKey("YOUR_FLUTTERWAVE_PUBLIC_KEY").setEncryptionKey("YOUR_FLUTTERWAVE_ENCRYPTION_KEY").setAmount((double)amount).setCurrency("NGN");
      UserModel user = fragment.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      manager = manager.setEmail(user.getEmail());
      user = fragment.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      manager = manager.setfName(user.getName());
      user = fragment.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      // The transaction reference is the current epoch milliseconds followed by "Ref"; for
      // example, 12345 becomes "12345Ref".
      manager = manager.setlName(user.getName()).setNarration("Payment for Item").setTxRef(String.valueOf(System.currentTimeMillis()) + "Ref");
      user = fragment.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      // Sets the live environment with no staging label, shows the fee, accepts account and card
      // payments, allows saving cards, and applies MyCustomTheme.
      manager.setPhoneNumber(user.getPhoneNumber(), false).onStagingEnv(false).showStagingLabel(false).shouldDisplayFee(true).acceptAccountPayments(true).acceptCardPayments(true).allowSaveCardFeature(true).withTheme(R.style.MyCustomTheme).initialize();
   }

   /**
    * Passes the layout to the base class and sets up the delegates: the binding through
    * ViewBindingFactory, the view model from this fragment's own store through FragmentProvider
    * and ViewModelStoreGetter, and the nav args read by FragmentArgumentsGetter.
    */
   public ShopPackagesFragment() {
      super(R.layout.fragment_shop_packages);
      this.binding$delegate = ExtensionsKt.viewBinding(this, ViewBindingFactory.INSTANCE);
      this.selectedPackage = "";
      this.shopViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShopViewModel.class), new ViewModelStoreGetter(new FragmentProvider(this)), null);
      this.navArgs$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ShopPackagesFragmentArgs.class), new FragmentArgumentsGetter(this));
      this.adapter = new ShopPackageAdapter(new Function1() {
         public Object invoke(Object item) {
            this.invoke((ShopPackage)item);
            return Unit.INSTANCE;
         }

         // Maps the tapped card's title to a package label and a days value; for example, Standard
         // gives "2 weeks" and 4. Titles not listed leave both unchanged. Free trial also clears
         // the local user's eligibility flag, which throws if user is not set yet.
         public void invoke(@NotNull ShopPackage it) {
            Intrinsics.checkNotNullParameter(it, "it");
            String title = it.title;
            switch(title) {
            case "Premium Plus":
               ShopPackagesFragment.this.setSelectedPackage("6 weeks");
               ShopPackagesFragment.this.daysLeft = 14;
               break;
            case "Free trial":
               ShopPackagesFragment.this.setSelectedPackage("2 days");
               ShopPackagesFragment.this.daysLeft = 1;
               ShopPackagesFragment.this.getUser().setEligibleForShopFreeTrial(false);
               break;
            case "Basic":
               ShopPackagesFragment.this.setSelectedPackage("1 week");
               ShopPackagesFragment.this.daysLeft = 2;
               break;
            case "Premium":
               ShopPackagesFragment.this.setSelectedPackage("4 weeks");
               ShopPackagesFragment.this.daysLeft = 9;
               break;
            case "Standard":
               ShopPackagesFragment.this.setSelectedPackage("2 weeks");
               ShopPackagesFragment.this.daysLeft = 4;
               break;
            default:
               break;
            }

         }
      });
   }

   /**
    * Static accessor for the nav-args delegate, used by the nested listeners; the args object is
    * created on the first call from the fragment's arguments.
    */
   public static final ShopPackagesFragmentArgs access$getNavArgs(ShopPackagesFragment $this) {
      return (ShopPackagesFragmentArgs)$this.navArgs$delegate.getValue();
   }
}
