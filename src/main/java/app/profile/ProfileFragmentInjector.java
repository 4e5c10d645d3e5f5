/*
 * Contract the fragment base casts its component to, to inject ProfileFragment.
 */
package app.profile;

import com.solravex.profile.ProfileFragment;

public interface ProfileFragmentInjector {
  void inject(ProfileFragment profileFragment);
}
