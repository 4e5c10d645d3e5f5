/*
 * Holds one chat row's views (name, avatar and time) plus the root RelativeLayout, which getRoot
 * returns.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SenderTextChatItemBinding implements ViewBinding {

  public final RelativeLayout rootLayout;

  public final TextView nameTextView;

  public final CircleImageView avatarImage;

  public final TextView timeTextView;

  /**
   * The container argument is accepted but not stored, so only rootView is reachable as a
   * RelativeLayout.
   */
  public SenderTextChatItemBinding(RelativeLayout rootView, RelativeLayout container,
      TextView nameTextView, CircleImageView avatarImage, TextView timeTextView) {
    this.rootLayout = rootView;
    this.nameTextView = nameTextView;
    this.avatarImage = avatarImage;
    this.timeTextView = timeTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

}
