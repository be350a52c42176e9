/*
 * Two names, both for model.DownloadItem, usable within the download package.
 */
package download

typealias DownloadItem = model.DownloadItem
typealias DownloadItem2 = model.DownloadItem
