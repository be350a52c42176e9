package filetree

/**
 * Traversal order for recursive methods. Applied with [FileTree]
 */
enum class TraversalOrder {

    /**
     * Pre-order depth-first traversal (directories first, then all of their files, directory by directory)
     */
    TOP_DOWN,

    /**
     * Post-order depth-first traversal (files of every directory, then the directory itself).
     */
    BOTTOM_UP
}
