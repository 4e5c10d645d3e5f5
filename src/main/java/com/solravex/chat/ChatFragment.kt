/*
 * Runs a one-to-one chat screen. It shows the other user's name and avatar, lists messages through
 * ChatAdapter, sends text, and uploads picked images to Firebase Storage. onViewCreated wires all
 * of this up. The resolved chatId keys message loading, the MarkAllReadFlow on the chat node, and
 * saves. User observers fill userModel, which must carry a user id before a send is accepted.
 * Items in the list can open a full-screen image group, which the close control hides again.
 */
package com.solravex.chat

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.solravex.R
import com.solravex.inbox.InboxViewModel
import com.solravex.model.ChatModel
import com.solravex.model.SaveChatModel
import com.solravex.model.UserModel
import com.solravex.otherprofile.ProfileViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine
import app.chat.ChatAdapter
import app.chat.ChatFragmentArgs
import app.chat.EmptyObserver
import app.chat.HiltChatFragment
import app.chat.UploadSuccessListener
import app.inbox.MarkAllReadFlow
import app.ui.binding.ActivityChatBinding
import app.utils.observeValue
import app.utils.viewBinding
import java.util.ArrayList
import java.util.Date
import java.util.UUID

class ChatFragment : HiltChatFragment(R.layout.activity_chat) {

    /**
     * Built by ChatBindingFactory from the fragment's view. ChatClickHandler reads this property
     * from outside the class.
     */
    val binding: ActivityChatBinding by viewBinding(ChatBindingFactory)
    private val navArgs: ChatFragmentArgs by navArgs()
    /**
     * May be null. Together with chatId, its nullness chooses which UserObserver branch runs in
     * onViewCreated.
     */
    val chatModel by lazy { navArgs.chatModel }
    // One key for reading, marking read and saving: a bare user id becomes "<other>_<me>".
    val chatId by lazy { navArgs.chatId?.let { if (it.contains("_")) it else it + "_" + FirebaseAuth.getInstance().currentUser!!.uid } }
    val inboxViewModel by viewModels<InboxViewModel>()
    val profileViewModel by viewModels<ProfileViewModel>()
    /**
     * The adapter's callback shows the full-screen group and loads the value it is given into
     * cameraImage as a bitmap. It uses binding and requireContext, so it only works while the
     * fragment is attached and has its view.
     */
    val messageAdapter: ChatAdapter = ChatAdapter(
        {
            binding.groupView.visibility = View.VISIBLE
            Glide.with(requireContext()).asBitmap()
                .load(it)
                .into(binding.cameraImage)
        },
    )
    /**
     * Assigned in onViewCreated before it is given to the RecyclerView.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced through the user observers. A send is refused while its userID is null or empty.
     */
    var userModel: UserModel = UserModel()
    /**
     * Read after a send to scroll to lastIndex. For an empty list that index is -1.
     */
    var messages: List<ChatModel> = ArrayList()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only an empty grantResults array shows the toast; a non-empty result goes on to open the
        // single-image Matisse picker with request code 1.
        if (grantResults.isEmpty()) {
            Toast.makeText(
                requireActivity(),
                "You can't proceed without this permission",
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(PicassoEngine())
                .showSingleMediaType(true)
                .forResult(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index selects the action in ChatClickHandler: 0 goes back, while 1 and 2 both open
        // the other user's profile.
        binding.backImage.setOnClickListener(ChatClickHandler(0, this))
        binding.avatarImage.setOnClickListener(ChatClickHandler(1, this))
        binding.statusText.setOnClickListener(ChatClickHandler(2, this))


        binding.statusText.text = chatModel?.otherUserName
        Glide.with(requireContext())
            .load(chatModel?.otherImageURL).into(binding.avatarImage)
        layoutManager = LinearLayoutManager(requireContext())
        binding.messageList.adapter = messageAdapter
        // stackFromEnd fills the list from the bottom, so with few messages they sit next to the
        // input rather than at the top.
        layoutManager.stackFromEnd = true
        binding.messageList.layoutManager = layoutManager
        binding.sendImage.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The check is on the raw text, so a message made only of spaces is not empty
                    // and is sent.
                    if (binding.messageInput.text.toString().isEmpty() || userModel.userID.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            "Unable to send Message",
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        val saveChatModel = SaveChatModel()
                        saveChatModel.timeStamp = Date().time
                        saveChatModel.message = binding.messageInput.text.toString()
                        saveChatModel.type = "Text"
                        // The "other" fields are filled from userModel, which the user observer has
                        // already delivered by the time a send gets here.
                        saveChatModel.otherUserName = userModel.userName
                        saveChatModel.otherImageURL = userModel.imageURL
                        saveChatModel.otherUserFcmToken = userModel.fcmToken
                        saveChatModel.otherUserId = userModel.userID
                        saveChatModel.otherUserOsType = userModel.osType
                        // launchWhenStarted ties the save to the view's lifecycle. It runs while
                        // the view is at least started, is suspended below that, and is cancelled
                        // when the view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                            inboxViewModel.saveChat(saveChatModel, chatId.orEmpty())
                        }
                        // The input is cleared at once, without waiting for the save to finish.
                        binding.messageInput.setText("")
                        binding.messageInput.clearFocus()
                        // Scrolls using messages as they stand when the send is pressed, before
                        // the save's result can arrive.
                        binding.messageList.scrollToPosition(messages.lastIndex)
                    }
                }
            },
        )

        binding.closeImage.setOnClickListener(ChatClickHandler(3, this))
        // Registration must happen before the fragment reaches STARTED. onViewCreated runs before
        // onStart, so registering here meets that rule. A null uri, as when the picker is
        // cancelled, does nothing.
        val imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                // The spinner stays visible until one of the two listeners below runs. The failure
                // listener hides it here.
                binding.progressBar.visibility = View.VISIBLE
                val storage = FirebaseStorage.getInstance()
                // The object name carries a random UUID, so every upload gets its own path.
                val storageRef = storage.reference.child("Post/" + Date() + "_" + UUID.randomUUID() + ".jpg")
                storageRef.putFile(uri)
                    .addOnSuccessListener(UploadSuccessListener<Any>(ChatFragmentCallback(this), storageRef))
                    .addOnFailureListener {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(requireContext(), "Unable to upload image", Toast.LENGTH_SHORT).show()
                    }
            }
        }
        binding.attachImage.setOnClickListener {
            // GetContent needs no storage permission, which is never granted from Android 13 on.
            if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                imageLauncher.launch("image/*")
            } else {
                // The answer arrives in onRequestPermissionsResult under request code 1. That
                // method opens the Matisse picker, not imageLauncher.
                requestPermissions(
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1,
                )
            }
        }
        // A non-null chatId always contains "_" after the lazy resolution, so the else branch runs
        // only when chatId is null. That branch reads the key "_" followed by the current uid.
        if (chatId.orEmpty().contains("_")) {
            inboxViewModel.getChatMessages(chatId.orEmpty())
                .observe(viewLifecycleOwner, MessagesObserver(0, this))
        } else {
            inboxViewModel.getChatMessages(chatId.orEmpty() + "_" + FirebaseAuth.getInstance().currentUser!!.uid)
                .observe(viewLifecycleOwner, MessagesObserver(1, this))
        }
        // With no chatModel, the other user's profile is resolved from the chat id alone. Each
        // branch passes a different index to UserObserver.
        if (chatModel == null && chatId != null) {
            if (chatId.orEmpty().contains(
                    "0jpkrr5SyKagoj0dEJBaGgCknHX2",
                )
            ) {
                // When the id contains this fixed string anywhere, that string itself is observed
                // as the user id, whatever the other half is.
                profileViewModel.observeUser("0jpkrr5SyKagoj0dEJBaGgCknHX2")
                    .observe(viewLifecycleOwner, UserObserver(0, this))
            } else if (chatId.orEmpty().contains("_")) {
                val user = chatId.orEmpty().split("_")
                // For "A_B" where B is the current uid, user[0] is not the current uid, so userId
                // is A. For "B_A", user[0] matches, so userId is user[1], again A.
                val userId = if (user[0] == FirebaseAuth.getInstance().currentUser!!.uid) {
                    user[1]
                } else {
                    user[0]
                }
                profileViewModel.observeUser(userId)
                    .observe(viewLifecycleOwner, UserObserver(1, this))
            } else {
                profileViewModel.observeUser(chatId.orEmpty())
                    .observe(viewLifecycleOwner, UserObserver(2, this))
            }
        } else {
            // Runs when chatModel is present or chatId is null. It makes the same choice between
            // the fixed id and the other half of the chat id, using UserObserver indices 3 and 4.
            if (chatId != null && chatId.orEmpty().contains("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                profileViewModel.observeUser("0jpkrr5SyKagoj0dEJBaGgCknHX2")
                    .observe(viewLifecycleOwner, UserObserver(3, this))
            } else {
                val user = chatId.orEmpty().split("_")
                val userId = if (user[0] == FirebaseAuth.getInstance().currentUser!!.uid) {
                    user[1]
                } else {
                    user[0]
                }
                profileViewModel.observeUser(userId)
                    .observe(viewLifecycleOwner, UserObserver(4, this))
            }
        }

        val id = chatId.orEmpty()
        val chatRepository = inboxViewModel.inboxRepository
        // asLiveData collects the flow only while the LiveData has an active observer.
        // EmptyObserver exists to keep that collection running for as long as the view lifecycle
        // is at least started.
        MarkAllReadFlow(chatRepository.chatReference.child(id).observeValue(), chatRepository, id)
            .asLiveData(inboxViewModel.viewModelScope)
            .observe(viewLifecycleOwner, EmptyObserver.INSTANCE)
    }

    override fun onDestroyView() {
        // messageAdapter lives as long as the fragment, while views are recreated. Detaching it
        // keeps the destroyed view's RecyclerView from staying referenced through the adapter.
        binding.messageList.adapter = null
        super.onDestroyView()
    }

    /**
     * Hands the fragment to the image upload listeners.
     */
    class ChatFragmentCallback(@JvmField val fragment: ChatFragment)
}
