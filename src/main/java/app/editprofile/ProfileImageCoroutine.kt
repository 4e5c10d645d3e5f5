package app.editprofile

import android.net.Uri
import android.view.View
import com.solravex.editprofile.EditProfileFragment
import kotlinx.coroutines.delay

class ProfileImageCoroutine(
    val fragment: EditProfileFragment,
    val imageUri: Uri
) {
    /**
     * Runs coroutine for profile image selection.
     */
    suspend fun run() {
        // Wait five seconds before hiding the progress frame.
        delay(5000)

        fragment.binding.progressFrame.visibility = View.GONE
    }
}
