package app.inbox

import com.google.firebase.database.DataSnapshot
import com.solravex.model.ChatModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each snapshot of Chat/<id> to its messages, oldest first. Each message keeps its own key as
 * id and is flagged as sent when the current user wrote it.
 */
class ChatConversationFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ChatRepository
) : Flow<@JvmSuppressWildcards List<ChatModel>> {

    override suspend fun collect(collector: FlowCollector<List<ChatModel>>) {
        upstream.collect(ChatConversationCollector(collector))
    }

    private inner class ChatConversationCollector(
        private val collector: FlowCollector<List<ChatModel>>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            val messages = ArrayList<ChatModel>()
            if (value != null) {
                for (data in value.children) {
                    val chatModel = data.getValue(ChatModel::class.java) ?: continue
                    chatModel.id = data.key
                    chatModel.sender = chatModel.senderID == repository.currentUserId
                    messages.add(chatModel)
                }
            }
            collector.emit(messages.sortedBy { it.timeStamp })
        }
    }
}
