/*
 * Wraps the snapshot flow of one chat: it scans each collected snapshot, starts its writes and
 * then emits Unit, so marking lasts only while the result is collected. The writes change the chat
 * and can bring a fresh snapshot, which then has nothing left to mark.
 */
package app.inbox

import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * On every snapshot of Chat/<chatId>, marks the unread messages that the other user sent as read.
 */
class MarkAllReadFlow(
    private val upstream: Flow<DataSnapshot?>,
    private val repository: ChatRepository,
    private val chatId: String
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MarkAllReadCollector(collector))
    }

    private inner class MarkAllReadCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<DataSnapshot?> {
        override suspend fun emit(value: DataSnapshot?) {
            if (value != null) {
                for (message in value.children) {
                    val senderID = message.child("senderID").getValue(String::class.java)
                    val read = message.child("read").getValue(Boolean::class.java)
                    // The user's own messages and those with no sender are skipped; a missing read
                    // field counts as unread.
                    if (senderID != null && senderID != repository.currentUserId && read != true) {
                        // The write isn't awaited, so Unit is emitted before the writes finish.
                        repository.chatReference.child(chatId).child(message.key!!).child("read").setValue(true)
                    }
                }
            }
            collector.emit(Unit)
        }
    }
}
