/*
 * Holds one app-wide flag, also reachable from Java as a static property.
 */
package dialogstate

// While set, the map tab leaves its map view running when the page pauses
object DialogHolder {
    @JvmStatic
    var isPaused = false
}
