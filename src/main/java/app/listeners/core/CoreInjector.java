package app.listeners.core;

import com.solravex.friend.FriendsFragment;

/**
 * Implemented by the component so app.main.friends.BaseFragment can inject FriendsFragment.
 */
public interface CoreInjector {
    void injectFriendsFragment(FriendsFragment fragment);
}
