/*
 * Turns an inflated chat layout root into an ActivityChatBinding. It looks up each required child
 * view by id, then passes them all, plus the root cast to ConstraintLayout, to the binding
 * constructor. Being a function object of type (View) -> ActivityChatBinding, it can go wherever a
 * view-to-binding factory is expected, as ChatFragment does with viewBinding. Lookups run one
 * after another, and the first absent id ends the build with a NullPointerException naming that
 * id.
 */
package com.solravex.chat

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityChatBinding
import com.solravex.ListenerEditText
import com.solravex.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * A singleton object holds no state, so the same instance can build bindings for any number of
 * views, one call per inflated root.
 */
object ChatBindingFactory : (View) -> ActivityChatBinding {

    /**
     * findViewById searches the given view and all of its descendants, so each required view may
     * sit at any depth under the root.
     */
    override fun invoke(view: View): ActivityChatBinding {
        // The single id variable is reassigned before every lookup. This keeps the id and the
        // error message in step, so a failure always reports the id whose lookup just returned
        // null.
        var id = R.id.alphaView
        val alphaView = view.findViewById<Button>(id)
        if (alphaView == null) {
            // getResourceName gives the package-qualified name, for example
            // "com.solravex:id/alphaView", so the error names the exact id.
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.backImageView
        val backImageView = view.findViewById<ImageView>(id)
        if (backImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.closeImageView
        val closeImageView = view.findViewById<ImageView>(id)
        if (closeImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.editTextBG
        val editTextBG = view.findViewById<ImageView>(id)
        if (editTextBG == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.fullScreenGroup
        // A ConstraintLayout Group is a helper that controls the visibility of the views it
        // references. It must be present like any other child, or the build stops here.
        val fullScreenGroup = view.findViewById<Group>(id)
        if (fullScreenGroup == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.fullScreenImageView
        val fullScreenImageView = view.findViewById<ImageView>(id)
        if (fullScreenImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.headerBG
        val headerBG = view.findViewById<View>(id)
        if (headerBG == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.lastSeenTextView
        val lastSeenTextView = view.findViewById<TextView>(id)
        if (lastSeenTextView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.messageEditText
        val messageEditText = view.findViewById<ListenerEditText>(id)
        if (messageEditText == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.nameTextView
        val nameTextView = view.findViewById<TextView>(id)
        if (nameTextView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
        // Because the cast comes after the first ten lookups, a missing view among those ten is
        // reported before a wrong root type.
        val cast = view as ConstraintLayout
        id = R.id.profileImageView
        val profileImageView = view.findViewById<CircleImageView>(id)
        if (profileImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.progressBar
        val progressBar = view.findViewById<ProgressBar>(id)
        if (progressBar == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.recyclerView
        val recyclerView = view.findViewById<RecyclerView>(id)
        if (recyclerView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.sendImageView
        val sendImageView = view.findViewById<ImageView>(id)
        if (sendImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id = R.id.uploadImageView
        val uploadImageView = view.findViewById<ImageView>(id)
        if (uploadImageView == null) {
            val name = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        // Arguments are positional, so their order must match the ActivityChatBinding constructor
        // exactly. The root appears twice: first, and again right after nameTextView.
        return ActivityChatBinding(
            cast,
            alphaView,
            backImageView,
            closeImageView,
            editTextBG,
            fullScreenGroup,
            fullScreenImageView,
            headerBG,
            lastSeenTextView,
            messageEditText,
            nameTextView,
            cast,
            profileImageView,
            progressBar,
            recyclerView,
            sendImageView,
            uploadImageView,
        )
    }
}
