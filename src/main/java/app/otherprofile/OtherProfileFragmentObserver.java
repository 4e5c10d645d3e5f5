/*
 * Binds a viewed user's UserModel to an OtherProfileFragment, with kind choosing the work at
 * construction. Kind 0 only writes the friend count into the fragment's friendAction field, using
 * 0 for a null value. Kind 1 does the same, fills every profile text and image view, and then
 * chooses the add-friend and chat button labels from isFriend and getFriendType. It also records
 * the relation in friendStatus: the stored friend type for non-friends, or Friends for friends.
 * Any other kind throws on the first change.
 */
package app.otherprofile;

import com.bumptech.glide.Glide;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;



import com.solravex.model.UserModel;
import com.solravex.otherprofile.OtherProfileFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the viewed user for an {@link OtherProfileFragment}: kind 0 only stores the friend count,
 * kind 1 fills in the whole profile and sets up the friend and chat buttons.
 */
public final class OtherProfileFragmentObserver<T> implements Observer {
    /**
     * Fixed at construction; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Held as Object and cast to OtherProfileFragment at each use, so a wrong owner type fails
     * only when a value arrives.
     */
    public final Object owner;

    public OtherProfileFragmentObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        String aboutPets;
        String services;
        int kind = this.kind;
        String empty = "";
        // Count used when the model is null; overwritten below only when a model is present.
        int friendCount = 0;
        if (kind == 0) {
            // A null value is accepted: each read below is guarded.
            UserModel userModel = (UserModel) value;
            ((OtherProfileFragment) this.owner).friendAction = userModel != null ? userModel.getNumberOfFriends() : 0;
        } else if (kind == 1) {
            UserModel userModel = (UserModel) value;
            TextView aboutPetsView = ((OtherProfileFragment) this.owner).getBinding().aboutPetsTextView;
            Intrinsics.checkNotNullExpressionValue(aboutPetsView, "binding.aboutPets");
            // The assignment sits inside the condition, so aboutPets keeps the model's text only
            // when both the model and the text are non-null; otherwise it takes the empty
            // fallback.
            if (userModel == null || (aboutPets = userModel.getAboutPets()) == null) {
                aboutPets = empty;
            }
            aboutPetsView.setText(aboutPets);
            OtherProfileFragment fragment = (OtherProfileFragment) this.owner;
            if (userModel != null) {
                friendCount = userModel.getNumberOfFriends();
            }
            // Same field as kind 0, so a kind 1 observer alone also keeps the count current.
            fragment.friendAction = friendCount;
            TextView friendsTextView = ((OtherProfileFragment) this.owner).getBinding().friendsCountTextView;
            Intrinsics.checkNotNullExpressionValue(friendsTextView, "binding.friendsTextView");
            StringBuilder friendsText = new StringBuilder();
            // Integer.valueOf boxes the count so that the conditional can yield an object. For
            // example, 3 friends produces the text 3.
            friendsText.append(userModel != null ? Integer.valueOf(userModel.getNumberOfFriends()) : null);
            friendsText.append(empty);
            friendsTextView.setText(friendsText.toString());
            TextView nameTextView = ((OtherProfileFragment) this.owner).getBinding().nameTextView;
            Intrinsics.checkNotNullExpressionValue(nameTextView, "binding.nameTextView");
            nameTextView.setText(userModel != null ? userModel.getUserName() : null);
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // value arrives, so this observer relies on changes arriving only while the fragment
            // is attached.
            Glide.with(((OtherProfileFragment) this.owner).requireContext()).load(userModel != null ? userModel.getImageURL() : null).into(((OtherProfileFragment) this.owner).getBinding().profileImageView);
            TextView nameView = ((OtherProfileFragment) this.owner).getBinding().nameTextView;
            Intrinsics.checkNotNullExpressionValue(nameView, "binding.nameTextView");
            nameView.setText(userModel != null ? userModel.getUserName() : null);
            TextView aboutYourPetTextView = ((OtherProfileFragment) this.owner).getBinding().aboutYourPetTextView;
            Intrinsics.checkNotNullExpressionValue(aboutYourPetTextView, "binding.aboutYourPetTextView");
            aboutYourPetTextView.setText(userModel != null ? userModel.getAboutPets() : null);
            // The services field is an EditText, so the shown text stays editable; null services
            // become empty text.
            EditText servicesEditText = ((OtherProfileFragment) this.owner).getBinding().servicesTextView;
            if (userModel == null || (services = userModel.getServices()) == null) {
                services = empty;
            }
            servicesEditText.setText(services);
            TextView usernameTextView = ((OtherProfileFragment) this.owner).getBinding().usernameTextView;
            Intrinsics.checkNotNullExpressionValue(usernameTextView, "binding.usernameTextView");
            usernameTextView.setText(userModel != null ? userModel.getUserName() : null);
            // A null model counts as not a friend, so both request buttons are shown.
            if (userModel == null || !userModel.isFriend()) {
                View addFriendView = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
                Intrinsics.checkNotNullExpressionValue(addFriendView, "binding.addFriendImageView");
                addFriendView.setVisibility(View.VISIBLE);
                View chatView = ((OtherProfileFragment) this.owner).getBinding().chatButton;
                Intrinsics.checkNotNullExpressionValue(chatView, "binding.chatImageView");
                chatView.setVisibility(View.VISIBLE);
                Button chatButton = ((OtherProfileFragment) this.owner).getBinding().chatButton;
                Intrinsics.checkNotNullExpressionValue(chatButton, "binding.chatImageView");
                // Reset to Chat here; the Request Received branch below relabels it.
                chatButton.setText("Chat");
                OtherProfileFragment profileFragment = (OtherProfileFragment) this.owner;
                String storedFriendType = userModel != null ? userModel.getFriendType() : null;
                // Stored before the button labels are chosen; null becomes the empty string, so
                // the field is never left null on this path.
                profileFragment.friendStatus = storedFriendType != null ? storedFriendType : empty;
                String friendType = userModel != null ? userModel.getFriendType() : null;
                // A null friend type gets the send label and skips the string match.
                if (friendType == null) {
                    Button addFriendButton = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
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
                        Button addFriendButton = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
                        Intrinsics.checkNotNullExpressionValue(addFriendButton, "binding.addFriendImageView");
                        addFriendButton.setText("Friend request pending");
                        return;
                    }
                } else if (friendType.equals("Request Received")) {
                    // The chat button is already visible from above and is reused here as the
                    // accept action, while the add button becomes the cancel action.
                    Button shownChatButton = ((OtherProfileFragment) this.owner).getBinding().chatButton;
                    Intrinsics.checkNotNullExpressionValue(shownChatButton, "binding.chatImageView");
                    shownChatButton.setVisibility(View.VISIBLE);
                    Button cancelButton = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
                    Intrinsics.checkNotNullExpressionValue(cancelButton, "binding.addFriendImageView");
                    cancelButton.setText("Cancel friend request");
                    Button acceptButton = ((OtherProfileFragment) this.owner).getBinding().chatButton;
                    Intrinsics.checkNotNullExpressionValue(acceptButton, "binding.chatImageView");
                    acceptButton.setText("Accept friend request");
                    return;
                }
                // Reached when the friend type matches neither string, for example an empty or
                // unknown value.
                Button addFriendButton = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
                Intrinsics.checkNotNullExpressionValue(addFriendButton, "binding.addFriendImageView");
                addFriendButton.setText("Send friend request");
                return;
            }
            // Friend path: GONE removes the add button from the layout, leaving only the chat
            // button.
            View addFriendView = ((OtherProfileFragment) this.owner).getBinding().addFriendButton;
            Intrinsics.checkNotNullExpressionValue(addFriendView, "binding.addFriendImageView");
            addFriendView.setVisibility(View.GONE);
            ((OtherProfileFragment) this.owner).friendStatus = "Friends";
            View chatView = ((OtherProfileFragment) this.owner).getBinding().chatButton;
            Intrinsics.checkNotNullExpressionValue(chatView, "binding.chatImageView");
            chatView.setVisibility(View.VISIBLE);
            Button chatButton = ((OtherProfileFragment) this.owner).getBinding().chatButton;
            Intrinsics.checkNotNullExpressionValue(chatButton, "binding.chatImageView");
            chatButton.setText("Chat");
        } else {
            // throw null raises a NullPointerException for any kind other than 0 or 1.
            throw null;
        }
    }
}
