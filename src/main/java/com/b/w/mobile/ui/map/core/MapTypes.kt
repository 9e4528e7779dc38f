/*
 * getAll copies every MapType into a new list in declaration order.
 */
package com.b.w.mobile.ui.map.core

object MapTypes {
    fun getAll(): List<MapType> = MapType.values().toList()
}
