package com.solravex.inbox;

import androidx.lifecycle.LiveData;

import app.inbox.ChatConversationFlow;
import app.inbox.ChatIdFlow;
import app.inbox.ChatRepository;
import app.inbox.CurrentUserFlow;
import app.inbox.SendChatCollector;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.solravex.model.ChatModel;
import com.solravex.model.SaveChatModel;

import java.util.List;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * [viewModelScope] is a coroutine context for ViewModel. This use CoroutineContext to launch coroutine.
 */
public final class InboxViewModel extends ViewModel {

    /**
     * Also read directly by the fragment for the current-user reference and for chat deletion.
     */
    public final ChatRepository inboxRepository;
    public final CoroutineContext viewModelScope;

    public InboxViewModel(ChatRepository inboxRepository) {
        super();
        this.inboxRepository = inboxRepository;
        // The view model's coroutine scope plus the Default dispatcher; every LiveData built here is
        // collected in this context and cancelled when the view model is cleared.
        this.viewModelScope = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
    }

    public final LiveData<List<ChatModel>> getChatMessages(String chatId) {
        ChatRepository inboxRepository = this.inboxRepository;
        // Each call builds a new flow and LiveData, so callers should observe the result rather
        // than call this repeatedly.
        DatabaseReference reference = inboxRepository.chatReference.child(chatId);
        Flow<DataSnapshot> flow = ExtensionsKt.observeValue(reference);
        return FlowLiveDataConversions.asLiveData(new ChatConversationFlow(flow, inboxRepository), this.viewModelScope);
    }

    public final LiveData<String> getUserName(String userId) {
        ChatRepository inboxRepository = this.inboxRepository;
        // Watches the whole chat reference and filters by user id in ChatIdFlow, so any change
        // under chats makes it emit again.
        Flow<DataSnapshot> flow = ExtensionsKt.observeValue(inboxRepository.chatReference);
        return FlowLiveDataConversions.asLiveData(new ChatIdFlow(flow, inboxRepository, userId), this.viewModelScope);
    }

    public final Object saveChat(SaveChatModel chatModel, String userId, Continuation<? super Unit> completion) {
        // Only the first value of the current user is taken, so the message is written once and the
        // call returns.
        Object result = new CurrentUserFlow(FlowKt.take(ExtensionsKt.observeValue(inboxRepository.currentUserReference), 1)).collect(new SendChatCollector(inboxRepository, chatModel, userId), completion);
        // Passes COROUTINE_SUSPENDED through so the caller suspends; any other result means the
        // work has finished and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
