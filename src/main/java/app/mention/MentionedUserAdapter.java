/*
 * Shows suggested users in a RecyclerView and passes the id of the tapped user to the
 * onUserClicked callback. New lists are diffed with DIFF_CALLBACK, which matches rows by user id
 * and redraws a row when the UserModel itself differs. onCreateViewHolder inflates the
 * search_user_item layout into a binding, onBindViewHolder loads the avatar with Glide and fills
 * the name and category text, and each holder's listener resolves the user at click time.
 */
package app.mention;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchUserItemBinding;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A list adapter that shows suggested users and reports the id of the clicked one
 **/
public final class MentionedUserAdapter extends ListAdapter<UserModel, MentionedUserAdapter.UserViewHolder> {

  /**
   * Tells the adapter how to compute list differences when a new list of users arrives.
   */
  public static final DiffUtil.ItemCallback<UserModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<UserModel>() {
    @Override
    public boolean areItemsTheSame(UserModel oldItem, UserModel newItem) {
      // Rows match on user id, so an edited user with the same id is treated as a change rather
      // than a removal plus an insertion; two null ids also match.
      return Intrinsics.areEqual(oldItem.getUserID(), newItem.getUserID());
    }

    @Override
    public boolean areContentsTheSame(UserModel oldItem, UserModel newItem) {
      // Whole-object equality decides whether a matched row must be rebound, so it depends on how
      // UserModel defines equals.
      return Intrinsics.areEqual(oldItem, newItem);
    }
  };

  /**
   * Called with the tapped user's id, never with null, because a null id is replaced by an empty
   * string.
   */
  public final Function1<String, Unit> onUserClicked;

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(UserViewHolder holder, int i) {
    //bind suggested user data to UI element
    UserModel userModel = getItem(i);
    ViewGroup root = holder.binding.rootView;
    // Glide loads the image asynchronously into the left image view, tied to the root view's
    // context.
    Glide.with(root.getContext()).load(userModel.getImageURL()).into(holder.binding.leftImage);
    TextView nameText = holder.binding.nameText;
    nameText.setText(userModel.getUserName());
    String petBreeds = userModel.getPetBreeds();
    // Null or empty pet breeds hide the category line; otherwise breeds and services are joined by
    // " . ", so "Beagle" and "Grooming" give "Beagle . Grooming". Visibility is set in both
    // branches because a recycled holder may carry the other state from an earlier row.
    if (petBreeds == null || petBreeds.length() == 0) {
      View serviceText = holder.binding.categoryText;
      serviceText.setVisibility(View.GONE);
    } else {
      View serviceText = holder.binding.categoryText;
      serviceText.setVisibility(View.VISIBLE);
      TextView serviceTextView = holder.binding.categoryText;
      serviceTextView.setText(new StringBuilder().append(userModel.getPetBreeds()).append(" . ")
          .append(userModel.getServices()).toString());
    }
  }

  @Override
  public UserViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    SearchUserItemBinding binding = SearchUserItemBinding.bind(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false));
    return new UserViewHolder(binding);
  }

  @SuppressWarnings("unchecked")
  public MentionedUserAdapter(Function1<? super String, Unit> onUserClicked) {
    super(DIFF_CALLBACK);
    this.onUserClicked = (Function1<String, Unit>) onUserClicked;
  }

  //Holder
  public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final SearchUserItemBinding binding;

    public UserViewHolder(SearchUserItemBinding binding) {
      super(binding.rootView);
      this.binding = binding;
      // bind click listener to user item
      binding.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          MentionedUserAdapter adapter = MentionedUserAdapter.this;
          int adapterPosition = getAdapterPosition();
          // NO_POSITION (-1) means the row no longer maps to an adapter position, so the click is
          // ignored rather than calling getItem with -1.
          if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
          }
          String userID = adapter.getItem(adapterPosition).getUserID();
          adapter.onUserClicked.invoke(userID == null ? "" : userID);
        }
      });
    }
  }
}
