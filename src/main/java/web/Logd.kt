/*
 * Debug logging shortcuts that hand the message to showLog, with or without a tag.
 */
package web

import com.dravavel.browser.light.util.showLog

fun logd(message: String) = message.showLog()

fun logd(tag: String, message: String) = message.showLog(tag)
