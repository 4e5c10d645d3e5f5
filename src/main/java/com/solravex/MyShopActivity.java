/*
 * Lists the signed-in user's own shop items and runs the paid-package flow for them. A live
 * listener on the user's node under "Shop" is attached in onCreate and removed in onDestroy. The
 * adapter renders the shared shopItems list, choosing each row's status line and its "Pay" button
 * from the item's approval and payment flags. Tapping one of four package views sets
 * selectedPackage and packageDays, and continue starts a Flutterwave payment. onActivityResult
 * then chains three database writes: a package record, the item's paymentSuccessful flag, then its
 * packageID and packageSelected. The add-item button reuses the package overlay as a notice when
 * the user has no items yet.
 */
package com.solravex;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HomeFragment2;
import app.listeners.MyShopLoadListener;
import app.listeners.ShopPackageClickListener;
import app.listeners.TourView;
import app.listeners.ViewClickCallback;

import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.facebook.appevents.AppEventsLogger;
import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class MyShopActivity extends AppCompatActivity
{
    public RecyclerView recyclerView;
    public SlimAdapter shopAdapter;
    /**
     * Static, so one list backs every instance of this screen and outlives each one. The adapter
     * is handed this same list in onCreate.
     */
    public final static List<Object> shopItems = new ArrayList<>();
    public ProgressBar progressBar;

    /**
     * Kept as fields so onDestroy can detach exactly the listener that onCreate attached.
     */
    public DatabaseReference shopReference;
    private ValueEventListener shopLoadListener;
    /**
     * Used as the item key for the payment writes in onActivityResult. This class only reads it,
     * starting from an empty string.
     */
    public String shopId = "";

    public ImageView package1ImageView, package2ImageView, package3ImageView, package4ImageView, addItemImageView;
    /**
     * Each package view sets this pair together: "1 week"→2, "2 weeks"→4, "4 weeks"→9 and "6
     * weeks"→14. The stored daysLeft is packageDays minus one.
     */
    public String selectedPackage = "";
    public int packageDays = 0;

    public TourView tapTargetView;
    public TourView.TourBuilder tapTargetBuilder;
    /**
     * Set to true by the add-item read when the user's shop node has no children. While true,
     * package taps are ignored and continue opens AddShopItemActivity instead of paying.
     */
    public boolean isShopEmpty = false;

    /**
     * Builds a one-off tour pointing at the given view, with bold and regular fonts loaded from
     * assets, and shows it at once. onCreate calls this only while the "firstTimeMyShop"
     * preference is still true.
     */
    public final void showFirstTimeTutorial(View toolbarView)
    {
        tapTargetBuilder = new TourView.TourBuilder(this);
        tapTargetBuilder.title = "Add Item";
        tapTargetBuilder.description = "Tap to Add your item in shop";
        tapTargetBuilder.displayMode = 2;
        tapTargetBuilder.titleGravity = Gravity.CENTER;
        tapTargetBuilder.setTitlePadding(16, 16, 16, 0);
        tapTargetBuilder.setDescriptionPadding(16, 0, 16, 0);
        tapTargetBuilder.descriptionGravity = Gravity.CENTER;
        tapTargetBuilder.buttonText = "FINISH";
        tapTargetBuilder.titleTypeface = Typeface.createFromAsset(getAssets(), "Quicksand-Bold.otf");
        tapTargetBuilder.descriptionTypeface = Typeface.createFromAsset(getAssets(), "Quicksand-Regular.otf");
        tapTargetBuilder.buttonBackground = getResources().getDrawable(R.drawable.button_positive_selector);
        tapTargetBuilder.setButtonPadding(0, 0, 0, 0);
        tapTargetBuilder.buttonGravity = Gravity.CENTER;
        tapTargetBuilder.targetView = toolbarView;
        // Does nothing on tap; the tour's own button is what closes it.
        tapTargetBuilder.clickCallback = new ViewClickCallback()
        {
            @Override
            public void handleClick(View view)
            {
            }
        };
        tapTargetView = tapTargetBuilder.build();
        tapTargetView.show();
    }

    @Override
    public void onBackPressed()
    {
        // An open package overlay is closed first, and a second back press then leaves the screen.
        if(findViewById(R.id.packageLayout).getVisibility() == View.VISIBLE)
        {
            findViewById(R.id.packageLayout).setVisibility(View.GONE);
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // Without this removal the listener would keep receiving Shop updates holding a reference
        // to a destroyed activity.
        if(shopReference != null && shopLoadListener != null)
            shopReference.removeEventListener(shopLoadListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data)
    {
        // 4199 is the request code the payment flow answers with. A null data intent falls through
        // to the superclass like any other request.
        if(requestCode == 4199 && data != null)
        {
            String message = data.getStringExtra("response");
            if(resultCode == RavePayActivity.RESULT_SUCCESS)
            {
                // Two events, package_purchased and payment_successful, are logged with identical
                // bundles to both Firebase Analytics and the Facebook app-events logger. Both read
                // HomeFragment2.currentUser.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HomeFragment2.currentUser.getName());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, HomeFragment2.currentUser.getEmail());
                bundle.putString("package_selected", selectedPackage);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                mFirebaseAnalytics.logEvent("package_purchased", bundle);
                AppEventsLogger.newLogger(MyShopActivity.this).logEvent("package_purchased", bundle);
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, HomeFragment2.currentUser.getName());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, HomeFragment2.currentUser.getEmail());
                bundle.putString("package_selected", selectedPackage);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                mFirebaseAnalytics.logEvent("payment_successful", bundle);
                AppEventsLogger.newLogger(MyShopActivity.this).logEvent("payment_successful", bundle);
                Log.e("flutterwave", "Success: " + message);
                // Example: choosing "4 weeks" sets packageDays to 9, so daysLeft is stored as 8
                // and endDate as now plus 28 days.
                PackagesModel model = new PackagesModel();
                model.setDaysLeft(packageDays - 1);
                Calendar calendar = Calendar.getInstance();
                // Only the four known package names set an end date. Any other value of
                // selectedPackage saves the model without one.
                if(selectedPackage.equals("1 week"))
                {
                    calendar.add(Calendar.DATE, 7);
                    long endDate = calendar.getTimeInMillis();
                    model.setEndDate(endDate);
                }
                else if(selectedPackage.equals("2 weeks"))
                {
                    calendar.add(Calendar.DATE, 14);
                    long endDate = calendar.getTimeInMillis();
                    model.setEndDate(endDate);
                }
                else if(selectedPackage.equals("4 weeks"))
                {
                    calendar.add(Calendar.DATE, 28);
                    long endDate = calendar.getTimeInMillis();
                    model.setEndDate(endDate);
                }
                else if(selectedPackage.equals("6 weeks"))
                {
                    calendar.add(Calendar.DATE, 42);
                    long endDate = calendar.getTimeInMillis();
                    model.setEndDate(endDate);
                }
                // The current epoch milliseconds serve as the package key, and the same value is
                // later copied onto the shop item.
                final String packageID = "" + new Date().getTime();
                // Path is Users/<uid>/packages/<packageID>/<selectedPackage>. The shop-side writes
                // happen only if this write succeeds.
                FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("packages").child(packageID).child(selectedPackage).setValue(model, new DatabaseReference.CompletionListener()
                {
                    @Override
                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference)
                    {
                        if(databaseError == null)
                        {
                            // The item is marked paid only after the package record is saved, so a
                            // failure here leaves a package with no paid item and shows the admin
                            // message.
                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop")).child(shopId).child("paymentSuccessful").setValue(true, new DatabaseReference.CompletionListener()
                            {
                                @Override
                                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference)
                                {
                                    if(databaseError == null)
                                    {
                                        // These two writes are not awaited, and the success toast
                                        // shows as soon as paymentSuccessful has been saved.
                                        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop")).child(shopId).child("packageID").setValue(packageID);
                                        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Shop")).child(shopId).child("packageSelected").setValue(selectedPackage);
                                        Toast.makeText(MyShopActivity.this, "Payment is Successful", Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                        Toast.makeText(MyShopActivity.this, "Error Occurred. Please contact Admin", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        else
                            Toast.makeText(MyShopActivity.this, "Error Occurred. Please contact Admin", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else if(resultCode == RavePayActivity.RESULT_ERROR)
            {
                // Only the error result gets a toast with the returned message. A cancelled
                // payment is just logged.
                Log.e("flutterwave", "Error: " + message);
                Toast.makeText(this, "ERROR " + message, Toast.LENGTH_SHORT).show();
            }
            else if(resultCode == RavePayActivity.RESULT_CANCELLED)
            {
                Log.e("flutterwave", "Cancelled: " + message);
            }
        }
        else
        {
            // Reached for other request codes and for a null data intent.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);

        addItemImageView = findViewById(R.id.addItem);
        // The flag is cleared before the tour is shown, so the tour appears on the first visit
        // only, even if that visit is cut short.
        if(getSharedPreferences("MY_PREFS", MODE_PRIVATE).getBoolean("firstTimeMyShop", true))
        {
            getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit().putBoolean("firstTimeMyShop", false).apply();
            showFirstTimeTutorial(addItemImageView);
        }
        package1ImageView = findViewById(R.id.package1);
        package2ImageView = findViewById(R.id.package2);
        package3ImageView = findViewById(R.id.package3);
        package4ImageView = findViewById(R.id.package4);

        findViewById(R.id.safetyGuidelinesImageView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.acme.example/safety-tips"));
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Calls the framework's back handling directly, which skips the overlay check in
                // onBackPressed and leaves even while the package overlay is open.
                MyShopActivity.super.onBackPressed();
            }
        });

        CircleImageView userImageView = findViewById(R.id.userImageView);
        userImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(MyShopActivity.this, ProfileActivity.class));
            }
        });
        // With no cached user the avatar keeps its layout default, but tapping it still opens
        // ProfileActivity.
        if(HomeFragment2.currentUser != null)
            Glide.with(this).load(HomeFragment2.currentUser.getImageURL()).into(userImageView);

        findViewById(R.id.addItem).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A one-time read of the user's Shop node, so the choice reflects the count at tap
                // time rather than the live list.
                AppHelpers.childByCurrentUid(AppHelpers.rootChild("Shop")).addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        Log.e("itemAddedByMe", "" + dataSnapshot.getChildrenCount());
                        // With zero items the package overlay becomes an information notice.
                        // Setting isShopEmpty also switches continue to open AddShopItemActivity
                        // and makes package taps inert.
                        if (dataSnapshot.getChildrenCount() == 0)
                        {
                            isShopEmpty = true;
                            TextView packageTitle = findViewById(R.id.packageTitle);
                            TextView packageDetail = findViewById(R.id.packageDetail);
                            packageTitle.setText("Package Info");
                            packageDetail.setText("You will need to select one of the following Packages once your Product is Approved by Acme");
                            findViewById(R.id.packageLayout).setVisibility(View.VISIBLE);
                        }
                        else
                            startActivity(new Intent(MyShopActivity.this, AddShopItemActivity.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError)
                    {
                        Toast.makeText(MyShopActivity.this, "Error Occurred: " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The value 1 is RecyclerView.VERTICAL, which repeats the orientation given to the
        // constructor.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        shopAdapter = SlimAdapter.create();
        shopAdapter.register(R.layout.shop_item, new SlimInjector<ShopModel>()
        {
            @Override
            public void onInject(ShopModel model, IViewInjector binder)
            {
                Log.e("myShopActivity", model.isApproved() + ", " + model.isPaymentSuccessful());
                // Approved and paid shows no status and no button. Approved but unpaid shows
                // "Payment Pending" with a "Pay" button. Anything not approved shows "Pending"
                // with no button.
                if(model.isApproved() && model.isPaymentSuccessful())
                {
                    binder.gone(R.id.statusTextView);
                    binder.gone(R.id.chatImageView);
                }
                else
                {
                    binder.visible(R.id.statusTextView);
                    if(model.isApproved() && !model.isPaymentSuccessful())
                    {
                        binder.visible(R.id.chatImageView);
                        binder.text(R.id.chatImageView, "Pay");
                        binder.text(R.id.statusTextView, "Status: Payment Pending");
                    }
                    else
                    {
                        binder.gone(R.id.chatImageView);
                        binder.text(R.id.statusTextView, "Status: Pending");
                    }
                }
                binder.text(R.id.nameTextView, "By " + model.getName());
                binder.text(R.id.titleTextView, model.getTitle());
                binder.text(R.id.detailTextView, model.getDetail());
                binder.text(R.id.priceTextView, model.getPrice());
                // Renders the timestamp in the device locale as two-digit day, short month and
                // four-digit year. These pieces and the " " and ", " separators go to
                // AppHelpers.concatFiveStrings.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.setTimeInMillis(model.getTimeStamp());
                String monthStr = DateFormat.format("MMM", calendar).toString();
                String date = DateFormat.format("dd", calendar).toString();
                String year = DateFormat.format("yyyy", calendar).toString();
                binder.text(R.id.dateTextView, AppHelpers.concatFiveStrings(date, " ", monthStr, ", ", year));
                // A null second URL selects the single Glide image. Otherwise a two-slide slider
                // is shown with both URLs and no captions, and the other view is hidden so
                // recycled rows don't show both.
                if(model.getPostImageURL2() == null)
                {
                    binder.gone(R.id.postImageSlider);
                    binder.visible(R.id.postImageView);
                    ImageView postImageView = (ImageView) binder.findViewById(R.id.postImageView);
                    Glide.with(MyShopActivity.this).load(model.getPostImageURL()).into(postImageView);
                }
                else
                {
                    binder.gone(R.id.postImageView);
                    binder.visible(R.id.postImageSlider);
                    ImageSlider postImageSlider = (ImageSlider) binder.findViewById(R.id.postImageSlider);
                    List<SlideModel> imageList = new ArrayList<SlideModel>();
                    imageList.add(new SlideModel(model.getPostImageURL(), "", null));
                    imageList.add(new SlideModel(model.getPostImageURL2(), "", null));
                    postImageSlider.setImageList(imageList, null);
                }
                ImageView profileImageView = (ImageView) binder.findViewById(R.id.profileImageView);
                Glide.with(MyShopActivity.this).load(model.getProfileImageURL()).into(profileImageView);

                // Bound on every row, but the view is hidden unless the item is approved and
                // unpaid, so in practice only the "Pay" button receives this click.
                binder.clicked(R.id.chatImageView, new ShopPackageClickListener(MyShopActivity.this, model));
            }
        });
        shopAdapter.attachTo(recyclerView);
        shopAdapter.updateData(shopItems);

        // A live listener on the current user's node under "Shop". It receives this activity and
        // stays attached until onDestroy.
        shopReference = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference().child("Shop"));
        shopLoadListener = new MyShopLoadListener(MyShopActivity.this);
        shopReference.addValueEventListener(shopLoadListener);

        findViewById(R.id.package1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Highlights the chosen package and resets the other three images to their
                // unselected drawables. The same pattern repeats for each package view below.
                if(!isShopEmpty)
                {
                    selectedPackage = "1 week";
                    packageDays = 2;
                    package1ImageView.setImageResource(R.drawable.one_week_sel);
                    package2ImageView.setImageResource(R.drawable.two_weeks);
                    package3ImageView.setImageResource(R.drawable.four_weeks);
                    package4ImageView.setImageResource(R.drawable.six_weeks);
                }
            }
        });

        findViewById(R.id.package2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!isShopEmpty)
                {
                    selectedPackage = "2 weeks";
                    packageDays = 4;
                    package1ImageView.setImageResource(R.drawable.one_week);
                    package2ImageView.setImageResource(R.drawable.two_weeks_sel);
                    package3ImageView.setImageResource(R.drawable.four_weeks);
                    package4ImageView.setImageResource(R.drawable.six_weeks);
                }
            }
        });

        findViewById(R.id.package3).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!isShopEmpty)
                {
                    selectedPackage = "4 weeks";
                    packageDays = 9;
                    package1ImageView.setImageResource(R.drawable.one_week);
                    package2ImageView.setImageResource(R.drawable.two_weeks);
                    package3ImageView.setImageResource(R.drawable.four_weeks_sel);
                    package4ImageView.setImageResource(R.drawable.six_weeks);
                }
            }
        });

        findViewById(R.id.package4).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!isShopEmpty)
                {
                    selectedPackage = "6 weeks";
                    packageDays = 14;
                    package1ImageView.setImageResource(R.drawable.one_week);
                    package2ImageView.setImageResource(R.drawable.two_weeks);
                    package3ImageView.setImageResource(R.drawable.four_weeks);
                    package4ImageView.setImageResource(R.drawable.six_weeks_sel);
                }
            }
        });

        findViewById(R.id.continueImageView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                findViewById(R.id.packageLayout).setVisibility(View.GONE);
                if(!isShopEmpty)
                {
                    // The overlay is hidden first. Payment starts only once one of the four
                    // packages has been picked, so continue with nothing chosen just closes the
                    // overlay.
                    if(selectedPackage.equals("1 week") || selectedPackage.equals("2 weeks") || selectedPackage.equals("4 weeks") || selectedPackage.equals("6 weeks"))
                        proceedToPayment();
                }
                else
                    startActivity(new Intent(MyShopActivity.this, AddShopItemActivity.class));
            }
        });

        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                findViewById(R.id.packageLayout).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the Flutterwave payment for the selected package, as ShopPackagesFragment does; the
     * answer arrives in onActivityResult (request code 4199).
     */
    public final void proceedToPayment()
    {
        // Price in naira follows the package: "1 week"→2500, "2 weeks"→4999 and "4 weeks"→9999.
        // Any other value, including "6 weeks", falls through to 15999.
        int amount = selectedPackage.equals("1 week") ? 2500 : selectedPackage.equals("2 weeks") ? 4999 : selectedPackage.equals("4 weeks") ? 9999 : 15999;
        // The user's name fills both the first and last name fields. The transaction reference is
        // the current epoch milliseconds plus "Ref", and card and bank-account payments are both
        // accepted.
        new RaveUiManager(this).setPublicKey("YOUR_FLUTTERWAVE_PUBLIC_KEY").setEncryptionKey("YOUR_FLUTTERWAVE_ENCRYPTION_KEY").setAmount((double) amount).setCurrency("NGN")
                .setEmail(HomeFragment2.currentUser.getEmail()).setfName(HomeFragment2.currentUser.getName()).setlName(HomeFragment2.currentUser.getName())
                .setNarration("Payment for Item").setTxRef(System.currentTimeMillis() + "Ref").setPhoneNumber(HomeFragment2.currentUser.getPhoneNumber(), false)
                .onStagingEnv(false).showStagingLabel(false).shouldDisplayFee(true).acceptAccountPayments(true).acceptCardPayments(true)
                .allowSaveCardFeature(true).withTheme(R.style.MyCustomTheme).initialize();
    }
}
