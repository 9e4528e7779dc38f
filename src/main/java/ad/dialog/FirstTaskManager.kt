/*
 * Keeps per-install onboarding and ad state in Prefs: a first-run flag, a novice flag, a counter
 * and one stored ad bid. The novice flag defaults to true and is overwritten only when
 * fetchFirstTaskStatus gets a 200 reply. That reply arrives asynchronously, so reads made right
 * after the call still see the old value. Ad bids are written once by recordAdClick and read back
 * through getAdData or adData.
 */
package ad.dialog

import app.store.Prefs
import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.config.ProtoClassHelper
import app.config.RequestFlows
import app.model.AdEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.params.CommonParamsFactory
import app.params.RequestSigner
import org.json.JSONException
import strings.StringDecoder

object FirstTaskManager {
    var enabled = false
    var cachedVersion: Int? = null
    private val firstRunKey = StringDecoder.decode("", "")
    private val noviceKey = StringDecoder.decode("", "")
    private val countKey = StringDecoder.decode("", "")
    var config: AdEvent? = null

    fun isEnabled(): Boolean = enabled
    fun disable() { enabled = false }
    fun enable() { enabled = true }

    fun markFirstRunDone() {
        Prefs.getInstance().putBoolean(firstRunKey, false)
    }

    /**
     * Defaults to true until markFirstRunDone stores false under the same key.
     */
    fun isFirstRun(): Boolean = Prefs.getInstance().getBoolean(firstRunKey, true)

    fun isNovice(): Boolean = Prefs.getInstance().getBoolean(noviceKey, true)

    fun isNoviceFirstRun(): Boolean = isNovice() && isFirstRun()

    fun getCount(): Int = Prefs.getInstance().getInt(countKey, 0)

    /**
     * The check is strictly greater than, so a count of 2500 is not over the limit and 2501 is.
     */
    fun isOverLimit(): Boolean = getCount() > 2500

    fun setCount(v: Int) {
        Prefs.getInstance().putInt(countKey, v)
    }

    fun fetchFirstTaskStatus() {
        val req = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .build()
        // The request is built on the caller's thread, while signing and the network flow run in a
        // coroutine, so this method returns before Prefs is updated.
        GlobalScope.launch {
            val auth = RequestSigner.buildAuthRequest(StringDecoder.decode("", ""), req)
            val typeReference = ProtoClassHelper.typeReferenceOf(Response.CommonResponse::class.java)
            RequestFlows.buildFlow(
                "",
                "",
                typeReference,
                auth,
                typeReference
            ).catch { }.collect { resp ->
                if (resp.code == 200) {
                    // Only a 200 reply is parsed; any other code, or an error dropped by the empty
                    // catch, leaves the novice flag as it was.
                    val info = FirstTask.GetFirstTaskStatusResp.parseFrom(resp.data.value.toByteArray())
                    setNoviceValue(info.status)
                }
            }
        }
    }

    // The server reports 1 for a novice user
    private fun setNoviceValue(serverNoviceValue: Int) {
        Prefs.getInstance().putBoolean(noviceKey, serverNoviceValue == 1)
    }

    @Throws(JSONException::class)
    fun recordAdClick(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        // Only the first recorded bid is kept, because once the key exists later calls write
        // nothing.
        if (!Prefs.getInstance().containsKey(StringDecoder.decode("", ""))) {
            val data = AdBid(uuid, slotId, platformId, adId, price)
            Prefs.getInstance().putString(
                StringDecoder.decode("", ""),
                AdBidJson.toJson(data).toString()
            )
        }
    }

    fun getAdData(): AdBid? {
        val str = Prefs.getInstance().getString(StringDecoder.decode("", ""), "")
        return AdBidJson.fromJson(str)
    }

    fun zeroPad(length: Int): String {
        val sb = StringBuilder()
        // The range 1..length is empty for a zero or negative length, which gives an empty string;
        // a length of 3 gives "000".
        for (i in 1..length) sb.append('0')
        return sb.toString()
    }

    /**
     * JvmName gives this getter a JVM name that does not clash with getAdData(), and each read
     * goes back to Prefs.
     */
    val adData: AdBid? @JvmName("adDataValue") get() = getAdData()
}
