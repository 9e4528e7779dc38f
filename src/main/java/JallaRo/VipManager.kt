/*
 * Keeps the current VIP info in a lazily created state flow, fills it from saved bytes in Prefs,
 * and changes it either from a signed server request or from a local type choice. Every getter
 * reads the flow's current value, so the first call to any getter creates the flow and reads
 * Prefs. A local update saves the info bytes and a millisecond timestamp. A server result replaces
 * the state only when a timestamp stored in Prefs is more than CACHE_VALID_MS old.
 */
package JallaRo

import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.LifecycleScopeHelper
import app.config.ProtoClassHelper
import app.config.RequestFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import app.logging.Logger
import app.params.CommonParamsFactory
import app.params.RequestSigner
import app.store.Prefs
import strings.StringDecoder
import app.context.addHours
import app.context.addYears

object VipManager {

    @JvmStatic fun isFeatureEnabled(): Boolean = true

    /**
     * The value is in seconds, because updateVip divides by 1000 before storing. It is 0 when no
     * info is held.
     */
    fun getExpireTime(): Long = getVipInfoFlow().value?.expireTime ?: 0L
    /**
     * With no info this gives VIP_TYPE_NONE (4), which isVip rejects.
     */
    fun getUserType(): Int = getVipInfoFlow().value?.userType ?: VIP_TYPE_NONE
    fun getVipInfoFlow(): MutableStateFlow<UserVipInfo.UserVipInfoResp?> = vipInfoState.value

    // Starts from the last saved VIP info, if there is one.
    @JvmField
    val vipInfoState = lazy {
        // Parses the stored bytes once, on first access. If the key is missing, the flow starts as
        // null.
        MutableStateFlow(
            if (Prefs.instance().contains(StringDecoder.decode("", ""))) {
                UserVipInfo.UserVipInfoResp.parseFrom(
                    Prefs.instance().getBytes(StringDecoder.decode("", ""), ByteArray(0))
                )
            } else {
                null
            }
        )
    }

    @JvmField
    val CACHE_KEY_VIP_TIME = StringDecoder.decode("", "")
    @JvmField
    val CACHE_KEY_VIP_INFO = StringDecoder.decode("", "")

    /**
     * 5 × 60 × 1000 = 300,000 ms, which is five minutes.
     */
    const val CACHE_VALID_MS = 5 * 60 * 1000
    const val VIP_TYPE_DAILY = 1
    const val VIP_TYPE_YEARLY = 2
    const val VIP_TYPE_LONG_TERM = 3
    const val VIP_TYPE_NONE = 4

    fun fetchVipInfo(onUpdated: (UserVipInfo.UserVipInfoResp) -> Unit = {}) {
        // The request runs in a scope tied to the process lifecycle owner, not to any screen.
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.lifecycleScopeOf("", "", owner, owner).launch {
            val request = UserVipInfo.UserVipInfoReq
                .newBuilder()
                .setCommon(CommonParamsFactory.buildCommonParams())
                .build()
            val call = RequestSigner.buildAuthRequest(StringDecoder.decode("", ""), request)
            val responseType = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
            // The empty catch swallows request errors, so onUpdated is not called when a fetch
            // fails.
            RequestFlows
                .buildFlow(
                    "",
                    "",
                    responseType,
                    call,
                    responseType
                )
                .catch { }
                .collect(object : FlowCollector<Response.CommonResponse> {
                    override suspend fun emit(value: Response.CommonResponse) {
                        handleResponse(value)
                    }

                    private fun handleResponse(response: Response.CommonResponse) {
                        val vipInfo = UserVipInfo.UserVipInfoResp.parseFrom(response.data.value)
                        // Server data only replaces the local state when the last local update is older than CACHE_VALID_MS.
                        if (checkCacheValid()) {
                            Logger.log(StringDecoder.decode("", "") + vipInfo)
                            Prefs.instance().putBytes(
                                StringDecoder.decode("", ""),
                                response.data.value.toByteArray()
                            )
                            getVipInfoFlow().value = vipInfo
                        }
                        // This runs whether or not the state was replaced, so onUpdated can
                        // receive server info that the flow does not hold.
                        Logger.log(StringDecoder.decode("", "") + vipInfo)
                        onUpdated(vipInfo)
                    }

                    private fun checkCacheValid(): Boolean {
                        // If no timestamp is stored, the default of 0 makes the gap huge, so the
                        // server data is applied.
                        val cacheValid = System.currentTimeMillis() - Prefs.instance()
                            .getLong(StringDecoder.decode("", ""), 0L) > CACHE_VALID_MS
                        return cacheValid
                    }

                })
        }
    }

    fun updateVip(type: Int): Long {
        // For example, type 1 gives now plus 24 hours in ms. Any unlisted type gives 0, so the
        // stored expire time is 0.
        val expire = when (type) {
            VIP_TYPE_DAILY -> System.currentTimeMillis().addHours(24)
            VIP_TYPE_YEARLY -> System.currentTimeMillis().addYears(1)
            VIP_TYPE_LONG_TERM -> System.currentTimeMillis().addYears(10)
            else -> 0L
        }

        // The expiry is converted from ms to seconds, e.g. 1,700,000,000,000 becomes
        // 1,700,000,000.
        val info = UserVipInfo.UserVipInfoResp.newBuilder().setUserType(type).setExpireTime(expire / 1000).build()
        Prefs.instance().putBytes(CACHE_KEY_VIP_INFO, info.toByteArray())
        // Records when this local change was made, so a fetch within five minutes keeps the local
        // state.
        Prefs.instance().putLong(CACHE_KEY_VIP_TIME, System.currentTimeMillis())
        getVipInfoFlow().value = info
        return expire
    }
}
