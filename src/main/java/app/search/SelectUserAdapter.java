/*
 * Lists users for picking, each row showing the trimmed user name, the services text and a
 * Glide-loaded avatar. ListAdapter holds the list and diffs updates with DIFF_CALLBACK. A tap on a
 * row looks up the user at the holder's current adapter position and passes that UserModel to the
 * onUserClick function given to the constructor.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectUserItemBinding;
import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * ListAdapter is used raw, so list items are read as Object and cast to UserModel.
 */
public final class SelectUserAdapter extends ListAdapter {

    /**
     * Called with the tapped user; the constructor rejects null.
     */
    public final Function1<UserModel, Unit> onUserClick;
    public static final DiffUtil.ItemCallback DIFF_CALLBACK =
            (DiffUtil.ItemCallback) (new DiffUtil.ItemCallback<UserModel>() {
                @Override
                public boolean areItemsTheSame(UserModel oldItem, UserModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Same rule as SearchUserAdapter: items match only when UserModel.equals says
                    // the models are equal.
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(UserModel oldItem, UserModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Contents match when the user ids are equal, including when both ids are
                    // null.
                    return Intrinsics.areEqual(oldItem.getUserID(), newItem.getUserID());
                }
            });

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders coming from onCreateViewHolder.
        SelectUserViewHolder userHolder = (SelectUserViewHolder)holder;
        Intrinsics.checkNotNullParameter(userHolder, "holder");
        Object item = this.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        userHolder.bind((UserModel)item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated through AppHelpers.inflateLayout for parent and bound to
        // SelectUserItemBinding.
        SelectUserItemBinding binding = SelectUserItemBinding.bind(AppHelpers.inflateLayout(parent,R.layout.select_user_item,parent,false));
        Intrinsics.checkNotNullExpressionValue(binding, "SelectUserItemBinding.bi\u2026ent, false)\n            )");
        return (RecyclerView.ViewHolder)(new SelectUserAdapter.SelectUserViewHolder(binding));
    }

    public SelectUserAdapter(Function1<? super UserModel, Unit> onUserClick) {
        // DIFF_CALLBACK lets submitList work out inserts, removals and changes between the old and
        // new lists.
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onUserClick, "onUserClick");
        this.onUserClick = (Function1<UserModel, Unit>) onUserClick;
    }

    public final class SelectUserViewHolder extends RecyclerView.ViewHolder {
        public final SelectUserItemBinding binding;


        public SelectUserViewHolder(SelectUserItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // One listener is set per holder, and the user is resolved at click time, so a rebound
            // holder reports the user it now shows.
            binding.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function1<UserModel, Unit> onUserClick = SelectUserAdapter.this.onUserClick;
                    // getAdapterPosition may be NO_POSITION (-1) after a removal; the click is
                    // then ignored.
                    int adapterPosition = SelectUserViewHolder.this.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The current list is read at tap time, so a submitList between bind and tap
                    // is reflected in the user chosen.
                    UserModel user = (UserModel) SelectUserAdapter.this.getCurrentList().get(adapterPosition);
                    Intrinsics.checkNotNullExpressionValue(user, "getItem(adapterPosition)");
                    // The callback receives a user that has already been checked to be non-null.
                    onUserClick.invoke(user);
                }
            }));
        }

        public final void bind(UserModel userModel) {
            Intrinsics.checkNotNullParameter(userModel, "userModel");
            TextView nameTextView = this.binding.primaryText;
            Intrinsics.checkNotNullExpressionValue(nameTextView, "binding.nameTextView");
            String userName = userModel.getUserName();
            // Whitespace is trimmed from both ends of the name; a null name clears the text.
            nameTextView.setText(userName != null ? StringsKt.trim((CharSequence)userName).toString() : null);
            TextView serviceTextView = this.binding.secondaryText;
            Intrinsics.checkNotNullExpressionValue(serviceTextView, "binding.serviceTextView");
            serviceTextView.setText((CharSequence)userModel.getServices());
            ViewGroup root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Glide loads the image URL into avatarImage using the row's context.
            Glide.with(root.getContext()).load(userModel.getImageURL()).into(this.binding.avatarImage);
        }
    }
}
