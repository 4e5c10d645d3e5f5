/*
 * Drives the search screen with its pet-type filter, and the post and user report screens, inside
 * HomeActivity's graph, reusing ProfileScreensTest's static helpers for accounts, database access
 * and navigation. The search test seeds four users, narrows the results first by typed text and
 * then by a value picked on a separate filter screen, and checks that tapping a result starts the
 * other-profile activity for that user. The report test checks that an empty detail writes
 * nothing, that the button disables as soon as it is tapped, and which fields each kind of report
 * stores.
 */
package com.solravex.search;

import static com.solravex.profile.ProfileScreensTest.idle;
import static com.solravex.profile.ProfileScreensTest.open;
import static com.solravex.profile.ProfileScreensTest.set;
import static com.solravex.profile.ProfileScreensTest.signUp;
import static com.solravex.profile.ProfileScreensTest.user;
import static com.solravex.profile.ProfileScreensTest.until;
import static com.solravex.profile.ProfileScreensTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solravex.R;
import com.solravex.model.UserModel;
import com.solravex.search.filter.UserFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search with its filter, and the two report screens, opened in HomeActivity's graph.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndReportTest {

    /**
     * Advances the main looper's clock by 100 ms so delayed tasks run too, which idle() alone
     * would leave waiting.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Casts each entry of the adapter's current list to UserModel and keeps the list order, so
     * assertions see results as shown.
     */
    static List<String> names(SearchFragment search) {
        List<String> names = new ArrayList<>();
        for (Object user : search.adapter.getCurrentList()) {
            names.add(((UserModel) user).getName());
        }
        return names;
    }

    @Test
    public void searchShowsMatchingUsersFilterNarrowsAndResultOpensUser() {
        String bob = signUp("bob@example.com");
        String ben = signUp("ben@example.com");
        String cara = signUp("cara@example.com");
        // Ann is created last, so she is signed in and is absent from the results below.
        String me = signUp("ann@example.com");
        set("Users/" + bob, user("Bob", "Cat", "Grooming"));
        set("Users/" + ben, user("Ben", "Dog", "Training"));
        set("Users/" + cara, user("Cara", "Cat", "Training"));
        set("Users/" + me, user("Ann", "Dog", "Training"));

        SearchFragment first = (SearchFragment) open(R.id.searchFragment, null);
        until(() -> first.adapter.getItemCount() == 3);
        SearchFragment search = first;
        // Three results, without the signed-in user, in name order.
        assertEquals(List.of("Ben", "Bob", "Cara"), names(search));

        ((EditText) search.requireView().findViewById(R.id.searchEditText)).setText("b");
        // "b" keeps Ben and Bob and drops Cara.
        until(() -> first.adapter.getItemCount() == 2);
        assertEquals(List.of("Ben", "Bob"), names(search));

        search.requireView().findViewById(R.id.petTypeFilter).performClick();
        frame();
        // The filter screen opens as the primary navigation fragment of the same fragment manager.
        UserFilterFragment filter = (UserFilterFragment) search.getParentFragmentManager().getPrimaryNavigationFragment();
        RecyclerView rows = filter.requireView().findViewById(R.id.filter_recyclerview);
        frame();
        rows.findViewHolderForAdapterPosition(2).itemView.performClick(); // "Pet type", "Dog", "Cat", ...
        frame();
        // Once the pick returns, the search screen is looked up again from that manager.
        search = (SearchFragment) search.getParentFragmentManager().getPrimaryNavigationFragment();
        // Picking Cat leaves Bob, the only Cat owner among Ben and Bob.
        until(() -> first.adapter.getItemCount() == 1);
        assertEquals(List.of("Bob"), names(search));

        RecyclerView list = search.requireView().findViewById(R.id.recyclerView);
        frame();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a result starts the other-profile activity with the user's uid under the extra
        // "userID".
        Intent started = shadowOf(search.requireActivity()).getNextStartedActivity();
        assertEquals("com.solravex.OtherProfileActivityNew", started.getComponent().getClassName());
        assertEquals(bob, started.getStringExtra("userID"));
    }

    @Test
    public void reportsLandWithTheirFieldsAndEmptyDetailIsRefused() {
        String bob = signUp("bob@example.com");
        String me = signUp("ann@example.com");
        Bundle args = new Bundle();
        args.putString("postId", "1700000000001_" + bob);
        Fragment report = open(R.id.reportFragment, args);
        // With the detail still empty, the tap writes nothing under ReportPost.
        report.requireView().findViewById(R.id.report).performClick();
        idle();
        assertNull(value("ReportPost"));
        ((EditText) report.requireView().findViewById(R.id.detail)).setText("spam");
        report.requireView().findViewById(R.id.report).performClick();
        // a second tap during the wait would write again and close one screen too many
        assertFalse(report.requireView().findViewById(R.id.report).isEnabled());
        idle();
        // Each report sits under a generated child key, so the first child is the one just
        // written.
        Map<?, ?> postReport = (Map<?, ?>) ((Map<?, ?>) value("ReportPost")).values().iterator().next();
        assertEquals("1700000000001_" + bob, postReport.get("postID"));
        assertEquals(me, postReport.get("userID"));
        assertEquals("spam", postReport.get("detail"));

        args = new Bundle();
        args.putString("userId", bob);
        Fragment reportUser = open(R.id.reportUserFragment, args);
        ((EditText) reportUser.requireView().findViewById(R.id.detail)).setText("fake profile");
        reportUser.requireView().findViewById(R.id.report).performClick();
        assertFalse(reportUser.requireView().findViewById(R.id.report).isEnabled());
        idle();
        Map<?, ?> userReport = (Map<?, ?>) ((Map<?, ?>) value("ReportUser")).values().iterator().next();
        // A user report stores the reported user in reportID and the reporter in userID.
        assertEquals(bob, userReport.get("reportID"));
        assertEquals(me, userReport.get("userID"));
        assertEquals("fake profile", userReport.get("detail"));
    }
}
