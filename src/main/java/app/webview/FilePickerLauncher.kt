/*
 * Opens WebActivity2 on the URL held in R.string.A929wwAw5ww, either by building an Intent or by
 * starting it directly. Both paths run the same TextSearch.matches check on that URL. Only when
 * the check returns true do they attach a UTF-8 byte payload of fixed decoded text followed by the
 * stored token.
 */
package app.webview

import android.content.Context
import android.content.Intent
import app.session.AdSdk
import app.settings.AppSettings
import matching.StringMatcher as TextSearch
import app.webview2.WebActivity2
import com.app.mobile.ui.core.R
import strings.StringDecoder.decode

object FilePickerLauncher {

    @JvmField
    val TAG = decode("", "")

    fun createIntent(context: Context): Intent {
        val url = context.resources.getString(R.string.A929wwAw5ww)
        val b = TextSearch.matches("", "", url, "", "", url)
        return if (b) {
            WebActivity2.createIntent(context, url, byteArray = buildPayload())
        } else {
            WebActivity2.createIntent(context, url)
        }
    }

    /**
     * Each call resets the AdSdk session before reading AppSettings.token(). The token is always
     * the last part of the payload.
     */
    fun buildPayload(): ByteArray {
        AdSdk.session().reset()
        val token = AppSettings.token().toString()
        return (decode("", "") +
                decode("", "") +
                decode("", "") +
                decode("", "") +
                decode("", "") +
                token).toByteArray(Charsets.UTF_8)
    }

    fun launch(context: Context) {
        val url = context.resources.getString(R.string.A929wwAw5ww)
        val b = TextSearch.matches("", "", url, "", "", url)
        if (b) {
            WebActivity2.start(context, url, byteArray = buildPayload())
        } else {
            WebActivity2.start(context, url)
        }
    }

}
