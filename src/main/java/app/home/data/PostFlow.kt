/*
 * Converts each snapshot of a single post into a TextPostModel and emits one value per snapshot.
 * The value is null when the snapshot is null or holds no post. PostFlow hands the upstream flow a
 * PostCollector, which uses the current user id from HomeRepository to set the id, the bookmark
 * and like flags, and the comments.
 */
package app.home.data

import com.google.firebase.database.DataSnapshot
import com.solravex.model.CommentsModel
import com.solravex.model.TextPostModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: HomeRepository
) : Flow<TextPostModel?> {

    override suspend fun collect(collector: FlowCollector<TextPostModel?>) {
        upstream.collect(PostCollector(collector))
    }

    private inner class PostCollector(
        private val collector: FlowCollector<TextPostModel?>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(snapshot: DataSnapshot?) {

            var textModel: TextPostModel? = null

            if (snapshot != null) {
                textModel = snapshot.getValue(TextPostModel::class.java)

                textModel?.postID = snapshot.key
                // True only when the bookmark child holds a key exactly equal to the user's id.
                textModel?.bookmarked = snapshot.child("bookmark").hasChild(repository.currentUserId)
                // The owner's uid follows the "_" of the key <millis>_<uid>.
                if (textModel?.userID == null) textModel?.userID = snapshot.key?.substringAfter("_")

                var comments = snapshot.child("comments")

                val likes = snapshot.child("likes")
                for (like in likes.children) {
                    if ((like.key ?: "").contains(repository.currentUserId)) {
                        textModel?.userLiked = true
                    }
                }

                for(comment in comments.children) {
                    val comment = comment.getValue(CommentsModel::class.java)

                    // Rebuilds postComments with the comment appended.
                    textModel?.postComments = textModel?.postComments.orEmpty().toMutableList().apply { add(comment) }
                }
            }

            collector.emit(textModel)
        }
    }
}
