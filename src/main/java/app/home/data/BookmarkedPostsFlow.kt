/*
 * Turns each snapshot of a post collection into the list of posts the current user has bookmarked,
 * and emits one list per upstream snapshot. BookmarkedPostsFlow wraps the upstream flow. On
 * collect, it hands the upstream a BookmarkedPostsCollector, which parses the snapshot and
 * forwards the result to the downstream collector. The current user's id comes from the shared
 * HomeRepository.
 */
package app.home.data

import com.google.firebase.database.DataSnapshot
import com.solravex.model.CommentsModel
import com.solravex.model.TextPostModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookmarkedPostsFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: HomeRepository
) : Flow<List<TextPostModel>> {

    override suspend fun collect(collector: FlowCollector<List<TextPostModel>>) {
        upstream.collect(BookmarkedPostsCollector(collector))
    }

    private inner class BookmarkedPostsCollector(
        private val collector: FlowCollector<List<TextPostModel>>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(snapshot: DataSnapshot?) {
            // Built fresh for each snapshot, so each emission holds only that snapshot's
            // bookmarks; a null snapshot yields an empty list.
            val myPostsList = mutableListOf<TextPostModel?>()

            if (snapshot != null) {
                for (parent in snapshot.children) {

                    var textModel = parent.getValue(TextPostModel::class.java)

                    textModel?.postID = parent.key

                    for (child in parent.children) {
                        // A post is added only when one of its bookmark children has a key equal
                        // to the user's id. The break stops the search at the first match, so the
                        // post is added at most once per bookmark child.
                        if (child.key!! == "bookmark") {
                            for (postId in child.children) {
                                if (postId.key == repository.currentUserId) {
                                    textModel?.bookmarked = true
                                    myPostsList.add(textModel)

                                    break
                                }
                            }
                        }
                    }

                    // The post was already added by reference, so the like flag and comments set
                    // below still reach the emitted list.
                    var comments = parent.child("comments")

                    val likes = parent.child("likes")
                    for (like in likes.children) {
                        // A substring test: a like key such as "abc_x" matches uid "abc".
                        if ((like.key ?: "").contains(repository.currentUserId)) {
                            textModel?.userLiked = true
                        }
                    }

                    for (comment in comments.children) {
                        val comment = comment.getValue(CommentsModel::class.java)

                        // The comment is appended to a copy, which then replaces postComments.
                        textModel?.postComments = textModel?.postComments?.toMutableList()?.apply { add(comment) }
                    }
                }
            }

            collector.emit(myPostsList as MutableList<TextPostModel>)
        }
    }
}
