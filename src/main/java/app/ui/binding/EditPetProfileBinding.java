package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes the editable profile fields, the three spinners, the avatar, the save button and the
 * progress container; input layouts, the plain image view and the progress bar are not retained.
 */
public final class EditPetProfileBinding implements k.e0.a {

  public final TextInputEditText firstNameEditText;

  public final TextInputEditText lastNameEditText;

  public final TextInputEditText emailEditText;

  public final PowerSpinnerView genderSpinner;

  public final TextInputEditText phoneEditText;

  public final CircleImageView avatarImage;

  public final FrameLayout progressContainer;

  public final PowerSpinnerView typeSpinner;

  public final MaterialButton saveButton;

  public final PowerSpinnerView categorySpinner;

  /**
   * Several parameters share a type, so callers must pass arguments in exactly this order or
   * fields receive the wrong views.
   */
  public EditPetProfileBinding(ScrollView rootView, TextInputEditText firstNameEditText,
      TextInputLayout firstNameInputLayout, ImageView imageView,
       TextInputLayout lastNameInputLayout,
      TextInputEditText lastNameEditText, TextInputEditText emailEditText,
      TextInputLayout textInputLayout, PowerSpinnerView genderSpinner,
      TextInputEditText phoneEditText, TextInputLayout editProfileTextInputLayout,
      CircleImageView avatarImage, ProgressBar progressBar,
      FrameLayout progressContainer, PowerSpinnerView typeSpinner, MaterialButton saveButton,
      PowerSpinnerView categorySpinner) {
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.emailEditText = emailEditText;
    this.genderSpinner = genderSpinner;
    this.phoneEditText = phoneEditText;
    this.avatarImage = avatarImage;
    this.progressContainer = progressContainer;
    this.typeSpinner = typeSpinner;
    this.saveButton = saveButton;
    this.categorySpinner = categorySpinner;
  }

}
