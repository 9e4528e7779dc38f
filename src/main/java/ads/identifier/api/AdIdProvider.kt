package ads.identifier.api

/**
 * Poskytovatel reklamního identifikátoru.
 * Je komunikační rozhraní mezi aplikací a konkrétní implementací reklamního identifikátoru.
 */
interface AdIdProvider {

    fun isAvailable(): Boolean

    /**
     * Vrátí reklamní ID v callbacku
     *
     * @param getter callback, volaný s požadovanou hodnotou při přijetí id.
     */
    fun fetchId(getter: AdIdCallback?)
}
