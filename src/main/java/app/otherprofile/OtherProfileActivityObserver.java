/*
 * Binds a viewed user's UserModel to an OtherProfileActivityNew screen, with kind choosing the
 * work at construction. Kind 0 only passes the friend count to setStatus, using 0 when the value
 * is null. Kind 1 does the same, fills every profile text and image view, and then sets the
 * add-friend and chat buttons from isFriend and getFriendType. For non-friends it also hands the
 * friend type to setFriendStatus, turning null into an empty string. Any other kind throws on the
 * first change.
 */
package app.otherprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.solravex.model.UserModel;
import com.solravex.otherprofile.OtherProfileActivityNew;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the viewed user for an {@link OtherProfileActivityNew}: kind 0 only stores the friend count,
 * kind 1 fills in the whole profile and sets up the friend and chat buttons.
 */
public final class OtherProfileActivityObserver<T> implements Observer {
    /**
     * Fixed at construction; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Held as Object and cast to OtherProfileActivityNew at each use, so a wrong owner type fails
     * only when a value arrives.
     */
    public final Object owner;

    public OtherProfileActivityObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        String aboutPets;
        String services;
        int kind = this.kind;
        // Fallback wherever a missing string must become empty text or an empty friend status.
        String empty = "";
        if (kind == 0) {
            // A null value is accepted: each read below is guarded, and the count falls back to 0.
            UserModel userModel = (UserModel) value;
            ((OtherProfileActivityNew) this.owner).setStatus(userModel != null ? userModel.getNumberOfFriends() : 0);
        } else if (kind == 1) {
            UserModel userModel = (UserModel) value;
            OtherProfileActivityNew activity = (OtherProfileActivityNew) this.owner;
            int defaultIndex = OtherProfileActivityNew.DEFAULT_INDEX;
            TextView aboutPetsView = activity.getBinding().aboutPetsTextView;
            Intrinsics.checkNotNullExpressionValue(aboutPetsView, "binding.aboutPets");
            // The assignment sits inside the condition, so aboutPets keeps the model's text only
            // when both the model and the text are non-null; otherwise it takes the empty
            // fallback.
            if (userModel == null || (aboutPets = userModel.getAboutPets()) == null) {
                aboutPets = empty;
            }
            aboutPetsView.setText(aboutPets);
            ((OtherProfileActivityNew) this.owner).setStatus(userModel != null ? userModel.getNumberOfFriends() : 0);
            TextView friendsTextView = ((OtherProfileActivityNew) this.owner).getBinding().friendsTextView;
            Intrinsics.checkNotNullExpressionValue(friendsTextView, "binding.friendsTextView");
            StringBuilder friendsText = new StringBuilder();
            // Integer.valueOf boxes the count so that the conditional can yield an object. For
            // example, a user with 12 friends produces the text 12.
            friendsText.append(userModel != null ? Integer.valueOf(userModel.getNumberOfFriends()) : null);
            friendsText.append(empty);
            friendsTextView.setText(friendsText.toString());
            TextView nameTextView = ((OtherProfileActivityNew) this.owner).getBinding().nameTextView;
            Intrinsics.checkNotNullExpressionValue(nameTextView, "binding.nameTextView");
            nameTextView.setText(userModel != null ? userModel.getUserName() : null);
            // Glide loads the image URL into the profile view through the application context, so
            // the request is bound to the application's lifecycle rather than this activity's.
            Glide.with(((OtherProfileActivityNew) this.owner).getApplicationContext()).load(userModel != null ? userModel.getImageURL() : null).into(((OtherProfileActivityNew) this.owner).getBinding().profileImageView);
            TextView nameView = ((OtherProfileActivityNew) this.owner).getBinding().nameTextView;
            Intrinsics.checkNotNullExpressionValue(nameView, "binding.nameTextView");
            nameView.setText(userModel != null ? userModel.getUserName() : null);
            TextView aboutYourPetTextView = ((OtherProfileActivityNew) this.owner).getBinding().aboutYourPetTextView;
            Intrinsics.checkNotNullExpressionValue(aboutYourPetTextView, "binding.aboutYourPetTextView");
            aboutYourPetTextView.setText(userModel != null ? userModel.getAboutPets() : null);
            // The services field is an EditText, so the shown text stays editable; null services
            // become empty text.
            EditText servicesEditText = ((OtherProfileActivityNew) this.owner).getBinding().servicesTextView;
            if (userModel == null || (services = userModel.getServices()) == null) {
                services = empty;
            }
            servicesEditText.setText(services);
            TextView usernameTextView = ((OtherProfileActivityNew) this.owner).getBinding().usernameTextView;
            Intrinsics.checkNotNullExpressionValue(usernameTextView, "binding.usernameTextView");
            usernameTextView.setText(userModel != null ? userModel.getUserName() : null);
            // A null model counts as not a friend, so both request buttons are shown.
            if (userModel == null || !userModel.isFriend()) {
                View addFriendView = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
                Intrinsics.checkNotNullExpressionValue(addFriendView, "binding.addFriendImageView");
                addFriendView.setVisibility(View.VISIBLE);
                View chatView = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
                Intrinsics.checkNotNullExpressionValue(chatView, "binding.chatImageView");
                chatView.setVisibility(View.VISIBLE);
                // Reset to Chat here; the Request Received branch below relabels it.
                Button chatButton = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
                Intrinsics.checkNotNullExpressionValue(chatButton, "binding.chatImageView");
                chatButton.setText("Chat");
                OtherProfileActivityNew profileActivity = (OtherProfileActivityNew) this.owner;
                // Stored on the activity before the button labels are chosen; null becomes the
                // empty string, so the stored value is never null.
                String storedFriendType = userModel != null ? userModel.getFriendType() : null;
                profileActivity.setFriendStatus(storedFriendType != null ? storedFriendType : empty);
                String friendType = userModel != null ? userModel.getFriendType() : null;
                // A null friend type gets the send label and skips the string match.
                if (friendType == null) {
                    Button addFriendButton = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
                    Intrinsics.checkNotNullExpressionValue(addFriendButton, "binding.addFriendImageView");
                    addFriendButton.setText("Send friend request");
                    return;
                }
                // The hash picks a candidate branch and equals confirms it, so a colliding string
                // cannot select the wrong label. Request Sent gives the pending label. Request
                // Received turns the add button into cancel and the chat button into accept. Any
                // other text reaches the send label.
                int hashCode = friendType.hashCode();
                if (hashCode != 1650454674) {
                    if (hashCode == 1408423625 && friendType.equals("Request Sent")) {
                        Button addFriendButton = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
                        Intrinsics.checkNotNullExpressionValue(addFriendButton, "binding.addFriendImageView");
                        addFriendButton.setText("Friend request pending");
                        return;
                    }
                } else if (friendType.equals("Request Received")) {
                    // The chat button is already visible from above and is reused here as the
                    // accept action, while the add button becomes the cancel action.
                    Button shownChatButton = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
                    Intrinsics.checkNotNullExpressionValue(shownChatButton, "binding.chatImageView");
                    shownChatButton.setVisibility(View.VISIBLE);
                    Button cancelButton = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.addFriendImageView");
                    cancelButton.setText("Cancel friend request");
                    Button acceptButton = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
                    Intrinsics.checkNotNullExpressionValue(acceptButton, "binding.chatImageView");
                    acceptButton.setText("Accept friend request");
                    return;
                }
                // Reached when the friend type matches neither string, for example an empty or
                // unknown value.
                Button addFriendButton = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
                Intrinsics.checkNotNullExpressionValue(addFriendButton, "binding.addFriendImageView");
                addFriendButton.setText("Send friend request");
                return;
            }
            // Friend path: GONE removes the add button from the layout, so only the chat button
            // remains, labelled Chat.
            View addFriendView = ((OtherProfileActivityNew) this.owner).getBinding().addFriendButton;
            Intrinsics.checkNotNullExpressionValue(addFriendView, "binding.addFriendImageView");
            addFriendView.setVisibility(View.GONE);
            View chatView = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
            Intrinsics.checkNotNullExpressionValue(chatView, "binding.chatImageView");
            chatView.setVisibility(View.VISIBLE);
            Button chatButton = ((OtherProfileActivityNew) this.owner).getBinding().chatButton;
            Intrinsics.checkNotNullExpressionValue(chatButton, "binding.chatImageView");
            chatButton.setText("Chat");
        } else {
            // throw null raises a NullPointerException for any kind other than 0 or 1.
            throw null;
        }
    }
}
