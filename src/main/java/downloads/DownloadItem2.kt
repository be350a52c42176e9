/*
 * Lets code in downloads refer to model.DownloadItem as DownloadItem2.
 */
package downloads

typealias DownloadItem2 = model.DownloadItem
