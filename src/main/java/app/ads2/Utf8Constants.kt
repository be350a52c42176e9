/*
 * Holds one shared UTF-8 Charset so callers need not look it up by name each time.
 */
package app.ads2

import java.nio.charset.Charset

object Utf8Constants {
    @JvmField
    val UTF8: Charset = Charset.forName("utf-8")
}
