/*
 * Displays, in a bottom sheet dialog, the UserModel list passed as the mentionedUsers navigation
 * argument, and navigates to a profile destination with the id of whichever entry is tapped.
 * onCreateView inflates and checks the layout, then hands the array to a MentionedUserAdapter
 * whose clicks go to MentionedUserClickListener. The dialog and the theme overrides both use
 * BottomSheetDialogTheme.
 */
package com.solravex.share;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.mention.BottomSheetBase;
import app.mention.MentionedUserAdapter;
import app.mention.MentionedUserBottomSheetArgs;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solravex.R;
import com.solravex.model.UserModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MentionedUserBottomSheet extends BottomSheetBase {

    public final NavArgsLazy viewModel =  new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(MentionedUserBottomSheetArgs.class), new MentionedUserArgumentsProvider(this));
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching: the container only supplies layout parameters, and the
        // dialog attaches the returned view.
        View view = inflater.inflate(R.layout.share_bottom_sheet, container, false);

        int missingId = R.id.mentionedUser;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(missingId);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            RecyclerView mentioned_user = recyclerView;
            missingId = R.id.view;
            // This second view is only checked for presence, never used; either missing id aborts
            // with that id's resource name.
            if (view.findViewById(missingId) == null) {
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                // The root itself is returned, so it must be a ConstraintLayout or this cast
                // throws.
                ConstraintLayout layout = (ConstraintLayout) view;

                Function1<String, Unit>  itemClickListener = new MentionedUserClickListener();
                ListAdapter adapter = new MentionedUserAdapter(itemClickListener);
                mentioned_user.setLayoutManager(new LinearLayoutManager(requireContext()));
                mentioned_user.setAdapter(adapter);

                UserModel[] userModels = ((MentionedUserBottomSheetArgs)this.viewModel.getValue()).mentionedUsers;
                // A null array gives a null list, and ListAdapter.submitList(null) then shows an
                // empty list.
                List<UserModel> users = userModels != null ? ArraysKt.toList(userModels) : null;
                adapter.submitList(users);

                return layout;
            }
        }
    }

    /**
     * Inner rather than static so it can reach the enclosing sheet to find its NavController.
     */
    private final class MentionedUserClickListener extends Lambda<Unit> implements Function1<String, Unit>{

        MentionedUserClickListener() {
            super(1);
        }

        @Override
        public Unit invoke(String userId) {
            NavController navController = FragmentKt.findNavController(MentionedUserBottomSheet.this);
            Bundle bundle = new Bundle();
            // The bundle carries only the tapped id; the null third argument to navigate means no
            // NavOptions.
            bundle.putString("userId", userId);

            navController.navigate(R.id.action_mentionUserBottomSheet_to_otherProfileFragment, bundle, null);
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Builds the dialog with the same style that getTheme returns, so the default path and this
     * override agree.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
