/*
 * Fetches a Vimeo player configuration as JSON on the IO dispatcher and turns each entry of its
 * file list into a WebVideo. The title and thumbnails come from the video object, and the file
 * entries come from the files list under config. A failed request or a missing body gives null. So
 * does any missing key or wrong value type while parsing; that error is printed and swallowed.
 */
package app.video

import com.syrovio.vd.model.Preview
import com.syrovio.vd.model.WebVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class VimeoVideoExtractCoroutine(private val url:String) {

    suspend fun run(): List<WebVideo>? = withContext(Dispatchers.IO) {
        val vimeoVideoInfo = try {
            // A new client is built per call; a non-2xx response still returns its body text, and
            // only transport errors reach the catch.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().run {
                body?.run {
                    string()
                }
            }
        } catch (e: Exception) {
            null
        }
        // there is no vimeo video info
        if(vimeoVideoInfo==null) return@withContext null
        //  try to parse the vimeo video info
        try {
            JSONObject(vimeoVideoInfo).run {
                val video = getJSONObject(VimeoKeys.KEY_VIDEO)
                val videoTitle:String = video.getString(VimeoKeys.KEY_TITLE)
                // Thumbnail keys that are not integers are dropped; each integer key and its
                // string value become one Preview.
                val previewImages:MutableList<Preview> = video.getJSONObject(VimeoKeys.KEY_THUMBNAILS).run {
                    keys()
                        .asSequence()
                        .map {
                            try {
                                Preview(it.toInt(), getString(it))
                            } catch (e: java.lang.Exception) {
                                null
                            }
                        }
                        .filterNotNull()
                        .toMutableList()
                }
                getJSONObject(VimeoKeys.KEY_CONFIG).run {
                    getJSONObject(VimeoKeys.KEY_FILES).run {
                        // One WebVideo per file entry, in array order; a single malformed entry
                        // makes the whole result null.
                        getJSONArray(VimeoKeys.KEY_FILE_LIST).run {
                            (0 until length()).map { index ->
                                val obj = getJSONObject(index)
                                val videoFormat = obj.getString(VimeoKeys.KEY_FORMAT)
                                val videoUrl = obj.getString(VimeoKeys.KEY_URL)
                                val videoQuality = obj.getInt(VimeoKeys.KEY_QUALITY)
                                // Takes the first preview, in the JSON object's key iteration
                                // order, whose quality is at least the file's. For example, keys
                                // 640 then 1280 with file quality 720 give the 1280 image, and a
                                // file above every key gets no preview.
                                val preview = previewImages.firstOrNull { it.quality >= videoQuality }
                                // The format string fills the quality field and size stays 0,
                                // since no request is made for the file itself.
                                WebVideo(downloadUrl = videoUrl,
                                        title = videoTitle,
                                        quality = videoFormat,
                                        size = 0L,
                                        previewUrl = preview?.previewUrl)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception) {
            e.printStackTrace()
            null
        }

    }
}
