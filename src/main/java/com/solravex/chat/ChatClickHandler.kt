/*
 * Handles clicks on the chat screen by an index fixed at construction. Index 0 navigates up, 1 and
 * 2 open the other participant's profile, 3 hides the full-screen group, and any other value
 * throws. It reads the binding and chat id from the ChatFragment it holds, so that fragment's view
 * must exist when a click arrives.
 */
package com.solravex.chat

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuth
import com.solravex.OtherProfileActivityNew

class ChatClickHandler(
    private val index: Int,
    private val fragment: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stored as Any, the fragment is cast to ChatFragment on every click; any other fragment
        // type throws ClassCastException.
        val binding = (fragment as ChatFragment).binding
        when (index) {
            0 -> (fragment).findNavController().navigateUp()
            1, 2 -> {
                Log.e("LIKE_NOTIFY", ": Called")
                val intent = Intent(binding.root.context, OtherProfileActivityNew::class.java)
                // The profile opened is the half of the chat id that is not the current user.
                intent.putExtra("userID", (fragment.chatId ?: "").split("_").firstOrNull { it != FirebaseAuth.getInstance().uid })
                binding.root.context.startActivity(intent)
            }
            3 -> binding.groupView.visibility = View.GONE
            else -> throw NullPointerException()
        }
    }
}
