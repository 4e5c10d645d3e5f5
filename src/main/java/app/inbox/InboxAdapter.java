/*
 * Backs the inbox list with an AsyncListDiffer. submitList passes each new list to the differ,
 * which diffs it off the main thread and then notifies this adapter. getItemCount and
 * onBindViewHolder both read the differ's current list. Rows inflate inbox_item and wrap its views
 * in an InboxItemBinding built by hand. InboxDiffCallback matches rows by chat id and compares
 * their contents with equals.
 */
package app.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InboxItemBinding;

import com.bumptech.glide.Glide;
import com.solravex.R;
import com.solravex.model.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inbox rows: the other user's name and picture, the last message, its time and the number of
 * unread messages. A tap opens the chat; a swipe (SwipeToDeleteCallback) hands the chat id to
 * onDelete.
 */
public final class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxViewHolder> {

    public final Function1<ChatModel, Unit> onClick;
    public final Function1<String, Unit> onDelete;
    /**
     * Created in the field initializer with this adapter as its update target; lists should change
     * only through submitList and should not be mutated after submission.
     */
    public final AsyncListDiffer<ChatModel> differ = new AsyncListDiffer<>(this, new InboxDiffCallback());

    public InboxAdapter(Function1<ChatModel, Unit> onClick, Function1<String, Unit> onDelete) {
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    public void submitList(List<ChatModel> list) {
        // A newer submission replaces an older one, and the result of a diff still running for the
        // older list is dropped.
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item, parent, false);
        // The views are passed by position, so their order must follow InboxItemBinding's
        // constructor; findViewById gives null for an id the layout lacks.
        InboxItemBinding binding = new InboxItemBinding((RelativeLayout) view,
                (RelativeLayout) view.findViewById(R.id.cardBG),
                (TextView) view.findViewById(R.id.unreadCountTextView),
                (TextView) view.findViewById(R.id.messageTextView),
                (ImageView) view.findViewById(R.id.imageView),
                (CircleImageView) view.findViewById(R.id.profileImageView),
                (TextView) view.findViewById(R.id.nameTextView),
                (TextView) view.findViewById(R.id.timestamp));
        return new InboxViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InboxViewHolder holder, int position) {
        ChatModel chatModel = differ.getCurrentList().get(position);
        holder.binding.titleText.setText(chatModel.getOtherUserName());
        holder.binding.messageText.setText(chatModel.getMessage());
        // Shows the epoch-millisecond timeStamp as an English month abbreviation, day, year and
        // 24-hour time in the device's time zone; a new formatter is built on each bind.
        holder.binding.timeText.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH)
                .format(new Date(chatModel.getTimeStamp())));
        // The count badge shows only while the other user's messages are unread.
        holder.binding.actionText.setText(String.valueOf(chatModel.getNumberOfUnreadMessages()));
        // For example, 3 unread shows "3", and 0 hides the badge with GONE so it takes no space in
        // the row.
        holder.binding.actionText.setVisibility(chatModel.getNumberOfUnreadMessages() > 0 ? View.VISIBLE : View.GONE);
        Glide.with(holder.binding.getRoot().getContext()).load(chatModel.getOtherImageURL()).into(holder.binding.avatarImage);
        // The lambda captures this row's model, so a recycled holder gets a listener for the chat
        // it now shows.
        holder.binding.getRoot().setOnClickListener(v -> onClick.invoke(chatModel));
    }

    public static final class InboxViewHolder extends RecyclerView.ViewHolder {
        public final InboxItemBinding binding;

        public InboxViewHolder(InboxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class InboxDiffCallback extends DiffUtil.ItemCallback<ChatModel> {
        @Override
        public boolean areItemsTheSame(ChatModel oldItem, ChatModel newItem) {
            // A row with a null id never matches, so the diff treats it as removed and inserted
            // rather than as moved or changed.
            return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(ChatModel oldItem, ChatModel newItem) {
            // Asked only for rows already matched by id; a false result makes the row rebind.
            return oldItem.equals(newItem);
        }
    }
}
