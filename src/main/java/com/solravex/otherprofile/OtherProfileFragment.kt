/*
 * Shows another user's profile, with a header, friend and chat buttons and a list of their posts,
 * and handles the actions taken from those posts. onViewCreated subscribes to the profile view
 * model's user and post streams through observer objects, wires the buttons and routes each post
 * row's callbacks to HomeViewModel or to navigation with a bundle for that destination. The friend
 * buttons branch on friendStatus and friendAction, which setFriendStatus writes. After each friend
 * action that changes state, the user stream is observed again through observeProfile.
 * onMoreClicked downloads a post image and saves it as a JPEG in the public Pictures folder.
 */
package com.solravex.otherprofile

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.otherprofile.FragmentPostsObserver
import app.otherprofile.HiltFragmentBase
import app.otherprofile.OtherProfileFragmentArgs
import app.post.list.PostAdapter
import app.utils.viewBinding
import com.bumptech.glide.Glide
import app.otherprofile.OtherProfileFragmentObserver
import com.google.firebase.auth.FirebaseAuth
import com.solravex.R
import com.solravex.home.HomeViewModel
import com.solravex.inbox.InboxViewModel
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import app.ui.binding.FragmentOtherProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutionException
import java.util.Date

@AndroidEntryPoint
class OtherProfileFragment :
    HiltFragmentBase(R.layout.fragment_other_profile), PostAdapter.Listener {
    override fun onLikeClick(post: TextPostModel) {
        homeViewModel.toggleLike(post)
    }

    override fun onBookmarkToggled(post: TextPostModel) {
        // The post's own bookmarked flag picks the call: a bookmarked post is removed from
        // bookmarks, and any other post is added.
        if (post.bookmarked) homeViewModel.removeBookmark(post) else homeViewModel.bookmarkPost(post)
    }

    override fun onPostClicked(post: TextPostModel) {
    }

    override fun openReport(post: TextPostModel) {
        // A post with a null postID is still reported, with an empty string under the "postId"
        // key.
        findNavController().navigate(
            R.id.action_otherProfileFragment_to_reportFragment,
            bundleOf("postId" to (post.postID ?: ""))
        )
    }

    override fun openComments(post: TextPostModel) {
        // The whole TextPostModel goes into the bundle, so it must be a type bundleOf accepts. An
        // unsupported type makes bundleOf throw IllegalArgumentException.
        findNavController().navigate(
            R.id.action_otherProfileFragment_to_commentFragment,
            bundleOf(
                "post" to post
            )
        )
    }

    override fun openPostImage(post: TextPostModel) {
        // A null fileURL is sent as an empty "imageUrl".
        findNavController().navigate(
            R.id.action_otherProfileFragment_to_postImageFragment,
            bundleOf(
                "imageUrl" to (post.fileURL ?: "")
            )
            )
    }

    override fun openMentionedUsers(mentionedUsers: List<UserModel>) {
        // The list is converted to Array<UserModel> before it is put in the bundle under
        // "mentionedUsers".
        findNavController().navigate(
            R.id.action_otherProfileFragment_to_mentionUserBottomSheet,
            bundleOf(
                "mentionedUsers" to mentionedUsers.toTypedArray()
            )
        )
    }

    override fun onEditClick(post: TextPostModel) {
        TODO("Not yet implemented")
    }

    val binding by viewBinding(FragmentOtherProfileBinding::bind)
    /**
     * All three view models come from viewModels(), so they are scoped to this fragment and not
     * shared with other screens.
     */
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    private val inboxViewModel by viewModels<InboxViewModel>()
    private val navArgs by navArgs<OtherProfileFragmentArgs>()
    /**
     * The lazy delegate reads the navigation argument on first use. It can be null, which is why
     * every use below falls back to an empty string.
     */
    private val userId by lazy { navArgs.userId }
    /**
     * The adapter is created with the fragment and outlives each view. onDestroyView detaches it
     * from the RecyclerView.
     */
    val postAdapter =
        PostAdapter(this)
    @JvmField
    var friendStatus = ""
    @JvmField
    var friendAction = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = postAdapter
        // Vertical and not reversed, so the first post the adapter holds is drawn at the top.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // A null userId becomes an empty string. That string is passed to every view model call
        // and every navigation below.
        // OtherProfileFragmentObserver fills the header and sets the friend buttons and status.
        profileViewModel.observeUser(userId ?: "").observe(viewLifecycleOwner, OtherProfileFragmentObserver<Any>(1, this))
        // Posts for this user are handled by FragmentPostsObserver.
        profileViewModel.observePosts(userId ?: "")
            .observe(viewLifecycleOwner, FragmentPostsObserver<Any>(this))
        binding.backImage.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.friendsTextView.setOnClickListener {
            findNavController().navigate(
                R.id.action_otherProfileFragment_to_friendsFragment,
                bundleOf("userId" to (userId ?: ""))
            )
        }
        binding.reportUserImage.setOnClickListener {
            findNavController().navigate(
                R.id.action_otherProfileFragment_to_reportUserFragment,
                bundleOf("userId" to (userId ?: ""))
            )
        }
        binding.chatButton.setOnClickListener {
            if (friendStatus != "Request Received") {
                // While the chat id is loading, the progress bar is shown and the button is
                // disabled so repeated taps do not start more lookups. Both are restored when a
                // value arrives.
                binding.progressBar.visibility = View.VISIBLE
                binding.chatButton.isEnabled = false
                inboxViewModel.getUserName(userId ?: "").observe(viewLifecycleOwner) {
                    binding.progressBar.visibility = View.GONE
                    binding.chatButton.isEnabled = true
                    // Navigation happens each time the observed value is emitted, and the emitted
                    // value is passed on as "chatId".
                    findNavController().navigate(
                        R.id.action_otherProfileFragment_to_chatFragment,
                        bundleOf("chatId" to it)
                            .apply {
                                // This stores the "chatModel" key with a null value, so the
                                // destination finds the key present but empty.
                                putParcelable("chatModel", null)
                            }
                    )
                }
            } else {
                // With a received request the chat button is labelled "Accept", so here it
                // confirms acceptance instead of opening chat.
                val alertDialog =
                    AlertDialog.Builder(requireContext()).create()
                alertDialog.setTitle("Accept Friend Request")
                alertDialog.setMessage(
                    "Are you sure you want to Accept Friend Request?"
                )
                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE, "Yes"
                ) { dialog, _ ->
                    profileViewModel.addFriend(userId ?: "", friendAction, 0)
                    // Observing the user again makes the header and buttons reflect the new
                    // friendship state.
                    observeProfile()
                    dialog.dismiss()
                }
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No") { dialog, _ -> dialog.dismiss() }
                alertDialog.show()
            }
        }
        binding.addFriendButton.setOnClickListener {
            // "Friends" does nothing. The two pending states ask for confirmation first. Any other
            // status, including the initial empty one, sends a request with no dialog.
            when (friendStatus) {
                "Friends" -> return@setOnClickListener
                "Request Sent" -> {
                    val alertDialog =
                        AlertDialog.Builder(requireContext()).create()
                    alertDialog.setTitle("Cancel Sent Request")
                    alertDialog.setMessage("Are you sure you want to cancel sent request?")
                    alertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE, "Yes"
                    ) { dialog, _ ->
                        profileViewModel.removeFriend(userId ?: "")
                        // The label is changed here directly, and the profile is not observed
                        // again as it is in the other branches.
                        binding.addFriendButton.text = "Add friend"
                        dialog.dismiss()
                    }
                    alertDialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE, "No"
                    ) { dialog, _ -> dialog.dismiss() }
                    alertDialog.show()
                    return@setOnClickListener
                }
                "Request Received" -> {
                    // With a received request this button is labelled "Cancel", so it declines the
                    // request through removeFriend.
                    val alertDialog =
                        AlertDialog.Builder(requireContext()).create()
                    alertDialog.setTitle("Cancel Friend Request")
                    alertDialog.setMessage(
                        "Are you sure you want to cancel friend request?"
                    )
                    alertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE, "Yes"
                    ) { dialog, _ ->
                        profileViewModel.removeFriend(userId ?: "")
                        observeProfile()
                        dialog.dismiss()
                    }
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No") { dialog, _ -> dialog.dismiss() }
                    alertDialog.show()
                    return@setOnClickListener
                }
            }
            // Reached only when friendStatus matched none of the three labels above.
            profileViewModel.sendFriendRequest(userId ?: "")
            observeProfile()
        }
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is cleared before the view is torn down so
        // that it releases the old RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    // Downloads the image and stores it as a JPEG under Pictures/woofline
    override fun onMoreClicked(mediaUrl: String) {
        // The block is tied to the view's lifecycle. It is cancelled when the view is destroyed,
        // and it runs only while that lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Glide's submit().get() blocks until the bitmap loads, so it must run off the main
            // thread. A failed load is caught: the progress bar is hidden and nothing is saved.
            val bitmap = try { withContext(Dispatchers.IO) {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(mediaUrl)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } } catch (e: ExecutionException) {
                e.printStackTrace()
                binding.progressBar.visibility = View.GONE
                return@launchWhenCreated
            }
            // Holds an absolute file path, not a URI string.
            val bmpUri: String?
            val file = File(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/woofline"
            )
            // The name comes from the current time in milliseconds. For example, a time of 42
            // gives JPEG_woofline_42.jpg.
            val fileName = "JPEG_woofline_" + (Date()).time.toString() + ".jpg"
            var outputStream: OutputStream
            // The folder is created on first use. The save goes ahead only if the folder exists or
            // mkdirs succeeds.
            if (file.exists() || file.mkdirs()) {
                val outFile = File(file, fileName)
                bmpUri = outFile.absolutePath
                try {
                    outputStream = FileOutputStream(outFile)
                    // Quality 100 is the highest JPEG setting. If compress or close throws, the
                    // exception is printed, and the scan and toast are skipped.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.progressBar.visibility = View.GONE
                    return@launchWhenCreated
                }
                if (bmpUri != null) {
                    // Tell the media scanner about the new file.
                    val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The scanner is given a file URI built from the saved file's absolute path,
                    // so gallery apps can pick up the image.
                    scanIntent.data = Uri.fromFile(File(bmpUri))
                    requireActivity().sendBroadcast(scanIntent)
                }

                // Reached only after the file was written without an exception.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    "IMAGE SAVED",
                    Toast.LENGTH_LONG
                ).show()
            }


        }
    }

    private fun observeProfile() {
        // Each call attaches a new observer to a new observeUser result, using the same arguments
        // as onViewCreated. Earlier observers stay attached until the view's lifecycle is
        // destroyed.
        profileViewModel.observeUser(userId ?: "").observe(viewLifecycleOwner, OtherProfileFragmentObserver<Any>(1, this))
    }

    /**
     * Records the status after updating the buttons, because the click handlers branch on
     * friendStatus. Any value other than the three listed labels the buttons for sending a request
     * and chatting, which is what their click handlers then do.
     */
    private fun setFriendStatus(status: String) {
        // Only the "Request Received" branch touches chatButton and friendAction. It shows
        // chatButton labelled "Accept" on green, and addFriendButton labelled "Cancel" on red.
        // "Friends" and "Request Sent" show the status itself on green. The fallback resets only
        // the two labels and leaves backgrounds, visibility and friendAction as they were.
        when (status) {
            "Friends" -> {
                binding.addFriendButton.apply {
                    text = status
                    background = ResourcesCompat.getDrawable(
                        resources, R.drawable.rectangle_background_green, null
                    )
                }
            }
            "Request Sent" -> {
                binding.addFriendButton.apply {
                    text = status
                    background = ResourcesCompat.getDrawable(
                        resources, R.drawable.rectangle_background_green, null
                    )
                }
            }
            "Request Received" -> {
                binding.addFriendButton.apply {
                    text = "Cancel"
                    background = ResourcesCompat.getDrawable(
                        resources, R.drawable.rectangle_background_red, null
                    )
                }
                binding.chatButton.apply {
                    visibility = View.VISIBLE
                    text = "Accept"
                    background = ResourcesCompat.getDrawable(
                        resources, R.drawable.rectangle_background_green, null
                    )
                }
                friendAction = 1
            }
            else -> {
                binding.addFriendButton.text = "Send friend request"
                binding.chatButton.text = "Chat"
            }
        }
        friendStatus = status
    }
}
