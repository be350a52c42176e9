/*
 * Exposes a BufferedReader's lines as a Sequence, reading one line ahead only when hasNext asks.
 * Every iterator shares the same reader, so a second iteration continues from where the reader
 * stands rather than restarting.
 */
package filetree

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterable(val reader: BufferedReader) : Sequence<String> {

    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            var nextLine: String? = null
            /**
             * eof keeps hasNext from calling readLine again once it has returned null.
             */
            var eof = false

            override fun hasNext(): Boolean {
                if (nextLine == null && !eof) {
                    nextLine = reader.readLine()

                    if (nextLine == null) {
                        eof = true
                    }
                }
                return nextLine != null
            }

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val answer = nextLine
                nextLine = null

                return answer!!
            }
        }
    }
}
