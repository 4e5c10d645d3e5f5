/*
 * Shows chat messages in a RecyclerView as four row kinds: text or image, each drawn as a sender
 * or receiver row according to the model's sender flag. ListAdapter diffs each submitted list with
 * ChatDiffCallback off the main thread. It then asks getItemViewType for each row, which returns a
 * layout resource id. onCreateViewHolder inflates that layout into a typed holder, and
 * onBindViewHolder fills the holder from the ChatModel at that position. Taps on a receiver image
 * pass the message image URL to the onImageClicked function given at construction.
 */
package app.chat;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SenderImageChatItemBinding;
import app.ui.binding.ReceiverImageChatItemBinding;
import app.ui.binding.ReceiverTextChatItemBinding;
import app.ui.binding.SenderTextChatItemBinding;

import com.solravex.R;
import com.solravex.model.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ChatAdapter extends ListAdapter<ChatModel, RecyclerView.ViewHolder> {

    /**
     * Holds no state, so one shared instance serves every adapter; it is handed to the ListAdapter
     * super constructor.
     */
    public static final ChatDiffCallback diffCallback = new ChatDiffCallback();
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the message image URL when a receiver image is tapped; MessageImageClickListener
     * reaches it through the holder's adapter field. The constructor checks that it is non-null.
     */
    public final Function1<String, Unit> onImageClicked;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Holder for receiver_image_chat_item rows, whose binding root is a LinearLayout.
     */
    public final class ReceiverImageViewHolder extends RecyclerView.ViewHolder {
        public final ReceiverImageChatItemBinding binding;
        // Owning adapter, read by the image click listener to reach the click callback.
        public final ChatAdapter adapter = ChatAdapter.this;

        public ReceiverImageViewHolder(ReceiverImageChatItemBinding receiverImageChatItemBinding) {
            super(receiverImageChatItemBinding.rootView);
            this.binding = receiverImageChatItemBinding;
        }
    }

    public final class ReceiverTextViewHolder extends RecyclerView.ViewHolder {
        public final ReceiverTextChatItemBinding binding;

        public ReceiverTextViewHolder(ReceiverTextChatItemBinding receiverTextChatItemBinding) {
            super(receiverTextChatItemBinding.rootView);
            this.binding = receiverTextChatItemBinding;
        }
    }

    public final class SenderImageViewHolder extends RecyclerView.ViewHolder {
        public final SenderImageChatItemBinding binding;
        // Owning adapter, read by the image click listener to reach the click callback.
        public final ChatAdapter adapter = ChatAdapter.this;

        public SenderImageViewHolder(SenderImageChatItemBinding senderImageChatItemBinding) {
            super(senderImageChatItemBinding.rootView);
            this.binding = senderImageChatItemBinding;
        }
    }

    public final class SenderTextViewHolder extends RecyclerView.ViewHolder {
        public final SenderTextChatItemBinding binding;

        public SenderTextViewHolder(SenderTextChatItemBinding senderTextChatItemBinding) {
            // This binding exposes its root as rootLayout rather than rootView; RecyclerView needs
            // that root as the holder's itemView.
            super(senderTextChatItemBinding.rootLayout);
            this.binding = senderTextChatItemBinding;
        }
    }

    /**
     * Two rows are the same item when their message ids match; the whole models are compared to
     * decide whether the row needs rebinding.
     */
    public static final class ChatDiffCallback extends DiffUtil.ItemCallback<ChatModel> {
        @Override
        public boolean areItemsTheSame(ChatModel oldItem, ChatModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Intrinsics.areEqual is null-safe, so two models that both have null ids count as the
            // same item.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(ChatModel oldItem, ChatModel newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Relies on ChatModel.equals; when it returns false, the row is bound again through
            // onBindViewHolder.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public ChatAdapter(Function1<? super String, Unit> onImageClicked) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(onImageClicked, "onImageClicked");
        // The cast is sound because a function that accepts any supertype of String also accepts a
        // String.
        this.onImageClicked = (Function1<String, Unit>) onImageClicked;
    }

    // Chooses the layout from the sender flag and the message type.
    @Override
    public int getItemViewType(int position) {
        // Tests run in this order: sender with type "Text" gives sender_text_chat_item; sender
        // with "Image" gives sender_image_chat_item; not sender with "Text" gives
        // receiver_text_chat_item. Everything else, including an unknown or null type, gives
        // receiver_image_chat_item. The comparison is case-sensitive, so a sender row typed "text"
        // fails all three tests and also ends at receiver_image_chat_item. getItem is called up to
        // six times per call.
        return (!getItem(position).getSender() || !StringsKt.equals(getItem(position).getType(), "Text", false)) ? (!getItem(position).getSender() || !StringsKt.equals(getItem(position).getType(), "Image", false)) ? (getItem(position).getSender() || !StringsKt.equals(getItem(position).getType(), "Text", false)) ? R.layout.receiver_image_chat_item : R.layout.receiver_text_chat_item : R.layout.sender_image_chat_item : R.layout.sender_text_chat_item;
    }

    /**
     * Dispatches on the holder's runtime class, not the view type; onCreateViewHolder pairs each
     * layout with one holder class, so the two agree. A holder of any other class is left
     * untouched. Each branch sets the text, images, timestamp and click listeners again, because
     * holders are recycled across positions and would otherwise keep an earlier message's content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SenderTextViewHolder) {
            SenderTextViewHolder senderTextViewHolder = (SenderTextViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            ChatModel chatModel = (ChatModel) item;
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            RelativeLayout root = senderTextViewHolder.binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // Glide.with on the row's context ties the request to that context's lifecycle.
            // Loading into the same ImageView replaces any request left over from this holder's
            // previous bind.
            Glide.with(root.getContext()).load(chatModel.getImageURL()).into(senderTextViewHolder.binding.avatarImage);
            TextView messageTextView = senderTextViewHolder.binding.nameTextView;
            Intrinsics.checkNotNullExpressionValue(messageTextView, "binding.messageTextView");
            messageTextView.setText(chatModel.getMessage());
            // Runs after setText because Linkify scans the text already in the view, turning every
            // pattern kind in Linkify.ALL into clickable spans.
            Linkify.addLinks(senderTextViewHolder.binding.nameTextView, Linkify.ALL);
            TextView timestampTextView = senderTextViewHolder.binding.timeTextView;
            Intrinsics.checkNotNullExpressionValue(timestampTextView, "binding.timestamp");
            // Date takes milliseconds since the epoch, so getTimeStamp is read as milliseconds.
            Date date = new Date(chatModel.getTimeStamp());
            // The pattern gives a three-letter month name, two-digit day, four-digit year and
            // 24-hour time. Locale.ENGLISH fixes the month names whatever the device language,
            // while the time zone stays the device default.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            timestampTextView.setText(simpleDateFormat.format(date));
        } else if (holder instanceof ReceiverTextViewHolder) {
            ReceiverTextViewHolder receiverTextViewHolder = (ReceiverTextViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            ChatModel chatModel = (ChatModel) item;
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            // Receiver text rows have no avatar, so only the message and timestamp are set.
            TextView messageTextView = receiverTextViewHolder.binding.bodyText;
            Intrinsics.checkNotNullExpressionValue(messageTextView, "binding.messageTextView");
            messageTextView.setText(chatModel.getMessage());
            Linkify.addLinks(receiverTextViewHolder.binding.bodyText, Linkify.ALL);
            TextView timestampTextView = receiverTextViewHolder.binding.titleText;
            Intrinsics.checkNotNullExpressionValue(timestampTextView, "binding.timestamp");
            Date date = new Date(chatModel.getTimeStamp());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            timestampTextView.setText(simpleDateFormat.format(date));
        } else if (holder instanceof SenderImageViewHolder) {
            SenderImageViewHolder senderImageViewHolder = (SenderImageViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            ChatModel chatModel = (ChatModel) item;
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            // Both images get a listener built from the same holder and model; the first argument,
            // 0 or 1, is what sets the two listeners apart.
            senderImageViewHolder.binding.iconImage.setOnClickListener(new SenderImageClickListener(0, senderImageViewHolder, chatModel));
            senderImageViewHolder.binding.avatarImage.setOnClickListener(new SenderImageClickListener(1, senderImageViewHolder, chatModel));
            RelativeLayout avatarRoot = senderImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(avatarRoot, "binding.root");
            // The avatar loads from getImageURL and the message picture from getMessageImageURL,
            // as two separate Glide requests.
            Glide.with(avatarRoot.getContext()).load(chatModel.getImageURL()).into(senderImageViewHolder.binding.avatarImage);
            RelativeLayout messageImageRoot = senderImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(messageImageRoot, "binding.root");
            Glide.with(messageImageRoot.getContext()).load(chatModel.getMessageImageURL()).into(senderImageViewHolder.binding.iconImage);
            TextView timestampTextView = senderImageViewHolder.binding.labelText;
            Intrinsics.checkNotNullExpressionValue(timestampTextView, "binding.timestamp");
            Date date = new Date(chatModel.getTimeStamp());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            timestampTextView.setText(simpleDateFormat.format(date));
        } else if (holder instanceof ReceiverImageViewHolder) {
            ReceiverImageViewHolder receiverImageViewHolder = (ReceiverImageViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            ChatModel chatModel = (ChatModel) item;
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            // The listener captures this bind's model, so a tap reports the URL of the message now
            // shown, not one from an earlier use of the holder.
            receiverImageViewHolder.binding.iconImage.setOnClickListener(new MessageImageClickListener(receiverImageViewHolder, chatModel));
            LinearLayout linearLayout = receiverImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            Glide.with(linearLayout.getContext()).load(chatModel.getMessageImageURL()).into(receiverImageViewHolder.binding.iconImage);
            TextView timestampTextView = receiverImageViewHolder.binding.labelText;
            Intrinsics.checkNotNullExpressionValue(timestampTextView, "binding.timestamp");
            Date date = new Date(chatModel.getTimeStamp());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            timestampTextView.setText(simpleDateFormat.format(date));
        }
    }

    /**
     * viewType is the layout resource id chosen by getItemViewType. Three ids are matched
     * explicitly; any other value, receiver_image_chat_item included, takes the last branch. A
     * missing required child throws NullPointerException naming its resource, instead of handing
     * onBindViewHolder a holder with a null view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        int missingId;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each branch inflates a layout and then checks for every required child. missingId records the
        // first ID that was not found, so the exception names it.
        if (viewType == R.layout.receiver_text_chat_item) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent is still passed so the layout's params are resolved against it.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receiver_text_chat_item, viewGroup, false);
            // Example: if messageTextView is found but timestamp is not, id ends at R.id.timestamp
            // and the exception names that resource.
            int id = R.id.messageTextView;
            TextView messageTextView = (TextView) inflate.findViewById(R.id.messageTextView);
            if (messageTextView != null) {
                id = R.id.timestamp;
                TextView timestamp = (TextView) inflate.findViewById(R.id.timestamp);
                if (timestamp != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // throws ClassCastException here.
                    ReceiverTextChatItemBinding receiverTextChatItemBinding = new ReceiverTextChatItemBinding((LinearLayout) inflate, messageTextView, timestamp);
                    Intrinsics.checkNotNullExpressionValue(receiverTextChatItemBinding, "ReceiverTextChatItemBind\u2026, false\n                )");
                    return new ReceiverTextViewHolder(receiverTextChatItemBinding);
                }
            }
            missingId = id;
        } else if (viewType == R.layout.sender_image_chat_item) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sender_image_chat_item, viewGroup, false);
            // Four children are checked in the order cardBG, messageImageView, profileImageView,
            // timestamp; that order decides which id is reported when several are missing.
            int id = R.id.cardBG;
            RelativeLayout cardBG = (RelativeLayout) inflate.findViewById(R.id.cardBG);
            if (cardBG != null) {
                id = R.id.messageImageView;
                ImageView messageImageView = (ImageView) inflate.findViewById(R.id.messageImageView);
                if (messageImageView != null) {
                    id = R.id.profileImageView;
                    CircleImageView profileImageView = (CircleImageView) inflate.findViewById(R.id.profileImageView);
                    if (profileImageView != null) {
                        id = R.id.timestamp;
                        TextView timestamp = (TextView) inflate.findViewById(R.id.timestamp);
                        if (timestamp != null) {
                            SenderImageChatItemBinding senderImageChatItemBinding = new SenderImageChatItemBinding((RelativeLayout) inflate, cardBG, messageImageView, profileImageView, timestamp);
                            Intrinsics.checkNotNullExpressionValue(senderImageChatItemBinding, "SenderImageChatItemBindi\u2026lse\n                    )");
                            return new SenderImageViewHolder(senderImageChatItemBinding);
                        }
                    }
                }
            }
            missingId = id;
        } else if (viewType == R.layout.sender_text_chat_item) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sender_text_chat_item, viewGroup, false);
            int id = R.id.cardBG;
            RelativeLayout cardBG = (RelativeLayout) inflate.findViewById(R.id.cardBG);
            if (cardBG != null) {
                id = R.id.messageTextView;
                TextView messageTextView = (TextView) inflate.findViewById(R.id.messageTextView);
                if (messageTextView != null) {
                    id = R.id.profileImageView;
                    CircleImageView profileImageView = (CircleImageView) inflate.findViewById(R.id.profileImageView);
                    if (profileImageView != null) {
                        id = R.id.timestamp;
                        TextView timestamp = (TextView) inflate.findViewById(R.id.timestamp);
                        if (timestamp != null) {
                            SenderTextChatItemBinding senderTextChatItemBinding = new SenderTextChatItemBinding((RelativeLayout) inflate, cardBG, messageTextView, profileImageView, timestamp);
                            Intrinsics.checkNotNullExpressionValue(senderTextChatItemBinding, "SenderTextChatItemBindin\u2026, false\n                )");
                            return new SenderTextViewHolder(senderTextChatItemBinding);
                        }
                    }
                }
            }
            missingId = id;
        } else {
            // Fallback branch: inflates the receiver image layout for every view type not matched
            // above.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.receiver_image_chat_item, viewGroup, false);
            int id = R.id.messageImageView;
            ImageView messageImageView = (ImageView) inflate.findViewById(R.id.messageImageView);
            if (messageImageView != null) {
                id = R.id.timestamp;
                TextView timestamp = (TextView) inflate.findViewById(R.id.timestamp);
                if (timestamp != null) {
                    ReceiverImageChatItemBinding receiverImageChatItemBinding = new ReceiverImageChatItemBinding((LinearLayout) inflate, messageImageView, timestamp);
                    Intrinsics.checkNotNullExpressionValue(receiverImageChatItemBinding, "ReceiverImageChatItemBin\u2026  false\n                )");
                    return new ReceiverImageViewHolder(receiverImageChatItemBinding);
                }
            }
            missingId = id;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException for an unknown id.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
