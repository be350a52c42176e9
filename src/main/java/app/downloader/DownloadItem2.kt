/*
 * Lets this package use model.DownloadItem under the name DownloadItem2.
 */
package app.downloader

typealias DownloadItem2 = model.DownloadItem
