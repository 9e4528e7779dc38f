/*
 * Holds one process-wide mutable flag that starts false and any code may set.
 */
package app.flags

object FlagStore {
  var enabled = false
}
