/*
 * Turns each snapshot of one post into a TextPostModel and emits it downstream. Its postComments
 * list gets one CommentsModel for each child under "comments". PostCollector reads each comment,
 * fills in fields the stored value may lack, and marks likes against the repository's
 * currentUserId, the only state it reads from the outer flow.
 */
package app.comment

import com.google.firebase.database.DataSnapshot
import com.solravex.model.CommentsModel
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: CommentRepository
) : Flow<TextPostModel?> {

    override suspend fun collect(collector: FlowCollector<TextPostModel?>) {
        upstream.collect(PostCollector(collector, this))
    }

    private class PostCollector(
        private val collector: FlowCollector<TextPostModel?>,
        private val flow: PostFlow
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val textPostModel = value?.getValue(TextPostModel::class.java)

            value?.child("comments")?.children!!.forEach { dataSnapshot ->
                val commentsModel = dataSnapshot.getValue(CommentsModel::class.java)?.apply {
                    // The comment's id is its child key, not a stored field.
                    commentId = dataSnapshot.key
                    // Comments from the older comment screen keep the author, the mentions and
                    // the likes under other keys.
                    if (userId == null) userId = dataSnapshot.child("commentUserId").getValue(String::class.java)
                    if (mentionedUser == null) mentionedUser = dataSnapshot.child("mentionedUsers").children.mapNotNull { it.getValue(UserModel::class.java) }
                    likedCount = dataSnapshot.child("likes").childrenCount.toInt()
                }

                val children = dataSnapshot.child("likes")?.run { children } ?: emptyList()

                children.forEach { likeSnapshot ->
                    val userModel = likeSnapshot.getValue(UserModel::class.java)
                    // Like entries are keyed by user id: with currentUserId "u1" and likes under
                    // keys "u1" and "u2", liked becomes true and commentLikes gets both entries.
                    if (flow.repository.currentUserId == likeSnapshot.key) {
                        commentsModel?.liked = true
                    }
                    // An entry that doesn't map to a UserModel is added as null, though it still
                    // counts in likedCount.
                    commentsModel?.commentLikes?.add(userModel)
                }

                (textPostModel?.postComments as MutableList<CommentsModel?>?)?.add(commentsModel)
            }

            collector.emit(textPostModel)
        }
    }
}
