/*
 * Finds the chat id between the repository's userId and currentUserId from a snapshot of chat keys
 * and emits it as a Result.Success. It reuses the first key that contains both ids, or else builds
 * a new one.
 */
package app.shop

import app.result.Result
import app.utils.observeValue
import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopChatIdFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ShopRepository,
    private val shopKey: String,
    private val currentUserId: String
) : Flow<Result.Success<String>> {

    override suspend fun collect(collector: FlowCollector<Result.Success<String>>) {
        upstream.collect(ShopChatIdCollector(collector, this))
    }

    private class ShopChatIdCollector(
        private val collector: FlowCollector<Result.Success<String>>,
        private val flow: ShopChatIdFlow
    ) : FlowCollector<DataSnapshot?> {

        override suspend fun emit(value: DataSnapshot?) {
            flow.repository.usersRef.child(flow.repository.userId)
                .observeValue()

            // Starting empty lets the loop run and stops it at the first match.
            var chatId: String? = ""

            value?.children?.run {
                // The first chat key containing both user ids wins.
                this.iterator().apply {
                    // Matching is by substring, in either order: with userId "a", currentUserId
                    // "b" and keys "a_c", "b_a", the loop skips "a_c" and stops at "b_a".
                    while (this.hasNext() && chatId.isNullOrEmpty()) {
                        this.next().let { dataSnapshot ->
                            if (dataSnapshot.key!!.contains(flow.repository.userId) &&
                                dataSnapshot.key!!.contains(flow.currentUserId)
                            ) {
                                chatId = dataSnapshot.key
                            }
                        }
                    }
                }

                // No existing chat found: build a new id from both user ids
                if (chatId.isNullOrEmpty()) {
                    // For "a" and "b" this gives "a_b".
                    chatId = flow.repository.userId + "_" + flow.currentUserId
                }
            }

            // A null snapshot skips both the search and the fallback, so success is emitted with
            // an empty id.
            collector.emit(Result.Success(chatId ?: ""))
        }
    }
}
