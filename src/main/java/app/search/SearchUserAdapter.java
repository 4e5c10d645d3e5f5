/*
 * Lists user search results in a RecyclerView, with sticky section headers keyed by pet type. Each
 * row shows the trimmed user name, the services text and a Glide-loaded image. ListAdapter holds
 * the current list and diffs new submissions with DIFF_CALLBACK. getHeaderId maps each row's pet
 * type to a header id, and onBindHeaderViewHolder writes that row's pet type into the header.
 * Tapping a row logs a "search_user" event to Firebase Analytics and to the Facebook app-events
 * logger, then opens OtherProfileActivityNew with the tapped user's id.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.ui.binding.NotificationHeaderLayoutBinding;
import app.ui.binding.SearchUserItemBinding;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.OtherProfileActivityNew;
import com.solravex.R;
import com.solravex.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * ListAdapter is used raw, so items come back as Object and every read casts them to UserModel.
 */
public final class SearchUserAdapter extends ListAdapter implements StickyRecyclerHeadersAdapter {
    /**
     * Caller-supplied callback taking a String, stored as given after a null check.
     */
    public final Function1<String, Unit> onUserClick;
    public static final DiffUtil.ItemCallback DIFF_CALLBACK =
            (DiffUtil.ItemCallback) (new DiffUtil.ItemCallback<UserModel>() {
                @Override
                public boolean areItemsTheSame(UserModel oldItem, UserModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Items count as the same only when UserModel.equals says the two models are
                    // equal.
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areContentsTheSame(UserModel oldItem, UserModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Contents count as unchanged when the user ids match; two null ids also
                    // match.
                    return Intrinsics.areEqual(oldItem.getUserID(), newItem.getUserID());
                }
            });

    /**
     * Static so the inner holders can reach the item at a position; a position outside the current
     * list throws IndexOutOfBoundsException.
     */
    public static final UserModel getUserAt(SearchUserAdapter adapter, int position) {
        return (UserModel) adapter.getCurrentList().get(position);
    }

    // Creates the pet type header view holder.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        // Uses the parent's context when a parent is given, and inflates the header without
        // attaching it to the parent.
        NotificationHeaderLayoutBinding binding = NotificationHeaderLayoutBinding.inflate(LayoutInflater.from(parent != null ? parent.getContext() : null), parent, false);

        Intrinsics.checkNotNullExpressionValue(binding, "NotificationHeaderLayout\u2026.context), parent, false)");

        return (SearchUserAdapter.PetTypeViewHolder)(new SearchUserAdapter.PetTypeViewHolder(binding));
    }

    // Binds the pet type header.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast assumes the holder came from onCreateHeaderViewHolder; any null along the way
        // simply skips setting the title.
        SearchUserAdapter.PetTypeViewHolder headerHolder = (SearchUserAdapter.PetTypeViewHolder)viewholder;
        if (headerHolder != null) {
            NotificationHeaderLayoutBinding binding = headerHolder.binding;
            if (binding != null) {
                TextView titleText = binding.titleText;
                if (titleText != null) {
                    // The title is the pet type of the row at this position, so each header shows
                    // its group's type.
                    titleText.setText((CharSequence)((UserModel)this.getCurrentList().get(position)).getPetType());
                }
            }
        }
    }

    // Header id per pet type; missing or unknown types share the default id.
    @Override
    public long getHeaderId(int position) {
        String petType = ((UserModel)this.getCurrentList().get(position)).getPetType();
        // The id starts at 102, the same id as "Dog", so a null or unlisted pet type shares the
        // Dog header group.
        long headerId = 102L;
        if (petType != null) {
            // Switching on hashCode narrows the match to one case, and the equals test then rules
            // out another string with the same hash. For example, "Cat" hashes to 67510 and maps
            // to 101, while "cat" matches no case and keeps 102.
            switch(petType.hashCode()) {
                case -1854778310:
                    if (petType.equals("Rabbit")) {
                        headerId = 104L;
                    }
                    break;
                case -1535570773:
                    if (petType.equals("Reptile")) {
                        headerId = 103L;
                    }
                    break;
                case 67510:
                    if (petType.equals("Cat")) {
                        headerId = 101L;
                    }
                    break;
                case 68892:
                    if (petType.equals("Dog")) {
                        headerId = 102L;
                    }
                    break;
                case 64193210:
                    if (petType.equals("Birds")) {
                        headerId = 105L;
                    }
                    break;
                default:
                    break;
            }
        }

        return headerId;
    }

    @Override
    public void onBindViewHolder(   RecyclerView.ViewHolder holder, int position) {
        // Assumes every row holder is a UserViewHolder created by onCreateViewHolder.
        SearchUserAdapter.UserViewHolder userHolder = (SearchUserAdapter.UserViewHolder)holder;
        Intrinsics.checkNotNullParameter(userHolder, "holder");
        Object item = this.getCurrentList().get(position);

        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");

        userHolder.bind((UserModel)item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates search_user_item without attaching it, because RecyclerView adds row views
        // itself.
        SearchUserItemBinding binding = SearchUserItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false));

        Intrinsics.checkNotNullExpressionValue(binding, "SearchUserItemBinding.bi\u2026ent, false)\n            )");

        return (RecyclerView.ViewHolder)(new SearchUserAdapter.UserViewHolder(binding));
    }

   /**
    * ListAdapter receives DIFF_CALLBACK, so submitList computes row changes off the main thread.
    */
   public   SearchUserAdapter(Function1<? super String, Unit> onUserClick) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onUserClick, "onUserClick");
        this.onUserClick = (Function1<String, Unit>) onUserClick;
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public final SearchUserItemBinding binding;

        public final void bind(final UserModel userModel) {
            Intrinsics.checkNotNullParameter(userModel, "userModel");
            TextView nameTextView = this.binding.nameText;
            Intrinsics.checkNotNullExpressionValue(nameTextView, "binding.nameTextView");
            String userName = userModel.getUserName();
            // Whitespace is trimmed from both ends of the name; a null name clears the text.
            nameTextView.setText(userName != null ? StringsKt.trim((CharSequence)userName).toString() : null);
            TextView serviceTextView = this.binding.categoryText;
            Intrinsics.checkNotNullExpressionValue(serviceTextView, "binding.serviceTextView");
            serviceTextView.setText((CharSequence)userModel.getServices());
            ViewGroup root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Glide ties the image load to the row's context and loads the image into leftImage.
            Glide.with(root.getContext()).load(userModel.getImageURL()).into(this.binding.leftImage);
        }

        public UserViewHolder(SearchUserItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The listener is set once per holder and reads the adapter position at click time, so
            // a recycled holder opens whichever user it currently shows.
            binding.getRoot().setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Log.e("LIKE_NOTIFY", ": Called");
                    ViewGroup root = UserViewHolder.this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // The Firebase Analytics instance is fetched from the row's context on each
                    // click.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(root.getContext());
                    Intrinsics.checkNotNullExpressionValue(mFirebaseAnalytics, "FirebaseAnalytics.getIns\u2026nce(binding.root.context)");

                    // The same bundle is sent under the event name "search_user" to Firebase
                    // Analytics and to the Facebook logger.
                    Bundle bundle = new Bundle();
                    // The adapter position is read on each use; a click on a detached holder
                    // (NO_POSITION) is ignored above.
                    bundle.putString("item_id",getUserAt(SearchUserAdapter.this,getAdapterPosition()).getUserID())
;
                    bundle.putString("item_name",getUserAt(SearchUserAdapter.this,getAdapterPosition()).getName());
                    bundle.putString("search_user", "Search User");
                    bundle.putString("content_type", "text");
                    mFirebaseAnalytics.logEvent("search_user", bundle);
                    root = UserViewHolder.this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    AppEventsLogger.newLogger(root.getContext()).logEvent("search_user", bundle);
                    root = UserViewHolder.this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    Context context = root.getContext();
                    // The profile screen gets the tapped user's id under the "userID" extra and is
                    // started from the row's context.
                    Intent intent = new Intent(context,OtherProfileActivityNew.class);
                    intent.putExtra("userID",getUserAt(SearchUserAdapter.this, (int) getAdapterPosition()).getUserID());
                    ViewGroup activityRoot = UserViewHolder.this.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(activityRoot, "binding.root");
                    activityRoot.getContext().startActivity(intent);
                }
            }));

        }
    }public final class PetTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header binding whose titleText shows the pet type.
         */
        public final NotificationHeaderLayoutBinding binding;

        public PetTypeViewHolder(NotificationHeaderLayoutBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
