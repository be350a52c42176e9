/*
 * Walks a file or directory tree lazily and depth-first. Each iterator() call starts a fresh walk,
 * so the sequence can be reused. The iterator keeps a stack of nodes, one per open directory. Each
 * node hands out one file per call and returns null when it is done, which pops it. A directory
 * node also returns its own directory: first for TOP_DOWN, last for BOTTOM_UP.
 */
package filetree

import java.io.File
import java.util.ArrayDeque

/**
 * Immutable specification for a file tree traversal. Once defined, can be iterated multiple times.
 */
class FileTree(val root: File, val order: TraversalOrder): Sequence<File> {

    /**
     * Stack size at which any further directory found is emitted as a plain entry instead of being
     * entered; Int.MAX_VALUE leaves depth unbounded in practice.
     */
    val maxDepth: Int = Int.MAX_VALUE

    /**
     * Returns an iterator walking through files.
     */
    override fun iterator(): Iterator<File> = FileTreeIterator()

    abstract class FileNode(val file: File) {
        // Next file of this node, or null once the node is exhausted.
        abstract fun nextFile(): File?
    }

    abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    inner class FileTreeIterator() : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileNode>()

        init {
            if (root.isDirectory) {
                stack.push(createNode(root))
            } else if (root.isFile) {
                stack.push(SingleFileNode(root))
            } else {
                // A root that is neither a file nor a directory, such as a missing path, yields
                // nothing.
                done()
            }
        }

        fun createNode(file: File): DirectoryNode {
            return when (order) {
                TraversalOrder.TOP_DOWN -> ChildrenTopDownNode(file)
                TraversalOrder.BOTTOM_UP -> ChildrenBottomUpNode(file)

            }
        }

        override fun computeNext() {
            while (stack.isNotEmpty()) {
                val topElem = stack.peek()

                // nextFile returns next child in the topElem node directory
                val nextFile = topElem.nextFile()

                if (nextFile == null) {
                    stack.pop()
                } else {
                    // Comparing against the node's own file matters because a directory node
                    // returns its own directory. Without the check, that node would push a new
                    // node for the same directory forever. A subdirectory is not emitted here; the
                    // new node emits it at the point its order dictates.
                    if (nextFile != topElem.file && nextFile.isDirectory && stack.size < maxDepth) {
                        stack.push(createNode(nextFile))
                    } else {
                        setNext(nextFile)
                        return
                    }
                }
            }
            done()
        }

        inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var visited = false
            override fun nextFile(): File? {
                return if (visited) {
                    null
                } else {
                    visited = true
                    file
                }
            }
        }


        inner class ChildrenBottomUpNode(rootDir: File) : DirectoryNode(rootDir) {

            private var rootVisited = false
            private var children: Array<File>? = null
            private var index = 0

            private var listingFailed = false

            override fun nextFile(): File? {
                // Children are listed only once. listingFailed stops retries after listFiles
                // returns null, so an unreadable directory yields only itself.
                if (!listingFailed && children == null) {
                    children = file.listFiles()
                    if (children == null) {
                        listingFailed = true
                    }
                }

                // With children a and b, the calls return a, b, the directory, then null.
                return if (children?.let { it.size > index } == true) {
                    children?.get(index++)
                } else if (!rootVisited) {
                    rootVisited = true
                    file
                } else {
                    null
                }
            }
        }

        inner class ChildrenTopDownNode(rootDir: File) : DirectoryNode(rootDir) {

            private var rootVisited = false
            private var children: Array<File>? = null
            private var index = 0

            override fun nextFile(): File? {
                // With children a and b, the calls return the directory, a, b, then null. An empty
                // or unlistable directory returns only itself, then null.
                return if (!rootVisited) {
                    rootVisited = true
                    file
                } else if (children?.let { it.size <= index } == true) {
                    null
                } else {
                    if (children == null) {
                        children = file.listFiles()
                        if (children.isNullOrEmpty()) {
                            return null
                        }
                    }

                    children?.get(index++)
                }
            }
        }
    }
}
