/*
 * A bottom sheet that asks the user to rate the app. onCreateDialog builds a BottomSheetDialog
 * with the theme from getTheme. onCreateView inflates the layout, checks that all five expected
 * child views exist, and wires the two buttons to ClickListener with actions 0 and 1. If any view
 * is missing, it fails at once, naming that view.
 */
package com.solravex.rate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.solravex.R;

public final class RateAppBottomSheet extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme is called here, so the dialog uses BottomSheetDialogTheme instead of the
        // fragment's default theme.
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_app_bottom_sheet, container, false);
        // id is set before each lookup, so on failure it holds the first missing view's id, e.g.
        // R.id.message when the logo exists but the message does not.
        int id = R.id.logo;
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        if (logo != null) {
            id = R.id.message;
            TextView message = (TextView) view.findViewById(R.id.message);
            if (message != null) {
                id = R.id.no_thanks;
                Button noThanksButton = (MaterialButton) view.findViewById(R.id.no_thanks);
                if (noThanksButton != null) {
                    id = R.id.rate_us;
                    Button rateUsButton = (MaterialButton) view.findViewById(R.id.rate_us);
                    if (rateUsButton != null) {
                        id = R.id.title;
                        TextView title = (TextView) view.findViewById(R.id.title);
                        if (title != null) {
                            // The layout's root must be a ConstraintLayout; any other root throws
                            // ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            // The rate us button gets action 0 (store page) and no thanks gets
                            // action 1 (just return home).
                            rateUsButton.setOnClickListener(new ClickListener(0, this));
                            noThanksButton.setOnClickListener(new ClickListener(1, this));
                            return layout;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id for the exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
