package com.b.w.ad.pangle.gather

/** Stands in for the Pangle "gather" plugin's version-check switch interface (not served by any registry). */
interface ICheckPanglePluginVersionExistingSwitch {
    fun checkSwitch(): Boolean
}
