package app.media

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer

/**
 * Stops and releases every video player on screen.
 */
object MediaCleaner {
    @JvmStatic
    fun releaseAll() {
        JCVideoPlayer.releaseAllVideos()
    }
}
