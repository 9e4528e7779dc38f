/*
 * Declares an internal holder type with an empty nested marker class.
 */
package ad.adapter

internal class AdHolder {
    class Marker
}
