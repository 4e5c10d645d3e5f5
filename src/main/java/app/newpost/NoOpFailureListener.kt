package app.newpost

import com.google.android.gms.tasks.OnFailureListener

/**
 * A failed upload is ignored.
 */
object NoOpFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {}
}
