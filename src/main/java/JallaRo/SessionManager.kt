/*
 * Singleton that writes the two session token parts from sign-in to Prefs under fixed keys.
 */
package JallaRo

import app.store.Prefs

data class AccessToken(val loginses: String, val sdkToken: String)

/** Keeps the session token that sign-in hands back. */
class SessionManager private constructor() {

    companion object {
        private val manager = SessionManager()

        fun getInstance(): SessionManager = manager
    }

    private val loginsesKey = "session_loginses"
    private val sdkTokenKey = "session_sdk_token"

    /**
     * Writes both parts one after the other, each one overwriting the value saved by the previous
     * sign-in.
     */
    fun saveToken(accessToken: AccessToken) {
        Prefs.getInstance().putString(loginsesKey, accessToken.loginses)
        Prefs.getInstance().putString(sdkTokenKey, accessToken.sdkToken)
    }
}
