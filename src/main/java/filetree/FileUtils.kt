/*
 * Deletes a file or a whole directory tree bottom-up, children before parents. It returns true
 * only if every entry ends up gone.
 */
package filetree

import fileutil.BaseFileUtils
import java.io.File

open class FileUtils : BaseFileUtils() {
    companion object {
 @JvmStatic
 fun deleteRecursively(file: File): Boolean {
        return FileTree(file, TraversalOrder.BOTTOM_UP).fold(true) { res, it -> (it.delete() || !it.exists()) && res }
    }
    }
}
