package fileutil

/**
 * Base of the file helpers in filetree.FileUtils.
 */
open class BaseFileUtils
