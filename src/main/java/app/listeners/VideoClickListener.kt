/*
 * Passes the URL of the clicked video to the implementer.
 */
package app.listeners

interface VideoClickListener {
    fun onVideoClick(videoUrl: String)
}
