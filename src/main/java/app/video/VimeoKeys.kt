package app.video

/**
 * Keys of Vimeo's player config JSON (player.vimeo.com/video/<id>/config): video.title,
 * video.thumbs {width: url}, request.files.progressive [{quality, url, width}].
 */
object VimeoKeys {
    const val KEY_VIDEO = "video"
    const val KEY_TITLE = "title"
    const val KEY_THUMBNAILS = "thumbs"
    const val KEY_CONFIG = "request"
    const val KEY_FILES = "files"
    const val KEY_FILE_LIST = "progressive"
    const val KEY_FORMAT = "quality"
    const val KEY_URL = "url"
    const val KEY_QUALITY = "width"
}
