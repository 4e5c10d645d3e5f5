/*
 * Fills the activity's profile views from a UserModel whenever the observed value changes, and
 * decides which friend buttons show. The text views get the about-pets text, friend count, name
 * and services, and Glide loads the image. The friend count goes to setStatus and the friend type
 * to setFriendStatus. A null value updates the text views, then returns before any button or
 * friend status is touched.
 */
package app.otherprofile;

import com.bumptech.glide.Glide;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solravex.model.UserModel;
import com.solravex.otherprofile.OtherProfileActivityNew;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileObserver<T> implements Observer {
  public final OtherProfileActivityNew activity;

  public UserProfileObserver(OtherProfileActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    UserModel it = (UserModel) o;
    TextView textView = this.activity.getBinding().aboutPetsTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.aboutPets");
    String text;
    if (it != null) {
      text = it.getAboutPets();
    } else {
      text = null;
    }

    if (text == null) {
      // Missing about-pets text becomes an empty string; services get the same fallback below.
      text = "";
    }

    textView.setText(text);
    int friendCount;
    if (it != null) {
      friendCount = it.getNumberOfFriends();
    } else {
      friendCount = 0;
    }

    // setStatus gets 0 when the value is null.
    this.activity.setStatus(friendCount);
    textView = this.activity.getBinding().friendsCountTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.friendsTextView");
    // With a null user the text becomes "null", because String.valueOf receives a null Integer.
    textView.setText(String.valueOf(it != null ? Integer.valueOf(it.getNumberOfFriends()) : null));
    textView = this.activity.getBinding().nameTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.nameTextView");
    textView.setText(it != null ? it.getUserName() : null);
    // The application context ties this image load to the app rather than to the activity's
    // lifecycle.
    Glide.with(this.activity.getApplicationContext()).load(it != null ? it.getImageURL() : null).into(this.activity.getBinding().profileImageView);
    textView = this.activity.getBinding().nameTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.nameTextView");
    textView.setText(it != null ? it.getUserName() : null);
    textView = this.activity.getBinding().aboutYourPetTextView;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.aboutYourPetTextView");
    textView.setText(it != null ? it.getAboutPets() : null);
    EditText servicesEditText = this.activity.getBinding().servicesTextView;
    if (it != null) {
      text = it.getServices();
    } else {
      text = null;
    }

    if (text == null) {
      text = "";
    }

    servicesEditText.setText(text);
    Boolean isFriend;
    if (it != null) {
      isFriend = it.isFriend();
    } else {
      isFriend = null;
    }

    // Returns here on null user data, so the branches below may dereference it without checking.
    if (isFriend == null) {
      // The buttons keep whatever state the last non-null value gave them.
      return;
    }
    Button button;
    // Friends get the chat button and no add button; others get the reverse, with the label set by
    // the request state, except that a received request shows both buttons.
    if (isFriend) {
      button = this.activity.getBinding().addFriendButton;
      Intrinsics.checkNotNullExpressionValue(button, "binding.addFriendImageView");
      button.setVisibility(View.GONE);
      button = this.activity.getBinding().chatButton;
      Intrinsics.checkNotNullExpressionValue(button, "binding.chatImageView");
      button.setVisibility(View.VISIBLE);
    } else {
      button = this.activity.getBinding().addFriendButton;
      Intrinsics.checkNotNullExpressionValue(button, "binding.addFriendImageView");
      button.setVisibility(View.VISIBLE);
      button = this.activity.getBinding().chatButton;
      Intrinsics.checkNotNullExpressionValue(button, "binding.chatImageView");
      button.setVisibility(View.GONE);
      OtherProfileActivityNew owner = this.activity;
      // The user is non-null here because a null user returned above.
      String friendType = it.getFriendType();
      if (friendType == null) {
        friendType = "";
      }

      owner.setFriendStatus(friendType);
      friendType = it.getFriendType();
      if (friendType != null) {
        // Each hash case is confirmed with equals. Any other value, or null, falls to the "Send
        // friend request" label below.
        switch(friendType.hashCode()) {
        case 1408423625:
          if (friendType.equals("Request Sent")) {
            button = this.activity.getBinding().addFriendButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.addFriendImageView");
            button.setText("Friend request pending");
            // Chat stays hidden; only the add button shows, with the pending label.
            return;
          }
          break;
        case 1650454674:
          if (friendType.equals("Request Received")) {
            button = this.activity.getBinding().addFriendButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.addFriendImageView");
            button.setText("Cancel friend request");
            button = this.activity.getBinding().chatButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.chatImageView");
            button.setText("Accept friend request");
            button.setVisibility(View.VISIBLE);
            // Returning skips the default label below; in this state both buttons are visible.
            return;
          }
        }
      }

      button = this.activity.getBinding().addFriendButton;
      Intrinsics.checkNotNullExpressionValue(button, "binding.addFriendImageView");
      button.setText("Send friend request");
    }

  }
}
