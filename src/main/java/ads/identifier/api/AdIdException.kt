/*
 * Message-only exception that AdIdCallback.onError receives when an ad identifier lookup fails.
 */
package ads.identifier.api

class AdIdException(message: String) : Exception(message)
