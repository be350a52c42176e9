/*
 * Stateless singleton row; every use refers to the same instance.
 */
package app.state

object LoadingItem : ListItem()
