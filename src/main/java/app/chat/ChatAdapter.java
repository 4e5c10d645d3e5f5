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

import k.w.c.a0_2;
import k.w.c.q_2;

import t.p_2;
import t.v.b.l_2;
import t.v.c.j_2;

import unnamed.SenderImageClickListener;

/**
 * Chat list showing four row kinds chosen from the sender flag and the message type.
 */
public final class ChatAdapter extends a0_2<ChatModel, RecyclerView.b0_2> {

    public static final ChatDiffCallback diffCallback = new ChatDiffCallback();
    public static final Companion Companion = new Companion(null);
    public final l_2<String, p_2> onImageClicked;

    public static final class Companion {
        public Companion(t.v.c.f marker) {
        }
    }

    public final class ReceiverImageViewHolder extends RecyclerView.b0_2 {
        public final LinearItemBinding binding;
        // Owning adapter, read by the image click listener to reach the click callback.
        public final ChatAdapter adapter = ChatAdapter.this;

        public ReceiverImageViewHolder(LinearItemBinding linearItemBinding) {
            super(linearItemBinding.root);
            this.binding = linearItemBinding;
        }
    }

    public final class ReceiverTextViewHolder extends RecyclerView.b0_2 {
        public final LinearTextBinding binding;

        public ReceiverTextViewHolder(LinearTextBinding linearTextBinding) {
            super(linearTextBinding.root);
            this.binding = linearTextBinding;
        }
    }

    public final class SenderImageViewHolder extends RecyclerView.b0_2 {
        public final AvatarRowBinding binding;

        public SenderImageViewHolder(AvatarRowBinding avatarRowBinding) {
            super(avatarRowBinding.root);
            this.binding = avatarRowBinding;
        }
    }

    public final class SenderTextViewHolder extends RecyclerView.b0_2 {
        public final UserListItemBinding binding;

        public SenderTextViewHolder(UserListItemBinding userListItemBinding) {
            super(userListItemBinding.root);
            this.binding = userListItemBinding;
        }
    }

    /**
     * b treats two rows as the same item when their names match; a compares the whole models to
     * decide whether the row needs rebinding.
     */
    public static final class ChatDiffCallback extends q_2.d<ChatModel> {
        @Override // k.w.c.q_2.d
        public boolean b(ChatModel chatModel, ChatModel chatModel2) {
            ChatModel chatModel3 = chatModel;
            ChatModel chatModel4 = chatModel2;
            j_2.e(chatModel3, "oldItem");
            j_2.e(chatModel4, "newItem");
            return j_2.a(chatModel3.getName(), chatModel4.getName());
        }

        @Override // k.w.c.q_2.d
        public boolean a(ChatModel chatModel, ChatModel chatModel2) {
            ChatModel chatModel3 = chatModel;
            ChatModel chatModel4 = chatModel2;
            j_2.e(chatModel3, "oldItem");
            j_2.e(chatModel4, "newItem");
            return j_2.a(chatModel3, chatModel4);
        }
    }

    public ChatAdapter(l_2<? super String, p_2> onImageClicked) {
        super(diffCallback);
        j_2.e(onImageClicked, "onImageClicked");
        this.onImageClicked = (l_2<String, p_2>) onImageClicked;
    }

    // Chooses the layout from the sender flag and the message type.
    @Override
    public int getItemViewType(int i) {
        // Order of checks: sender text, sender image, receiver text. Everything else, including
        // receiver image messages and any unknown type, falls through to the receiver image
        // layout. The type test uses the third argument as false, so "text" and "Text" may not
        // match the same way.
        return (!((ChatModel) this.f.g.get(i)).getSender() || !t.a0.e.f(((ChatModel) this.f.g.get(i)).getType(), "Text", false, 2)) ? (!((ChatModel) this.f.g.get(i)).getSender() || !t.a0.e.f(((ChatModel) this.f.g.get(i)).getType(), "Image", false, 2)) ? (((ChatModel) this.f.g.get(i)).getSender() || !t.a0.e.f(((ChatModel) this.f.g.get(i)).getType(), "Text", false, 2)) ? R.layout.receiver_image_chat_item : R.layout.receiver_text_chat_item : R.layout.sender_image_chat_item : R.layout.sender_text_chat_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.b0_2 holder, int i) {
        j_2.e(holder, "holder");
        if (holder instanceof SenderTextViewHolder) {
            SenderTextViewHolder senderTextViewHolder = (SenderTextViewHolder) holder;
            Object obj = this.f.g.get(i);
            j_2.d(obj, "getItem(position)");
            ChatModel chatModel = (ChatModel) obj;
            j_2.e(chatModel, "chatModel");
            RelativeLayout relativeLayout = senderTextViewHolder.binding.root;
            j_2.d(relativeLayout, "binding.root");
            b.d.a.b_2.e(relativeLayout.getContext()).g(chatModel.getImageURL()).H(senderTextViewHolder.binding.profileImageView);
            // Mask 15 enables web, email, phone and map links. Here links are added before the
            // text is set, so they apply to the old content; the receiver branch sets the text
            // first.
            Linkify.addLinks(senderTextViewHolder.binding.messageTextView, 15);
            TextView textView = senderTextViewHolder.binding.messageTextView;
            j_2.d(textView, "binding.messageTextView");
            textView.setText(chatModel.getMessage());
            TextView textView2 = senderTextViewHolder.binding.timestamp;
            j_2.d(textView2, "binding.timestamp");
            long timeStamp = chatModel.getTimeStamp();
            Date date = new Date(timeStamp);
            // Pattern gives e.g. "Mar 05, 2021 14:30". The English locale keeps month names fixed;
            // the time zone is the device default.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView2.setText(simpleDateFormat.format(date));
        } else if (holder instanceof ReceiverTextViewHolder) {
            ReceiverTextViewHolder receiverTextViewHolder = (ReceiverTextViewHolder) holder;
            Object obj2 = this.f.g.get(i);
            j_2.d(obj2, "getItem(position)");
            ChatModel chatModel2 = (ChatModel) obj2;
            j_2.e(chatModel2, "chatModel");
            TextView textView3 = receiverTextViewHolder.binding.messageTextView;
            j_2.d(textView3, "binding.messageTextView");
            textView3.setText(chatModel2.getMessage());
            Linkify.addLinks(receiverTextViewHolder.binding.messageTextView, 15);
            TextView textView4 = receiverTextViewHolder.binding.timestamp;
            j_2.d(textView4, "binding.timestamp");
            long timeStamp2 = chatModel2.getTimeStamp();
            Date date2 = new Date(timeStamp2);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView4.setText(simpleDateFormat2.format(date2));
        } else if (holder instanceof SenderImageViewHolder) {
            SenderImageViewHolder senderImageViewHolder = (SenderImageViewHolder) holder;
            Object obj3 = this.f.g.get(i);
            j_2.d(obj3, "getItem(position)");
            ChatModel chatModel3 = (ChatModel) obj3;
            j_2.e(chatModel3, "chatModel");
            // Two listeners with flags 0 and 1 separate a tap on the message image from a tap on
            // the avatar.
            senderImageViewHolder.binding.messageImageView.setOnClickListener(new SenderImageClickListener(0, senderImageViewHolder, chatModel3));
            senderImageViewHolder.binding.profileImageView.setOnClickListener(new SenderImageClickListener(1, senderImageViewHolder, chatModel3));
            RelativeLayout relativeLayout2 = senderImageViewHolder.binding.root;
            j_2.d(relativeLayout2, "binding.root");
            // The avatar and the message image are loaded separately into their own views; either
            // URL may be null.
            b.d.a.b_2.e(relativeLayout2.getContext()).g(chatModel3.getImageURL()).H(senderImageViewHolder.binding.profileImageView);
            RelativeLayout relativeLayout3 = senderImageViewHolder.binding.root;
            j_2.d(relativeLayout3, "binding.root");
            b.d.a.b_2.e(relativeLayout3.getContext()).g(chatModel3.getMessageImageURL()).H(senderImageViewHolder.binding.messageImageView);
            TextView textView5 = senderImageViewHolder.binding.timestamp;
            j_2.d(textView5, "binding.timestamp");
            long timeStamp3 = chatModel3.getTimeStamp();
            Date date3 = new Date(timeStamp3);
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView5.setText(simpleDateFormat3.format(date3));
        } else if (holder instanceof ReceiverImageViewHolder) {
            ReceiverImageViewHolder receiverImageViewHolder = (ReceiverImageViewHolder) holder;
            Object obj4 = this.f.g.get(i);
            j_2.d(obj4, "getItem(position)");
            ChatModel chatModel4 = (ChatModel) obj4;
            j_2.e(chatModel4, "chatModel");
            // Only the message image is clickable in receiver rows; they have no avatar.
            receiverImageViewHolder.binding.messageImageView.setOnClickListener(new MessageImageClickListener(receiverImageViewHolder, chatModel4));
            LinearLayout linearLayout = receiverImageViewHolder.binding.root;
            j_2.d(linearLayout, "binding.root");
            b.d.a.b_2.e(linearLayout.getContext()).g(chatModel4.getMessageImageURL()).H(receiverImageViewHolder.binding.messageImageView);
            TextView textView6 = receiverImageViewHolder.binding.timestamp;
            j_2.d(textView6, "binding.timestamp");
            long timeStamp4 = chatModel4.getTimeStamp();
            Date date4 = new Date(timeStamp4);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.ENGLISH);
            textView6.setText(simpleDateFormat4.format(date4));
        }
    }

    @Override
    public RecyclerView.b0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        int i2;
        j_2.e(viewGroup, "parent");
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
                    j_2.d(linearTextBinding, "ReceiverTextChatItemBind\u2026, false\n                )");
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
                            j_2.d(avatarRowBinding, "SenderImageChatItemBindi\u2026lse\n                    )");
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
                            j_2.d(userListItemBinding, "SenderTextChatItemBindin\u2026, false\n                )");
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
                    j_2.d(linearItemBinding, "ReceiverImageChatItemBin\u2026  false\n                )");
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
