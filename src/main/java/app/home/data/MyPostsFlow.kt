/*
 * Filters each snapshot of a post collection down to the posts whose key contains the current
 * user's id, and emits them as one list per snapshot. MyPostsFlow gives the upstream flow a
 * MyPostsCollector, whose id comes from HomeRepository. That collector fills in the post id, user
 * ids, like flag and comments on each model before forwarding the list.
 */
package app.home.data

import com.google.firebase.database.DataSnapshot
import com.solravex.model.CommentsModel
import com.solravex.model.TextPostModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyPostsFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: HomeRepository
) : Flow<List<TextPostModel?>> {

    override suspend fun collect(collector: FlowCollector<List<TextPostModel?>>) {
        upstream.collect(MyPostsCollector(collector))
    }

    private inner class MyPostsCollector(
        private val collector: FlowCollector<List<TextPostModel?>>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(snapshot: DataSnapshot?) {
            val myPostsList = mutableListOf<TextPostModel?>()

            if (snapshot != null) {
                for (parent in snapshot.children) {

                    var textModel = parent.getValue(TextPostModel::class.java)

                    textModel?.postID = parent.key

                    textModel?.currentUserId = repository.currentUserId

                    // A substring test, so a key such as "123_abc" matches uid "abc". Every post
                    // still has its likes and comments parsed, even when it is not added.
                    if (parent.key!!.contains(repository.currentUserId)) {

                        textModel?.userID = repository.currentUserId

                        myPostsList.add(textModel)
                    }


                    var comments = parent.child("comments")

                    val likes = parent.child("likes")
                    for (like in likes.children) {
                        if ((like.key ?: "").contains(repository.currentUserId)) {
                            textModel?.userLiked = true
                        }
                    }

                    // Added posts are shared references, so these comment updates show up in the
                    // emitted list.
                    for(comment in comments.children) {
                        val comment = comment.getValue(CommentsModel::class.java)

                        // The comment is appended to a copy, which then replaces postComments.
                        textModel?.postComments = textModel?.postComments?.toMutableList()?.apply { add(comment) }
                    }

                }
            }

            collector.emit(myPostsList)
        }
    }
}
