/*
 * Overridable on/off flag; the base getter always reports disabled.
 */
package app.bridge

open class FeatureSwitch {
    open val isEnabled: Boolean
        get() = false
}
