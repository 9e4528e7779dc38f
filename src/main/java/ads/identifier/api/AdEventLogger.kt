/*
 * Routes ad-identifier log messages, nullable ones included, straight to Logger.d.
 */
package ads.identifier.api

import app.logging.Logger

object AdEventLogger {
    fun log(message: Any?) = Logger.d(message)
}
