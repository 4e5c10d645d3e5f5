package app.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRowBinding;
import app.util.helpers.AppHelpers;

import com.solravex.R;
import com.solravex.model.CommentsModel;
import com.solravex.model.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import k.w.c.a0_2;
import k.w.c.q_2;
import t.v.c.j_2;

/**
 * RecyclerView adapter for a post's comments; rows are diffed by CommentDiffCallback and every tap
 * is forwarded to the CommentListener given at construction.
 */
final public class CommentsAdapter extends a0_2<CommentsModel, RecyclerView.b0_2> {

    public static final CommentDiffCallback DIFF_CALLBACK = new CommentDiffCallback();
    public final CommentListener listener;

    public CommentsAdapter(CommentListener commentListeners) {
        super(DIFF_CALLBACK);
        j_2.e(commentListeners, "commentListeners");
        this.listener = commentListeners;
    }

    /**
     * Static accessor for the item at a position in the adapter's current list; the position must
     * be inside that list or get throws.
     */
    public static final CommentsModel getItemAt(CommentsAdapter adapter, int position) {
        return (CommentsModel) adapter.f.g.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.b0_2 holder, int position) {
        final CommentViewHolder holder2 = (CommentViewHolder) holder;
        j_2.e(holder2, "holder");

        Object item = f.g.get(position);
        j_2.d(item, "getItem(position)");
        CommentsModel commentsModel = (CommentsModel) item;

        j_2.e(commentsModel, "commentsModel");

        // The binding names differ from the layout ids: bodyText is the name view, timeText the
        // like count, iconImage the like icon and titleText the comment body.
        TextView textView = holder2.binding.bodyText;
        j_2.d(textView, "binding.nameTextView");
        textView.setText(commentsModel.getName());

        CircleImageView circleImageView = holder2.binding.avatarImage;
        RelativeLayout relativeLayout = holder2.binding.rootLayout;
        j_2.d(relativeLayout, "binding.root");
        Context context = relativeLayout.getContext();
        b.d.a.b_2.e(context).g(commentsModel.getImageURL()).H(circleImageView);

        TextView textView2 = holder2.binding.timeText;
        j_2.d(textView2, "binding.likeCount");
        textView2.setText(String.valueOf(commentsModel.getLikedCount()));

        ImageView imageView = holder2.binding.iconImage;
        Object obj = k.i.c.a.a_4;
        // A filled paw means the current comment is liked; the outline paw is set otherwise, so a
        // recycled row never keeps the previous comment's icon.
        if (commentsModel.getLiked()) {
            imageView.setImageDrawable(k.i.c.a.c.b(context, R.drawable.paw_yellow_filled));
        } else {
            imageView.setImageDrawable(k.i.c.a.c.b(context, R.drawable.paw_yellow));
        }
        Collection mentionedUsers = commentsModel.getMentionedUser();
        boolean hasMentions = mentionedUsers != null && !mentionedUsers.isEmpty();
        if (hasMentions) {

            SpannableString sb = new SpannableString(commentsModel.getComment());
            // Starts at -1 so the first search begins at index 0; each later search starts one
            // past the previous match, so repeated names highlight successive occurrences.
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
                        // A null or missing user name searches for the empty string, which matches
                        // at the start offset itself and so highlights nothing.
                        startindex = t.a0.e.l(comment, userName, startindex + 1, false, 4);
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
                    // Throws when a mentioned user or its user name is null, so every mention
                    // entry must carry a user name.
                    j_2.c(nameLength);
                    // If a name is not found the search gives -1 and setSpan throws for the
                    // negative start. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Example: name "bob"
                    // found at 6 colours characters 6 to 8.
                    sb.setSpan(span, startindex, nameLength.intValue() + startindex, 33);
                }
            }
            holder2.binding.titleText.setText(sb, TextView.BufferType.SPANNABLE);
        } else {

            TextView textView3 = holder2.binding.titleText;
            j_2.d(textView3, "binding.commentTextView");
            textView3.setText(commentsModel.getComment());
        }
        // Runs after the text is set so links are detected on the final text; mask 15 is web,
        // email, phone and map addresses combined.
        Linkify.addLinks(holder2.binding.titleText, 15);
    }

    @Override
    public RecyclerView.b0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.e(parent, "parent");
        // Each child view is looked up in turn and i records the id being checked, so a missing
        // view is reported by its resource name.
        View view = AppHelpers.inflateLayout(parent, R.layout.comments_item, parent, false);
        int i = R.id.commentTextView;
        TextView textView = (TextView) view.findViewById(R.id.commentTextView);
        if (textView != null) {
            i = R.id.like_comment;
            ImageView imageView = (ImageView) view.findViewById(R.id.like_comment);
            if (imageView != null) {
                i = R.id.likeCount;
                TextView textView2 = (TextView) view.findViewById(R.id.likeCount);
                if (textView2 != null) {
                    i = R.id.nameTextView;
                    TextView textView3 = (TextView) view.findViewById(R.id.nameTextView);
                    if (textView3 != null) {
                        i = R.id.profileImageView;
                        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.profileImageView);
                        if (circleImageView != null) {
                            i = R.id.rply_comment;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.rply_comment);
                            if (imageView2 != null) {
                                i = R.id.rplyCount;
                                TextView textView4 = (TextView) view.findViewById(R.id.rplyCount);
                                if (textView4 != null) {
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    ItemRowBinding binding = new ItemRowBinding(relativeLayout, textView, imageView, textView2, textView3, circleImageView, imageView2, textView4);
                                    j_2.d(binding, "CommentsItemBinding.infl\u2026.context), parent, false)");
                                    return new CommentViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Click listeners are attached once at creation and read the current adapter position on each
     * click, so recycled rows always act on the item they now show.
     */
    public final class CommentViewHolder extends RecyclerView.b0_2 {
        public final ItemRowBinding binding;

        public CommentViewHolder(ItemRowBinding binding) {
            super(binding.rootLayout);
            j_2.e(binding, "binding");
            this.binding = binding;
            // Avatar and name both open the commenter's profile; the like icon calls onReplyClick;
            // the comment body reports its mentions.
            binding.avatarImage.setOnClickListener(new CommentClickListener(0));
            binding.bodyText.setOnClickListener(new CommentClickListener(1));
            binding.iconImage.setOnClickListener(new CommentClickListener(2));
            binding.titleText.setOnClickListener(new CommentClickListener(3));
        }

        public final class CommentClickListener implements View.OnClickListener {
            private final int clickType;

            public CommentClickListener(int clickType) {
                this.clickType = clickType;
            }

            @Override 
            public final void onClick(View view) {
                switch (this.clickType) {
                    case 0: {
                        String userId = ((CommentsModel) CommentsAdapter.this.f.g.get(getAdapterPosition())).getUserId();
                        // A comment without a user id is reported as an empty string, never null.
                        listener.onUserClick(userId != null ? userId : "");
                        return;
                    }
                    case 1: {
                        String userId = ((CommentsModel) CommentsAdapter.this.f.g.get(getAdapterPosition())).getUserId();
                        listener.onUserClick(userId != null ? userId : "");
                        return;
                    }
                    case 2:
                        CommentListener commentListener = listener;
                        int position = getAdapterPosition();
                        CommentsModel item = (CommentsModel) CommentsAdapter.this.f.g.get(position);
                        j_2.d(item, "getItem(adapterPosition)");
                        commentListener.onReplyClick(item);
                        return;
                    case 3:
                        ArrayList<UserModel> postMentions = new ArrayList<>();
                        List<UserModel> mentionedUsers = CommentsAdapter.getItemAt(CommentsAdapter.this, getAdapterPosition()).getMentionedUser();
                        boolean hasMentions = mentionedUsers != null && !mentionedUsers.isEmpty();
                        // Nothing is reported when the comment has no mentions; a null entry in
                        // the list throws.
                        if (hasMentions) {
                            for (UserModel mentioned : mentionedUsers) {
                                j_2.c(mentioned);
                                postMentions.add(mentioned);
                            }
                            CommentsAdapter.this.listener.onMentionsClick(t.r.e.w(postMentions));
                            return;
                        }
                        return;
                    default:
                        throw null;
                }
            }
        }
    }

    /**
     * Rows are the same item when their timestamps match, and have the same content when the
     * models are equal.
     */
    public static class CommentDiffCallback extends q_2.d<CommentsModel> {
        @Override
        public boolean a(CommentsModel commentsModel, CommentsModel commentsModel2) {
            CommentsModel oldItem = commentsModel;
            CommentsModel newItem = commentsModel2;
            j_2.e(oldItem, "oldItem");
            j_2.e(newItem, "newItem");
            return j_2.a(oldItem, newItem);
        }

        @Override
        public boolean b(CommentsModel commentsModel, CommentsModel commentsModel2) {
            CommentsModel oldItem = commentsModel;
            CommentsModel newItem = commentsModel2;
            j_2.e(oldItem, "oldItem");
            j_2.e(newItem, "newItem");
            return oldItem.getTimeStamp() == newItem.getTimeStamp();
        }
    }
}
