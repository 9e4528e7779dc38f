/*
 * Holds two fixed lists of marker options for the map screen. Each list has five items, and each
 * item pairs a string from Strings.decode with a drawable. Both lists are built once when the view
 * model is created.
 */
package com.ads.mobile.ui.map

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import app.options.OptionItem
import strings.Strings

class MapViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Five main markers, in order from ic_map_main_first to ic_map_main_fifth.
     */
    val mainMarkers = arrayListOf(
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_main_first),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_main_second),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_main_third),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_main_fourth),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_main_fifth))

    /**
     * Five secondary markers, ordered the same way as mainMarkers.
     */
    val secondaryMarkers = arrayListOf(
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_secondary_first),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_secondary_second),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_secondary_third),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_secondary_fourth),
        OptionItem(Strings.decode("", ""), R.drawable.ic_map_secondary_fifth))

}
