/*
 * Holds the profile edit screen's views: two spinners, a country code picker, the description
 * input, two Group views, the edit-mode button, a content layout, the list and the progress bar.
 * The constructor takes twenty-three views in a fixed order and keeps eleven of them, root
 * included; the other twelve are accepted only to fill their positions.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.ListenerEditText;

public final class ProfileEditBinding implements androidx.viewbinding.ViewBinding {
    public final PowerSpinnerView breedSpinner;
    public final Group completeProfile;
    public final ConstraintLayout contentLayout;
    public final CountryCodePicker countryCodePicker;
    public final ListenerEditText descriptionInput;
    public final Group editDetailsGroup;
    public final FloatingActionButton editModeButton;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final PowerSpinnerView typeSpinner;

    /**
     * Of the three ConstraintLayout arguments, the first becomes root, the eleventh is dropped and
     * the fifteenth becomes contentLayout; of the three Groups, the eighth and ninth are kept and
     * the twenty-first dropped. Swapped arguments of one type therefore bind the wrong view
     * without a compile error.
     */
    public ProfileEditBinding(ConstraintLayout root, PowerSpinnerView typeSpinner, PowerSpinnerView breedSpinner, ImageView imageView, CountryCodePicker countryCodePicker, TextView textView, ImageView imageView5, Group editDetailsGroup, Group completeProfile, ImageView imageView6, ConstraintLayout constraintLayout, ImageView imageView8, TextView textView2, FloatingActionButton editModeButton, ConstraintLayout contentLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView5, Button button, CardView cardView, Group group4, ListenerEditText descriptionInput, ImageView imageView12) {
        this.root = root;
        this.typeSpinner = typeSpinner;
        this.breedSpinner = breedSpinner;
        this.countryCodePicker = countryCodePicker;
        this.editDetailsGroup = editDetailsGroup;
        this.completeProfile = completeProfile;
        this.editModeButton = editModeButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.descriptionInput = descriptionInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
