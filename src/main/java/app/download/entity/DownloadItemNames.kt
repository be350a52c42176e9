/*
 * Both names here refer to the single model.DownloadItem class.
 */
package app.download.entity

typealias DownloadItem = model.DownloadItem
typealias DownloadItem2 = model.DownloadItem
