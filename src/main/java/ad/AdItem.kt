/*
 * Lets this package name AdDisplay as AdItem; both refer to the same type.
 */
package ad

typealias AdItem = app.ads2.AdDisplay
