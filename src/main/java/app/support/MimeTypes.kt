/*
 * Holds the MIME type patterns accepted: any application or text type.
 */
package app.support

object MimeTypes {
    val supportedMimeTypes = arrayOf("application/*", "text/*")
}
