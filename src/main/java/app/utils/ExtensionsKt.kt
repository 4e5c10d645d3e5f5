/*
 * Gathers top-level helpers: text and HTTP parsing utilities, a Flow adapter over database
 * listeners, UI helpers and two push-message senders. JvmName makes them static members of
 * ExtensionsKt for Java callers.
 */
@file:JvmName("ExtensionsKt")

package app.utils

import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import okhttp3.HttpUrl
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.wajahatkarim3.easymoneywidgets.EasyMoneyEditText
import com.solravex.utils.FragmentViewBindingProperty
import java.io.UnsupportedEncodingException
import java.util.regex.Pattern
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.delimiterOffset
import okio.ByteString.Companion.toByteString

// Keeps only digits and the decimal point.
fun EasyMoneyEditText.strippedString() =
    valueString.run { Pattern.compile("[^\\d.]").matcher(this).replaceAll("") }

/**
 * Each collection registers its own listener; awaitClose suspends until the collector cancels or
 * the channel closes, then removes that listener.
 */
fun DatabaseReference.observeValue(): Flow<DataSnapshot?> = callbackFlow {
    val listener = DataSnapshotListener(this)
    addValueEventListener(listener)
    awaitClose { removeEventListener(listener) }
}

/**
 * Updates are offered with trySend because the callbacks cannot suspend; cancellation closes the
 * channel with the database error, so collectors receive it as an exception.
 */
private class DataSnapshotListener(
    private val producer: SendChannel<DataSnapshot>
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        producer.close(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        producer.trySend(snapshot)
    }
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingProperty<Fragment, T> =
    FragmentViewBindingProperty(this, viewBindingFactory)


/**
 * Returns the encoded path of this URL followed by its query, if any.
 */
internal fun HttpUrl.requestPathWithQuery() = buildString {
    // With scheme https the search starts at index 8, past the separator, so the first slash found
    // begins the path after the host.
    val start = toString().indexOf('/', scheme.length + 3) // Skip "scheme://".
    // The path ends at the first ? or #, or at the string's end.
    val end = toString().delimiterOffset("?#", start, toString().length)
    append(toString().substring(start, end))
    // Only the encoded query is appended; the fragment is never included.
    encodedQuery?.let { query ->
        append('?')
        append(query)
    }
}

/**
 * Joins username and password with a colon, encodes them as ISO-8859-1 bytes, then Base64,
 * prefixed by Basic.
 */
internal fun basicAuth(username: String, password: String): String {
    try {
        val usernameAndPassword = "$username:$password"
        val bytes = usernameAndPassword.toByteArray(charset("ISO-8859-1"))
        return "Basic " + bytes.toByteString().base64()
    } catch (e: UnsupportedEncodingException) {
        throw AssertionError()
    }

}

internal fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmField
var progressDialog: Dialog? = null

/**
 * Clamps into 0..Int.MAX_VALUE: "3000000000" gives 2147483647, "-5" gives 0, and "abc" or a number
 * beyond Long's range returns defaultValue.
 */
internal fun String.parseIntOrDefault(defaultValue: Int): Int {
    return try {
        when {
            this.toLong() > Int.Companion.MAX_VALUE -> Int.Companion.MAX_VALUE
            this.toLong() < 0 -> 0
            else -> this.toInt()
        }
    } catch (e: NumberFormatException) {
        defaultValue
    }
}

/**
 * True for every isBodyMethod name plus five more; matching is case-sensitive, so "post" is false.
 */
internal fun String.permitsRequestBody() = isBodyMethod()
        || this == "OPTIONS"
        || this == "DELETE"
        || this == "PROPFIND"
        || this == "MKCOL"
        || this == "LOCK"

internal fun String.isBodyMethod(): Boolean = this == "POST"
        || this == "PUT"
        || this == "PATCH"
        || this == "PROPPATCH"
        || this == "REPORT"


/**
 * Returns the first index at or after pos that is not a space or tab, or length; for a space, a
 * tab and "ab", pos 0 gives 2.
 */
internal fun String.skipWhitespace(pos: Int): Int {
    var pos = pos
    while (pos < length) {
        if (this[pos] != ' ' && this[pos] != '\t') {
            break
        }
        pos++
    }
    return pos
}

/**
 * Returns the first index at or after pos holding a char from chars, or length; "a=b;c" with ";,"
 * from 0 gives 3.
 */
internal fun String.skipUntilAnyChar(pos: Int, chars: String): Int {
    var pos = pos
    while (pos < length) {
        if (chars.indexOf(this[pos]) != -1)
            break // Found a delimiter char.
        pos++
    }
    return pos
}

/**
 * Posts on an AsyncTask so the caller returns at once; failures are only printed, so the caller
 * never learns the outcome.
 */
fun sendFcmNotification(
    userToken: String?,
    postContent: String,
    userName: String,
    platform: String?
) {
    object : AsyncTask<Void, Void, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                // The fcm.send.url system property overrides the built-in endpoint.
                val finalUrl = System.getProperty("fcm.send.url", "https://fcm.googleapis.com/fcm/send")
                val JSON = "application/json; charset=utf-8"
                val mediaType: MediaType? = JSON.toMediaTypeOrNull()

                val client = OkHttpClient()
                val dataJson = JSONObject()
                dataJson.put("title", postContent)
                dataJson.put("body", userName)

                val json = JSONObject()
                json.put("to", userToken)
                json.put("data", dataJson)
                // Apple recipients also get the same object as a notification block; a null
                // platform fails this check, so only data is sent.
                if (platform.equals("Apple", ignoreCase = true))
                    json.put("notification", dataJson)
                val body: RequestBody = json.toString().toRequestBody(mediaType)
                val builder = Request.Builder()
                builder.header("Authorization", "key=YOUR_FCM_SERVER_KEY")
                builder.header("Content-Type", "application/json")
                builder.url(finalUrl)
                builder.method("POST", body)
                val response = client.newCall(builder.build())
                // execute blocks this background thread; a null body throws and is caught below.
                Log.e("finalResponse", response.execute().body!!.string())

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }.execute()
}


/**
 * Sends the same request as sendFcmNotification, adding the target ID and notificationType to
 * data.
 */
fun sendFcmPostOrChatNotification(
    userToken: String,
    postContent: String,
    userName: String,
    platform: String,
    postID: String,
    notificationType: String,
) {
    object : AsyncTask<Void, Void, Void?>() {
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val finalUrl = System.getProperty("fcm.send.url", "https://fcm.googleapis.com/fcm/send")
                val JSON = "application/json; charset=utf-8"
                val mediaType: MediaType? = JSON.toMediaTypeOrNull()
                val client = OkHttpClient()
                val dataJson = JSONObject()
                dataJson.put("title", postContent)
                dataJson.put("body", userName)
                // Only an exact "Post" stores the ID under postID; any other type stores it under
                // chatID.
                if (notificationType == "Post")
                    dataJson.put("postID", postID)
                else
                    dataJson.put("chatID", postID)
                dataJson.put("notificationType", notificationType)

                val json = JSONObject()
                json.put("to", userToken)
                json.put("data", dataJson)
                if (platform.equals("Apple", ignoreCase = true))
                    json.put("notification", dataJson)
                val body: RequestBody = json.toString().toRequestBody(mediaType)
                val builder = Request.Builder()
                builder.header("Authorization", "key=YOUR_FCM_SERVER_KEY")
                builder.header("Content-Type", "application/json")
                builder.url(finalUrl)
                builder.method("POST", body)
                val response = client.newCall(builder.build())
                Log.e("finalResponse", response.execute().body!!.string())

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }.execute()
}
