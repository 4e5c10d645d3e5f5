/*
 * Shows another user's profile: it loads the current user and the viewed user, lists the viewed
 * user's posts, and lets the viewer accept, send or cancel friend requests, open a chat, report
 * the user, and save post images. onCreate reads the "userId" extra, then subscribes LiveData from
 * the profile and home view models to observer objects bound to this activity's lifecycle. The
 * click handlers branch on the friendStatus field, which this class never assigns itself. Every
 * navigation goes through the static HomeActivity.navController with !!, so it must be set before
 * any tap. Post actions arrive from PostAdapter through the Listener callbacks.
 */
package com.solravex.otherprofile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.otherprofile.PostsObserver
import app.otherprofile.UserProfileObserver
import app.post.list.PostAdapter
import app.ui.binding.FragmentOtherProfileBinding
import com.bumptech.glide.Glide
import com.solravex.R
import com.solravex.activity.HomeActivity
import com.solravex.home.HomeViewModel
import com.solravex.inbox.InboxViewModel
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.otherprofile.OtherProfileActivityObserver

class OtherProfileActivityNew : AppCompatActivity(), PostAdapter.Listener {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Each call attaches a fresh UserProfileObserver to the LiveData from observeUser, bound
         * to this activity's lifecycle. The friend-action handlers call it so the profile is read
         * again after a change. A null userId becomes an empty string.
         */
        fun refreshProfile(opan: OtherProfileActivityNew) {
            opan.profileViewModel.observeUser(opan.userId ?: "").observe(
                opan,
                UserProfileObserver<Any>(opan)
            )
        }
    }

    /**
     * NONE mode adds no locking, so the first read must happen on one thread; here that is the
     * main thread in onCreate. The view is inflated with no parent.
     */
    val binding: FragmentOtherProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentOtherProfileBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_other_profile,
                null,
                false
            )
        )
    }

    val profileViewModel: ProfileViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    val inboxViewModel: InboxViewModel by viewModels()

    var userId: String? = ""

    val adapter =
        PostAdapter(this)

    /**
     * Compared against "Friends", "Request Sent" and "Request Received"; any other text, including
     * the empty default, falls to the else branches below.
     */
    var friendStatus = ""

    /**
     * Passed as the second argument to addFriend when a received request is accepted.
     */
    var status: Int = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the night mode for the whole app, not just this screen, before super.onCreate runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        userId = intent.getStringExtra("userId").toString()
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)

        // Both the current user and the viewed user use OtherProfileActivityObserver, told apart
        // only by the first argument: DEFAULT_INDEX (0) here and 1 below.
        homeViewModel.getCurrentUser().observe(
            this,
            OtherProfileActivityObserver<UserModel>(DEFAULT_INDEX, this)
        )
        // Both this call and the next pass an empty string when userId is null.
        profileViewModel.observeUser(userId ?: "").observe(
            this,
            OtherProfileActivityObserver<UserModel>(1, this)
        )
        profileViewModel.observePosts(userId ?: "").observe(
            this,
            PostsObserver<Any>(this)
        )

        binding.backImage.setOnClickListener {
            onBackPressed()
        }

        binding.friendsTextView.setOnClickListener {
            val bundle = bundleOf(Pair("userId", userId ?: ""))
            HomeActivity.navController!!.navigate(
                R.id.action_otherProfileFragment_to_friendsFragment,
                bundle,
                null
            )
        }

        binding.reportUserImage.setOnClickListener {
            val bundle = bundleOf(Pair("userId", userId ?: ""))
            HomeActivity.navController!!.navigate(
                R.id.action_otherProfileFragment_to_reportUserFragment,
                bundle,
                null
            )
        }

        binding.chatButton.setOnClickListener {
            // Only "Request Received" asks to accept the request; every other status, "Friends"
            // included, goes straight to chat.
            when (friendStatus) {
                "Request Received" -> {
                    val mAlertDialog =
                        AlertDialog.Builder(this).create()
                    mAlertDialog.setTitle("Accept Friend Request") // Set Alert dialog title here
                    mAlertDialog.setMessage("Are you sure you want to Accept Friend Request?") // Message here

                    // Accepts the request, then refreshProfile re-observes the user so the screen
                    // shows the new relationship.
                    mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes") { dialog, _ ->
                        profileViewModel.addFriend(userId ?: "", status, DEFAULT_INDEX)
                        refreshProfile(this)
                        dialog.dismiss()
                    }

                    mAlertDialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE, "No", CloseDialogListener
                    )
                    mAlertDialog.show() // Showing Alert Message
                }
                else -> {
                    // Shows progress and disables the button while the chat id loads, so repeated
                    // taps cannot start more lookups.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.chatButton.isEnabled = false
                    val chatIdData = inboxViewModel.getUserName(userId ?: "")
                    chatIdData.observe(this) { chatId ->
                        chatIdData.removeObservers(this)
                        binding.progressBar.visibility = View.GONE
                        binding.chatButton.isEnabled = true
                        // "chatModel" is deliberately null; the chat screen gets only the id.
                        val bundle = bundleOf(
                            Pair("chatId", chatId),
                            Pair("chatModel", null)
                        )
                        HomeActivity.navController!!.navigate(
                            R.id.action_otherProfileFragment_to_chatFragment,
                            bundle,
                            null
                        )
                    }
                }
            }
        }

        binding.addFriendButton.setOnClickListener {
            // "Friends" does nothing; the two request states ask for confirmation first; any other
            // state sends a request at once.
            when (friendStatus) {
                "Friends" -> {
                    // Already friends, nothing to do
                }
                "Request Sent" -> {
                    val mAlertDialog =
                        AlertDialog.Builder(this).create()
                    mAlertDialog.setTitle("Cancel Sent Request") // Set Alert dialog title here
                    mAlertDialog.setMessage("Are you sure you want to cancel sent request?") // Message here

                    mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes") { dialog, _ ->
                        profileViewModel.removeFriend(userId ?: "")
                        binding.addFriendButton.text = "Add friend"
                        dialog.dismiss()
                    }

                    mAlertDialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        "No",
                        DismissListener.NO_SENT_REQUEST
                    )
                    mAlertDialog.show() // Showing Alert Message
                }
                "Request Received" -> {
                    val mAlertDialog =
                        AlertDialog.Builder(this).create()
                    mAlertDialog.setTitle("Cancel Friend Request") // Set Alert dialog title here
                    mAlertDialog.setMessage("Are you sure you want to cancel friend request?") // Message here

                    mAlertDialog.setButton(
                        AlertDialog.BUTTON_POSITIVE, "Yes"
                    ) { dialog, _ ->
                        profileViewModel.removeFriend(userId ?: "")
                        refreshProfile(this)
                        dialog.dismiss()
                    }

                    mAlertDialog.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        "No",
                        DismissListener.NO_FRIEND_REQUEST
                    )
                    mAlertDialog.show() // Showing Alert Message
                }
                else -> {
                    // Sends without confirmation, then refreshes so friendStatus-driven UI can
                    // update.
                    profileViewModel.sendFriendRequest(userId ?: "")
                    refreshProfile(this)
                }
            }

        }
    }

    /**
     * Both shared instances only dismiss the dialog; they differ only in the kind value passed to
     * the constructor.
     */
    class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
        companion object {
            val NO_FRIEND_REQUEST = DismissListener(DEFAULT_INDEX)
            val NO_SENT_REQUEST = DismissListener(1)
        }

        override fun onClick(dialog: DialogInterface, whichButton: Int) {
            dialog.dismiss()
        }
    }

    /**
     * One shared instance serves every "No" button in the accept dialog.
     */
    object CloseDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
        }
    }

    override fun onReportClick(post: TextPostModel) {
        // A null post id is sent as an empty string.
        val bundle = bundleOf(Pair("postId", post.postID ?: ""))
        HomeActivity.navController!!.navigate(
            R.id.action_otherProfileFragment_to_reportFragment,
            bundle,
            null
        )
    }

    override fun openComments(post: TextPostModel) {
        val bundle = bundleOf(Pair("post", post))
        HomeActivity.navController!!.navigate(R.id.action_otherProfileFragment_to_commentFragment, bundle, null)
    }

    override fun openPostImage(post: TextPostModel) {
        // A post with no file URL opens the image screen with an empty URL.
        val imageUrl = post.fileURL ?: ""
        val bundle = bundleOf(Pair("imageUrl", imageUrl))
        HomeActivity.navController!!.navigate(R.id.action_otherProfileFragment_to_postImageFragment, bundle, null)
    }

    override fun onMoreClicked(mediaUrl: String) {
        // launchWhenStarted suspends the block while the activity is below STARTED. Glide's
        // submit().get() blocks, so it runs on Dispatchers.IO; a failed load prints the trace and
        // ends the coroutine with nothing saved.
        lifecycleScope.launchWhenStarted {
            val bitmap = try { withContext(Dispatchers.IO) {
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(mediaUrl)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } } catch (e: Exception) {
                e.printStackTrace()
                return@launchWhenStarted
            }

            // The file name embeds the current time in milliseconds, so if Date().time is 1234 the
            // file is JPEG_pawnest_1234.jpg.
            val fileName = "JPEG_pawnest_${Date().time}" + ".jpg"
            val pictureDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/pawnest" // folder in Pictures Directory

            val f = File(pictureDir)

            // The folder must already exist or be created; if both fail, nothing is written and no
            // message is shown.
            if (f.exists() || f.mkdirs()) {

                val file = File(f, fileName)
                val path = file.absolutePath
                try {
                    val fos = FileOutputStream(file)
                    // Quality 100 gives the largest JPEG. If bitmap is null, compress is skipped
                    // but the empty file still exists.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launchWhenStarted
                }

                //add file to gallery
                if (path != null) {
                    // The media-scanner broadcast asks the system to index the new file so
                    // galleries can list it.
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val fileUri = Uri.fromFile(File(path))
                    mediaScanIntent.data = fileUri
                    sendBroadcast(mediaScanIntent)
                }

                // Hides the progress bar and confirms the save only after the file is written.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(applicationContext, "IMAGE SAVED", Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun onDeleteClick(post: TextPostModel) {
        TODO("Not yet implemented")
    }

    override fun onUserClick(userId: String, isFollowed: Boolean) {

    }

    override fun onMentionsClick(mentionedUsers: List<UserModel>) {
        // The list is turned into an array so it can be stored in the Bundle.
        val bundle =
            bundleOf(Pair("mentionedUsers", mentionedUsers.toTypedArray()))
        HomeActivity.navController!!.navigate(
            R.id.action_otherProfileFragment_to_mentionUserBottomSheet, bundle, null
        )
    }

    override fun onLikeClick(post: TextPostModel) {
        // Liking is delegated to the home view model, which decides between like and unlike.
        homeViewModel.toggleLike(post)
    }

    override fun onPostClicked(post: TextPostModel) {
    }

    override fun onBookmarkClick(post: TextPostModel) {
        // Chooses the operation from the post's current bookmarked flag: a bookmarked post is
        // removed, otherwise it is added.
        if (post.bookmarked) {
            homeViewModel.removeBookmark(
                post
            )
        } else {
            homeViewModel.bookmarkPost(
                post
            )
        }
    }
}
