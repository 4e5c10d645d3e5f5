package app.inbox

import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Chat snapshot to the key of the chat between the current user and userId; when no such
 * chat exists yet it emits userId itself, which the chat screen joins with the current user's id.
 */
class ChatIdFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ChatRepository,
    private val userId: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ChatIdCollector(collector))
    }

    private inner class ChatIdCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            var chatID = userId

            if (value != null) {
                // the chat key holds the ids of both participants
                for (data in value.children) {
                    if (data.key!!.contains(repository.currentUserId) && data.key!!.contains(userId)) {
                        chatID = "${data.key}"

                        break
                    }
                }
            }

            collector.emit(chatID)
        }
    }
}
