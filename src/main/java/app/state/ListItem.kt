/*
 * Sealed root of the list row kinds; each subclass is one row type.
 */
package app.state

sealed class ListItem
