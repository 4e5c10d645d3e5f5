/*
 * A single click listener serves both buttons of the rate sheet, with action choosing the
 * behaviour: 0 for rate us, 1 for no thanks. Both actions first pop the back stack to the home
 * destination; rate us then opens the app's store page.
 */
package com.solravex.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solravex.R;

import androidx.navigation.fragment.NavHostFragment;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object sheet;

    public ClickListener(int action, Object sheet) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View it) {
        int i = this.action;
        if (i == 0) {
            // inclusive is false, so the home destination itself stays on the stack and becomes
            // current.
            NavHostFragment.findNavController((RateAppBottomSheet) this.sheet).popBackStack(R.id.navigation_home, false);
            Context context = ((RateAppBottomSheet) this.sheet).getContext();
            // The package name comes from the sheet's context; if the context is null, the text
            // "null" is appended instead.
            Intent likeIng = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=").append(context != null ? context.getPackageName() : null).toString()));
            // The store page opens as its own document task and is not kept in history.
            likeIng.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ((RateAppBottomSheet) this.sheet).startActivity(likeIng);
        } else if (i == 1) {
            NavHostFragment.findNavController((RateAppBottomSheet) this.sheet).popBackStack(R.id.navigation_home, false);
        } else {
            // Any action other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
