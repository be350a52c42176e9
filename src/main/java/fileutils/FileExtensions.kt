package fileutils

import java.io.File

object FileExtensions {
    /** The lower-case extension of a file name, without the dot; "" when it has none. */
    @JvmStatic
    fun getExtension(name: String): String = name.substringAfterLast('.', "").lowercase()

    /** Deletes the file, or the folder with all it holds. */
    @JvmStatic
    fun deleteFile(path: String): Boolean = File(path).deleteRecursively()
}
