/*
 * Shows one post, picked by the navigation argument postId, by streaming HomeViewModel.singlePost
 * into a PostObserver tied to this fragment's view lifecycle. The header, like, bookmark and close
 * taps act on the post field. They open the comments screen with postid and userId extras, toggle
 * a like, add or remove a bookmark, or navigate to the report screen. The more button fetches the
 * post's image through Glide off the main thread, writes it as a JPEG into a pictures subfolder,
 * and broadcasts a media scan for the new file. The post field starts as an empty TextPostModel,
 * so every listener reads whatever value it holds at tap time.
 */
package com.solravex.postdetail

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
import androidx.navigation.fragment.navArgs
import app.postdetail.HiltPostDetailFragment
import app.postdetail.PostDetailFragmentArgs
import app.postdetail.PostObserver
import app.utils.viewBinding
import com.bumptech.glide.Glide
import com.solravex.PostCommentActivity
import com.solravex.R
import com.solravex.home.HomeViewModel
import com.solravex.model.TextPostModel
import app.ui.binding.FragmentPostDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PostDetailFragment : HiltPostDetailFragment(R.layout.fragment_post_detail) {

    /**
     * The view model is scoped to this fragment through viewModels, so its state lives as long as
     * the fragment, not the activity.
     */
    private val homeViewModel by viewModels<HomeViewModel>()

    val binding by viewBinding(FragmentPostDetailBinding::bind)
    private val args by navArgs<PostDetailFragmentArgs>()
    var post: TextPostModel = TextPostModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and
        // asLiveData collects the flow in the context given by homeViewModel.scope.
        homeViewModel.singlePost(args.postId)
                .asLiveData(context = homeViewModel.scope)
                .observe(viewLifecycleOwner, PostObserver(this))

        binding.headerImage.setOnClickListener {
            startActivity(Intent(activity, PostCommentActivity::class.java)
                .putExtra("postid", post?.postID).putExtra("userId", post?.userID))

        }
        binding.likeImage.setOnClickListener {
            homeViewModel.toggleLike(post!!)
        }
        binding.bookmarkImage.setOnClickListener {
            // The current bookmarked flag picks between removal and addition; a null flag makes
            // the !! throw.
            if (post?.bookmarked!!) {
                homeViewModel.removeBookmark(post!!)
            } else {
                homeViewModel.bookmarkPost(post!!)
            }
        }
        binding.closeButton.setOnClickListener {
            val bundle = Bundle()
            // A null postID is sent as an empty string, so the postId key is always present in the
            // bundle.
            bundle.putString("postId", post?.postID ?: "")
            findNavController().navigate(R.id.action_postDetailFragment_to_reportFragment,
                bundle, null)
        }

        binding.moreButton.setOnClickListener {
            // The progress bar is hidden when the image cannot be loaded or written, or in the branch
            // where the folder exists or is created; if that check fails it stays visible and no
            // toast is shown.
            binding.progressBar.visibility = View.VISIBLE

            // launchWhenStarted suspends the block whenever the view lifecycle drops below
            // STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // submit().get() blocks until Glide finishes, so it runs on the IO dispatcher; any
                // failure is turned into null.
                val bitmap = withContext(Dispatchers.IO){
                    try {
                        Glide.with(requireContext()).asBitmap()
                                .load(post?.fileURL)
                                .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                                .error(android.R.drawable.stat_notify_error).submit().get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                if (bitmap == null) {
                    binding.progressBar.visibility = View.GONE
                    return@launchWhenStarted
                }
                // The millisecond timestamp makes each saved file name distinct for saves made at
                // different instants.
                val timeStamp: String = Date().getTime().toString()
                val imageFileName = "JPEG_woofline_$timeStamp.jpg"

                val folderName = "woofline"
                val imagesFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/$folderName")
                // exists() is checked first, so mkdirs runs only when the folder is missing.
                if (imagesFolder.exists() || imagesFolder.mkdirs()) {
                    val file = File(imagesFolder, imageFileName)
                    val fileName = file.absolutePath
                    try {
                        val outStream = FileOutputStream(file)
                        // A quality of 100 is the highest JPEG quality setting.
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        outStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.progressBar.visibility = View.GONE
                        return@launchWhenStarted
                    }
                    if (fileName != null) {
                        // The media scanner broadcast lets gallery apps find the new file without
                        // waiting for a later scan.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val f = File(fileName)
                        val contentUri: Uri = Uri.fromFile(f)
                        intent.data = contentUri
                        requireActivity().sendBroadcast(intent)
                    }

                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(requireContext(), "IMAGE SAVED", Toast.LENGTH_LONG).show()
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
