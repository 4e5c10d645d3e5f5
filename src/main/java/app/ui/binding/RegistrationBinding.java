/*
 * Holds the registration form's views under a ConstraintLayout root. They include a sign-up
 * button, city and state spinners, a country code picker, email and sponser inputs, a money edit
 * text, image icons, divider views and a few containers. Instances come only from the constructor,
 * which takes the views by position and keeps them in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.wajahatkarim3.easymoneywidgets.EasyMoneyEditText;

/**
 * View binding for Registration.
 */
public final class RegistrationBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton signUpButton;
    /**
     * citySpinner and stateSpinner are both PowerSpinnerView and adjacent in the constructor, so
     * swapping them compiles silently.
     */
    @NonNull
    public final PowerSpinnerView citySpinner;
    @NonNull
    public final PowerSpinnerView stateSpinner;
    /**
     * A CountryCodePicker from the hbb20 library, a picker for a phone country code.
     */
    @NonNull
    public final CountryCodePicker countryPicker;
    @NonNull
    public final EditText emailEdit;
    /**
     * line1 to line3 are plain View, while line4 and line5 are RelativeLayout, so check the type
     * before treating them alike.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    /**
     * An EasyMoneyEditText from the easymoneywidgets library rather than a plain EditText.
     */
    @NonNull
    public final EasyMoneyEditText addAdsEdit;
    @NonNull
    public final RelativeLayout line4;
    @NonNull
    public final RelativeLayout line5;
    @NonNull
    public final ImageView smsCodesImage;
    @NonNull
    public final ImageView useWalletImage;
    @NonNull
    public final FrameLayout sponser;
    @NonNull
    public final TextView orText;
    @NonNull
    public final EditText sponserEdit;

    /**
     * Neighbouring parameters often share a type, such as the three line Views or smsCodesImage
     * and useWalletImage, so the order alone ties each view to its field.
     */
    public RegistrationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton signUpButton,
            @NonNull PowerSpinnerView citySpinner,
            @NonNull PowerSpinnerView stateSpinner,
            @NonNull CountryCodePicker countryPicker,
            @NonNull EditText emailEdit,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull View line3,
            @NonNull EasyMoneyEditText addAdsEdit,
            @NonNull RelativeLayout line4,
            @NonNull RelativeLayout line5,
            @NonNull ImageView smsCodesImage,
            @NonNull ImageView useWalletImage,
            @NonNull ProgressBar spinner,
            @NonNull FrameLayout sponser,
            @NonNull TextView orText,
            @NonNull EditText sponserEdit) {
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.citySpinner = citySpinner;
        this.stateSpinner = stateSpinner;
        this.countryPicker = countryPicker;
        this.emailEdit = emailEdit;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.addAdsEdit = addAdsEdit;
        this.line4 = line4;
        this.line5 = line5;
        this.smsCodesImage = smsCodesImage;
        this.useWalletImage = useWalletImage;
        this.sponser = sponser;
        this.orText = orText;
        this.sponserEdit = sponserEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
