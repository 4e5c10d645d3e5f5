/*
 * Presents two ViewPager pages, Users and My Friends, under tab labels that switch pages and
 * restyle as the pager scrolls. The search box filters whichever page is current by
 * case-insensitive name match. It reads the static items lists of UsersFragment and
 * FriendsFragment2 and pushes the matches to their static adapters. The header shows the current
 * user's picture when available and opens ProfileActivity on tap.
 */
package com.solravex;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.FriendsFragment2;
import app.listeners.HomeFragment2;
import app.listeners.UsersFragment;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import com.solravex.model.FriendsModel;

public class FriendsActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView usersTextView, friendsTextView;

    public ListenerEditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);

        CircleImageView profileImageView = findViewById(R.id.profileImageView);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendsActivity.this, ProfileActivity.class));
            }
        });

        // currentUser is static and may not be set yet; the picture then stays as the layout's
        // default.
        if (HomeFragment2.currentUser != null)
            Glide.with(this).load(HomeFragment2.currentUser.getImageURL()).into(profileImageView);

        searchEditText = findViewById(R.id.searchEditText);

        usersTextView = findViewById(R.id.usersTextView);
        friendsTextView = findViewById(R.id.friendsTextView);
        viewPager = findViewById(R.id.view_pager);
        // Fragments and titles are added in pairs, Users at index 0 and My Friends at index 1; the
        // tab clicks and the search branch both rely on this order.
        FriendsPagerAdapter pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new UsersFragment());
        pagerAdapter.titles.add("Users");
        pagerAdapter.fragments.add(new FriendsFragment2());
        pagerAdapter.titles.add("My Friends");

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so swiping away from Users
                // keeps position 0, and the Users styling, until My Friends fills the screen.
                if (position == 0) {
                    usersTextView.setTextColor(getResources().getColor(R.color.darkGrayTextColor));
                    friendsTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

                    // The active tab is drawn at full opacity with its underline shown, the other
                    // at half opacity with its underline hidden.
                    usersTextView.setAlpha(1);
                    friendsTextView.setAlpha((float) 0.5);
                    findViewById(R.id.usersLine).setVisibility(View.VISIBLE);
                    findViewById(R.id.friendsLine).setVisibility(View.INVISIBLE);
                } else {
                    usersTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    friendsTextView.setTextColor(getResources().getColor(R.color.darkGrayTextColor));

                    usersTextView.setAlpha((float) 0.5);
                    friendsTextView.setAlpha(1);

                    findViewById(R.id.usersLine).setVisibility(View.INVISIBLE);
                    findViewById(R.id.friendsLine).setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        usersTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        friendsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        searchEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                // Back pressed while typing clears the search field's focus.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    searchEditText.clearFocus();
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Filtering runs after every edit against whichever page is showing; switching
                // pages does not filter again.
                if (viewPager.getCurrentItem() == 0) {

                    // A new list is built each time, so the fragment's full items list is never
                    // changed and deleting the query brings every match back.
                    ArrayList<Object> dataList = new ArrayList<>();

                    for (Object model : UsersFragment.items) {
                        UserModel user = (UserModel) model;
                        // Case-insensitive substring match: "an" matches both "Dana" and "ANNA";
                        // an empty query matches every name and restores the full list.
                        if (user.getName().toLowerCase().contains(s.toString().toLowerCase()))
                            dataList.add(model);
                    }

                    UsersFragment.adapter.updateData(dataList);
                    // Called after updateData so the rows are redrawn with the filtered list.
                    UsersFragment.adapter.notifyDataSetChanged();
                } else {
                    ArrayList<Object> dataList = new ArrayList<>();
                    for (Object model : FriendsFragment2.items) {

                        // Uses exact class comparison, so elements of any other class, subclasses
                        // included, are left out of the filtered list.
                        if (model.getClass() == FriendsModel.class) {
                            FriendsModel friend = (FriendsModel) model;
                            if (friend.getName().toLowerCase().contains(s.toString().toLowerCase()))
                                dataList.add(model);
                        } else if (model.getClass() == RequestsReceivedModel.class) {
                            RequestsReceivedModel request = (RequestsReceivedModel) model;
                            if (request.getName().toLowerCase().contains(s.toString().toLowerCase()))
                                dataList.add(model);
                        }
                    }

                    FriendsFragment2.adapter.updateData(dataList);
                    FriendsFragment2.adapter.notifyDataSetChanged();
                }

            }
        });


    }

    /**
     * Non-static inner class; fragments and titles are parallel lists filled in onCreate, so
     * getPageTitle needs a title at every index that getCount allows.
     */
    public class FriendsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FriendsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone.
            return fragments.size();
        }

    }
}
