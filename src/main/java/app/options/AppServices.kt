/*
 * Exposes the map provider's SDK instance, fetched lazily on first access.
 */
package app.options

import app.map.MapProvider
import app.map2.MapSdk

object AppServices {
	@JvmField
	val serviceLazy = lazy { MapProvider.instance }
	val service: MapSdk by serviceLazy
}
