/*
 * Builds the list of posts written by one user from a snapshot of all posts, marking those the
 * repository's userId has liked and attaching their comments. collect wraps the downstream
 * collector in UserPostsCollector. Each upstream snapshot yields one list, which is empty when the
 * snapshot is null or no key matches.
 */
package app.otherprofile

import com.google.firebase.database.DataSnapshot
import com.solravex.model.CommentsModel
import com.solravex.model.TextPostModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPostsFlow(
    private val upstream : Flow<DataSnapshot?>,
    private val repository: DatabaseRefs,
    private val userId : String
) : Flow<List<TextPostModel?>> {

    override suspend fun collect(collector: FlowCollector<List<TextPostModel?>>) {
        upstream.collect(
            UserPostsCollector(
                collector = collector,
                flow = this
            )
        )
    }

    private class UserPostsCollector(
        private val collector : FlowCollector<List<TextPostModel?>>,
        private val flow : UserPostsFlow,
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            val data = value
            val userPostsData = arrayListOf<TextPostModel?>()
            data?.children?.forEach { userSnapShot ->
                userSnapShot.getValue(TextPostModel::class.java)?.apply {
                    postID = userSnapShot.key
                }.also {
                    // Every mapped post is tagged and has its likes and comments processed, but
                    // only posts whose key ends with the author's suffix reach the list.
                    if (it != null) {
                        it.currentUserId = flow.repository.userId
                    }
                }.also { data ->
                    // Post keys are "<millis>_<uid>", so the author's id is the part after the underscore.
                    if (userSnapShot.key?.endsWith("_" + flow.userId)!!) {
                        userPostsData.add(data)
                    }
                    val commentsData = userSnapShot.child("comments")
                    val likesData = userSnapShot.child("likes")
                    likesData.children.forEach {
                        val likedBy = it.key ?: ""
                        // This is a prefix match: a like stored under key abc123 counts for userId
                        // abc.
                        if (likedBy.startsWith(flow.repository.userId)) {
                            data?.userLiked = true
                        }
                    }
                    commentsData.children.forEach { commentSnapShot ->
                        commentSnapShot.getValue(CommentsModel::class.java).apply {
                            // toMutableList makes a copy, so the copy holding the added comment
                            // is stored back on the post.
                            val comment = this
                            // Each comment is appended, even a null one. When postComments is
                            // null, the chain yields null and the post keeps no comments. Because
                            // data is the same object already added to the list, these changes
                            // show in the emitted list.
                            data?.postComments = data?.postComments?.toMutableList()?.apply { add(comment) }
                        }
                    }
                }
            }
            collector.emit(userPostsData)
        }

    }
}
