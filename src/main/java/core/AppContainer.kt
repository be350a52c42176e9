/*
 * Lets core code use ad.AdManager under the name AppContainer.
 */
package core

typealias AppContainer = ad.AdManager
