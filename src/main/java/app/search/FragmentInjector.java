/*
 * Hilt component entry point that injects dependencies into a SearchFragment.
 */
package app.search;

import com.solravex.search.SearchFragment;

public interface FragmentInjector {
    void injectFragment(SearchFragment searchFragment);
}
