/*
 * Shows the signed-in user's profile screen. It lists posts through PostAdapter, with this
 * fragment as the adapter's listener for likes, bookmarks, deletes, reports, image saving and
 * navigation. In onViewCreated it loads a banner ad and attaches observers, bound to the view
 * lifecycle, for the current user and for the post stream. That stream comes from the posts
 * reference through MyPostsFlow. It also wires the back, friends, edit and logout buttons. Delete
 * confirmation goes through DeletePostConfirmListener, which reaches back into this fragment's
 * binding and viewModel, so both must stay public.
 */
package com.solravex.profile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.post.list.PostAdapter
import app.profile.PostsCountObserver
import app.profile.ProfileFragmentBase
import app.profile.ProfileUserObserver
import app.home.data.MyPostsFlow
import app.utils.observeValue
import app.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.solravex.R
import com.solravex.RegisterationMenuActivity
import com.solravex.home.HomeViewModel
import com.solravex.model.TextPostModel
import com.solravex.model.UserModel
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ProfileFragment : ProfileFragmentBase(R.layout.activity_profile),
    PostAdapter.Listener {

    /**
     * View model scoped to this fragment; its repository supplies the posts reference used here
     * and by DeletePostConfirmListener.
     */
    val viewModel by viewModels<HomeViewModel>()
    val binding by viewBinding(ProfileBindingFactory)
    /**
     * The fragment passes itself, so the adapter's item clicks arrive at the Listener overrides
     * below.
     */
    val postAdapter: PostAdapter = PostAdapter(this)
    /**
     * Never assigned in this class; ProfileFragmentClickAction reads it only after checking
     * isUserInitialized.
     */
    lateinit var user: UserModel

    // Lets other classes check the lateinit user without triggering an access exception.
    val isUserInitialized: Boolean
        get() = ::user.isInitialized

    override fun onLikeClick(post: TextPostModel) {
        viewModel.toggleLike(post)
    }
    override fun onPostShared(post: TextPostModel) {
    }
    /**
     * Downloads the image at mediaUrl off the main thread, writes it as a JPEG into a pawprint
     * folder under the public Pictures directory, and asks the media scanner to index it.
     */
    override fun onMoreClicked(mediaUrl: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Glide's submit().get() blocks, so it runs on the IO dispatcher; a failed load
            // surfaces as ExecutionException and ends the coroutine after hiding the progress bar.
            val bitmap: Bitmap? = try { withContext(Dispatchers.IO) {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(mediaUrl)
                    .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                    .error(android.R.drawable.stat_notify_error)
                    .submit()
                    .get()
            } } catch (e: ExecutionException) {
                e.printStackTrace()
                binding.progressBar.isVisible = false
                return@launchWhenStarted
            }
            val rootPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .toString()
            // The name is unique per millisecond: a clock reading of 1234 ms gives
            // JPEG_pawprint_1234.jpg.
            val fileName: String = "JPEG_pawprint_" + Date().time + ".jpg"
            val folder = "$rootPath/pawprint"
            val directory: File = File(folder)
            val doSave: Boolean
            // True when the folder already exists; otherwise the result of mkdirs, so a folder
            // that cannot be created skips saving and the toast.
            doSave = if (!directory.exists()) {
                val wallpaperDirectory = directory
                wallpaperDirectory.mkdirs()
            } else {
                true
            }
            if (doSave) {
                val file: File = File(directory, fileName)
                val path = file.absolutePath
                try {
                    val fileOutputStream = FileOutputStream(file)
                    // Quality 100 is the highest JPEG setting; any write error is caught below and
                    // stops the coroutine.
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.progressBar.isVisible = false
                    return@launchWhenStarted
                }
                if (path != null) {
                    // Broadcasts the new file's URI so the media scanner indexes it and gallery
                    // apps can show it.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val file = File(path)
                    val imageUri = Uri.fromFile(file)
                    intent.data = imageUri
                    requireActivity().sendBroadcast(intent)
                }
                binding.progressBar.isVisible = false
                Toast.makeText(requireContext(), "IMAGE SAVED", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun openMentionedUsers(mentionedUsers: List<UserModel>) {
        findNavController().navigate(
            R.id.action_profileFragment_to_mentionUserBottomSheet,
            bundleOf("mentionedUsers" to mentionedUsers.toTypedArray())
        )
    }

    override fun openComments(post: TextPostModel) {
        findNavController().navigate(
            R.id.action_profileFragment_to_commentFragment,
            bundleOf("post" to post)
        )
    }

    /**
     * A post with no file URL navigates with an empty imageUrl instead of null.
     */
    override fun openPostImage(post: TextPostModel) {
        findNavController().navigate(
            R.id.action_profileFragment_to_postImageFragment,
            bundleOf("imageUrl" to (post.fileURL ?: ""))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the banner only when the ad fails to load; the other ad callbacks do nothing.
        val builder = AdRequest.Builder().build()
        binding.bannerAdView.loadAd(builder)
        binding.bannerAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
            }
            override fun onAdClosed() {
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.bannerAdView.isVisible = false
            }
            override fun onAdLoaded() {
            }
            override fun onAdOpened() {
            }
        }
        binding.recyclerView.adapter = postAdapter
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)

        // ProfileUserObserver receives the current user; observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.getCurrentUser().observe(viewLifecycleOwner,
            ProfileUserObserver<Any>(
                this
            )
        )

        val model = viewModel
        val repository = model.repository
        // Every change to the post collection emits a snapshot, which MyPostsFlow turns into the
        // user's posts for PostsCountObserver, delivered only while the view exists.
        val snapshots: Flow<DataSnapshot?> = repository.postsReference.observeValue()
        MyPostsFlow(snapshots, repository).asLiveData(model.scope).observe(viewLifecycleOwner,
            PostsCountObserver<Any>(
                this
            )
        )

        binding.back.setOnClickListener(
            ProfileFragmentClickAction(
                0,
                this
            )
        )
        binding.friends.setOnClickListener(
            ProfileFragmentClickAction(
                1,
                this
            )
        )
        binding.editServicesImageView.setOnClickListener(
            ProfileFragmentClickAction(
                2,
                this
            )
        )
        // Asks for confirmation first; NO simply closes the dialog because its listener is null.
        binding.logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AlertDialog.Builder(requireContext())
                    .setTitle("Logout")
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("YES", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Both status writes happen before signOut, because they read
                            // currentUser, which the !! would turn into a crash once the user is
                            // signed out.
                            FirebaseDatabase.getInstance()
                                .getReference("Users")
                                .child(FirebaseAuth.getInstance().currentUser!!.uid)
                                .child("onlineStatus").setValue(false)

                            // lastSeen is stored as epoch milliseconds.
                            FirebaseDatabase.getInstance()
                                .getReference("Users")
                                .child(FirebaseAuth.getInstance().currentUser!!.uid)
                                .child("lastSeen").setValue(Date().time)

                            val preferences = requireActivity().getSharedPreferences(
                                "MY_PREFS", Context.MODE_PRIVATE
                            )
                            // Overwrites the saved email in MY_PREFS.
                            preferences.edit()
                                .putString("email", "").apply()
                            FirebaseAuth.getInstance().signOut()
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    RegisterationMenuActivity::class.java
                                )
                            )
                            // Finishes every activity in this task, so Back cannot return to the
                            // signed-out profile.
                            requireActivity().finishAffinity()
                        }
                    })
                    .setNegativeButton("NO", null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        })
    }

    override fun onBookmarkToggled(post: TextPostModel) {
        // Chooses the call from the post's current bookmarked flag, so each click flips the state.
        if (post.bookmarked) {
            viewModel.removeBookmark(post)
        } else {
            viewModel.bookmarkPost(post)
        }
    }

    override fun onDeleteClick(post: TextPostModel) {
        val builder = AlertDialog.Builder(requireContext())
        // Buttons are set on the created dialog itself: YES deletes through
        // DeletePostConfirmListener, and NO dismisses.
        val dialog = builder.create()
        dialog.setTitle("Delete Post")
        dialog.setMessage("Are you sure you want to delete post?")
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "YES",
            DeletePostConfirmListener(this, post)
        )

        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "NO",
            DismissClickListener
        )
        dialog.show()
    }

    override fun openReport(post: TextPostModel) {
        val bundle = Bundle().apply {
            // A missing post ID is sent as an empty postId.
            putString("postId", post.postID ?: "")
        }
        findNavController().navigate(R.id.action_profileFragment_to_reportFragment, bundle)
    }

    override fun onDestroyView() {
        // Detaching the adapter and destroying the ad view release them together with the view,
        // before the base class tears it down.
        binding.recyclerView.adapter = null
        binding.bannerAdView.destroy()
        super.onDestroyView()
    }

}
