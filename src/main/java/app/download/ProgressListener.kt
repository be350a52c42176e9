/*
 * Callback for the running byte count, the body length and the end of the stream.
 */
package app.download

interface ProgressListener {
    fun onProgress(totalBytesRead: Long, contentLength: Long, done: Boolean)
}
