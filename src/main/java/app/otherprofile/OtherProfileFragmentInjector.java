/*
 * Contract that HiltFragmentBase casts its generated component to when injecting an
 * OtherProfileFragment.
 */
package app.otherprofile;

import com.solravex.otherprofile.OtherProfileFragment;

public interface OtherProfileFragmentInjector {
    void inject(OtherProfileFragment fragment);
}
