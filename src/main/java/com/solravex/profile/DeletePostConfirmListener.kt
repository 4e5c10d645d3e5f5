/*
 * Handles the YES button of the delete-post dialog. It shows the profile's progress bar and, in a
 * coroutine tied to the fragment's view lifecycle, removes the post's node from the posts
 * reference. It then dismisses the dialog.
 */
package com.solravex.profile

import android.content.DialogInterface
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solravex.model.TextPostModel
import kotlinx.coroutines.delay

class DeletePostConfirmListener(private val fragment: ProfileFragment, private val post: TextPostModel) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fragment.binding.progressBar.isVisible = true
            // A post with no ID is not removed.
            post.postID?.takeIf { it.isNotEmpty() }?.let { fragment.viewModel.repository.postsReference.child(it).removeValue() }
            delay(5000L)
        }
        di.dismiss()
    }
}
