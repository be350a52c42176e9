/*
 * Lets this package use analytics.MarketEvents under the same name.
 */
package app.market

typealias MarketEvents = analytics.MarketEvents
