package app.newpost

/**
 * What compressVid needs: the source video path, the folder for the compressed copy and the
 * frame size read before compression.
 */
data class CompressData(
    val isVideo: Boolean,
    val path: String,
    val externalStoragePath: String,
    val width: String,
    val height: String
)
