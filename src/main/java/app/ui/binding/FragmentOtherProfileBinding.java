/*
 * Binds the view tree of another user's profile screen, which also carries comment, report,
 * full-screen image and edit-field views. bind sets id before each lookup inside a labelled block;
 * the first null lookup breaks out to one shared throw, and only when all 55 lookups succeed does
 * it call the constructor. The constructor copies a subset of the views into public final fields,
 * several under names that differ from their ids. getRoot returns the CoordinatorLayout root,
 * which is also readable directly as the public rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.solravex.ListenerEditText;
import com.solravex.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for fragment_other_profile; only views listed as fields are reachable after bind, the
 * rest are looked up solely to confirm they exist.
 */
public final class FragmentOtherProfileBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Public as well as returned by getRoot; it is the same object as mainLayout in bind, since both
   * come from casting the root that bind received.
   */
  public final CoordinatorLayout rootView;

  /**
   * Filled from the view with id aboutPets.
   */
  public final TextView aboutPetsTextView;

  public final View aboutPetsLine;

  public final TextView aboutYourPetTextView;

  /**
   * Holds the MaterialButton found under id addFriendImageView.
   */
  public final MaterialButton addFriendButton;

  public final View alphaView;

  public final ImageView backImage;

  /**
   * Holds the MaterialButton found under id chatImageView.
   */
  public final MaterialButton chatButton;

  /**
   * Filled from the view with id friends, passed in as the parameter named friends.
   */
  public final TextView friendsTextView;

  /**
   * Filled from the view with id friendsTextView, so this field and friendsTextView hold two
   * separate views.
   */
  public final TextView friendsCountTextView;

  /**
   * Filled from the view with id headerBG.
   */
  public final View headerBackground;

  public final TextView nameTextView;

  public final View petBreedsLine;

  public final View petTypeLine;

  public final View phoneNumberPetsLine;

  public final TextView postsTextView;

  public final de.hdodenhof.circleimageview.CircleImageView profileImageView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id report_user.
   */
  public final ImageView reportUserImage;

  public final View reportUserAlphaView;

  public final EditText servicesTextView;

  public final TextView usernameTextView;

  /**
   * Filled from the view with id yellowBG.
   */
  public final View yellowBackground;

  /**
   * Parameters follow the order bind passes them, which is alphabetical by id except that
   * mainLayout sits after nameTextView. No null checks are made here, so a direct caller can hand
   * in nulls that bind would have rejected.
   */
  public FragmentOtherProfileBinding(CoordinatorLayout rootView,
      TextView aboutPetsTextView,
      EditText aboutPetsEditText,
      View aboutPetsLine,
      TextView aboutYourPetTextView,
      MaterialButton addFriendImageView,
      View alphaView2,
      Button alphaView,
      ImageView backImage,
      ConstraintLayout bottomSheetCommentsLayout,
      ConstraintLayout buttonContainer,
      MaterialButton chatImageView,
      ImageView closeImageView,
      ImageView closeReportPost,
      CardView commentCardView,
      ListenerEditText commentEditText,
      ImageView commentIcon,
      RecyclerView commentsRecyclerView,
      EditText detailEditText,
      RelativeLayout editLayout,
      TextView friends,
      TextView friendsTextView,
      GifImageView fullScreenGifImageView,
      ImageView fullScreenImageView,
      View headerBG,
      ImageView like,
      ImageView likeImageView,
      TextView likeTextView,
      ImageView lineImageView,
      TextView nameTextView,
      CoordinatorLayout mainLayout,
      TextView petBreeds,
      EditText petBreedsEditText,
      View petBreedsLine,
      TextView petType,
      PowerSpinnerView petTypeDropDown,
      View petTypeLine,
      TextView phoneNumber,
      EditText phoneNumberEditText,
      View phoneNumberPetsLine,
      TextView posts,
      TextView postsTextView,
      de.hdodenhof.circleimageview.CircleImageView profileImageView,
      ProgressBar progressBar,
      RecyclerView recyclerView,
      TextView reportPost,
      ImageView reportImage,
      View reportUserAlphaView,
      CardView reportUserCardView,
      ImageView reportUserImageView,
      PowerSpinnerView servicesDropDown,
      EditText servicesTextView,
      ConstraintLayout typeCommentLayout,
      ImageView updateInfoImageView,
      PowerSpinnerView userCategoryDropDown,
      TextView usernameTextView,
      View yellowBG) {
      // Only references are copied; the views stay in the tree under rootView, so changes made
      // through these fields show on the screen.
      this.rootView = rootView;
      this.aboutPetsTextView = aboutPetsTextView;
      this.aboutPetsLine = aboutPetsLine;
      this.aboutYourPetTextView = aboutYourPetTextView;
      this.addFriendButton = addFriendImageView;
      // The parameter alphaView2 carries the view found under id alphaView, so the alphaView field
      // holds that view, not the Button found under id alphaView2.
      this.alphaView = alphaView2;
      this.backImage = backImage;
      this.chatButton = chatImageView;
      this.friendsTextView = friends;
      this.friendsCountTextView = friendsTextView;
      this.headerBackground = headerBG;
      this.nameTextView = nameTextView;
      this.petBreedsLine = petBreedsLine;
      this.petTypeLine = petTypeLine;
      this.phoneNumberPetsLine = phoneNumberPetsLine;
      this.postsTextView = postsTextView;
      this.profileImageView = profileImageView;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.reportUserImage = reportImage;
      this.reportUserAlphaView = reportUserAlphaView;
      this.servicesTextView = servicesTextView;
      this.usernameTextView = usernameTextView;
      this.yellowBackground = yellowBG;
  }

  /**
   * rootView must be the profile layout's root, a CoordinatorLayout; a null rootView throws
   * NullPointerException at the first lookup.
   */
  public static FragmentOtherProfileBinding bind(View rootView) {
    // Declared outside the labelled block so its last value is still readable by the throw after
    // the block.
    int id;
    // A labelled block, not a loop: break missingId skips every remaining lookup and the return,
    // so a failure at any of the 55 lookups reaches the single throw below.
    missingId: {
      id = R.id.aboutPets;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the declared local type makes the generic call cast, so a view of another class throws
      // ClassCastException here instead of breaking out.
      TextView aboutPetsTextView = rootView.findViewById(id);
      // Example: if no view has id aboutPets, id already holds R.id.aboutPets, so the break leads
      // to a message naming aboutPets and no later lookup runs.
      if (aboutPetsTextView == null) {
        break missingId;
      }

      id = R.id.aboutPetsEditText;
      EditText aboutPetsEditText = rootView.findViewById(id);
      if (aboutPetsEditText == null) {
        break missingId;
      }

      id = R.id.aboutPetsLine;
      View aboutPetsLine = rootView.findViewById(id);
      if (aboutPetsLine == null) {
        break missingId;
      }

      id = R.id.aboutYourPetTextView;
      TextView aboutYourPetTextView = rootView.findViewById(id);
      if (aboutYourPetTextView == null) {
        break missingId;
      }

      id = R.id.addFriendImageView;
      MaterialButton addFriendImageView = rootView.findViewById(id);
      if (addFriendImageView == null) {
        break missingId;
      }

      // The View found under alphaView is held in the local alphaView2, and the Button under
      // alphaView2 in the local alphaView; the constructor keeps only the former.
      id = R.id.alphaView;
      View alphaView2 = rootView.findViewById(id);
      if (alphaView2 == null) {
        break missingId;
      }

      // Declared as Button, so the view with id alphaView2 must be a Button or a subclass of it,
      // or the lookup throws ClassCastException.
      id = R.id.alphaView2;
      Button alphaView = rootView.findViewById(id);
      if (alphaView == null) {
        break missingId;
      }

      // The id is back, while the local and the stored field are named backImage.
      id = R.id.back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetCommentsLayout;
      ConstraintLayout bottomSheetCommentsLayout = rootView.findViewById(id);
      if (bottomSheetCommentsLayout == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.chatImageView;
      MaterialButton chatImageView = rootView.findViewById(id);
      if (chatImageView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.closeReportPost;
      ImageView closeReportPost = rootView.findViewById(id);
      if (closeReportPost == null) {
        break missingId;
      }

      id = R.id.commentCardView;
      CardView commentCardView = rootView.findViewById(id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.commentEditText;
      ListenerEditText commentEditText = rootView.findViewById(id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.commentIcon;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = rootView.findViewById(id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.detailEditText;
      EditText detailEditText = rootView.findViewById(id);
      if (detailEditText == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      // friends and friendsTextView are separate ids, passed in this order; the constructor stores
      // the first as friendsTextView and the second as friendsCountTextView.
      id = R.id.friends;
      TextView friends = rootView.findViewById(id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.friendsTextView;
      TextView friendsTextView = rootView.findViewById(id);
      if (friendsTextView == null) {
        break missingId;
      }

      // Declared as GifImageView, so a plain ImageView under this id fails the cast.
      id = R.id.fullScreenGifImageView;
      GifImageView fullScreenGifImageView = rootView.findViewById(id);
      if (fullScreenGifImageView == null) {
        break missingId;
      }

      id = R.id.fullScreenImageView;
      ImageView fullScreenImageView = rootView.findViewById(id);
      if (fullScreenImageView == null) {
        break missingId;
      }

      id = R.id.headerBG;
      View headerBG = rootView.findViewById(id);
      if (headerBG == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = rootView.findViewById(id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeTextView;
      TextView likeTextView = rootView.findViewById(id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.lineImageView;
      ImageView lineImageView = rootView.findViewById(id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast without changing id, so a root that is not a
      // CoordinatorLayout throws ClassCastException here, after 29 lookups have passed, rather
      // than the missing-view exception.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.petBreeds;
      TextView petBreeds = rootView.findViewById(id);
      if (petBreeds == null) {
        break missingId;
      }

      id = R.id.petBreedsEditText;
      EditText petBreedsEditText = rootView.findViewById(id);
      if (petBreedsEditText == null) {
        break missingId;
      }

      id = R.id.petBreedsLine;
      View petBreedsLine = rootView.findViewById(id);
      if (petBreedsLine == null) {
        break missingId;
      }

      id = R.id.petType;
      TextView petType = rootView.findViewById(id);
      if (petType == null) {
        break missingId;
      }

      id = R.id.petTypeDropDown;
      // Written with a fully qualified type although PowerSpinnerView is imported; both name the
      // same class.
      com.skydoves.powerspinner.PowerSpinnerView petTypeDropDown = rootView.findViewById(id);
      if (petTypeDropDown == null) {
        break missingId;
      }

      id = R.id.petTypeLine;
      View petTypeLine = rootView.findViewById(id);
      if (petTypeLine == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = rootView.findViewById(id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberPetsLine;
      View phoneNumberPetsLine = rootView.findViewById(id);
      if (phoneNumberPetsLine == null) {
        break missingId;
      }

      id = R.id.posts;
      TextView posts = rootView.findViewById(id);
      if (posts == null) {
        break missingId;
      }

      id = R.id.postsTextView;
      TextView postsTextView = rootView.findViewById(id);
      if (postsTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      de.hdodenhof.circleimageview.CircleImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reportPost;
      TextView reportPost = rootView.findViewById(id);
      if (reportPost == null) {
        break missingId;
      }

      // The id is report_user; this local feeds the reportUserImage field, while the view found
      // later under reportUserImageView is not stored.
      id = R.id.report_user;
      ImageView reportImage = rootView.findViewById(id);
      if (reportImage == null) {
        break missingId;
      }

      id = R.id.reportUserAlphaView;
      View reportUserAlphaView = rootView.findViewById(id);
      if (reportUserAlphaView == null) {
        break missingId;
      }

      id = R.id.reportUserCardView;
      CardView reportUserCardView = rootView.findViewById(id);
      if (reportUserCardView == null) {
        break missingId;
      }

      id = R.id.reportUserImageView;
      ImageView reportUserImageView = rootView.findViewById(id);
      if (reportUserImageView == null) {
        break missingId;
      }

      id = R.id.servicesDropDown;
      com.skydoves.powerspinner.PowerSpinnerView servicesDropDown = rootView.findViewById(id);
      if (servicesDropDown == null) {
        break missingId;
      }

      id = R.id.servicesTextView;
      // The view with id servicesTextView must be an EditText or a subclass of it, so a plain
      // TextView there throws ClassCastException.
      EditText servicesTextView = rootView.findViewById(id);
      if (servicesTextView == null) {
        break missingId;
      }

      id = R.id.typeCommentLayout;
      ConstraintLayout typeCommentLayout = rootView.findViewById(id);
      if (typeCommentLayout == null) {
        break missingId;
      }

      id = R.id.updateInfoImageView;
      ImageView updateInfoImageView = rootView.findViewById(id);
      if (updateInfoImageView == null) {
        break missingId;
      }

      id = R.id.userCategoryDropDown;
      com.skydoves.powerspinner.PowerSpinnerView userCategoryDropDown = rootView.findViewById(id);
      if (userCategoryDropDown == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = rootView.findViewById(id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.yellowBG;
      View yellowBG = rootView.findViewById(id);
      if (yellowBG == null) {
        break missingId;
      }

      // Reached only when all 55 lookups returned non-null; the root is cast a second time for the
      // first argument, which gives the same object as mainLayout.
      return new FragmentOtherProfileBinding((CoordinatorLayout) rootView, aboutPetsTextView, aboutPetsEditText,
          aboutPetsLine, aboutYourPetTextView, addFriendImageView, alphaView2, alphaView, backImage,
          bottomSheetCommentsLayout, buttonContainer, chatImageView, closeImageView, closeReportPost,
          commentCardView, commentEditText, commentIcon, commentsRecyclerView, detailEditText,
          editLayout, friends, friendsTextView, fullScreenGifImageView, fullScreenImageView,
          headerBG, like, likeImageView, likeTextView, lineImageView, nameTextView, mainLayout,
          petBreeds, petBreedsEditText, petBreedsLine, petType, petTypeDropDown, petTypeLine,
          phoneNumber, phoneNumberEditText, phoneNumberPetsLine, posts, postsTextView,
          profileImageView, progressBar, recyclerView, reportPost, reportImage, reportUserAlphaView,
          reportUserCardView, reportUserImageView, servicesDropDown, servicesTextView,
          typeCommentLayout, updateInfoImageView, userCategoryDropDown, usernameTextView, yellowBG);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    // Thrown as NullPointerException with the resource name so the failing view is visible in the
    // stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }


  @Override
  public CoordinatorLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }
}
