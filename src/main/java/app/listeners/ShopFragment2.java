/*
 * Builds the shop screen by binding its views and keeping notification-count and user listeners
 * open for the view's lifetime. It shows the shared item list at once through a SlimAdapter, then
 * reads the Shop node once through ShopLoadListener. Spinner selections call filterShops, which
 * derives a filtered copy from items and hands that copy to the adapter without changing items.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.ListenerEditText;
import com.solravex.ProfileActivity;
import com.solravex.R;
import com.solravex.ShopModel;

import de.hdodenhof.circleimageview.CircleImageView;

import net.idik.lib.slimadapter.SlimAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing shop items, filtered by the category and city spinners. Several fields are
 * static, so the item list and the full-screen views are shared by every instance; the item list
 * outlives the view that set it, while the static views are cleared when that view is destroyed.
 */
public class ShopFragment2 extends Fragment
{
    /**
     * Full, unfiltered shop list. filterShops always reads from it, so each filter starts from
     * every item rather than from the last result.
     */
    public static List<Object> items = new ArrayList<>();
    public static ConstraintLayout fullScreenLayout;
    public static ShopModel shopModel;
    public static Group fullScreenGroup;
    public ImageView closeTipsImage, detailImage;
    public Group safetyTipsGroup;
    public ConstraintLayout noMessageLayout;
    public TextView unreadText;
    /**
     * Because these are static, each newly created view overwrites them for every instance.
     * onDestroyView clears them only while they still belong to its own view.
     */
    public static PowerSpinnerView categorySpinner, citySpinner;
    public ImageView fullScreenImage;
    public boolean firstLoad = true;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ListenerEditText searchEdit;

    public SharedPreferences prefs;
    public SlimAdapter adapter;

    public CircleImageView profileImage;
    /**
     * Removed in onDestroyView only when both have been set; nothing in this class assigns them.
     */
    public DatabaseReference shopReference;
    public ValueEventListener shopListener;

    private Query notificationQuery, userQuery;
    private ValueEventListener notificationListener, userListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The profile image view doubles as a shortcut to the user's own profile.
        view.findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });

        closeTipsImage = (ImageView) view.findViewById(R.id.closeTipsImageView);
        detailImage = (ImageView) view.findViewById(R.id.detailImageView);
        safetyTipsGroup = (Group) view.findViewById(R.id.safetyTipsGroup);

        noMessageLayout = (ConstraintLayout) view.findViewById(R.id.noMessageLayout);
        unreadText = (TextView) view.findViewById(R.id.unreadTextView);
        // Listens until the view is destroyed, where the listener is removed.
        notificationQuery = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Notifications"));
        notificationListener = notificationQuery.addValueEventListener(new NotificationCountListener(this));

        fullScreenLayout = (ConstraintLayout) view.findViewById(R.id.fullScreenLayout);
        fullScreenGroup = (Group) view.findViewById(R.id.fullScreenGroup);

        searchEdit = (ListenerEditText) view.findViewById(R.id.searchEditText);
        categorySpinner = (PowerSpinnerView) view.findViewById(R.id.categorySpinnerView);
        citySpinner = (PowerSpinnerView) view.findViewById(R.id.citySpinnerView);

        // A city selection re-filters; the category is read from the category spinner's
        // current text at that moment.
        citySpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>()
        {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                String query = searchEdit.getText().toString();
                String category = categorySpinner.getText().toString();
                String city = s;

                filterShops(category, city);
            }
        });
        // Choosing a category re-filters with the city spinner's current text.
        categorySpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>()
        {
            @Override
            public void onItemSelected(int oldIndex, String oldItem, int i, String s) {
                filterShops(s, citySpinner.getText().toString());
            }
        });

        fullScreenImage = view.findViewById(R.id.fullScreenImageView);

        // Private preferences file that holds the securityPopUp count read by updateSafetyTips.
        prefs = getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);

        profileImage = (CircleImageView) view.findViewById(R.id.profileImageView);
        DatabaseReference userReference = AppHelpers.rootChild("Users");
        // Keeps listening to the current user's record under "Users" until the view is destroyed.
        userQuery = AppHelpers.childByCurrentUid(userReference);
        // The returned listener is kept with its query so that onDestroyView can remove exactly
        // this registration.
        userListener = userQuery.addValueEventListener(new ShopVisitListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        progressBar = view.findViewById(R.id.progressBar);



        // Vertical list with one shop row per item.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);



        // The adapter is registered and attached before it gets data. It first shows whatever
        // items already holds, possibly from an earlier instance, until the Shop read completes.
        SlimAdapter adapter= SlimAdapter.create();
        adapter.register(R.layout.shop_item_latest, new ShopItemBinder(this));
        adapter.attachTo(recyclerView);
        this.adapter = adapter;
        adapter.updateData(items);

        // This is a single-value read, so later changes under Shop are not picked up by this
        // query.
        Query shopQuery = FirebaseDatabase.getInstance().getReference().child("Shop");
        shopQuery.addListenerForSingleValueEvent(new ShopLoadListener(this));
    }

    @Override
    public void onDestroyView()
    {
        // Each removal is guarded because a pair stays null if the view was never fully set up or,
        // for the shop pair, was never assigned.
        if (notificationQuery != null && notificationListener != null)
        {
            notificationQuery.removeEventListener(notificationListener);
        }
        if (userQuery != null && userListener != null)
        {
            userQuery.removeEventListener(userListener);
        }
        if (shopReference != null && shopListener != null)
        {
            shopReference.removeEventListener(shopListener);
        }
        View root = getView();
        // getView still returns this fragment's view at this point. If its spinner is no longer
        // the static one, a newer instance has already stored its own views, and clearing them
        // would leave that instance with nulls.
        if (root != null && root.findViewById(R.id.categorySpinnerView) == categorySpinner)
        {
            fullScreenLayout = null;
            fullScreenGroup = null;
            categorySpinner = null;
            citySpinner = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows only the shop items matching the selected category and city
     */
    public void filterShops(String category, String city)
    {
        // Each item passes or fails by case-insensitive substring tests, while "All" must match
        // exactly, including case. For example, ("All", "All") keeps every item, and ("Cars",
        // "All") keeps items whose category contains "cars", so "Sports Cars" passes. ("",
        // "north") tests only the city, ("Cars", "") reaches the final branch and tests only the
        // category, and ("", "") keeps nothing.
        List<Object> filteredList = new ArrayList<>();
        List<Object> currentList = items;

        for (Object object : currentList)
        {
            // Every element of items must be a ShopModel, or this cast throws.
            ShopModel item = (ShopModel) object;

            if (category.equals("All") && city.equals("All"))
            {
                filteredList.add(item);
            }
            else
            {
                if (category.equals("All"))
                {
                    if (item.getCity().toLowerCase().contains(city.toLowerCase()))
                    {
                        filteredList.add(item);
                    }
                }
                else if (city.equals("All"))
                {
                    if (item.getCategory().toLowerCase().contains(category.toLowerCase()))
                    {
                        filteredList.add(item);
                    }
                }
                else if (!category.isEmpty() && !city.isEmpty())
                {
                    if (item.getCity().toLowerCase().contains(city.toLowerCase())
                            && item.getCategory().toLowerCase().contains(category.toLowerCase()))
                    {
                        filteredList.add(item);
                    }
                }
                else if (category.isEmpty())
                {
                    if (!city.isEmpty())
                    {
                        if (item.getCity().toLowerCase().contains(city.toLowerCase()))
                        {
                            filteredList.add(item);
                        }
                    }
                }
                else
                {
                    if (item.getCategory().toLowerCase().contains(category.toLowerCase()))
                    {
                        filteredList.add(item);
                    }
                }
            }
        }

        // The adapter now holds filteredList, while items keeps the full set.
        adapter.updateData(filteredList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static helper applied to a given fragment. While the stored securityPopUp count is at most 1
     * (0 when unset), the tips group is shown and its detail and close images get their listeners.
     * From 2 onward the group is hidden.
     */
    public static void updateSafetyTips(ShopFragment2 shopFragment)
    {
        if (shopFragment.prefs.getInt("securityPopUp", 0) <= 1)
        {
            shopFragment.safetyTipsGroup.setVisibility(View.VISIBLE);
            shopFragment.detailImage.setOnClickListener(new SafetyTipsClickListener(shopFragment));
            shopFragment.closeTipsImage.setOnClickListener(new SecurityPopupDismissListener(shopFragment));
        }
        else
        {
            shopFragment.safetyTipsGroup.setVisibility(View.GONE);
        }
    }
}
