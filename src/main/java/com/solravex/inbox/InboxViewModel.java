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

import k.o.a;
import k.r.r_2;
import k.r.w0;

import t.t.d;
import t.t.f;
import t.v.c.j_2;

import u.a.g0;
import u.a.t1.c;

/**
 * [viewModelScope] is a coroutine context for ViewModel. This use CoroutineContext to launch coroutine.
 */
public final class InboxViewModel extends w0 {

    /**
     * Also read directly by the fragment for the current-user reference and for chat deletion.
     */
    public final ChatRepository inboxRepository;
    public final f viewModelScope;

    public InboxViewModel(ChatRepository inboxRepository) {
        super();
        j_2.e(inboxRepository, "inboxRepository");
        this.inboxRepository = inboxRepository;
        // The view model's coroutine scope plus the g0.a dispatcher; every LiveData built here is
        // collected in this context and cancelled when the view model is cleared.
        this.viewModelScope = a.d(this).u().plus(g0.a);
    }

    public final LiveData<List<ChatModel>> getChatMessages(String chatId) {
        j_2.e(chatId, "chatId");
        ChatRepository inboxRepository = this.inboxRepository;
        j_2.e(chatId, "chatId");
        // Each call builds a new flow and LiveData, so callers should observe the result rather
        // than call this repeatedly.
        DatabaseReference reference = inboxRepository.chatReference.child(chatId);
        j_2.d(reference, "chatReference.child(chatId)");
        c<DataSnapshot> flow = ExtensionsKt.observeValue(reference);
        return r_2.a(new ChatConversationFlow(flow, inboxRepository), this.viewModelScope, 0L, 2);
    }

    public final LiveData<String> getUserName(String userId) {
        j_2.e(userId, "userId");
        ChatRepository inboxRepository = this.inboxRepository;
        j_2.e(userId, "userId");
        // Watches the whole chat reference and filters by user id in ChatIdFlow, so any change
        // under chats makes it emit again.
        c<DataSnapshot> flow = ExtensionsKt.observeValue(inboxRepository.chatReference);
        return r_2.a(new ChatIdFlow(flow, inboxRepository, userId), this.viewModelScope, 0L, 2);
    }

    public final Object saveChat(SaveChatModel chatModel, String userId, d<? super t.p_2> completion) {
        Object result = new CurrentUserFlow(ExtensionsKt.observeValue(inboxRepository.currentUserReference)).a(new SendChatCollector(inboxRepository, chatModel, userId), completion);
        // Passes COROUTINE_SUSPENDED through so the caller suspends; any other result means the
        // work has finished and Unit is returned.
        return result == t.t.i.a.COROUTINE_SUSPENDED ? result : t.p_2.a;
    }
}
