/*
 * Shows notifications in a RecyclerView list grouped under sticky day headers. Each row's icon and
 * text are picked by matching the notification type string. The sender's name and avatar are
 * copied from the static NotificationFragment.users list once that sender has been loaded, so rows
 * fill in as later refreshes rebind them. Header IDs are each item's timestamp cut to local
 * midnight, so items from one day share an ID, and the header shows Today or the formatted date. A
 * row click passes the item at the holder's current position to the function given to the
 * constructor.
 */
package app.notification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.NotificationHeaderLayoutBinding;
import app.ui.binding.NotificationsItemBinding;
import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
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

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * ListAdapter diffs each submitted list with DIFF_CALLBACK and serves rows through getItem. The
 * sticky header interface adds the header ID, create and bind methods that the sticky header
 * library calls.
 */
public final class NotificationAdapter extends ListAdapter<NotificationModel, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Two items count as the same when their timestamps are equal, so the timestamp is the item's
     * identity. For such pairs, NotificationModel.equals decides whether the row must be rebound.
     */
    public static final DiffUtil.ItemCallback<NotificationModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<NotificationModel>() {
        @Override
        public boolean areContentsTheSame(NotificationModel oldItem, NotificationModel newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(NotificationModel oldItem, NotificationModel newItem) {
            return oldItem.getTimeStamp() == newItem.getTimeStamp();
        }
    };

    /**
     * Invoked from NotificationViewHolder's click listener with the clicked item; its Unit result
     * is discarded.
     */
    public final Function1<NotificationModel, Unit> onNotificationClicked;

    // Create new Header Views.
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Create a new View, which defines the UI of the Header item
        NotificationHeaderLayoutBinding binding = NotificationHeaderLayoutBinding.inflate(
                LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null), viewGroup,
                false);
        return new HeaderViewHolder(binding);
    }

    // Binds Header Views.
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateHeaderViewHolder only creates HeaderViewHolder instances.
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // The pattern gives the full English weekday, a three-letter month followed by a literal
        // dot, a two-digit day and a four-digit year, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE MMM. dd, yyyy", Locale.ENGLISH);
        // At position -1 the title is not set, so the header keeps whatever text the recycled view
        // last showed.
        if (position != -1) {
            // DateUtils.isToday compares against the device's current day. The text is fixed at
            // bind time, so a header bound before midnight keeps Today until it is bound again.
            if (DateUtils.isToday(getItem(position).getTimeStamp())) {
                holder.binding.titleText.setText("Today");
            } else {
                holder.binding.titleText.setText(
                        sdf.format(
                                new Date(
                                        getItem(position)
                                                .getTimeStamp()
                                )
                        )
                );
            }
        }
    }

    // Returns Header ID which will be used to group items under same Header
    @Override
    public long getHeaderId(int position) {
        // The ID is the item's local midnight in epoch milliseconds. Items at 09:15 and 21:40 on
        // one day both map to that day's 00:00:00 and share one header, while an item at 00:05 the
        // next day gets a new ID. Position -1 falls back to the first item, and getItem(0) throws
        // if the list is empty.
        long id;
        if (position != -1) {
            id = Objects.requireNonNull(truncateToDay(getItem(position).getTimeStamp()))
                    .getTime();
        } else {
            id = Objects.requireNonNull(truncateToDay(
                    getItem(0).getTimeStamp())).getTime();
        }
        return id;
    }

    // Sets the date to timestamp to 00:00:00, so that we can group by date, not hour min sec
    public final Date truncateToDay(long timestamp) {
        // Formatting to yyyy-MM-dd drops hours, minutes, seconds and milliseconds, and parsing
        // that string back gives midnight of the same day. Both steps use the default time zone,
        // so the day boundary is the device's local one. A new formatter is made on every call.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String dateString = sdf.format(date);
        try {
            return sdf.parse(dateString);
        } catch (ParseException ex) {
            // Parsing text just produced by the same formatter is not expected to fail; if it
            // does, the ParseException is rethrown unchecked. The throw keyword is only there for
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // checked exception propagates unchanged. The RuntimeException return type exists only so
        // callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns NotificationViewHolder instances.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        // getItem returns the object held in the submitted list. The setters below therefore
        // change that list entry itself, and the copied name and image URL stay on it for later
        // binds.
        NotificationModel notificationModel = getItem(position);
        // The sender's name and avatar come from the shared static user list in
        // NotificationFragment, which fills in one user at a time; until the sender is loaded, the
        // stored name and image URL are left as they are.
        // Look up the sender among the loaded users to fill in name and avatar
        int senderIndex = IntStream.range(0, NotificationFragment.users.size())
                .filter(new SenderMatchPredicate(notificationModel))
                .findFirst()
                .orElse(-1);
        // The lookup scans the loaded users linearly on every bind, and when several users match,
        // the first one wins.
        if (senderIndex != -1) {
            notificationModel.setImageURL(NotificationFragment.users.get(senderIndex).getImageURL());
            notificationModel.setUserName(NotificationFragment.users.get(senderIndex).getUserName());
        }
        // Types are compared exactly and case-sensitively, top to bottom, and only the first
        // matching branch runs.
        if (StringsKt.equals(notificationModel.getNotificationType(), "Like", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            // Every type falls through to the sender's avatar load at the end of this method.
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_like));
            // Here the sender's name follows the phrase, while most other types put the name
            // first.
            builder.append("Your post liked by ");
            holder.binding.bodyText.setText(builder.append(notificationModel.getUserName()).toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Comment", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_comment));
            builder.append(notificationModel.getUserName());
            builder.append(" has commented on your post");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Comment1", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_comment));
            builder.append(notificationModel.getUserName());
            builder.append(" has replied to your comment");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Share", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_share));
            builder.append(notificationModel.getUserName());
            builder.append(" has shared your post");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Message", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_message));
            builder.append(notificationModel.getUserName());
            builder.append(" sent you a message");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Friend Request Received", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_friend_request));
            builder.append("You have a new friend request from ");
            builder.append(notificationModel.getUserName());
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Friend Request Accepted", false)) {

            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText,
                    "binding.textView");
            Context context = holder.binding.rootView.getContext();
            // Uses the same icon as Friend Request Received.
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_friend_request));
            builder.append("Your friend requested accepted by ");
            builder.append(notificationModel.getUserName());
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Product Accepted", false)) {

            // Product Accepted and Product Rejected use fixed text without the sender's name,
            // though the avatar is still loaded below.
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_product));
            holder.binding.bodyText.setText("Your product request accepted by Pawvista");

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Product Rejected", false)) {

            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_product));
            holder.binding.bodyText.setText("Your product request rejected by Pawvista");

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "NewProduct", false)) {

            StringBuilder builder = AppHelpers.checkViewAndAppend(
                    holder.binding.bodyText, "binding.textView", "Your friend ");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_product));
            builder.append(notificationModel.getUserName());
            builder.append(" added a new product");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "Post", false) ||
                StringsKt.equals(notificationModel.getNotificationType(), "Friend Post Created", false)) {

            // Post and Friend Post Created share this branch, with the same text and icon.
            StringBuilder builder = AppHelpers.checkViewAndAppend(
                    holder.binding.bodyText, "binding.textView", "Your friend ");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_speaker_notes_24));
            builder.append(notificationModel.getUserName());
            builder.append(" added a new post");
            holder.binding.bodyText.setText(builder.toString());

        } else if (StringsKt.equals(notificationModel.getNotificationType(), "CommentMention", false)) {
            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText, "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_comment));
            builder.append(notificationModel.getUserName());
            builder.append(" mentioned you in a comment");
            holder.binding.bodyText.setText(builder.toString());
        } else if (StringsKt.equals(notificationModel.getNotificationType(), "PostMention", false)) {
            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText, "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_baseline_speaker_notes_24));
            builder.append(notificationModel.getUserName());
            builder.append(" tagged you in a post");
            holder.binding.bodyText.setText(builder.toString());
        } else if (StringsKt.equals(notificationModel.getNotificationType(), "CommentLike", false)) {
            StringBuilder builder = AppHelpers.checkViewAndNewBuilder(holder.binding.bodyText, "binding.textView");
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_like));
            builder.append(notificationModel.getUserName());
            builder.append(" liked your comment");
            holder.binding.bodyText.setText(builder.toString());
        } else {
            // Any null or unmatched type gets the same icon and text as Product Rejected.
            Context context = holder.binding.rootView.getContext();
            holder.binding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.notification_product));
            holder.binding.bodyText.setText("Your product request rejected by Pawvista");
        }
        // Runs for every type, including the fixed-text ones, with whatever image URL the model
        // holds. Glide ties the request to the ImageView, so a recycled row's earlier load is
        // replaced.
        Glide.with(holder.binding.rootView.getContext())
                .load(notificationModel.getImageURL()).into(holder.binding.avatarImage);
    }


    /**
     * viewType is not used, and every row inflates notifications_item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item layout is bound by hand; each required view is checked and missingId tracks
        // the ID being checked, so the error names the first one missing.
        View inflate = AppHelpers.inflateLayout(viewGroup, R.layout.notifications_item,
                viewGroup, false);
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
        if (imageView != null) {
            // The inflated root is cast to RelativeLayout, so the layout's root must be one. It is
            // passed to the binding twice, as the root view and as a second container field.
            RelativeLayout relativeLayout = (RelativeLayout) inflate;
            missingId = R.id.textView;
            TextView textView = (TextView) inflate.findViewById(R.id.textView);
            if (textView != null) {
                missingId = R.id.userImageView;
                CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.userImageView);
                if (circleImageView != null) {
                    NotificationsItemBinding binding =
                            new NotificationsItemBinding(relativeLayout, imageView, relativeLayout, textView, circleImageView);
                    return new NotificationViewHolder(binding);
                }
            }
            // Reached when textView or userImageView is missing; missingId holds whichever check
            // failed.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // Reached when imageView, the first view checked, is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The Kotlin function may accept a supertype of NotificationModel, and the cast narrows it so
     * the field can be invoked with a NotificationModel directly.
     */
    public NotificationAdapter(Function1<? super NotificationModel, Unit> onNotificationClicked) {
        // Hands DIFF_CALLBACK to ListAdapter, which diffs each submitted list against the previous
        // one.
        super(DIFF_CALLBACK);
        this.onNotificationClicked = (Function1<NotificationModel, Unit>) onNotificationClicked;
    }

    /**
     * Inner rather than static, so its click listener can reach the adapter's callback and
     * getItem.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final NotificationsItemBinding binding;

        public NotificationViewHolder(NotificationsItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The listener is set once per holder at creation. It reads the position at click time
            // rather than keeping the item bound earlier.
            binding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NotificationAdapter adapter = NotificationAdapter.this;
                    Function1<NotificationModel, Unit> callback = adapter.onNotificationClicked;
                    // The position can be -1 while the holder is being removed, so such a click is
                    // ignored.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callback.invoke(adapter.getItem(adapterPosition));
                }
            });
        }
    }

    /**
     * Keeps the header binding so onBindHeaderViewHolder can set titleText.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final NotificationHeaderLayoutBinding binding;

        public HeaderViewHolder(NotificationHeaderLayoutBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
