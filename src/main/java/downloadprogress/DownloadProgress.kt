/*
 * Gives app.download.model.DownloadProgress a name within the downloadprogress package.
 */
package downloadprogress

typealias DownloadProgress = app.download.model.DownloadProgress
