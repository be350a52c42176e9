/*
 * The entity package's name DownloadItem2 for the model.DownloadItem type.
 */
package entity

typealias DownloadItem2 = model.DownloadItem
