/*
 * Abstract base class that only holds a read-only name set at construction.
 */
package syrenia

abstract class SyreNia(val name: String)
