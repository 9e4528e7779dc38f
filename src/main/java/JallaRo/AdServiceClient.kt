/*
 * Singleton that sends an eCPM report through AuthServiceClient.request and discards the reply
 * payload. A non-200 answer still surfaces as an IllegalStateException.
 */
package JallaRo

import strings.StringDecoder

/** The ad-report call of [UserManager]. */
class AdServiceClient private constructor() {

    companion object {
        private val client = AdServiceClient()

        fun getClient(): AdServiceClient = client
    }

    suspend fun reportEcpm(request: ReportAdEcpmReq) {
        AuthServiceClient.request(StringDecoder.decode("", ""), request) { }
    }
}
