/*
 * One click listener class serves three profile buttons, choosing its behaviour from the action
 * code fixed at construction. ProfileFragment wires back, friends and edit to 0, 1 and 2.
 */
package com.solravex.profile

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuth
import com.solravex.R

// Actions: 0 navigates up, 1 opens the friends list, 2 opens profile editing.
class ProfileFragmentClickAction(
    val action: Int,
    val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other code makes the click do nothing.
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                // Throws if nobody is signed in; otherwise the uid is passed as userId.
                val currentUser = FirebaseAuth.getInstance().currentUser!!.uid
                fragment.findNavController().navigate(
                    R.id.action_profileFragment_to_friendsFragment,
                    bundleOf(
                        "userId" to currentUser
                    )
                )
            }
            2 -> {
                // Until user has been assigned, the click is ignored instead of raising the
                // lateinit access exception.
                if (fragment.isUserInitialized) {
                    fragment.findNavController().navigate(
                        R.id.action_profileFragment_to_editProfileFragment,
                        bundleOf(
                            "user" to fragment.user
                        )
                    )
                }
            }
        }
    }
}
