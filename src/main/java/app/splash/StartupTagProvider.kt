/*
 * Gives this splash screen the name returned by Strings.decode.
 */
package app.splash

import strings.Strings

open class StartupTagProvider : SplashActivity() {
    override fun getScreenName(): String {
        return Strings.decode("", "")
    }
}
