/*
 * Collects the views of the profile-edit screen into one object. bind passes one find call per
 * constructor argument, and the first id that finds nothing stops binding with a
 * NullPointerException naming that resource. The constructor keeps the editable text fields, the
 * three dropdowns, the profile image, the progress frame and the update button. getRoot returns
 * the ScrollView that bind received.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.solravex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditProfileBinding implements ViewBinding {

  private final ScrollView rootView;

  public final TextInputEditText aboutPet;

  public final TextInputEditText fullname;

  public final TextInputEditText petBreed;

  public final PowerSpinnerView petTypeDropDown;

  public final TextInputEditText phoneNumber;

  public final CircleImageView profileImageView;

  public final FrameLayout progressFrame;

  public final PowerSpinnerView servicesDropDown;

  public final MaterialButton updateInfo;

  public final PowerSpinnerView userCategoryDropDown;

  /**
   * Arguments arrive in the order bind passes its ids, so firstNameInputLayout receives
   * aboutPetLayout, imageView receives backImage and lastNameInputLayout receives fullNameLayout;
   * these, the other two input layouts and the progress bar are not stored.
   */
  public FragmentEditProfileBinding(ScrollView rootView, TextInputEditText aboutPet,
      TextInputLayout firstNameInputLayout, ImageView imageView,
       TextInputLayout lastNameInputLayout,
      TextInputEditText fullname, TextInputEditText petBreed,
      TextInputLayout textInputLayout, PowerSpinnerView petTypeDropDown,
      TextInputEditText phoneNumber, TextInputLayout editProfileTextInputLayout,
      CircleImageView profileImageView, ProgressBar progressBar,
      FrameLayout progressFrame, PowerSpinnerView servicesDropDown, MaterialButton updateInfo,
      PowerSpinnerView userCategoryDropDown) {
    this.rootView = rootView;
    this.aboutPet = aboutPet;
    this.fullname = fullname;
    this.petBreed = petBreed;
    this.petTypeDropDown = petTypeDropDown;
    this.phoneNumber = phoneNumber;
    this.profileImageView = profileImageView;
    this.progressFrame = progressFrame;
    this.servicesDropDown = servicesDropDown;
    this.updateInfo = updateInfo;
    this.userCategoryDropDown = userCategoryDropDown;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Binds fragment_edit_profile; the constructor takes its views in id order.
   */
  public static FragmentEditProfileBinding bind(View view) {
    // The root is cast to ScrollView first, so any other root type throws ClassCastException
    // before a single lookup; the find calls then run left to right in argument order, so a
    // failure names the first absent id in that order.
    return new FragmentEditProfileBinding((ScrollView) view, find(view, R.id.aboutPet), find(view, R.id.aboutPetLayout),
        find(view, R.id.backImage), find(view, R.id.fullNameLayout), find(view, R.id.fullname), find(view, R.id.petBreed),
        find(view, R.id.petBreedLayout), find(view, R.id.petTypeDropDown), find(view, R.id.phoneNumber),
        find(view, R.id.phoneNumberLayout), find(view, R.id.profileImageView), find(view, R.id.progressBar),
        find(view, R.id.progressFrame), find(view, R.id.servicesDropDown), find(view, R.id.updateInfo),
        find(view, R.id.userCategoryDropDown));
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    // T is inferred from the constructor parameter at each call site, so a view of the wrong class
    // is not caught here but throws ClassCastException in bind where the result is passed on.
    T view = root.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its full resource name for the message, and
      // itself throws if the id is not a known resource.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
