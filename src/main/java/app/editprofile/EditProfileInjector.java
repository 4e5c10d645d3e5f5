/*
 * Typed entry point through which the generated component injects an EditProfileFragment.
 */
package app.editprofile;

import com.solravex.editprofile.EditProfileFragment;

public interface EditProfileInjector {

    void inject(EditProfileFragment fragment);
}
