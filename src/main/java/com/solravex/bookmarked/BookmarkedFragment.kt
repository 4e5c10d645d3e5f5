/*
 * Shows the user's bookmarked posts in a vertical list under a banner ad, and saves a post's image
 * into the shared Pictures folder. onViewCreated attaches the adapter and feeds a
 * BookmarkedPostsFlow, built from the repository's posts reference, through LiveData to a
 * BookmarksObserver tied to the view lifecycle. The fragment is the adapter's listener, so taps in
 * the list return here as navigation actions, bookmark toggles on the HomeViewModel, or image
 * saves. onDestroyView releases the adapter and the ad before the view goes away.
 */
package com.solravex.bookmarked

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.utils.observeValue
import app.utils.viewBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.solravex.R
import app.bookmarks.BookmarksObserver
import app.bookmarks.HiltBookmarkedFragment
import com.solravex.home.HomeViewModel
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import app.ui.binding.ActivityBookmarkedPostsBinding
import app.home.data.BookmarkedPostsFlow
import app.post.list.PostAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BookmarkedFragment.kt
 *
 * Fragment that displays the current user's bookmarked posts.
 * It loads bookmarked items using Firebase database flows and provides image saving functionality.
 *
 */
class BookmarkedFragment : HiltBookmarkedFragment(R.layout.activity_bookmarked_posts), PostAdapter.Listener{
    val binding by viewBinding(ActivityBookmarkedPostsBinding::bind)
    private val viewModel: HomeViewModel by viewModels()
    /**
     * The adapter is created with the fragment itself as its listener and lives as long as the
     * fragment, not the view, which is why onDestroyView detaches it from the RecyclerView.
     */
    val adapter = PostAdapter(this)

    override fun openReport(post: TextPostModel) {
        // A missing postID becomes an empty string, so the report screen always receives a
        // "postId" argument.
        val id = post.postID ?: ""
        findNavController().navigate(
            R.id.action_bookmarkedFragment_to_reportFragment,
            Bundle().apply { putString("postId", id) }
        )
    }
    /**
     * Sets up ad loading and the RecyclerView with adapter and layout manager.
     * Observes the bookmarked posts flow from the database.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        binding.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdOpened() {}
            // A failed load hides the ad view so it takes no space above the list; the other ad
            // callbacks do nothing.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                binding.adView.visibility = View.GONE
            }
        }
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Observing with viewLifecycleOwner means updates arrive only while the view is active,
        // and the observer is removed when the view is destroyed, so each onViewCreated starts a
        // fresh subscription.
        val reference = viewModel.repository.postsReference.observeValue()
        BookmarkedPostsFlow(reference, viewModel.repository)
            .asLiveData(viewModel.scope)
            .observe(viewLifecycleOwner, BookmarksObserver(this))
    }

    override fun openPostImage(post: TextPostModel) {
        findNavController().navigate(
            R.id.action_bookmarkedFragment_to_postImageFragment,
            Bundle().apply {
                // A post with no fileURL still navigates, passing an empty string as the image
                // URL.
                putString("imageUrl", post.fileURL ?: "")
            }
        )
    }

    override fun openMentionedUsers(mentionedUsers: List<UserModel>) {
        findNavController().navigate(
            R.id.action_bookmarkedFragment_to_mentionUserBottomSheet,
            Bundle().apply {
                // The list is turned into an array because the Bundle stores Parcelable arrays
                // rather than lists.
                putParcelableArray("mentionedUsers", mentionedUsers.toTypedArray())
            }
        )
    }


    /**
     * On this screen, post clicks, long clicks, user taps, shares and more-menu taps are accepted
     * but do nothing.
     */
    override fun onPostClicked(post: TextPostModel) {}

    override fun onPostLongClicked(post: TextPostModel) {}

    override fun onUserClicked(userId: String, isAgent: Boolean) {}

    override fun onBookmarkToggled(post: TextPostModel) {
        // The post's current flag decides the action: a bookmarked post is removed, any other is
        // bookmarked.
        if (post.bookmarked) viewModel.removeBookmark(post) else {viewModel.bookmarkPost(post)}
    }

    override fun onPostShared(post: TextPostModel) {}

    override fun onPostMoreClicked(post: TextPostModel) {}
    override fun onDestroyView() {
        // Both steps run before super so the binding can still reach the views while the adapter
        // is detached and the ad is released.
        binding.listView.adapter = null
        binding.adView.destroy()
        super.onDestroyView()
    }
    /**
     * Downloads the image from URL and saves it to "Pictures/woofline".
     * Displays a progress bar during background operation.
     */
    override fun onMoreClicked(mediaUrl: String) {
        binding.progressBar.visibility = View.VISIBLE
        // The block pauses while the view is below STARTED and is cancelled when the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // submit().get() blocks until Glide has decoded the image, so it runs on the IO
            // dispatcher and not on the main thread.
            val bitmap: Bitmap? = try { withContext(Dispatchers.IO) {
                Glide.with(requireContext()).asBitmap().load(mediaUrl)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends quietly instead of showing the
                // failure toast.
                throw e
            } catch (e: Exception) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), "Could not save image", Toast.LENGTH_LONG).show()
                return@launchWhenStarted
            }

            // The current time in milliseconds keeps names distinct between saves, for example
            // JPEG_woofline_1234567890123.jpg.
            val fname = "JPEG_woofline_" + Date().time + ".jpg"
            var fos: OutputStream?
            val imagesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/woofline")
            // If the directory neither exists nor can be created, nothing is written, the progress
            // bar is hidden and the user is told.
            if (imagesDir.exists() || imagesDir.mkdirs()) {
                val image = File(imagesDir, fname)
                val imagePath: String? = image.absolutePath
                try {
                    // An exception here or in compress leaves the stream unclosed; the error is
                    // printed and reported to the user.
                    fos = FileOutputStream(image)
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(requireContext(), "Could not save image", Toast.LENGTH_LONG).show()
                    return@launchWhenStarted
                }
                if (imagePath != null) {
                    // The media scanner broadcast makes the new file visible to gallery apps; it
                    // is sent only after writing succeeded.
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    val imageUri = Uri.fromFile(File(imagePath))
                    intent.data = imageUri
                    requireActivity().sendBroadcast(intent)
                }
                // Hiding the progress bar here, in the catch blocks and in the else branch means
                // every path out of the coroutine clears it.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), "IMAGE SAVED", Toast.LENGTH_LONG).show()
            } else {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), "Could not save image", Toast.LENGTH_LONG).show()
            }
        }
    }
}
