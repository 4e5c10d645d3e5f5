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

import app.ui.binding.AvatarRowBinding;
import app.ui.binding.LinearItemBinding;
import app.ui.binding.LinearTextBinding;
import app.ui.binding.UserListItemBinding;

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


/**
 * Chat list showing four row kinds chosen from the sender flag and the message type.
 */
public final class ChatAdapter extends ListAdapter<ChatModel, RecyclerView.ViewHolder> {

    public static final ChatDiffCallback diffCallback = new ChatDiffCallback();
    public static final Companion Companion = new Companion(null);
    public final Function1<String, Unit> onImageClicked;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public final class ReceiverImageViewHolder extends RecyclerView.ViewHolder {
        public final LinearItemBinding binding;
        // Owning adapter, read by the image click listener to reach the click callback.
        public final ChatAdapter adapter = ChatAdapter.this;

        public ReceiverImageViewHolder(LinearItemBinding linearItemBinding) {
            super(linearItemBinding.rootView);
            this.binding = linearItemBinding;
        }
    }

    public final class ReceiverTextViewHolder extends RecyclerView.ViewHolder {
        public final LinearTextBinding binding;

        public ReceiverTextViewHolder(LinearTextBinding linearTextBinding) {
            super(linearTextBinding.rootView);
            this.binding = linearTextBinding;
        }
    }

    public final class SenderImageViewHolder extends RecyclerView.ViewHolder {
        public final AvatarRowBinding binding;
        // Owning adapter, read by the image click listener to reach the click callback.
        public final ChatAdapter adapter = ChatAdapter.this;

        public SenderImageViewHolder(AvatarRowBinding avatarRowBinding) {
            super(avatarRowBinding.rootView);
            this.binding = avatarRowBinding;
        }
    }

    public final class SenderTextViewHolder extends RecyclerView.ViewHolder {
        public final UserListItemBinding binding;

        public SenderTextViewHolder(UserListItemBinding userListItemBinding) {
            super(userListItemBinding.rootLayout);
            this.binding = userListItemBinding;
        }
    }

    /**
     * Two rows are the same item when their message ids match; the whole models are compared to
     * decide whether the row needs rebinding.
     */
    public static final class ChatDiffCallback extends DiffUtil.ItemCallback<ChatModel> {
        @Override
        public boolean areItemsTheSame(ChatModel chatModel, ChatModel chatModel2) {
            ChatModel chatModel3 = chatModel;
            ChatModel chatModel4 = chatModel2;
            Intrinsics.checkNotNullParameter(chatModel3, "oldItem");
            Intrinsics.checkNotNullParameter(chatModel4, "newItem");
            return Intrinsics.areEqual(chatModel3.getId(), chatModel4.getId());
        }

        @Override
        public boolean areContentsTheSame(ChatModel chatModel, ChatModel chatModel2) {
            ChatModel chatModel3 = chatModel;
            ChatModel chatModel4 = chatModel2;
            Intrinsics.checkNotNullParameter(chatModel3, "oldItem");
            Intrinsics.checkNotNullParameter(chatModel4, "newItem");
            return Intrinsics.areEqual(chatModel3, chatModel4);
        }
    }

    public ChatAdapter(Function1<? super String, Unit> onImageClicked) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(onImageClicked, "onImageClicked");
        this.onImageClicked = (Function1<String, Unit>) onImageClicked;
    }

    // Chooses the layout from the sender flag and the message type.
    @Override
    public int getItemViewType(int i) {
        // Order of checks: sender text, sender image, receiver text. Everything else, including
        // receiver image messages and any unknown type, falls through to the receiver image
        // layout. The type test uses the third argument as false, so "text" and "Text" may not
        // match the same way.
        return (!getItem(i).getSender() || !StringsKt.equals(getItem(i).getType(), "Text", false)) ? (!getItem(i).getSender() || !StringsKt.equals(getItem(i).getType(), "Image", false)) ? (getItem(i).getSender() || !StringsKt.equals(getItem(i).getType(), "Text", false)) ? R.layout.receiver_image_chat_item : R.layout.receiver_text_chat_item : R.layout.sender_image_chat_item : R.layout.sender_text_chat_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SenderTextViewHolder) {
            SenderTextViewHolder senderTextViewHolder = (SenderTextViewHolder) holder;
            Object obj = getItem(i);
            Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
            ChatModel chatModel = (ChatModel) obj;
            Intrinsics.checkNotNullParameter(chatModel, "chatModel");
            RelativeLayout relativeLayout = senderTextViewHolder.binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
            Glide.with(relativeLayout.getContext()).load(chatModel.getImageURL()).into(senderTextViewHolder.binding.avatarImage);
            // Mask 15 enables web, email, phone and map links. Here links are added before the
            // text is set, so they apply to the old content; the receiver branch sets the text
            // first.
            Linkify.addLinks(senderTextViewHolder.binding.nameTextView, 15);
            TextView textView = senderTextViewHolder.binding.nameTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.messageTextView");
            textView.setText(chatModel.getMessage());
            TextView textView2 = senderTextViewHolder.binding.timeTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.timestamp");
            long timeStamp = chatModel.getTimeStamp();
            Date date = new Date(timeStamp);
            // Pattern gives e.g. "Mar 05, 2021 14:30". The English locale keeps month names fixed;
            // the time zone is the device default.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView2.setText(simpleDateFormat.format(date));
        } else if (holder instanceof ReceiverTextViewHolder) {
            ReceiverTextViewHolder receiverTextViewHolder = (ReceiverTextViewHolder) holder;
            Object obj2 = getItem(i);
            Intrinsics.checkNotNullExpressionValue(obj2, "getItem(position)");
            ChatModel chatModel2 = (ChatModel) obj2;
            Intrinsics.checkNotNullParameter(chatModel2, "chatModel");
            TextView textView3 = receiverTextViewHolder.binding.bodyText;
            Intrinsics.checkNotNullExpressionValue(textView3, "binding.messageTextView");
            textView3.setText(chatModel2.getMessage());
            Linkify.addLinks(receiverTextViewHolder.binding.bodyText, 15);
            TextView textView4 = receiverTextViewHolder.binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.timestamp");
            long timeStamp2 = chatModel2.getTimeStamp();
            Date date2 = new Date(timeStamp2);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView4.setText(simpleDateFormat2.format(date2));
        } else if (holder instanceof SenderImageViewHolder) {
            SenderImageViewHolder senderImageViewHolder = (SenderImageViewHolder) holder;
            Object obj3 = getItem(i);
            Intrinsics.checkNotNullExpressionValue(obj3, "getItem(position)");
            ChatModel chatModel3 = (ChatModel) obj3;
            Intrinsics.checkNotNullParameter(chatModel3, "chatModel");
            // Two listeners with flags 0 and 1 separate a tap on the message image from a tap on
            // the avatar.
            senderImageViewHolder.binding.iconImage.setOnClickListener(new SenderImageClickListener(0, senderImageViewHolder, chatModel3));
            senderImageViewHolder.binding.avatarImage.setOnClickListener(new SenderImageClickListener(1, senderImageViewHolder, chatModel3));
            RelativeLayout relativeLayout2 = senderImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.root");
            // The avatar and the message image are loaded separately into their own views; either
            // URL may be null.
            Glide.with(relativeLayout2.getContext()).load(chatModel3.getImageURL()).into(senderImageViewHolder.binding.avatarImage);
            RelativeLayout relativeLayout3 = senderImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.root");
            Glide.with(relativeLayout3.getContext()).load(chatModel3.getMessageImageURL()).into(senderImageViewHolder.binding.iconImage);
            TextView textView5 = senderImageViewHolder.binding.labelText;
            Intrinsics.checkNotNullExpressionValue(textView5, "binding.timestamp");
            long timeStamp3 = chatModel3.getTimeStamp();
            Date date3 = new Date(timeStamp3);
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView5.setText(simpleDateFormat3.format(date3));
        } else if (holder instanceof ReceiverImageViewHolder) {
            ReceiverImageViewHolder receiverImageViewHolder = (ReceiverImageViewHolder) holder;
            Object obj4 = getItem(i);
            Intrinsics.checkNotNullExpressionValue(obj4, "getItem(position)");
            ChatModel chatModel4 = (ChatModel) obj4;
            Intrinsics.checkNotNullParameter(chatModel4, "chatModel");
            // Only the message image is clickable in receiver rows; they have no avatar.
            receiverImageViewHolder.binding.iconImage.setOnClickListener(new MessageImageClickListener(receiverImageViewHolder, chatModel4));
            LinearLayout linearLayout = receiverImageViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
            Glide.with(linearLayout.getContext()).load(chatModel4.getMessageImageURL()).into(receiverImageViewHolder.binding.iconImage);
            TextView textView6 = receiverImageViewHolder.binding.labelText;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.timestamp");
            long timeStamp4 = chatModel4.getTimeStamp();
            Date date4 = new Date(timeStamp4);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView6.setText(simpleDateFormat4.format(date4));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        int i2;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each branch inflates a layout and then checks for every required child. i2 records the
        // first ID that was not found, so the exception names it.
        if (i == R.layout.receiver_text_chat_item) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.receiver_text_chat_item, viewGroup, false);
            int i4 = R.id.messageTextView;
            TextView textView2 = (TextView) inflate.findViewById(R.id.messageTextView);
            if (textView2 != null) {
                i4 = R.id.timestamp;
                TextView textView3 = (TextView) inflate.findViewById(R.id.timestamp);
                if (textView3 != null) {
                    LinearTextBinding linearTextBinding = new LinearTextBinding((LinearLayout) inflate, textView2, textView3);
                    Intrinsics.checkNotNullExpressionValue(linearTextBinding, "ReceiverTextChatItemBind\u2026, false\n                )");
                    return new ReceiverTextViewHolder(linearTextBinding);
                }
            }
            i2 = i4;
        } else if (i == R.layout.sender_image_chat_item) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.sender_image_chat_item, viewGroup, false);
            int i6 = R.id.cardBG;
            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.cardBG);
            if (relativeLayout2 != null) {
                i6 = R.id.messageImageView;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.messageImageView);
                if (imageView2 != null) {
                    i6 = R.id.profileImageView;
                    CircleImageView circleImageView2 = (CircleImageView) inflate.findViewById(R.id.profileImageView);
                    if (circleImageView2 != null) {
                        i6 = R.id.timestamp;
                        TextView textView6 = (TextView) inflate.findViewById(R.id.timestamp);
                        if (textView6 != null) {
                            AvatarRowBinding avatarRowBinding = new AvatarRowBinding((RelativeLayout) inflate, relativeLayout2, imageView2, circleImageView2, textView6);
                            Intrinsics.checkNotNullExpressionValue(avatarRowBinding, "SenderImageChatItemBindi\u2026lse\n                    )");
                            return new SenderImageViewHolder(avatarRowBinding);
                        }
                    }
                }
            }
            i2 = i6;
        } else if (i == R.layout.sender_text_chat_item) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.sender_text_chat_item, viewGroup, false);
            int i5 = R.id.cardBG;
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.cardBG);
            if (relativeLayout != null) {
                i5 = R.id.messageTextView;
                TextView textView4 = (TextView) inflate.findViewById(R.id.messageTextView);
                if (textView4 != null) {
                    i5 = R.id.profileImageView;
                    CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.profileImageView);
                    if (circleImageView != null) {
                        i5 = R.id.timestamp;
                        TextView textView5 = (TextView) inflate.findViewById(R.id.timestamp);
                        if (textView5 != null) {
                            UserListItemBinding userListItemBinding = new UserListItemBinding((RelativeLayout) inflate, relativeLayout, textView4, circleImageView, textView5);
                            Intrinsics.checkNotNullExpressionValue(userListItemBinding, "SenderTextChatItemBindin\u2026, false\n                )");
                            return new SenderTextViewHolder(userListItemBinding);
                        }
                    }
                }
            }
            i2 = i5;
        } else {
            // Any view type not matched above is inflated as a receiver image row, which matches
            // the fallback in getItemViewType.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.receiver_image_chat_item, viewGroup, false);
            int i3 = R.id.messageImageView;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.messageImageView);
            if (imageView != null) {
                i3 = R.id.timestamp;
                TextView textView = (TextView) inflate.findViewById(R.id.timestamp);
                if (textView != null) {
                    LinearItemBinding linearItemBinding = new LinearItemBinding((LinearLayout) inflate, imageView, textView);
                    Intrinsics.checkNotNullExpressionValue(linearItemBinding, "ReceiverImageChatItemBin\u2026  false\n                )");
                    return new ReceiverImageViewHolder(linearItemBinding);
                }
            }
            i2 = i3;
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        // Reached only when an inflated layout is missing a view its binding needs.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
