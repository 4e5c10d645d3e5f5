/*
 * Shows TextPostModel rows in a RecyclerView. ListAdapter diffs each submitted list with DIFF,
 * onCreateViewHolder inflates post_text_item into a PostRowBinding, and each ViewHolder wires its
 * click handlers once in init and repaints its views in bind. Handlers look up the row's current
 * item by adapter position at click time, so they follow moves and updates without rebinding. Most
 * taps pass through a PostActionClickListener holding a numeric code, while the comment, image,
 * row and menu taps call the listener directly.
 */
package app.post.list

import android.text.format.DateFormat
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.solravex.R
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import java.util.Calendar
import java.util.Locale

/**
 * The listener the post rows call (PostActionClickListener uses these names).
 */
typealias OnPostListener = PostAdapter.Listener

/**
 * The post list of the new screens, on post_text_item. Row taps go to [listener]; a screen
 * overrides the calls it handles (each row action has one name that PostActionClickListener calls
 * and, by default, forwards to the name the screens implement).
 */
class PostAdapter(val listener: Listener) : ListAdapter<TextPostModel, PostAdapter.ViewHolder>(DIFF) {

    /**
     * Several on…Click members forward to other members by default. onLikeClick, onDeleteClick and
     * onEditClick do nothing unless overridden.
     */
    interface Listener {
        fun onLikeClick(post: TextPostModel) {}
        /**
         * Unlike falls through to onLikeClick, so a screen that overrides only that one gets both
         * and must check post.userLiked to tell them apart.
         */
        fun onUnlikeClick(post: TextPostModel) = onLikeClick(post)
        fun onMentionsClick(mentionedUsers: List<UserModel>) = openMentionedUsers(mentionedUsers)
        fun onDeleteClick(post: TextPostModel) {}
        fun onReportClick(post: TextPostModel) = openReport(post)
        /**
         * The flag is passed on unchanged as the second argument of onUserClicked.
         */
        fun onUserClick(userId: String, isOwn: Boolean) = onUserClicked(userId, isOwn)
        fun onBookmarkClick(post: TextPostModel) = onBookmarkToggled(post)
        fun onShareClick(post: TextPostModel) = onPostShared(post)
        fun onEditClick(post: TextPostModel) {}

        fun openReport(post: TextPostModel) {}
        fun openPostImage(post: TextPostModel) {}
        fun openMentionedUsers(mentionedUsers: List<UserModel>) {}
        fun openComments(post: TextPostModel) {}
        fun onPostClicked(post: TextPostModel) {}
        fun onPostLongClicked(post: TextPostModel) {}
        fun onUserClicked(userId: String, isAgent: Boolean) {}
        fun onBookmarkToggled(post: TextPostModel) {}
        fun onPostShared(post: TextPostModel) {}
        fun onPostMoreClicked(post: TextPostModel) {}
        fun onMoreClicked(mediaUrl: String) {}
    }

    /**
     * The views of one post_text_item row.
     */
    class PostRowBinding(private val rootView: View) : ViewBinding {
        val profileImage: ImageView = rootView.findViewById(R.id.profileImageView)
        val nameText: TextView = rootView.findViewById(R.id.nameTextView)
        val servicesText: TextView = rootView.findViewById(R.id.servicesTextView)
        val dateText: TextView = rootView.findViewById(R.id.dateTextView)
        val detailText: TextView = rootView.findViewById(R.id.detailTextView)
        val likeCountText: TextView = rootView.findViewById(R.id.numberOfLikesTextView)
        val commentCountText: TextView = rootView.findViewById(R.id.commentTextView)
        val likeIcon: ImageView = rootView.findViewById(R.id.likeImageView)
        val commentIcon: ImageView = rootView.findViewById(R.id.commentImageView)
        val shareIcon: ImageView = rootView.findViewById(R.id.shareImageView)
        val bookmarkIcon: ImageView = rootView.findViewById(R.id.bookmarkImageView)
        val reportIcon: ImageView = rootView.findViewById(R.id.reportPostImageView)
        val deleteIcon: ImageView = rootView.findViewById(R.id.deleteImageView)
        val mediaLayout: View = rootView.findViewById(R.id.media_layout)
        val postImage: ImageView = rootView.findViewById(R.id.postImageView)
        val videoView: JzvdStd = rootView.findViewById(R.id.videoView)
        val more: View = rootView.findViewById(R.id.more)
        val mentions: TextView = rootView.findViewById(R.id.mentionsTextView)

        override fun getRoot(): View = rootView
    }

    class ViewHolder(val binding: PostRowBinding, val adapter: PostAdapter) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One popup per holder, anchored on the more view and reused across rebinds.
         */
        val postMenu = PopupMenu(binding.root.context, binding.more)

        init {
            postMenu.menuInflater.inflate(R.menu.menu_download, postMenu.menu)
            postMenu.setOnMenuItemClickListener {
                // Any item in the menu triggers onMoreClicked with the row's file URL, or an empty
                // string when it has none.
                if (adapterPosition != RecyclerView.NO_POSITION) adapter.listener.onMoreClicked(adapter.getItem(adapterPosition).fileURL ?: "")
                true
            }
            // Each of these views gets its own PostActionClickListener holding a fixed code and
            // this holder.
            binding.mentions.setOnClickListener(PostActionClickListener(2, this))
            binding.deleteIcon.setOnClickListener(PostActionClickListener(3, this))
            binding.reportIcon.setOnClickListener(PostActionClickListener(4, this))
            binding.commentCountText.setOnClickListener(PostActionClickListener(5, this))
            binding.profileImage.setOnClickListener(PostActionClickListener(6, this))
            binding.nameText.setOnClickListener(PostActionClickListener(7, this))
            binding.bookmarkIcon.setOnClickListener(PostActionClickListener(8, this))
            binding.shareIcon.setOnClickListener(PostActionClickListener(9, this))
            binding.more.setOnClickListener(PostActionClickListener(10, this))
            binding.likeIcon.setOnClickListener {
                // The code is chosen per tap from the current userLiked: 1 when the post is
                // already liked, else 0. It therefore reflects the item at tap time, even if the
                // row has not been rebound since the item changed.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    PostActionClickListener(if (adapter.getItem(adapterPosition).userLiked) 1 else 0, this).onClick(it)
            }
            binding.commentIcon.setOnClickListener {
                // NO_POSITION means the row was removed or is waiting for layout. getItem would
                // fail on it, so the tap is dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) adapter.listener.openComments(adapter.getItem(adapterPosition))
            }
            binding.postImage.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) adapter.listener.openPostImage(adapter.getItem(adapterPosition))
            }
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) adapter.listener.onPostClicked(adapter.getItem(adapterPosition))
            }
            binding.root.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) adapter.listener.onPostLongClicked(adapter.getItem(adapterPosition))
                true
            }
        }

        /**
         * Branches set their views explicitly because holders are recycled and would otherwise
         * keep the previous post's icons, texts and visibility.
         */
        fun bind(post: TextPostModel) {
            val context = binding.root.context
            // A post is the user's own when postID has an underscore and its second part equals
            // currentUserId. "p1_u42" with "u42" is own. For "a_b_c" only "b" is compared. An ID
            // without "_" is never own.
            val own = post.postID?.contains("_") == true &&
                post.postID!!.split("_")[1] == post.currentUserId
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout doesn't shift
            // between own posts and other posts.
            binding.reportIcon.visibility = if (own) View.INVISIBLE else View.VISIBLE
            binding.deleteIcon.visibility = if (own) View.VISIBLE else View.INVISIBLE
            if (post.profileImageURL != null) {
                Glide.with(context).load(post.profileImageURL).into(binding.profileImage)
            } else {
                binding.profileImage.setImageResource(R.drawable.john_doe)
            }
            binding.nameText.text = post.name
            binding.servicesText.visibility = if (post.userBreed.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.servicesText.text = post.userBreed
            val calendar = Calendar.getInstance(Locale.getDefault())
            // timeStamp is read as epoch milliseconds in the default time zone and shown as "dd
            // MMM, yyyy", with the month name in the default locale.
            calendar.timeInMillis = post.timeStamp
            binding.dateText.text = DateFormat.format("dd", calendar).toString() + " " +
                DateFormat.format("MMM", calendar) + ", " + DateFormat.format("yyyy", calendar)
            binding.detailText.text = post.detail
            // Runs after the text is set because it scans the current text, turning web addresses,
            // emails, phone numbers and map addresses into links.
            Linkify.addLinks(binding.detailText, Linkify.ALL)
            binding.likeCountText.text = post.numberOfLikes.toString()
            binding.commentCountText.text = post.numberOfComments.toString()
            binding.likeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                if (post.userLiked) R.drawable.paw_yellow_filled else R.drawable.paw_yellow))
            binding.bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(context,
                if (post.bookmarked) R.drawable.bookmark else R.drawable.bookmark_add))
            binding.mentions.visibility = if (post.mentionedUsers.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Names are joined with the default ", " separator. A null user or a null name adds an
            // empty entry.
            binding.mentions.text = post.mentionedUsers?.joinToString { it?.userName ?: "" }
            // The match is exact and case-sensitive. "Image" shows the picture and the download
            // menu, "Video" shows the player, and anything else, null included, hides the media
            // area.
            when (post.fileType) {
                "Image" -> {
                    binding.mediaLayout.visibility = View.VISIBLE
                    binding.postImage.visibility = View.VISIBLE
                    binding.videoView.visibility = View.GONE
                    binding.more.visibility = View.VISIBLE
                    Glide.with(context).load(post.fileURL).into(binding.postImage)
                }
                "Video" -> {
                    binding.mediaLayout.visibility = View.VISIBLE
                    binding.postImage.visibility = View.GONE
                    binding.videoView.visibility = View.VISIBLE
                    binding.more.visibility = View.INVISIBLE
                    binding.videoView.setUp(post.fileURL, "", 0)
                }
                else -> {
                    binding.mediaLayout.visibility = View.GONE
                    binding.more.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent still supplies
     * the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            PostRowBinding(LayoutInflater.from(parent.context).inflate(R.layout.post_text_item, parent, false)),
            this
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Widened from protected so code outside the adapter's own methods can fetch the item at a
     * position.
     */
    public override fun getItem(position: Int): TextPostModel = super.getItem(position)

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<TextPostModel>() {
            // Rows match by postID, so two posts that both lack one count as the same row.
            override fun areItemsTheSame(oldItem: TextPostModel, newItem: TextPostModel) =
                oldItem.postID == newItem.postID

            // Contents compare with TextPostModel's equals, so any field difference it checks
            // triggers a rebind.
            override fun areContentsTheSame(oldItem: TextPostModel, newItem: TextPostModel) =
                oldItem == newItem
        }
    }
}
