/*
 * Wraps a RouteResult with a selected flag that can be changed in place.
 */
package app.options

import app.map2.RouteResult

class SelectableItem(val item: RouteResult, var selected: Boolean)
