/*
 * Map display modes, each carrying a primary and an alternate drawable id; values() returns them
 * as Normal, Satellite, Navigation.
 */
package com.b.w.mobile.ui.map.core

import com.ads.mobile.ui.map.R

enum class MapType(val iconRes: Int, val iconResAlt: Int) {
    Normal(R.drawable.ic_map_type_normal, R.drawable.ic_map_type_normal_alt),
    Satellite(R.drawable.ic_map_type_satellite, R.drawable.ic_map_type_satellite_alt),
    Navigation(R.drawable.ic_map_type_navigation, R.drawable.ic_map_type_navigation_alt),
}
