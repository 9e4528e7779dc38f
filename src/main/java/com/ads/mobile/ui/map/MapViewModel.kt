package com.ads.mobile.ui.map

import android.app.Application
import app.config.StringViewModel as BaseViewModel
import options.MarkerItem
import strings.Strings

class MapViewModel(application: Application) : BaseViewModel(application) {

    val mainMarkers = arrayListOf(
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_main_first),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_main_second),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_main_third),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_main_fourth),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_main_fifth))

    val secondaryMarkers = arrayListOf(
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_secondary_first),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_secondary_second),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_secondary_third),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_secondary_fourth),
        MarkerItem(Strings.decode("", ""), R.drawable.ic_map_secondary_fifth))

}
