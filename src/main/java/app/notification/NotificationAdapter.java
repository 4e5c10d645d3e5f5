package app.notification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.NotificationHeaderBinding;
import app.ui.binding.RelativeItemBinding;
import app.util.helpers.AppHelpers;

import com.solravex.R;
import com.solravex.model.NotificationModel;
import com.solravex.notification.NotificationFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.IntStream;

import k.w.c.a0_2;
import k.w.c.q_2;

import t.p_2;
import t.v.b.l_2;

/**
 * Paged list adapter for notifications that also supplies sticky date headers; each item is
 * grouped under the header for the calendar day of its timestamp.
 */
public final class NotificationAdapter extends a0_2 implements b.v.a.b_2 {

    /**
     * Item identity and content checks used when a new list is submitted through the constructor's
     * super call.
     */
    public static final q_2.d DIFF_CALLBACK = new q_2.d() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            NotificationModel old = (NotificationModel) oldItem;
            NotificationModel nm = (NotificationModel) newItem;
            t.v.c.j_2.e(old, "oldItem");
            t.v.c.j_2.e(nm, "newItem");
            return t.v.c.j_2.a(old, nm);
        }

        // Two notifications count as the same item only when their timestamps are equal, so two
        // notifications sharing a millisecond are treated as one item.
        @Override
        public boolean b(Object oldItem, Object newItem) {
            NotificationModel old = (NotificationModel) oldItem;
            NotificationModel nm = (NotificationModel) newItem;
            t.v.c.j_2.e(old, "oldItem");
            t.v.c.j_2.e(nm, "newItem");
            return old.getTimeStamp() == nm.getTimeStamp();
        }
    };

    public final l_2<NotificationModel, p_2> onNotificationClicked;

    // Create new Header Views.
    @Override
    public RecyclerView.ViewHolder c(ViewGroup viewGroup) {
        // Create a new View, which defines the UI of the Header item
        NotificationHeaderBinding binding = NotificationHeaderBinding.inflate(
                LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null), viewGroup,
                false);
        t.v.c.j_2.d(binding, "NotificationHeaderLayout…rent, false\n            )");
        return new HeaderViewHolder(binding);
    }

    // Binds Header Views.
    @Override
    public void d(RecyclerView.ViewHolder viewHolder, int position) {
        // A new formatter is built on every bind because SimpleDateFormat is not thread-safe; the
        // English locale keeps the day and month names fixed whatever the device language.
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE MMM. dd, yyyy", Locale.ENGLISH);
        // A position of -1 leaves the header text as it was, so a recycled header may still show
        // an older date.
        if (position != -1) {
            // Timestamps are epoch milliseconds; a timestamp that falls on the current local day
            // shows "Today" in place of a full date such as "Monday Mar. 04, 2024".
            if (DateUtils.isToday(f.g.get(position).getTimeStamp())) {
                holder.binding.titleText.setText("Today");
            } else {
                holder.binding.titleText.setText(
                        sdf.format(
                                new Date(
                                        f.g.get(position)
                                                .getTimeStamp()
                                )
                        )
                );
            }
        }
    }

    // Returns Header ID which will be used to group items under same Header
    @Override
    public long e(int position) {
        long id;
        // Items on the same local calendar day get the same ID, so they share one header.
        if (position != -1) {
            id = Objects.requireNonNull(truncateToDay(f.g.get(position).getTimeStamp()))
                    .getTime();
        } else {
            // A position of -1 falls back to the first item, which throws if the list is empty.
            id = Objects.requireNonNull(truncateToDay(
                    ((NotificationModel) (h(0))).getTimeStamp())).getTime();
        }
        return id;
    }

    // Sets the date to timestamp to 00:00:00, so that we can group by date, not hour min sec
    public final Date truncateToDay(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateString = sdf.format(date);
        try {
            Date truncatedDate = sdf.parse(dateString);
            return truncatedDate;
        } catch (ParseException ex) {
            // Parsing text this method has just formatted with the same pattern should not fail,
            // so the checked exception is rethrown without being declared.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        t.v.c.j_2.e(holder, "holder");
        Object item = this.f.g.get(position);
        t.v.c.j_2.d(item, "getItem(position)");
        NotificationModel notificationModel = (NotificationModel) item;
        t.v.c.j_2.e(notificationModel, "notificationModel");
        // The sender's name and avatar come from the shared static user list in
        // NotificationFragment, which fills in one user at a time; until the sender is loaded, the
        // stored name and image URL are left as they are.
        Objects.requireNonNull(NotificationFragment.Companion);
        // Look up the sender among the loaded users to fill in name and avatar
        int senderIndex = IntStream.range(0, NotificationFragment.users.size())
                .filter(new SenderMatchPredicate(notificationModel))
                .findFirst()
                .orElse(-1);
        if (senderIndex != -1) {
            // This writes onto the list item itself, so later binds keep the resolved name and
            // image even after the user list is cleared.
            notificationModel.setImageURL(NotificationFragment.users.get(senderIndex).getImageURL());
            notificationModel.setUserName(NotificationFragment.users.get(senderIndex).getUserName());
        }
        // Type names are matched exactly and are case-sensitive; "Comment1" is its own type and
        // marks a reply to a comment.
        if (t.a0.e.f(notificationModel.getNotificationType(), "Like", false, 2)) {

            StringBuilder setTextAndNewBuilder = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context = holder.binding.rootLayout.getContext();
            int i = R.drawable.notification_like;
            // Only the first seven types fall through to the avatar load at the end of this
            // method; every branch from here on returns before it, so their avatar view keeps
            // whatever image it was last given.
            Object obj = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context, i));
            setTextAndNewBuilder.append("Your post liked by ");
            holder.binding.labelText.setText(setTextAndNewBuilder.append(notificationModel.getUserName()).toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Comment", false, 2)) {

            StringBuilder setTextAndNewBuilder2 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context2 = holder.binding.rootLayout.getContext();
            int i2 = R.drawable.notification_comment;
            Object obj2 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context2, i2));
            setTextAndNewBuilder2.append(notificationModel.getUserName());
            setTextAndNewBuilder2.append(" has commented on your post");
            holder.binding.labelText.setText(setTextAndNewBuilder2.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Comment1", false, 2)) {

            StringBuilder setTextAndNewBuilder3 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context3 = holder.binding.rootLayout.getContext();
            int i3 = R.drawable.notification_comment;
            Object obj3 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context3, i3));
            setTextAndNewBuilder3.append(notificationModel.getUserName());
            setTextAndNewBuilder3.append(" has replied to your comment");
            holder.binding.labelText.setText(setTextAndNewBuilder3.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Share", false, 2)) {

            StringBuilder setTextAndNewBuilder4 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context4 = holder.binding.rootLayout.getContext();
            int i4 = R.drawable.notification_share;
            Object obj4 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context4, i4));
            setTextAndNewBuilder4.append(notificationModel.getUserName());
            setTextAndNewBuilder4.append(" has shared your post");
            holder.binding.labelText.setText(setTextAndNewBuilder4.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Message", false, 2)) {

            StringBuilder setTextAndNewBuilder5 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context5 = holder.binding.rootLayout.getContext();
            int i5 = R.drawable.notification_message;
            Object obj5 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context5, i5));
            setTextAndNewBuilder5.append(notificationModel.getUserName());
            setTextAndNewBuilder5.append(" sent you a message");
            holder.binding.labelText.setText(setTextAndNewBuilder5.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Friend Request Received", false, 2)) {

            StringBuilder setTextAndNewBuilder6 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context6 = holder.binding.rootLayout.getContext();
            int i6 = R.drawable.notification_friend_request;
            Object obj6 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context6, i6));
            setTextAndNewBuilder6.append("You have a new friend request from ");
            setTextAndNewBuilder6.append(notificationModel.getUserName());
            holder.binding.labelText.setText(setTextAndNewBuilder6.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Friend Request Accepted", false, 2)) {

            StringBuilder setTextAndNewBuilder7 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText,
                    "binding.textView");
            Context context7 = holder.binding.rootLayout.getContext();
            int i7 = R.drawable.notification_friend_request;
            Object obj7 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context7, i7));
            setTextAndNewBuilder7.append("Your friend requested accepted by ");
            setTextAndNewBuilder7.append(notificationModel.getUserName());
            holder.binding.labelText.setText(setTextAndNewBuilder7.toString());

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Product Accepted", false,  2)) {

            Context context8 = holder.binding.rootLayout.getContext();
            int i8 = R.drawable.notification_product;
            Object obj8 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context8, i8));
            TextView textView = holder.binding.labelText;
            t.v.c.j_2.d(textView, "binding.textView");
            textView.setText("Your product request accepted by Pawvista");
            return;

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Product Rejected", false,  2)) {

            Context context9 = holder.binding.rootLayout.getContext();
            int i9 = R.drawable.notification_product;
            Object obj9 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context9, i9));
            TextView textView2 = holder.binding.labelText;
            t.v.c.j_2.d(textView2, "binding.textView");
            textView2.setText("Your product request rejected by Pawvista");
            return;

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "NewProduct", false,  2)) {

            // This builder already holds the "Your friend " prefix, so the sender name is appended
            // after it.
            StringBuilder setTextAndAppend = AppHelpers.setTextAndAppend(
                    holder.binding.labelText, "binding.textView", "Your friend ");
            Context context10 = holder.binding.rootLayout.getContext();
            int i10 = R.drawable.notification_product;
            Object obj10 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context10, i10));
            setTextAndAppend.append(notificationModel.getUserName());
            setTextAndAppend.append(" added a new product");
            holder.binding.labelText.setText(setTextAndAppend.toString());
            return;

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "Post", false, 2) ||
                t.a0.e.f(notificationModel.getNotificationType(), "Friend Post Created", false,  2)) {

            StringBuilder setTextAndAppend2 = AppHelpers.setTextAndAppend(
                    holder.binding.labelText, "binding.textView", "Your friend ");
            Context context11 = holder.binding.rootLayout.getContext();
            int i11 = R.drawable.ic_baseline_speaker_notes_24;
            Object obj11 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context11, i11));
            setTextAndAppend2.append(notificationModel.getUserName());
            setTextAndAppend2.append(" added a new post");
            holder.binding.labelText.setText(setTextAndAppend2.toString());
            return;

        } else if (t.a0.e.f(notificationModel.getNotificationType(), "CommentMention", false, 2)) {
            StringBuilder setTextAndNewBuilder8 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText, "binding.textView");
            Context context12 = holder.binding.rootLayout.getContext();
            int i12 = R.drawable.notification_comment;
            Object obj12 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context12, i12));
            setTextAndNewBuilder8.append(notificationModel.getUserName());
            setTextAndNewBuilder8.append(" mentioned you in a comment");
            holder.binding.labelText.setText(setTextAndNewBuilder8.toString());
            return;
        } else if (t.a0.e.f(notificationModel.getNotificationType(), "PostMention", false, 2)) {
            StringBuilder setTextAndNewBuilder12 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText, "binding.textView");
            Context context11 = holder.binding.rootLayout.getContext();
            int i11 = R.drawable.ic_baseline_speaker_notes_24;
            Object obj11 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context11, i11));
            setTextAndNewBuilder12.append(notificationModel.getUserName());
            setTextAndNewBuilder12.append(" tagged you in a post");
            holder.binding.labelText.setText(setTextAndNewBuilder12.toString());
            return;
        } else if (t.a0.e.f(notificationModel.getNotificationType(), "CommentLike", false, 2)) {
            StringBuilder setTextAndNewBuilder13 = AppHelpers.setTextAndNewBuilder(holder.binding.labelText, "binding.textView");
            Context context11 = holder.binding.rootLayout.getContext();
            int i11 = R.drawable.notification_like;
            Object obj11 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context11, i11));
            setTextAndNewBuilder13.append(notificationModel.getUserName());
            setTextAndNewBuilder13.append(" liked your comment");
            holder.binding.labelText.setText(setTextAndNewBuilder13.toString());
            return;
        } else {
            Context context13 = holder.binding.rootLayout.getContext();
            int i13 = R.drawable.notification_product;
            Object obj13 = k.i.c.a.a_4;
            holder.binding.iconImage.setImageDrawable(
                    k.i.c.a.c.b(context13, i13));
            TextView textView3 = holder.binding.labelText;
            t.v.c.j_2.d(textView3, "binding.textView");
            textView3.setText("Your product request rejected by Pawvista");
            return;
        }
        // The avatar is loaded from the image URL, which the sender lookup above may have filled
        // in.
        RelativeLayout relativeLayout = holder.binding.rootLayout;
        t.v.c.j_2.d(relativeLayout, "binding.root");
        t.v.c.j_2.d(b.d.a.b_2.e(relativeLayout.getContext())
                .g(notificationModel.getImageURL()).H(holder.binding.avatarImage), "Glide.with(binding.root." +
                "…to(binding.userImageView)");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        t.v.c.j_2.e(viewGroup, "parent");
        // The item layout is bound by hand; each required view is checked and i2 tracks the ID
        // being checked, so the error names the first one missing.
        View inflate = AppHelpers.inflateLayout(viewGroup, R.layout.notifications_item,
                viewGroup, false);
        int i2 = R.id.imageView;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            i2 = R.id.textView;
            TextView textView = (TextView) inflate.findViewById(R.id.textView);
            if (textView != null) {
                i2 = R.id.userImageView;
                CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.userImageView);
                if (circleImageView != null) {
                    RelativeItemBinding binding =
                            new RelativeItemBinding(relativeLayout, imageView, relativeLayout, textView, circleImageView);
                    t.v.c.j_2.d(binding, "NotificationsItemBinding…rent, false\n            )");
                    return new NotificationViewHolder(binding);
                }
            }
            String resourceName = inflate.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    /**
     * The click callback receives the notification that was tapped.
     */
    public NotificationAdapter(l_2<? super NotificationModel, p_2> onNotificationClicked) {
        super(DIFF_CALLBACK);
        t.v.c.j_2.e(onNotificationClicked, "onNotificationClicked");
        this.onNotificationClicked = (l_2<NotificationModel, p_2>) onNotificationClicked;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final RelativeItemBinding binding;

        public NotificationViewHolder(RelativeItemBinding binding) {
            super(binding.rootLayout);
            t.v.c.j_2.e(binding, "binding");
            this.binding = binding;
            // The item is looked up by its position at the time of the click, so the callback gets
            // the current item even if the list has shifted since binding.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NotificationAdapter adapter = NotificationAdapter.this;
                    l_2<NotificationModel, p_2> function1 = adapter.onNotificationClicked;
                    // The position can be -1 while the holder is being removed, which would make
                    // this get call fail.
                    int adapterPosition = getAdapterPosition();
                    Object item = adapter.f.g.get(adapterPosition);
                    t.v.c.j_2.d(item, "getItem(adapterPosition)");
                    function1.h((NotificationModel) item);
                }
            });
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final NotificationHeaderBinding binding;

        public HeaderViewHolder(NotificationHeaderBinding binding) {
            super(binding.rootLayout);
            t.v.c.j_2.e(binding, "binding");
            this.binding = binding;
        }
    }
}
