/*
 * Supplies the advertising identifier through the Huawei HMS AdvertisingIdClient behind the
 * AdIdProvider interface. fetchId works in a GlobalScope IO coroutine, so the result reaches the
 * callback on a background thread after fetchId returns. An exception thrown by the SDK, a null
 * info or limited ad tracking goes to onError, and any other result sends the id to onSuccess.
 */
package ads.identifier.impl

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import ads.identifier.api.AdEventLogger
import ads.identifier.api.AdIdCallback
import ads.identifier.api.AdIdException
import ads.identifier.api.AdIdProvider
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HuaweiAdIdProvider(private val context: Context) : AdIdProvider {

    override fun isAvailable(): Boolean {
        return try {
            // Returns true if the SDK reports availability or if any of three packages named by
            // decoded strings is installed. getPackageInfo throws for a missing package, and
            // runCatching turns that into a failed result. The || chain stops at the first
            // success.
            AdvertisingIdClient.isAdvertisingIdAvailable(context) || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.isSuccess || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.isSuccess || runCatching { context.packageManager.getPackageInfo(StringDecoder.decode("", ""), 0) }.isSuccess
        } catch (e: Exception) {
            AdEventLogger.log(e)
            false
        }
    }

    override fun fetchId(getter: AdIdCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            AdEventLogger.log(StringDecoder.decode("", ""))
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                getter?.onError(AdIdException(e.toString()))
                // Ending the coroutine here keeps the checks below from running, so the callback
                // gets exactly one result.
                return@launch
            }
            if (info == null) getter?.onError(AdIdException(StringDecoder.decode("", "")))
            else if (info.isLimitAdTrackingEnabled) getter?.onError(AdIdException(StringDecoder.decode("", "")))
            else {
                AdEventLogger.log(StringDecoder.decode("", ""))
                getter?.onSuccess(info.id)
            }
        }
    }
}
