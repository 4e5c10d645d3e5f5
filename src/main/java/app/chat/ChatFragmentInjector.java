/*
 * Lets the generated component inject fields into a ChatFragment instance.
 */
package app.chat;

import com.solravex.chat.ChatFragment;

public interface ChatFragmentInjector {
    void inject(ChatFragment chatFragment);
}
