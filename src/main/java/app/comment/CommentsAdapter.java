/*
 * Shows a post's comments in a RecyclerView. Because it is a ListAdapter, each list submitted from
 * outside is diffed with CommentDiffCallback and only changed rows rebind. onCreateViewHolder
 * inflates a row and builds its binding by hand, failing with the name of the first missing view.
 * The holder sets four click listeners that read the current list at click time and forward to
 * CommentListener. onBindViewHolder fills in the name, the avatar, the like count and a filled or
 * outline like icon, then colours mentioned user names in the comment text and adds links.
 */
package app.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CommentsItemBinding;
import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.CommentsModel;
import com.solravex.model.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final public class CommentsAdapter extends ListAdapter<CommentsModel, RecyclerView.ViewHolder> {

    /**
     * A single callback with no fields serves every adapter instance.
     */
    public static final CommentDiffCallback DIFF_CALLBACK = new CommentDiffCallback();
    public final CommentListener listener;

    public CommentsAdapter(CommentListener commentListeners) {
        super(DIFF_CALLBACK);
        this.listener = commentListeners;
    }

    /**
     * Static accessor used by the click listener. List.get throws IndexOutOfBoundsException when
     * the position lies outside the current list.
     */
    public static final CommentsModel getItemAt(CommentsAdapter adapter, int position) {
        return adapter.getCurrentList().get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only CommentViewHolder or throws.
        final CommentViewHolder commentHolder = (CommentViewHolder) holder;

        CommentsModel commentsModel = getCurrentList().get(position);


        commentHolder.binding.bodyText.setText(commentsModel.getName());

        CircleImageView circleImageView = commentHolder.binding.leftImage;
        Context context = commentHolder.binding.rootView.getContext();
        // Glide loads the avatar asynchronously into the reused image view.
        Glide.with(context).load(commentsModel.getImageURL()).into(circleImageView);

        // The like count is shown as plain decimal text, so 3 becomes "3".
        commentHolder.binding.timeText.setText(String.valueOf(commentsModel.getLikedCount()));

        ImageView imageView = commentHolder.binding.iconImage;
        // Both branches set a drawable, so a recycled row never keeps the previous comment's icon.
        if (commentsModel.getLiked()) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.paw_yellow_filled));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.paw_yellow));
        }
        Collection mentionedUsers = commentsModel.getMentionedUser();
        // Highlighting runs only when the comment has at least one mentioned user. Otherwise the
        // plain text is set.
        boolean hasMentions = mentionedUsers != null && !mentionedUsers.isEmpty();
        if (hasMentions) {

            SpannableString sb = new SpannableString(commentsModel.getComment());
            int startindex = -1;
            List<UserModel> mentionedUserList = commentsModel.getMentionedUser();
            if (mentionedUserList != null) {

                // highlight each mentioned user name, searching after the previous match
                for (UserModel mentioned : mentionedUserList) {
                    String comment = commentsModel.getComment();
                    if (comment != null) {
                        String userName = mentioned != null ? mentioned.getUserName() : null;
                        if (userName == null) {
                            userName = "";
                        }
                        // Example: for the comment "hi bob and bob" with mentions bob and bob, the
                        // first search starts at 0 and finds 3, and the second starts at 4 and
                        // finds 11, so a repeated name colours each later occurrence. After a miss
                        // the index is -1, so the next name is searched from the start again.
                        startindex = StringsKt.indexOf(comment, userName, startindex + 1, false);
                    } else {
                        startindex = 0;
                    }
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
                    Integer nameLength = null;
                    if (mentioned != null) {
                        String userName = mentioned.getUserName();
                        if (userName != null) {
                            nameLength = userName.length();
                        }
                    }
                    // Throws when a mentioned entry is null or has no user name, so every mention
                    // needs a user name.
                    Intrinsics.checkNotNull(nameLength);
                    // A name that is not found (index -1) is left unhighlighted. Flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE. Example: name "bob"
                    // found at 6 colours characters 6 to 8.
                    if (startindex >= 0) sb.setSpan(span, startindex, nameLength.intValue() + startindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The SPANNABLE buffer type keeps the colour spans on the text view.
            commentHolder.binding.titleText.setText(sb, TextView.BufferType.SPANNABLE);
        } else {

            commentHolder.binding.titleText.setText(commentsModel.getComment());
        }
        // Runs after either branch. It adds clickable links for patterns such as web addresses,
        // email addresses and phone numbers in the comment text.
        Linkify.addLinks(commentHolder.binding.titleText, Linkify.ALL);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        View view = AppHelpers.inflateLayout(parent, R.layout.comments_item, parent, false);
        // i holds the id being checked, so the exception can name the first view missing from the
        // layout.
        int i = R.id.commentTextView;
        TextView commentText = (TextView) view.findViewById(R.id.commentTextView);
        if (commentText != null) {
            i = R.id.like_comment;
            ImageView likeIcon = (ImageView) view.findViewById(R.id.like_comment);
            if (likeIcon != null) {
                i = R.id.likeCount;
                TextView likeCountText = (TextView) view.findViewById(R.id.likeCount);
                if (likeCountText != null) {
                    i = R.id.nameTextView;
                    TextView nameText = (TextView) view.findViewById(R.id.nameTextView);
                    if (nameText != null) {
                        i = R.id.profileImageView;
                        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.profileImageView);
                        if (circleImageView != null) {
                            i = R.id.rply_comment;
                            ImageView replyIcon = (ImageView) view.findViewById(R.id.rply_comment);
                            if (replyIcon != null) {
                                i = R.id.rplyCount;
                                TextView replyCountText = (TextView) view.findViewById(R.id.rplyCount);
                                if (replyCountText != null) {
                                    CommentsItemBinding binding = new CommentsItemBinding((RelativeLayout) view, commentText, likeIcon, likeCountText, nameText, circleImageView, replyIcon, replyCountText);
                                    return new CommentViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if likeCount is absent, i still holds R.id.likeCount and the message names that
        // resource.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * An inner class, so its listeners can reach the adapter's current list and its listener.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final CommentsItemBinding binding;

        public CommentViewHolder(CommentsItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The listeners are set once per holder and look up the item only when tapped, so they
            // stay correct after the row is rebound to another position.
            binding.leftImage.setOnClickListener(new CommentClickListener(0));
            binding.bodyText.setOnClickListener(new CommentClickListener(1));
            binding.iconImage.setOnClickListener(new CommentClickListener(2));
            binding.titleText.setOnClickListener(new CommentClickListener(3));
        }

        public final class CommentClickListener implements View.OnClickListener {
            /**
             * Types 0 and 1 report the comment's user id, type 2 forwards the whole comment, and
             * type 3 forwards its mentioned users. Any other value throws.
             */
            private final int clickType;

            public CommentClickListener(int clickType) {
                this.clickType = clickType;
            }

            @Override 
            public final void onClick(View view) {
                // A row being removed, or not yet laid out, has no adapter position. The tap is
                // dropped instead of reading a wrong index.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                switch (this.clickType) {
                    case 0: {
                        String userId = CommentsAdapter.this.getCurrentList().get(getAdapterPosition()).getUserId();
                        listener.onUserClick(userId != null ? userId : "");
                        return;
                    }
                    case 1: {
                        String userId = CommentsAdapter.this.getCurrentList().get(getAdapterPosition()).getUserId();
                        listener.onUserClick(userId != null ? userId : "");
                        return;
                    }
                    case 2:
                        CommentListener commentListener = listener;
                        commentListener.onReplyClick(CommentsAdapter.this.getCurrentList().get(getAdapterPosition()));
                        return;
                    case 3:
                        // Collects the mentions into a new list, failing on a null entry, then
                        // passes them on as a List. Nothing is reported when the comment has no
                        // mentions.
                        ArrayList<UserModel> postMentions = new ArrayList<>();
                        List<UserModel> mentionedUsers = CommentsAdapter.getItemAt(CommentsAdapter.this, getAdapterPosition()).getMentionedUser();
                        boolean hasMentions = mentionedUsers != null && !mentionedUsers.isEmpty();
                        if (hasMentions) {
                            for (UserModel mentioned : mentionedUsers) {
                                Intrinsics.checkNotNull(mentioned);
                                postMentions.add(mentioned);
                            }
                            CommentsAdapter.this.listener.onMentionsClick(CollectionsKt.toList(postMentions));
                            return;
                        }
                        return;
                    default:
                        // throw null raises a NullPointerException. The holder constructor creates
                        // only types 0 to 3.
                        throw null;
                }
            }
        }
    }

    public static class CommentDiffCallback extends DiffUtil.ItemCallback<CommentsModel> {
        @Override
        public boolean areContentsTheSame(CommentsModel oldItem, CommentsModel newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(CommentsModel oldItem, CommentsModel newItem) {
            // Item identity rests on the timestamp alone, so comments are told apart only when
            // their timestamps differ.
            return oldItem.getTimeStamp() == newItem.getTimeStamp();
        }
    }
}
