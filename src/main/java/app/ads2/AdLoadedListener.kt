/*
 * A single callback that receives the loaded AdDisplay, which may be null.
 */
package app.ads2

interface AdLoadedListener {
	fun onAdLoaded(adFlyweight: AdDisplay?)
}
