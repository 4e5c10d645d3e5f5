/*
 * Runs the sign-up screen: it gathers profile fields, a profile picture and a terms checkbox,
 * checks them in a fixed order, then creates a Firebase Auth account and uploads the picture to
 * Firebase Storage. A category choice containing "Pet Lover" hides the pet section, and at submit
 * it skips the pet checks. The picked image Uri is kept in profileImageUri, which must be non-null
 * before submit can pass. Once the account exists, the upload runs. If the upload fails, the new
 * account is deleted. If it succeeds, the download URL goes to a listener together with an
 * UploadHandler that carries the activity, user, database reference and UserModel.
 */
package com.solravex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.InstanceIdSuccessListener;
import app.listeners.ProfileImageCallback;
import app.listeners.ProfileImageUploadListener;

import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.skydoves.powerspinner.PowerSpinnerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Date;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnSelectedListener;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

public class SignUpActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    /**
     * Labels and divider lines for the pet section. The category listener shows or hides them as
     * one group, together with the pet type dropdown and the two pet inputs.
     */
    public TextView petBreedsTextView, aboutPetsTextView, petTypeTextView;
    public View
            petBreedsLine, aboutPetsLine, petTypeLine;

    /**
     * Whether each password field currently shows plain text. Each toggle flips its own flag and
     * picks the matching icon, so flag and icon stay in step.
     */
    public boolean passwordVisible = false, confirmPasswordVisible = false;
    public ImageView showHidePasswordView, showHideConfirmPasswordView;
    public CheckBox termsCheckBox;
    //a Uri object to store the picked profile image
    public Uri profileImageUri;

    /**
     * Displays the picked image. Tapping it also opens the picker, as the plus icon does.
     */
    public CircleImageView profileImageView;
    /**
     * Their text is read only when the sign-up image is tapped. Nothing is validated while typing.
     */
    public EditText nameEditText, userNameEditText, emailEditText, passwordEditText,
            confirmPasswordEditText, phoneNumberEditText, petBreedsEditText, aboutPetsEditText;

    /**
     * The displayed text of each dropdown is read at submit. An empty category or services text
     * stops sign-up with a toast, while an empty pet type only matters outside "Pet Lover".
     */
    public PowerSpinnerView userCategoryDropDown, petTypeDropDown, servicesDropDown;

    public FirebaseAnalytics analytics;

    /**
     * Opens the picker only if read-storage access is already granted, and passes the result to
     * ProfileImageCallback. Otherwise it requests the permission with request code 1 and returns.
     * The picker then opens later from onRequestPermissionsResult, which uses its own inline
     * listener instead.
     */
    public static void pickProfileImage(SignUpActivity signUpActivity) {
        //checking the permission
        if (ContextCompat.checkSelfPermission(signUpActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new TedImagePicker.Builder(new WeakReference<>(signUpActivity)).start(new ProfileImageCallback(signUpActivity));
        } else {
            ActivityCompat.requestPermissions(signUpActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Reached after the storage permission request. An empty result array or a denied entry is
     * treated as refusal. In that case a toast is shown and no picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You can't proceed without this permission", Toast.LENGTH_SHORT).show();
        } else {
            new TedImagePicker.Builder(new WeakReference<>(this)).start(new OnSelectedListener() {
                @Override
                public void onSelected(Uri uri) {
                    // Setting this Uri is what lets the profile-picture step of the submit checks
                    // pass. Glide then loads the pick into the circular view.
                    profileImageUri = uri;
                    Glide.with(SignUpActivity.this).load(profileImageUri).into(SignUpActivity.this.profileImageView);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign_up);

        this.analytics = FirebaseAnalytics.getInstance(this);
        // Views are looked up once here and kept in fields, so every listener below reads the same
        // instances.
        this.petTypeTextView = (TextView) findViewById(R.id.petType);
        this.petBreedsTextView = (TextView) findViewById(R.id.petBreeds);
        this.aboutPetsTextView = (TextView) findViewById(R.id.aboutPets);
        this.petTypeLine = findViewById(R.id.petTypeLine);
        this.petBreedsLine = findViewById(R.id.petBreedsLine);
        this.aboutPetsLine = findViewById(R.id.aboutPetsLine);
        this.showHidePasswordView = (ImageView) findViewById(R.id.showHidePassword);
        this.termsCheckBox = (CheckBox) findViewById(R.id.checkBox);
        this.showHideConfirmPasswordView = (ImageView) findViewById(R.id.showHideConfirmPassword);
        this.nameEditText = (EditText) findViewById(R.id.nameEditText);
        this.userNameEditText = (EditText) findViewById(R.id.userNameEditText);
        this.emailEditText = (EditText) findViewById(R.id.emailEditText);
        this.passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        this.confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);
        this.phoneNumberEditText = (EditText) findViewById(R.id.phoneNumberEditText);
        this.petBreedsEditText = (EditText) findViewById(R.id.petBreedsEditText);
        this.aboutPetsEditText = (EditText) findViewById(R.id.aboutPetsEditText);
        this.userCategoryDropDown = (PowerSpinnerView) findViewById(R.id.userCategoryDropDown);
        // pet related fields are hidden for the "Pet Lover" category
        this.userCategoryDropDown.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(int oldPosition, Object oldItem, int position, Object item) {
                // The item is cast to String and matched with contains, so any entry whose text
                // holds "Pet Lover" hides the whole pet group and any other entry shows it again.
                // The submit handler uses the same contains test to decide whether the pet fields
                // are checked.
                if (((String) item).contains("Pet Lover")) {
                    SignUpActivity.this.petTypeDropDown.setVisibility(View.GONE);
                    SignUpActivity.this.petBreedsEditText.setVisibility(View.GONE);
                    SignUpActivity.this.aboutPetsEditText.setVisibility(View.GONE);
                    SignUpActivity.this.petTypeTextView.setVisibility(View.GONE);
                    SignUpActivity.this.petBreedsTextView.setVisibility(View.GONE);
                    SignUpActivity.this.aboutPetsTextView.setVisibility(View.GONE);
                    SignUpActivity.this.petTypeLine.setVisibility(View.GONE);
                    SignUpActivity.this.petBreedsLine.setVisibility(View.GONE);
                    SignUpActivity.this.aboutPetsLine.setVisibility(View.GONE);
                } else {
                    SignUpActivity.this.petTypeDropDown.setVisibility(View.VISIBLE);
                    SignUpActivity.this.petBreedsEditText.setVisibility(View.VISIBLE);
                    SignUpActivity.this.aboutPetsEditText.setVisibility(View.VISIBLE);
                    SignUpActivity.this.petTypeTextView.setVisibility(View.VISIBLE);
                    SignUpActivity.this.petBreedsTextView.setVisibility(View.VISIBLE);
                    SignUpActivity.this.aboutPetsTextView.setVisibility(View.VISIBLE);
                    SignUpActivity.this.petTypeLine.setVisibility(View.VISIBLE);
                    SignUpActivity.this.petBreedsLine.setVisibility(View.VISIBLE);
                    SignUpActivity.this.aboutPetsLine.setVisibility(View.VISIBLE);
                }
            }
        });
        this.petTypeDropDown = (PowerSpinnerView) findViewById(R.id.petTypeDropDown);
        this.servicesDropDown = (PowerSpinnerView) findViewById(R.id.servicesDropDown);
        this.profileImageView = (CircleImageView) findViewById(R.id.profileImageView);
        // Opens the terms page with an ACTION_VIEW intent, in whichever installed app handles web
        // addresses.
        findViewById(R.id.termsAndConditions).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.appvendor.example/terms-of-use/")));
            }
        });
        // When the text is hidden, a tap shows it by clearing the transformation method and
        // switching to the "hide" icon. A second tap restores PasswordTransformationMethod and the
        // "show" icon.
        this.showHidePasswordView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (SignUpActivity.this.passwordVisible) {
                    SignUpActivity.this.passwordVisible = false;
                    SignUpActivity.this.showHidePasswordView.setImageResource(R.drawable.show);
                    SignUpActivity.this.passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    SignUpActivity.this.passwordVisible = true;
                    SignUpActivity.this.showHidePasswordView.setImageResource(R.drawable.hide);
                    SignUpActivity.this.passwordEditText.setTransformationMethod(null);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end. For text "abc12" that is index 5.
                SignUpActivity.this.passwordEditText.setSelection(passwordEditText.getText().length());
            }
        });
        // Works like the password toggle, but uses its own flag and field, so each field can be
        // revealed on its own.
        this.showHideConfirmPasswordView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (SignUpActivity.this.confirmPasswordVisible) {
                    SignUpActivity.this.confirmPasswordVisible = false;
                    SignUpActivity.this.showHideConfirmPasswordView.setImageResource(R.drawable.show);
                    SignUpActivity.this.confirmPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    SignUpActivity.this.confirmPasswordVisible = true;
                    SignUpActivity.this.showHideConfirmPasswordView.setImageResource(R.drawable.hide);
                    SignUpActivity.this.confirmPasswordEditText.setTransformationMethod(null);
                }
                SignUpActivity.this.confirmPasswordEditText.setSelection(confirmPasswordEditText.getText().length());
            }
        });
        // Both the image and the plus icon lead to the same permission check and picker.
        findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SignUpActivity.pickProfileImage(SignUpActivity.this);
            }
        });
        findViewById(R.id.plusImageView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SignUpActivity.pickProfileImage(SignUpActivity.this);
            }
        });
        // No finish() follows, so this screen stays on the back stack and Back from login returns
        // here.
        findViewById(R.id.loginTextView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
            }
        });
        // Reads every field once, then runs the checks as one else-if chain. The first failing
        // check shows its toast and ends the tap, so only one message appears per attempt. For
        // example, with a name but no username, only "Please Enter Username" is shown.
        findViewById(R.id.signUpImageView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                String name = SignUpActivity.this.nameEditText.getText().toString();
                String userName = SignUpActivity.this.userNameEditText.getText().toString();
                String email = SignUpActivity.this.emailEditText.getText().toString();
                String password = SignUpActivity.this.passwordEditText.getText().toString();
                String confirmPassword = SignUpActivity.this.confirmPasswordEditText.getText().toString();
                String phoneNumber = SignUpActivity.this.phoneNumberEditText.getText().toString();
                String petBreeds = SignUpActivity.this.petBreedsEditText.getText().toString();
                String aboutPets = SignUpActivity.this.aboutPetsEditText.getText().toString();
                String userCategory = SignUpActivity.this.userCategoryDropDown.getText().toString();
                String petType = SignUpActivity.this.petTypeDropDown.getText().toString();
                String services = SignUpActivity.this.servicesDropDown.getText().toString();
                // The order is: the emptiness of the six text fields, then category, then
                // services, then the picture, then password match, then terms. The pet checks come
                // last of all.
                if (name.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else if (userName.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Username", Toast.LENGTH_SHORT).show();
                } else if (email.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Email", Toast.LENGTH_SHORT).show();
                } else if (password.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else if (confirmPassword.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Confirm Password", Toast.LENGTH_SHORT).show();
                } else if (phoneNumber.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Enter Phone Number", Toast.LENGTH_SHORT).show();
                } else if (userCategory.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Select User Category", Toast.LENGTH_SHORT).show();
                } else if (services.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "Please Select Services", Toast.LENGTH_SHORT).show();
                } else if (profileImageUri == null) {
                    Toast.makeText(SignUpActivity.this, "Please select your profile picture", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirmPassword)) {
                    Toast.makeText(SignUpActivity.this, "Your Passwords doesn't match", Toast.LENGTH_SHORT).show();
                } else if (SignUpActivity.this.termsCheckBox.isChecked()) {
                    // For "Pet Lover" the pet inputs are not checked, but their current text is
                    // still read from the hidden fields and stored in the model, so it may be
                    // empty.
                    if (userCategory.contains("Pet Lover")) {
                        // The progress bar is shown before the asynchronous call. Each failure
                        // path below hides it again.
                        SignUpActivity.this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                        firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            public final void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // After a successful create, the auth instance reports the new
                                    // account as the current user, and its uid keys both the
                                    // database node and the storage name.
                                    final FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                                    // Points at Users/<uid>. Nothing is written here; the
                                    // reference travels inside the UploadHandler.
                                    final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users").child(currentUser.getUid());
                                    final UserModel userModel = new UserModel();
                                    userModel.setName(name);
                                    userModel.setUserName(userName);
                                    userModel.setEmail(email);
                                    userModel.setPhoneNumber(phoneNumber);
                                    userModel.setPetBreeds(petBreeds);
                                    userModel.setAboutPets(aboutPets);
                                    userModel.setUserCategory(userCategory);
                                    userModel.setPetType(petType);
                                    userModel.setServices(services);
                                    // Last seen is recorded as milliseconds since the epoch, taken
                                    // at sign-up time.
                                    userModel.setLastSeen(new Date().getTime());
                                    // The storage name is built from the user's uid and
                                    // Date.toString(), so each account gets its own name.
                                    final StorageReference profileImageRef = FirebaseStorage.getInstance().getReference().child("User/" + currentUser.getUid() + "_" + new Date() + ".jpg");
                                    // The download URL is requested only after putFile succeeds.
                                    // That result goes to ProfileImageUploadListener, wrapped
                                    // around an UploadHandler that holds the activity, the new
                                    // user, the Users/<uid> reference and the filled model.
                                    profileImageRef.putFile(profileImageUri).addOnSuccessListener(new OnSuccessListener() {
                                        public final void onSuccess(Object result) {
                                            profileImageRef.getDownloadUrl().addOnSuccessListener(new ProfileImageUploadListener(new RegisterHandler.AccountHandler.UploadHandler(SignUpActivity.this, currentUser, reference, userModel)));
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        public final void onFailure(Exception exc) {
                                            // On upload failure the Auth account created above
                                            // is deleted, the spinner is hidden and the error is
                                            // shown.
                                            currentUser.delete();
                                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                                            // Concatenating with "" gives the toast a String even
                                            // when the message is null, in which case it reads
                                            // "null".
                                            Toast.makeText(SignUpActivity.this, "" + exc.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                    // The exception's string form, usually its class name and
                                    // message, is shown as is.
                                    Toast.makeText(SignUpActivity.this, "" + task.getException(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else if (petType.isEmpty()) {
                        Toast.makeText(SignUpActivity.this, "Please Select pet Type", Toast.LENGTH_SHORT).show();
                    } else if (petBreeds.isEmpty()) {
                        Toast.makeText(SignUpActivity.this, "Please Enter Pet Breed", Toast.LENGTH_SHORT).show();
                    } else if (aboutPets.isEmpty()) {
                        Toast.makeText(SignUpActivity.this, "Please Enter About Pets", Toast.LENGTH_SHORT).show();
                    } else {
                        // Follows the same steps as the "Pet Lover" branch. The one difference is
                        // that the download URL result goes to InstanceIdSuccessListener instead.
                        SignUpActivity.this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                        firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            public final void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    final FirebaseUser currentUser = firebaseAuth.getCurrentUser();
                                    final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users").child(currentUser.getUid());
                                    final UserModel userModel = new UserModel();
                                    userModel.setName(name);
                                    userModel.setUserName(userName);
                                    userModel.setEmail(email);
                                    userModel.setPhoneNumber(phoneNumber);
                                    userModel.setPetBreeds(petBreeds);
                                    userModel.setAboutPets(aboutPets);
                                    userModel.setUserCategory(userCategory);
                                    userModel.setPetType(petType);
                                    userModel.setServices(services);
                                    userModel.setLastSeen(new Date().getTime());
                                    final StorageReference profileImageRef = FirebaseStorage.getInstance().getReference().child("User/" + currentUser.getUid() + "_" + new Date() + ".jpg");
                                    profileImageRef.putFile(profileImageUri).addOnSuccessListener(new OnSuccessListener() {
                                        public final void onSuccess(Object result) {
                                            profileImageRef.getDownloadUrl().addOnSuccessListener(new InstanceIdSuccessListener(new RegisterHandler.AccountHandler.UploadHandler(SignUpActivity.this, currentUser, reference, userModel)));
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        public final void onFailure(Exception exc) {
                                            currentUser.delete();
                                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                                            Toast.makeText(SignUpActivity.this, "" + exc.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                    Toast.makeText(SignUpActivity.this, "" + task.getException(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    // Reached only when every other field passed, so the unchecked terms box is
                    // the only thing left to fix.
                    Toast.makeText(SignUpActivity.this, "Please Accept Terms & Conditions", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The state the sign-up callbacks hand on: the activity, the new account and the record
     * being saved under Users/<uid>.
     */
    public static class RegisterHandler {
        /**
         * Both fields hold the same activity object.
         */
        public final SignUpActivity activity;
        public final SignUpActivity outer;

        public RegisterHandler(SignUpActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }

        /**
         * Wraps one RegisterHandler. Its two fields refer to that same instance.
         */
        public static class AccountHandler {
            public final RegisterHandler registerHandler;
            public final RegisterHandler outer;

            public AccountHandler(RegisterHandler registerHandler) {
                this.registerHandler = registerHandler;
                this.outer = registerHandler;
            }

            /**
             * Built from four values in one call, and it creates its own AccountHandler and
             * RegisterHandler chain around the activity. The fields user and userModel refer to
             * the same object, so a change through either is seen through both.
             */
            public static class UploadHandler {
                public final AccountHandler accountHandler;
                public final AccountHandler outer;
                public final FirebaseUser firebaseUser;
                public final DatabaseReference reference;
                public final UserModel user;
                public final UserModel userModel;

                public UploadHandler(SignUpActivity activity, FirebaseUser firebaseUser, DatabaseReference reference, UserModel userModel) {
                    this.accountHandler = new AccountHandler(new RegisterHandler(activity));
                    this.outer = accountHandler;
                    this.firebaseUser = firebaseUser;
                    this.reference = reference;
                    this.user = userModel;
                    this.userModel = userModel;
                }
            }
        }
    }
}
