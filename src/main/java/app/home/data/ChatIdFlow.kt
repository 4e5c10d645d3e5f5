/*
 * Maps each snapshot of the chat collection to a single chat key. It emits an empty string when no
 * key matches or the snapshot is null. ChatIdFlow passes a ChatIdCollector to the upstream flow,
 * and that collector reads the current user's id from HomeRepository.
 */
package app.home.data

import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatIdFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: HomeRepository
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ChatIdCollector(collector))
    }

    private inner class ChatIdCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(snapshot: DataSnapshot?) {
            var chatID = ""

            if (snapshot != null) {
                // the chat key holds the ids of both participants
                for (data in snapshot.children) {
                    // Both checks are substring tests, and the first key that contains both the
                    // uid and the fixed literal wins.
                    if (data.key!!.contains(repository.currentUserId) && data.key!!.contains("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                        chatID = "${data.key}"

                        break
                    }
                }
            }

            collector.emit(chatID)
        }
    }
}
