/*
 * Carries the chat screen's two navigation arguments, a chat id and a ChatModel, to and from a
 * Bundle. fromBundle requires both keys and throws IllegalArgumentException when either is absent;
 * toBundle writes both back. equals and hashCode compare both fields, with null allowed in each.
 */
package app.chat;

import android.os.Bundle;
import android.os.Parcelable;

import com.solravex.model.ChatModel;

import java.io.Serializable;

import app.util.helpers.AppHelpers;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ChatFragmentArgs implements NavArgs {
    public final String chatId;
    public final ChatModel chatModel;

    public ChatFragmentArgs(String str, ChatModel chatModel) {
        this.chatId = str;
        this.chatModel = chatModel;
    }

    public static final ChatFragmentArgs fromBundle(Bundle bundle) {
        String str;
        ChatModel chatModel;
        // The key test for chatId goes through AppHelpers. A present key holding null still yields
        // a null chatId, since getString returns null.
        if (AppHelpers.bundleContainsKey(bundle, "bundle", ChatFragmentArgs.class, "chatId")) {
            str = bundle.getString("chatId");
        } else {
            throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("chatModel")) {
            throw new IllegalArgumentException("Required argument \"chatModel\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ChatModel.class) || Serializable.class.isAssignableFrom(ChatModel.class)) {
            chatModel = (ChatModel) bundle.get("chatModel");
            return new ChatFragmentArgs(str, chatModel);
        } else {
            throw new UnsupportedOperationException(AppHelpers.buildClassNameKey(ChatModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", this.chatId);
        // Parcelable is tried first, so a ChatModel implementing both interfaces is written with
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(ChatModel.class)) {
            bundle.putParcelable("chatModel", this.chatModel);
        } else if (Serializable.class.isAssignableFrom(ChatModel.class)) {
            bundle.putSerializable("chatModel", (Serializable) (Object) this.chatModel);
        } else {
            throw new UnsupportedOperationException(AppHelpers.buildClassNameKey(ChatModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise obj must be a ChatFragmentArgs whose chatId and
        // chatModel are both equal, with null equal to null.
        if (this != obj) {
            if (obj instanceof ChatFragmentArgs) {
                ChatFragmentArgs chatFragmentArgs = (ChatFragmentArgs) obj;
                if (!Intrinsics.areEqual(this.chatId, chatFragmentArgs.chatId) || !Intrinsics.areEqual(this.chatModel, chatFragmentArgs.chatModel)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.chatId;
        int i = 0;
        // Example: null chatId and null chatModel give 0 * 31 + 0 = 0. Otherwise the chatId hash
        // is multiplied by 31 and the model hash is added, with int overflow wrapping silently.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ChatModel chatModel = this.chatModel;
        if (chatModel != null) {
            i = chatModel.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = AppHelpers.newBuilderWithString("ChatFragmentArgs(chatId=");
        builder.append(this.chatId);
        builder.append(", chatModel=");
        builder.append(this.chatModel);
        builder.append(")");
        return builder.toString();
    }
}
