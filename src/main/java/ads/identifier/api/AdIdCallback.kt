/*
 * Result callback of an ad identifier lookup: the id string on success, an AdIdException on
 * failure.
 */
package ads.identifier.api

interface AdIdCallback {
    fun onSuccess(id: String)

    fun onError(e: AdIdException)
}
