/*
 * Turns a click on a post item into an action picked by the integer code the listener was built
 * with. Most codes pass the post to the adapter's listener. Code 5 opens the comment screen
 * itself, code 8 also swaps the bookmark icon, and code 10 shows the holder's menu. On every click
 * the post is read again from the adapter at the holder's current position, so the action applies
 * to whatever item is bound to that row at that moment.
 */
package app.post.list

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solravex.PostCommentActivity
import com.solravex.R
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel

/**
 * Handles the clicks on a post item; [action] selects which view of the item was clicked.
 */
class PostActionClickListener(
    val action: Int,
    val holder: PostAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A holder that is being removed or is not yet bound reports NO_POSITION, and returning
        // here keeps getItem from being called with that value.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        when (action) {
                0-> {
                    val post: TextPostModel = holder.adapter.getItem(holder.adapterPosition)
                    holder.adapter.listener.onLikeClick(post)
                }
                1 -> {
                    val post: TextPostModel = holder.adapter.getItem(holder.adapterPosition)
                    holder.adapter.listener.onUnlikeClick(post)
                }
                2 -> {
                    val mentions: MutableList<UserModel> = ArrayList()
                    val mentionedUsers: List<UserModel?>? =
                        holder.adapter.getItem(holder.adapterPosition).mentionedUsers
                    // The listener is only called when at least one mention exists, so a null or
                    // empty list ends the click with no effect.
                    if (mentionedUsers != null && !mentionedUsers.isEmpty()) {
                        for (userModel in mentionedUsers) {
                            mentions.add(
                                userModel!!
                            )
                        }

                        holder.adapter.listener.onMentionsClick(mentions.toList())
                    }
                }
                3 -> {
                    val post: TextPostModel = holder.adapter.getItem(holder.adapterPosition)
                    holder.adapter.listener.onDeleteClick(post)
                }
                4 -> {
                    val post: TextPostModel = holder.adapter.getItem(holder.adapterPosition)
                    holder.adapter.listener.onReportClick(post)
                }
                5 -> {
                    var uid: String = ""
                    // A post id of the form "<postId>_<userId>" carries the author's id after the underscore.
                    if (holder.adapter.getItem(holder.adapterPosition).postID!!.contains("_")) {
                        // For example, the id "p1_u9" splits into ["p1", "u9"], and "u9" becomes
                        // the user id.
                        uid = holder.adapter.getItem(holder.adapterPosition).postID!!.split("_").toTypedArray()[1]
                    } else {
                        // Without an underscore, the whole post id is used as the user id.
                        uid = holder.adapter.getItem(holder.adapterPosition).postID!!
                    }
                    val intent = Intent(
                        holder.binding.getRoot().getContext(),
                        PostCommentActivity::class.java
                    )
                    // The full post id is sent under "postid", not the user id taken from it.
                    intent.putExtra(
                        "postid",
                        holder.adapter.getItem(holder.adapterPosition).postID
                    )
                    intent.putExtra("userId", uid)
                    holder.binding.getRoot().getContext().startActivity(intent)
                }
                // Codes 6 and 7 both report the post's author to onUserClick.
                6, 7 -> {
                    val listener: OnPostListener = holder.adapter.listener
                    // An id without an underscore is used whole, as in the comment branch.
                    val idParts: List<String>? = holder.adapter.getItem(holder.adapterPosition).postID?.split("_")
                    // getOrNull(1) falls back to the whole id when the split gives a single part,
                    // so "p1_u9" gives "u9" and "u9" stays "u9". A null postID gives a null uid,
                    // which is passed on as an empty string.
                    val uid: String? = idParts?.getOrNull(1) ?: holder.adapter.getItem(holder.adapterPosition).postID
                    // The second argument tells the listener whether the author matches the post's
                    // currentUserId.
                    listener.onUserClick(
                        uid ?: "",
                        uid ==
                            holder.adapter.getItem(holder.adapterPosition).currentUserId
                    )
                }
                8 -> {
                    holder.adapter.listener.onBookmarkClick(
                        holder.adapter.getItem(holder.adapterPosition)
                    )
                    // The icon is chosen from the bookmarked flag as it reads after
                    // onBookmarkClick returns: false shows bookmark and true shows bookmark_add.
                    holder.binding.bookmarkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.binding.getRoot()
                                .getContext(),
                            if ((!holder.adapter.getItem(holder.adapterPosition).bookmarked)) R.drawable.bookmark else R.drawable.bookmark_add
                        )
                    )
                }
                9 -> {
                    val post: TextPostModel = holder.adapter.getItem(holder.adapterPosition)
                    holder.adapter.listener.onShareClick(post)
                }
                10 -> {
                    holder.postMenu.show()
                }
                11 -> {
                    val listener = holder.adapter.listener
                    listener.onEditClick(holder.adapter.getItem(holder.adapterPosition))
                }
                else -> {
                    // Any action code outside 0 to 11 throws from inside the click.
                    throw NullPointerException()
                }
            }
        }
}
