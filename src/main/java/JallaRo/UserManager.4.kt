/*
 * Keeps the current user's login state, profile, eCPM level and usage counters in the prefs store,
 * and exposes login state, eCPM level and profile as state flows. login sends a platform code,
 * stores ids, token and profile, then sets loggedInFlow to true. The init collector reacts to that
 * by calling fetchUserInfo, which refreshes the profile and then calls fetchMarketingRisk to pass
 * marketing config to AdSlotManager. computeEcpmLevel gets a level locally or from the server and
 * also reports back to AdSlotManager. Every network call runs in a launched coroutine inside
 * runCatching, so errors go to fallback branches instead of the caller.
 */
package JallaRo

import ad.manager.AdSlotManager

import app.analytics.EventTracker

import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.GetMarketingRisk.GetMarketingReq
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.UserLogin.UserLoginReq

import app.logging.Logger as LogFactory

import app.params.CommonParamsFactory

import app.store.prefs

import app.context.truncateToHour

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import strings.Strings

object UserManager {

    val instance: UserManager get() = this

    /**
     * Once-only guard for reportEcpm; it is set before the request and cleared again if the
     * request fails.
     */
    @JvmField
    val ecpmReportedKey = Strings.decode("", "")
    /**
     * Set true by login and false by resetEcpmReported.
     */
    @JvmField
    val loginFlagKey = Strings.decode("", "")
    /**
     * Holds the serialized user info bytes written by login and fetchUserInfo; removed by
     * resetEcpmReported and clearLoginCache.
     */
    @JvmField
    val loginCacheKey = Strings.decode("", "")
    @JvmField
    val ecpmLevelKey = Strings.decode("", "")
    @JvmField
    val ecpmValueKey = Strings.decode("", "")
    @JvmField
    val lastOpenTimeKey = Strings.decode("", "")
    @JvmField
    val dailyCountKey = Strings.decode("", "")
    @JvmField
    val adCountKey = Strings.decode("", "")

    /**
     * Seeded from the stored boolean, or false when nothing is stored, so the login state survives
     * restarts before any network call.
     */
    val loggedInFlow = MutableStateFlow(prefs().getBoolean(Strings.decode("", ""), false))
    val ecpmLevelFlow = MutableStateFlow(prefs().getInt(Strings.decode("", ""), 0))
    /**
     * Null when no bytes are stored; malformed bytes make parseFrom throw while the object
     * initializes.
     */
    val userInfoFlow = MutableStateFlow(
        prefs().getBytes(Strings.decode("", ""), null)?.let { GetUserInfoResp.parseFrom(it) }
    )

    init {
        // Refresh the user info whenever the login state turns true
        GlobalScope.launch {
            // A StateFlow emits its current value first, so a stored true triggers a fetch at
            // startup. Equal values are conflated, so setting true while already true does not
            // fetch again. collect never completes, so this coroutine stays alive for the whole
            // process.
            loggedInFlow.collect { loggedIn ->
                LogFactory.log(Strings.decode("", "") + loggedIn)
                if (loggedIn) {
                    fetchUserInfo(GlobalScope)
                }
            }
        }
    }

    val isLoggedIn: Boolean get() = loggedInFlow.value

    val lastOpenTime: Long get() = prefs().getLong(lastOpenTimeKey, 0L)

    val adCount: Int get() = prefs().getInt(adCountKey, 0)

    val dailyCount: Int get() = prefs().getInt(dailyCountKey, 0)

    val ecpmValue: Int get() = prefs().getInt(ecpmValueKey, 0)

    val ecpmLevel: Int get() = ecpmLevelFlow.value

    fun getUserInfo(): GetUserInfoResp? = userInfoFlow.value

    /**
     * The counter starts at 1 on the first call. After that it increases by one only when at least
     * a full day has passed since the stored entry. Integer division makes a gap of 86,399,999 ms
     * give 0 (no change), while 86,400,000 ms gives 1 (increment and new entry).
     */
    fun updateDailyCounter() {
        val todayHourEntry = System.currentTimeMillis().truncateToHour()
        if (lastOpenTime == 0L) {
            prefs().putInt(dailyCountKey, 1)
            prefs().putLong(lastOpenTimeKey, todayHourEntry)
        } else if ((todayHourEntry - Date(lastOpenTime).time) / MILLIS_PER_DAY > 0) {
            prefs().putInt(dailyCountKey, dailyCount + 1)
            prefs().putLong(lastOpenTimeKey, todayHourEntry)
        }
    }

    /**
     * Clears the login flag and the cached profile bytes. It does not touch ecpmReportedKey or the
     * in-memory flows.
     */
    fun resetEcpmReported() {
        prefs().putBoolean(loginFlagKey, false)
        prefs().remove(loginCacheKey)
    }

    fun clearAdCount() {
        prefs().remove(adCountKey)
    }

    fun clearLoginCache() {
        prefs().remove(loginCacheKey)
    }

    /**
     * Read-modify-write on the stored value, so the first call after clearAdCount stores 1.
     */
    fun incrementAdCount() {
        prefs().putInt(adCountKey, adCount + 1)
    }

    /**
     * Sends at most one successful report while the guard stays set; a failed request clears the
     * guard so a later call can retry. The value is stored even when the request fails.
     */
    fun reportEcpm(ecpm: Int) {
        if (!prefs().getBoolean(ecpmReportedKey, false)) {
            prefs().putBoolean(ecpmReportedKey, true)
            prefs().putInt(ecpmValueKey, ecpm)
            GlobalScope.launch(Dispatchers.IO) {
                runCatching {
                    AdServiceClient.getClient().reportEcpm(
                        ReportAdEcpmReq.newBuilder()
                            .setEcpm(ecpm)
                            .build()
                    )
                }.onFailure { prefs().putBoolean(ecpmReportedKey, false) }
            }
        }
    }

    /**
     * Results come only through loginCallback: onAccept for a non-empty openid, otherwise
     * onDecline. Any exception thrown while saving results also lands in onFailure.
     */
    fun login(scope: CoroutineScope, platform: Int, code: String, loginCallback: ActionCallbacks? = null) {
        val loginReq = UserLoginReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setPlatform(platform)
            .setCode(code)
            .build()

        scope.launch {
            val request = loginReq
            runCatching {
                EventTracker.trackEvent(Strings.decode("", ""))
                val resp = AuthServiceClient.getClient().login(request)
                EventTracker.trackEvent(Strings.decode("", ""))
                UserRegistry.getInstance().saveOpenId(resp.uinfo.openid)
                UserRegistry.getInstance().saveUnionId(resp.uinfo.unionid)

                SessionManager.getInstance().saveToken(AccessToken(resp.loginses, resp.sdkToken))
                prefs().putBoolean(loginFlagKey, true)
                prefs().putBytes(loginCacheKey, resp.uinfo.toByteArray())
                // userInfoFlow is updated before loggedInFlow, so the fetchUserInfo started by the
                // init collector already sees the new openid.
                userInfoFlow.value = resp.uinfo
                loggedInFlow.value = true
                resp.uinfo
            }.onSuccess { userInfo ->
                EventTracker.trackEvent(Strings.decode("", "") + userInfo.openid)
                if (userInfo.openid.isNotEmpty()) {
                    loginCallback?.onAccept()
                } else {
                    loginCallback?.onDecline()
                }
            }.onFailure { e ->
                EventTracker.trackEvent(Strings.decode("", "") + e.message)
                EventTracker.trackEvent(Strings.decode("", ""))
                LogFactory.log(Strings.decode("", "") + e)
                loginCallback?.onDecline()
                // After a failed login, the splash is shown in addition to the decline callback.
                AdSlotManager.getLazyInstance().showSplash(null)
            }
        }
    }

    /**
     * Does nothing until a profile is loaded. On success the response goes to updMarketingConfig;
     * on failure null is passed instead.
     */
    fun fetchMarketingRisk() {
        if (userInfoFlow.value?.openid != null) {
            val riskReq = GetMarketingReq.newBuilder()
                .setCommon((CommonParamsFactory.buildCommonParams()))
                .setOpenid(userInfoFlow.value?.openid!!)
                .build()
            GlobalScope.launch {
                val request = riskReq
                runCatching {
                    LogFactory.log(Strings.decode("", ""))
                    val resp = AuthServiceClient.getClient().getMarketingRisk(request)
                    LogFactory.log(Strings.decode("", "") + resp.toString())
                    AdSlotManager.getLazyInstance().updMarketingConfig(resp)
                }.onFailure { e ->
                    LogFactory.log(Strings.decode("", "") + e)
                    AdSlotManager.getLazyInstance().updMarketingConfig(null)
                }
            }
        }
    }

    /**
     * The local path runs synchronously on the calling thread; the remote path calls onResult
     * later from a coroutine. Both paths store the level, update the flow and call
     * refreshMarketingRisk before onResult.
     */
    fun computeEcpmLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        LogFactory.log(Strings.decode("", "") + price)
        EventTracker.trackEvent(Strings.decode("", ""))
        if (local) {
            EventTracker.trackEvent(Strings.decode("", ""))
            // Integer division, so price 5,000,000 gives tier 500 and level 2. Prices below
            // 3,000,000 (including negatives) give level 1, and 15,000,000 or more gives level 4.
            val tier = price / 10000
            val ecpmLevel = when {
                tier < 300 -> 1
                tier < 800 -> 2
                tier < 1500 -> 3
                else -> 4
            }
            prefs().putInt(ecpmLevelKey, ecpmLevel)
            ecpmLevelFlow.value = ecpmLevel
            LogFactory.log(Strings.decode("", "") + ecpmLevel)
            AdSlotManager.getLazyInstance().refreshMarketingRisk()
            onResult(ecpmLevel)
        } else {
            val ecpmLevelReq = GetEcpmLevelReq.newBuilder()
                .setCommon(CommonParamsFactory.buildCommonParams())
                .setOpenid(userInfoFlow.value?.openid.orEmpty())
                .setPr(price)
                .build()
            GlobalScope.launch {
                val req = ecpmLevelReq
                runCatching {
                    LogFactory.log(Strings.decode("", "") + req.toString())
                    val resp = AuthServiceClient.getClient().getEcpmLevel(req)
                    prefs().putInt(ecpmLevelKey, resp.ecpmLevel)
                    ecpmLevelFlow.value = resp.ecpmLevel
                    LogFactory.log(Strings.decode("", "") + ecpmLevelFlow.value)
                    AdSlotManager.getLazyInstance().refreshMarketingRisk()
                    onResult(resp.ecpmLevel)
                }.onFailure { e ->
                    LogFactory.log(Strings.decode("", "") + e)
                    // The fallback level 1 is set only on the flow and not written to prefs, so
                    // the next start reads the previously stored level.
                    ecpmLevelFlow.value = 1
                    AdSlotManager.getLazyInstance().updMarketingConfig(null)
                    onResult(1)
                }
            }
        }
    }

    /**
     * Uses the cached openid, which is empty before any login or cache. On success it saves the
     * profile fields, persists and publishes the response, then starts fetchMarketingRisk, which
     * can now see the openid. Failure calls onRefresh instead of onUserInfoLoaded.
     */
    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoCallback? = null) {
        LogFactory.log(Strings.decode("", ""))
        val req = GetUserInfoReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(userInfoFlow.value?.openid.orEmpty())
            .build()

        scope.launch {
            runCatching {
                LogFactory.log(Strings.decode("", "") + req.toString())
                AuthServiceClient.getClient().getUserInfo(req)
            }.onSuccess { resp ->
                UserRegistry.getInstance().saveIpv4(resp.ip)
                UserRegistry.getInstance().saveCountry(resp.country)
                UserRegistry.getInstance().saveOpenId(resp.openid)
                UserRegistry.getInstance().saveMobile(resp.mobile)
                UserRegistry.getInstance().saveGender(resp.gender)
                UserRegistry.getInstance().saveBirthDate(resp.birthDate)
                prefs().putBytes(loginCacheKey, resp.toByteArray())
                userInfoFlow.value = resp
                fetchMarketingRisk()
                userInfoCallback?.onUserInfoLoaded(resp)
            }.onFailure { e ->
                LogFactory.log(Strings.decode("", "") + e)
                userInfoCallback?.onRefresh()
            }
        }
    }

    private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

    /**
     * The isLoggedIn property already compiles to a JVM getter named isLoggedIn, so this function
     * needs a different JVM name to avoid a signature clash; the same applies to the three
     * wrappers below.
     */
    @JvmName("isLoggedInNow")
    fun isLoggedIn(): Boolean = isLoggedIn

    /**
     * Only updates the daily counter; calling it more than once within a day leaves the count
     * unchanged.
     */
    fun initialize() = updateDailyCounter()

    @JvmName("ecpmLevelOf")
    fun getEcpmLevel(): Int = ecpmLevel

    @JvmName("adCountOf")
    fun getAdCount(): Int = adCount

    @JvmName("dailyCountOf")
    fun getDailyCount(): Int = dailyCount

    /**
     * Same value as dailyCount.
     */
    val loginDay: Int get() = dailyCount
}
