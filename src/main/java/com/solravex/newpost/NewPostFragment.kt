/*
 * Lets the user write a post made of text, at most one image or video, and @mentions, then sends
 * it and leaves the screen. The photo and video buttons check storage and camera permissions. If
 * they are held, a gallery-or-camera dialog opens; if not, a request goes out whose answer opens
 * the picker. onActivityResult keeps exactly one chosen media URI and shows its preview. Typing
 * "@" loads the user list once from newPostViewModel.posts and then filters it, and picking a user
 * edits the text and records the mention. The Post button builds a NewPostModel from userModel and
 * the text, creates a text post directly or compresses and uploads the media, then waits a fixed
 * time and navigates up or to the rate-us sheet.
 */
package com.solravex.newpost

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.iceteck.silicompressorr.SiliCompressor
import com.solravex.R
import com.solravex.home.HomeFragment
import com.solravex.home.HomeViewModel
import com.solravex.model.NewPostModel
import com.solravex.model.UserModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import app.media.MediaCleaner
import app.newpost.BaseNewPostFragment
import app.newpost.CompressData
import app.comment.UserNameComparator
import app.newpost.UserObserver
import app.result.Result
import app.search.SelectUserAdapter
import app.ui.binding.ActivityAddPostBinding
import app.util.helpers.AppHelpers
import app.utils.hideKeyboard
import app.utils.viewBinding
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileInputStream
import java.util.Date
import kotlinx.coroutines.launch

// Request codes for the media pickers and the camera intents
private const val pickImageRequest = 1
/**
 * Codes 1 and 2 are also passed as permission request codes by the photo and video buttons, so
 * onRequestPermissionsResult reuses them to decide which picker to open.
 */
private const val pickVideoRequest = 2
private const val pickGIFRequest = 3
private const val captureImageRequest = 4
/**
 * Kept apart from pickVideoRequest because a recorded video returns its URI in data rather than in
 * the Matisse selection extra.
 */
private const val VIDEO_CAPTURE = 5

/**
 * The layout is handed to BaseNewPostFragment, and every view is reached through binding, a
 * delegate built from ActivityAddPostBinding::bind that is declared at the bottom of the class.
 */
class NewPostFragment : BaseNewPostFragment(R.layout.activity_add_post) {

    /**
     * Both view models are scoped to this fragment. homeViewModel only supplies the current user,
     * while newPostViewModel supplies the mention list and does uploads.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    private val newPostViewModel by viewModels<NewPostViewModel>()

    /**
     * Read by the Post handler for the author's name, image, breeds and services, so reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userModel: UserModel
    /**
     * After any handled picker or camera result, at most one of the three selected URIs is
     * non-null, because each branch clears the other two. Post checks the image first, then the
     * video.
     */
    private var selectedImageUri: Uri? = null
    private var selectedVideoUri: Uri? = null
    private var selectedGifUri: Uri? = null
    /**
     * Holds the MediaStore row created just before the camera opens, and is copied into
     * selectedImageUri once the capture returns OK.
     */
    private var cameraImageUri: Uri? = null

    /**
     * Grows as mentions are picked, is copied into each post as a snapshot, and is cleared after a
     * text-only post.
     */
    private val mentionedUsers: MutableList<UserModel> = mutableListOf()

    /**
     * Runs when a user is tapped in the mention list and rewrites the text field so that it ends
     * with that user's name.
     */
    private val mentionAdapter = SelectUserAdapter(
        { selectedUser ->
            val currentText = binding.detailEditText.text.toString()
            // A null userName becomes "", which every string starts with, so tapping such a user
            // changes nothing. The same happens when the text already begins with the name,
            // ignoring case.
            if (!currentText.startsWith(selectedUser.userName ?: "", true)) {
                val editable = binding.detailEditText.text
                // Keeps everything before the last "@" and strips any remaining "@" signs, e.g.
                // "Hi @bo and @ca" picking "carl" gives "Hi bo and " and then, after the append,
                // "Hi bo and carl".
                val newText = editable.toString().substringBeforeLast("@")
                    .replace("@", "")
                binding.detailEditText.setText(newText)
                binding.detailEditText.append(selectedUser.userName)
                // Moves the cursor to the end so that typing continues after the inserted name.
                binding.detailEditText.setSelection(binding.detailEditText.text.toString().length)
                binding.users.visibility = View.GONE

                // Add the mentioned user to the list
                if (!mentionedUsers.contains(selectedUser)) { // Avoid duplicates
                    mentionedUsers.add(selectedUser)
                }
            }
        }
    )

    /**
     * Stays empty until the first Success arrives. While it is empty, typing "@" subscribes to the
     * user list; once it is filled, typing "@" filters it locally.
     */
    var allUsers: List<UserModel> = listOf()

    /**
     * Opens the rate-us bottom sheet with an empty Bundle and no navigation options.
     */
    private fun navigateToRateUs(fragment: NewPostFragment) {
        fragment.findNavController()
            .navigate(R.id.action_newPostFragment_to_rateUsBottomSheet, Bundle(), null)
    }

    /**
     * Every branch requires RESULT_OK, so a cancelled picker or camera leaves the previous
     * selection and preview as they were. Each branch shows its own preview view, hides the other
     * two, and drops the text field's background and fixed height so it wraps above the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequest && resultCode == Activity.RESULT_OK) {
            MediaCleaner.releaseAll()
            // Matisse returns the picked items under "extra_result_selection". With
            // maxSelectable(1), index 0 is the only entry, and the !! operators throw if the
            // intent or the list is missing.
            val mSelected: ArrayList<Uri?> =
                data!!.getParcelableArrayListExtra("extra_result_selection")!!
            selectedImageUri = mSelected[0]
            selectedVideoUri = null
            selectedGifUri = null
            Glide.with(requireContext())
                .load(selectedImageUri)
                .into(binding.postImageView)
            binding.postsRelativeLayout.visibility = View.VISIBLE
            binding.postImageView.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.postGifImageView.visibility = View.GONE
            binding.detailEditText.background = null
            val layoutParams = binding.detailEditText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.detailEditText.layoutParams = layoutParams

            Log.d("Matisse", "mSelected: $mSelected")
        } else if (requestCode == pickVideoRequest && resultCode == Activity.RESULT_OK) {
            MediaCleaner.releaseAll()
            val mSelected: ArrayList<Uri?> =
                data!!.getParcelableArrayListExtra("extra_result_selection")!!
            selectedVideoUri = mSelected[0]
            selectedImageUri = null
            selectedGifUri = null
            // The player gets a file path from getRealPathFromUri, which is null when the provider
            // has no DATA column for this URI.
            binding.videoView.setUp(getRealPathFromUri(selectedVideoUri),0,"")
            // Glide loads the video URI into the player's thumbnail view, through the request
            // options applied by AppHelpers.withDefaultRequest.
            AppHelpers.withDefaultRequest( Glide.with(requireContext())
                .load(selectedVideoUri)).into(binding.videoView.thumbImageView)
            binding.postsRelativeLayout.visibility = View.VISIBLE
            binding.postImageView.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.postGifImageView.visibility = View.GONE
            binding.detailEditText.background = null
            val layoutParams = binding.detailEditText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.detailEditText.layoutParams = layoutParams
            Log.d("Matisse", "mSelected: $mSelected")
        } else if (requestCode == pickGIFRequest && resultCode == Activity.RESULT_OK) {
            MediaCleaner.releaseAll()
            // Same Matisse extra as above, read in one expression. The picked item is shown with
            // Glide in the GIF view.
            selectedGifUri = data!!.getParcelableArrayListExtra<Uri?>("extra_result_selection")!![0]
            selectedVideoUri = null
            selectedImageUri = null
            Glide.with(requireContext())
                .load(selectedGifUri)
                .into(binding.postGifImageView)
            binding.postsRelativeLayout.visibility = View.VISIBLE
            binding.postImageView.visibility = View.GONE
            binding.videoView.visibility = View.GONE
            binding.postGifImageView.visibility = View.VISIBLE
            binding.detailEditText.background = null
            val layoutParams = binding.detailEditText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.detailEditText.layoutParams = layoutParams
        } else if (requestCode == captureImageRequest && resultCode == Activity.RESULT_OK) {
            // The camera wrote the photo to the EXTRA_OUTPUT URI created in showMediaPicker, so
            // data is not read here.
            selectedImageUri = cameraImageUri
            selectedVideoUri = null
            selectedGifUri = null
            Glide.with(requireContext())
                .load(selectedImageUri)
                .into(binding.postImageView)
            binding.postsRelativeLayout.visibility = View.VISIBLE
            binding.postImageView.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.postGifImageView.visibility = View.GONE
            binding.detailEditText.background = null
            val layoutParams = binding.detailEditText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.detailEditText.layoutParams = layoutParams
        } else if (requestCode == VIDEO_CAPTURE && resultCode == Activity.RESULT_OK && data?.data != null) {
            MediaCleaner.releaseAll()
            // A video capture returns its URI in data. A result without a URI is ignored.
            selectedVideoUri = data?.data
            selectedImageUri = null
            selectedGifUri = null
            binding.videoView.setUp(getRealPathFromUri(selectedVideoUri),0,"")
            AppHelpers.withDefaultRequest( Glide.with(requireContext())
                .load(selectedVideoUri)).into(binding.videoView.thumbImageView)
            binding.postsRelativeLayout.visibility = View.VISIBLE
            binding.postImageView.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.postGifImageView.visibility = View.GONE
            binding.detailEditText.background = null
            val layoutParams = binding.detailEditText.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.detailEditText.layoutParams = layoutParams
            binding.detailEditText.layoutParams = layoutParams
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both permission requests ask for storage and camera, so anything other than two results,
        // such as an empty array from a cancelled dialog, or a denied camera ends with the toast
        // and no picker opens. Storage is never granted from Android 13 on, so it counts only
        // before that.
        if (grantResults.size != 2 || grantResults[1] != PackageManager.PERMISSION_GRANTED
            || (Build.VERSION.SDK_INT < 33 && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(
                requireContext(),
                "You can't proceed without this permission",
                Toast.LENGTH_SHORT
            ).show()
        } else if (requestCode == pickImageRequest) {
            showMediaPicker("pic", arrayOf<String>("Gallery", "Camera"))
        } else if (requestCode == pickVideoRequest) {
            // A granted video request opens the Matisse video gallery directly, without the
            // gallery-or-camera dialog, limited to one item with in-gallery capture enabled.
            Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(false)
                .spanCount(2)
                .maxSelectable(1)
                .showSingleMediaType(true)
                .thumbnailScale(.85f)
                .capture(true)
                .forResult(pickVideoRequest)
        } else if (requestCode == pickGIFRequest) {
            // Allows any media type but a single item. The result is handled by the GIF branch of
            // onActivityResult.
            Matisse.from(this)
                .choose(MimeType.ofAll())
                .spanCount(2)
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(.85f)
                .showSingleMediaType(true)
                .imageEngine(GlideEngine())
                .capture(true)
                .forResult(pickGIFRequest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner is hidden when its ad fails to load, and the other listener callbacks do
        // nothing.
        binding.bannerAdView.loadAd(AdRequest.Builder().build())
        binding.bannerAdView.setAdListener(object : AdListener() {
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdFailedToLoad(error: LoadAdError) {
                binding.bannerAdView.visibility = View.GONE
            }

            override fun onAdLoaded() {}
            override fun onAdOpened() {}
        })
        binding.users.adapter = mentionAdapter
        binding.users.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The fragment passes itself to UserObserver, which observes the current user for the
        // view's lifetime.
        homeViewModel.getCurrentUser().observe(
            viewLifecycleOwner,
            UserObserver(this)
        )
        // On every edit, text containing "@" shows the mention list and either fetches users
        // (first time) or filters them. Text without "@" hides the list.
        binding.detailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                if (query.contains("@")) {
                    if (allUsers.isEmpty()) {
                        binding.progressFrame.visibility = View.VISIBLE
                        binding.detailEditText.isEnabled = true
                        binding.users.visibility = View.VISIBLE
                        // Only Result.Success is handled here. The data is cast to
                        // List<UserModel>, cached in allUsers, and shown sorted by
                        // UserNameComparator, and any other Result is ignored.
                        newPostViewModel.posts.observe(viewLifecycleOwner) {
                                when (it) {
                                    is Result.Success<*> -> {
                                        val users = it.data as List<UserModel>
                                        allUsers = users.toList()
                                        binding.progressFrame.visibility = View.GONE
                                        binding.detailEditText.isEnabled = true
                                        mentionAdapter.submitList(users.sortedWith(UserNameComparator<UserModel>()))
                                    }

                                    else -> {}
                                }

                        }
                    } else {
                        // Show recyclerView when "@" is detected
                        binding.users.visibility = View.VISIBLE
                        // Takes the text after the first "@", so "Hi @bo and @ca" yields "bo and
                        // @ca". An empty query, as in plain "@", matches every user.
                        val mentionQuery = query.substringAfter("@")
                        val filteredMentions = mutableListOf<UserModel>()

                            for (mention in allUsers) {
                                // Matches on name rather than userName, ignoring case. A user
                                // whose name is null always passes, e.g. query "al" over "Alice",
                                // "Bob" and a null name keeps Alice and the null one.
                                if (mention.name?.startsWith(mentionQuery, true) ?: true) {
                                    filteredMentions.add(mention)
                                }
                            }

                            // Update adapter with filtered mentions
                             mentionAdapter.submitList(filteredMentions)

                    }

                } else {
                    // Hide recyclerView when "@" is not present
                    binding.users.visibility = View.GONE
                }
            }
        })


        // Index 0 is the photo button, 1 is the video button, and any other value falls through to
        // posting. It calls requireContext and requestPermissions on the enclosing fragment and
        // reaches its fields through the fragment parameter.
        class ClickHandler  (private val index : Int,private val fragment : NewPostFragment) : View.OnClickListener {
            override fun onClick(view: View) {
                when(index){
                    0 -> {
                        // Both WRITE_EXTERNAL_STORAGE and CAMERA must be granted before the dialog
                        // opens. Otherwise they are requested with code 1 and handled in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showMediaPicker("pic", arrayOf<String>("Gallery", "Camera"))
                        } else {
                            requestPermissions(arrayOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA),1)
                        }
                        return
                    }
                    1 -> {
                        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showMediaPicker("vid", arrayOf<String>("Gallery", "Camera"))
                        } else requestPermissions(arrayOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.CAMERA),2)
                        return
                    }
                    else -> {}
                }


                // Shows the progress overlay and disables Post before validating, so every exit
                // path below must restore both or leave the screen.
                val binding = fragment.binding
                binding.progressFrame.visibility = View.VISIBLE
                binding.post.isEnabled = false

                val newPostModel = NewPostModel()
                newPostModel.detail = binding.detailEditText.text.toString()
                newPostModel.numberOfLikes = 0
                newPostModel.numberOfComments = 0
                newPostModel.name = fragment.userModel.userName
                newPostModel.profileImageURL = fragment.userModel.imageURL
                newPostModel.userBreed = fragment.userModel.petBreeds
                newPostModel.userServices = fragment.userModel.services
                // toList takes a snapshot, so clearing mentionedUsers later does not change the
                // model already built.
                newPostModel.mentionedUsers = fragment.mentionedUsers.toList()
                val fileType: String
                // Empty text blocks the post even when media is selected. The overlay and button
                // are restored and a toast asks for text.
                if (binding.detailEditText.text == null || binding.detailEditText.text.isEmpty()) {
                    binding.progressFrame.visibility = View.GONE
                    binding.post.isEnabled = true
                    Toast.makeText(
                        requireContext(),
                        "Enter a text",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The image wins over the video. "jpg" and "mp4" are the keys uploadPost
                    // switches on.
                    if (fragment.selectedImageUri != null) {
                        fileType = "jpg"
                    } else if (fragment.selectedVideoUri != null) {
                        fileType = "mp4"
                    } else {
                        if (!(binding.detailEditText.text == null || binding.detailEditText.text.isEmpty())) {
                            // A post with no media uses fileType "Text" and an empty fileURL, and
                            // is created straight through the repository with no upload step.
                            newPostModel.fileType = "Text"
                            newPostModel.fileURL = ""
                            fragment.newPostViewModel.repository.createPost(newPostModel)
                            fragment.mentionedUsers.clear()
                            hideKeyboard(requireContext(), binding.detailEditText)
                            // postUploaded hides the overlay after 3.5 s and leaves the screen, so
                            // the Post button is not re-enabled here.
                            postUploaded()
                        }
                        return
                    }
                    fragment.uploadPost(fileType,newPostModel)
                }
            }
        }

        // The indices map the buttons to the branches in ClickHandler.onClick. The post button
        // uses 2, which takes the fall-through path.
        binding.photo.setOnClickListener(ClickHandler(0,this))

        binding.video.setOnClickListener(ClickHandler(1,this))
        binding.post.setOnClickListener(ClickHandler(2,this))


    }

    /**
     * This reads the MediaStore DATA column for the URI and returns null when the query returns
     * no cursor, no row or no such column. contentUri must not be null.
     */
    fun getRealPathFromUri(contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Video.Media.DATA)

        val cursor = requireActivity().contentResolver.query(contentUri!!, proj, null, null, null)
        // use closes the cursor on every return path, including the early null return.
        cursor?.use {
            val columnIndex = it.getColumnIndex(MediaStore.Video.Media.DATA)
            // getColumnIndex gives -1 when the provider lacks the DATA column, and moveToFirst is
            // false on an empty cursor. Both cases yield null.
            if (columnIndex < 0 || !it.moveToFirst()) return null
            return it.getString(columnIndex)
        }
        return null
    }

    /**
     * Opens the file, decodes one frame with MediaMetadataRetriever and returns that bitmap's
     * width when dimensionType is "width", otherwise its height. Any failure, such as a null file,
     * a bad path or no frame, is logged and gives 0.
     */
    private fun getVideoDimension(file: File?, dimensionType: String): Int {
        var result = 0
        var inputStream: FileInputStream? = null
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            inputStream = FileInputStream(file!!.absolutePath)
            retriever.setDataSource(inputStream.fd)
            val frame = retriever.getFrameAtTime()
            result = if (dimensionType == "width") frame!!.width else frame!!.height
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Releases the retriever and closes the stream whether or not decoding succeeded, and
            // a failure while closing is only logged.
            try {
                retriever?.release()
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


    /**
     * Hides the progress overlay after a fixed 3.5 s wait, then leaves the screen: it navigates up
     * if HomeFragment.ownPostShown is set, otherwise it opens the rate-us sheet.
     */
    fun postUploaded() {

                    // Runs in the view's lifecycle scope, so if the view is destroyed during the
                    // 3.5 s delay the coroutine is cancelled and no navigation happens.
                    viewLifecycleOwner.lifecycleScope.launch {
                    val shared = requireActivity().getSharedPreferences(
                        "MY_PREFS", Context.MODE_PRIVATE
                    )
                    val hasSeenDialog = shared.getBoolean(
                        "has_seen_review_dialog",
                        false
                    )


                        delay(3500)
                        binding.progressFrame.visibility = View.GONE
                        // Shows the current value of HomeFragment.ownPostShown as a short toast
                        // before choosing where to go.
                        Toast.makeText(requireActivity(),HomeFragment.ownPostShown.toString(),Toast.LENGTH_SHORT).show()
                        if (HomeFragment.ownPostShown) {
                            findNavController().navigateUp()
                        } else {
                            navigateToRateUs(this@NewPostFragment)
                        }

                    }

    }

    /**
     * A mediaKind of "pic" means images and anything else means video. Actions are keyed on the
     * tapped index, 0 for gallery and 1 for camera, so the options array only sets the labels.
     */
    fun showMediaPicker(mediaKind: String, options: Array<String>) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(if (mediaKind == "pic") "Select Image" else "Select Video")
            setItems(options) { dialog, which ->
                if (mediaKind == "pic") {
                    if (which == 0){
                        Matisse.from(this@NewPostFragment)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(1)
                            .thumbnailScale(.85f)
                            .capture(true)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .forResult(pickImageRequest)
                    } else if (which == 1) {
                        // An empty MediaStore image row is inserted first, and its URI is passed
                        // as EXTRA_OUTPUT so the camera writes there. onActivityResult then reads
                        // it back from cameraImageUri.
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.TITLE, "Pawpost - ${Date()}")
                        values.put(MediaStore.Images.Media.DESCRIPTION, "For Pawpost Pets")
                        cameraImageUri = requireActivity().contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                        startActivityForResult(takePictureIntent, captureImageRequest)
                    }


                } else {
                    if (which == 0) {
                        Matisse.from(this@NewPostFragment)
                            .choose(MimeType.ofVideo())
                            .countable(false)
                            .maxSelectable(1)
                            .showSingleMediaType(true)
                            .thumbnailScale(.85f)
                            .capture(true)
                            .forResult(pickVideoRequest)
                    } else if (which == 1) {
                        val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        // Recording starts only when some activity can handle
                        // ACTION_VIDEO_CAPTURE. Otherwise the tap does nothing.
                        if (videoIntent.resolveActivity(requireActivity().packageManager) != null) {
                            startActivityForResult(videoIntent, VIDEO_CAPTURE)
                        }
                    }
                }
            }
        }.show()
    }

    /**
     * The userModel parameter is the NewPostModel being sent. "jpg" takes the image path, and any
     * other fileType is treated as video.
     */
    fun uploadPost(fileType: String, userModel: NewPostModel){
        binding.post.isEnabled = false
        when(fileType){
            "jpg" -> {
                userModel.fileType =  "Image"
                // Falls back to "" when external storage is unavailable.
                val saveDir = requireContext()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?.path ?: ""
                // SiliCompressor writes a compressed copy of the picked image into the app's
                // external Pictures directory, and that copy's path is what gets uploaded.
                val compressedFilePath = SiliCompressor.with(requireContext())
                    .compress(getRealPathFromUri(selectedImageUri), File(saveDir))
                newPostViewModel.uploadPost(userModel,fileType,compressedFilePath)
                // The image path then hands over to postUploaded for the 3.5 s wait and
                // navigation.
                postUploaded()
            }
            else -> {
                userModel.fileType =  "Video"
                // The dimensions are read from the source video before compression and are 0 if
                // reading fails. They travel to compressVid as strings inside CompressData.
                val width = getVideoDimension(File(getRealPathFromUri(selectedVideoUri)),"width")
                val height = getVideoDimension(File(getRealPathFromUri(selectedVideoUri)),"height")
                // Compression and upload run in the view lifecycle scope. Afterwards the path
                // waits 5 s, hides the overlay and makes the same choice between navigating up and
                // the rate-us sheet that postUploaded makes.
                viewLifecycleOwner.lifecycleScope.launch {
                    val compressedFile = newPostViewModel.repository.compressVid(
                        CompressData(
                            true,
                            getRealPathFromUri(selectedVideoUri) ?: "",
                            requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.path ?: "",
                            width.toString(),
                            height.toString()
                        )
                    )
                    newPostViewModel.uploadPost(userModel,fileType,compressedFile)
                    val shared = requireActivity().getSharedPreferences(
                        "MY_PREFS", Context.MODE_PRIVATE
                    )
                    val hasSeenDialog = shared.getBoolean(
                        "has_seen_review_dialog",
                        false
                    )

                    delay (5000)
                    binding.progressFrame.visibility = View.GONE
                    if(HomeFragment.ownPostShown){
                        findNavController().navigateUp()
                    } else {
                        navigateToRateUs(this@NewPostFragment)
                    }

                }

            }

        }
    }




    /**
     * mentionAdapter is a fragment field that outlives the view, so it is detached from the list
     * here. The banner is destroyed as well, all before calling super.
     */
    override  fun onDestroyView() {
        MediaCleaner.releaseAll()
        binding.users.adapter = null
        binding.bannerAdView.destroy()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs the current HomeFragment.ownPostShown flag each time the fragment resumes.
        Log.e("HomeFragmenr", "onResume: ${HomeFragment.ownPostShown}"   )

    }

    /**
     * Every other member reaches the views through this property.
     */
    private val binding: ActivityAddPostBinding by viewBinding(ActivityAddPostBinding::bind)
}
