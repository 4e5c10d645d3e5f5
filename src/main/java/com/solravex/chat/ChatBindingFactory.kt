package com.solravex.chat

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileCardBinding
import com.solravex.ListenerEditText
import com.solravex.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds the chat layout by hand, failing fast with the missing view's resource name rather than
 * handing back a binding with null views.
 */
object ChatBindingFactory : (View) -> ProfileCardBinding {

    override fun invoke(view: View): ProfileCardBinding {
        var id1 = R.id.alphaView
        val view2 = view.findViewById<Button>(id1)
        if (view2 == null) {
            // getResourceName gives the package-qualified name, for example
            // "com.solravex:id/alphaView", so the error names the exact id.
            val name = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        id1 = R.id.backImageView
        val view3 = view.findViewById<ImageView>(id1)
        if (view3 == null) {
            val name2 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name2))
        }
        id1 = R.id.closeImageView
        val view4 = view.findViewById<ImageView>(id1)
        if (view4 == null) {
            val name3 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name3))
        }
        id1 = R.id.editTextBG
        val view5 = view.findViewById<ImageView>(id1)
        if (view5 == null) {
            val name4 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name4))
        }
        id1 = R.id.fullScreenGroup
        val view6 = view.findViewById<Group>(id1)
        if (view6 == null) {
            val name5 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name5))
        }
        id1 = R.id.fullScreenImageView
        val view7 = view.findViewById<ImageView>(id1)
        if (view7 == null) {
            val name6 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name6))
        }
        id1 = R.id.headerBG
        val view8 = view.findViewById<View>(id1)
        if (view8 == null) {
            val name7 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name7))
        }
        id1 = R.id.lastSeenTextView
        val view9 = view.findViewById<TextView>(id1)
        if (view9 == null) {
            val name8 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name8))
        }
        id1 = R.id.messageEditText
        val view10 = view.findViewById<ListenerEditText>(id1)
        if (view10 == null) {
            val name9 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name9))
        }
        id1 = R.id.nameTextView
        val view11 = view.findViewById<TextView>(id1)
        if (view11 == null) {
            val name10 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name10))
        }
        // The root must itself be a ConstraintLayout; any other root type fails this cast before
        // the remaining views are looked up.
        val cast = view as ConstraintLayout
        id1 = R.id.profileImageView
        val view12 = view.findViewById<CircleImageView>(id1)
        if (view12 == null) {
            val name11 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name11))
        }
        id1 = R.id.progressBar
        val view13 = view.findViewById<ProgressBar>(id1)
        if (view13 == null) {
            val name12 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name12))
        }
        id1 = R.id.recyclerView
        val view14 = view.findViewById<RecyclerView>(id1)
        if (view14 == null) {
            val name13 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name13))
        }
        id1 = R.id.sendImageView
        val view15 = view.findViewById<ImageView>(id1)
        if (view15 == null) {
            val name14 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name14))
        }
        id1 = R.id.uploadImageView
        val view16 = view.findViewById<ImageView>(id1)
        if (view16 == null) {
            val name15 = view.getResources().getResourceName(id1)
            throw NullPointerException("Missing required view with ID: ".plus(name15))
        }
        // The root is passed twice, once as the binding root and again in the slot between
        // nameTextView and profileImageView, so argument order here must follow the binding's
        // constructor exactly.
        return ProfileCardBinding(
            cast,
            view2,
            view3,
            view4,
            view5,
            view6,
            view7,
            view8,
            view9,
            view10,
            view11,
            cast,
            view12,
            view13,
            view14,
            view15,
            view16,
        )
    }
}
