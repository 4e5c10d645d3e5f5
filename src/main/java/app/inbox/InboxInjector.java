package app.inbox;

import com.solravex.inbox.InboxFragment;

/**
 * Implemented by the component so InboxBaseFragment can inject InboxFragment.
 */
public interface InboxInjector {
    void inject(InboxFragment fragment);
}
