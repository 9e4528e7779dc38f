/*
 * Keeps the wallet's persisted flags, counters and balances in Prefs, and makes its network calls:
 * policy fetch, common config, user info upload, cash upload and withdrawals. Balances live in
 * MutableStateFlow fields seeded from Prefs when the object is first touched, and several public
 * properties return the same rateFlow instance. startBackgroundJobs starts the background work: it
 * launches the fetches and uploads in the process lifecycle scope, mirrors cashFlow and coinFlow
 * changes, and registers event bus listeners. Withdrawals build a request from the current openid,
 * rate and scale, then hand it to prePayRequest or prePayAllRequest on the same scope.
 */
package app.wallet

import app.params.RequestSigner as ApiService
import app.params.CommonParamsFactory
import app.bridge.AppContextHolder
import configproto.CommonConfig
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.reward2.Reward
import app.reward2.TaskRecord
import app.wallet.RateProvider
import app.config.LifecycleScopeHelper
import app.config.ProtoClassHelper
import app.config.RequestFlows
import http.ContextReceiver
import params.PrePayService
import platform.Platform
import requests.ResponseFlows
import app.store.Prefs
import strings.StringDecoder
import app.model.TaskEntry
import JallaRo.UserManager

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONObject

object WalletManager {
    /**
     * firstWalletItem calls first() on this list, so it must be null or non-empty; an empty list
     * makes that getter throw NoSuchElementException.
     */
    var walletItems: List<CoinState?>? = null
    /**
     * buildWalletItems reads the flag and needViewCount from this item, so set it before calling
     * that method.
     */
    var withdrawItem: CoinState? = null
    /**
     * Changes only through markConfigLoaded and markConfigNotLoaded; nothing in this object sets
     * it after a fetch by itself.
     */
    private var configLoaded: Boolean = false

    private val KEY_RATE = StringDecoder.decode("", "")
    private val KEY_LAST_SYNC_TIME = StringDecoder.decode("", "")
    private val KEY_AUTO_WITHDRAW = StringDecoder.decode("", "")
    private val KEY_TEST_MODE = StringDecoder.decode("", "")
    private val KEY_NOTIFY = StringDecoder.decode("", "")
    private val KEY_BANNER = StringDecoder.decode("", "")
    private val KEY_SOUND = StringDecoder.decode("", "")
    private val KEY_CASH = StringDecoder.decode("", "")
    private val KEY_COIN = StringDecoder.decode("", "")
    private val KEY_AD_COUNT = StringDecoder.decode("", "")
    private val KEY_WALLET_CONFIG = StringDecoder.decode("", "")
    private val KEY_POLICY_ACCEPTED = StringDecoder.decode("", "")
    private val KEY_AD_SHOWN = "wallet_ad_shown"
    private val KEY_GUIDE_SHOWN = "wallet_guide_shown"
    private val KEY_NOVICE_DIALOG_SHOWN = "wallet_novice_dialog_shown"
    private val KEY_COIN_SOUND_PLAYED = "wallet_coin_sound_played"
    private val KEY_WIDGET_PIN_REQUESTED = "wallet_widget_pin_requested"
    private val KEY_SIGN_IN = "wallet_sign_in"

    const val MAX_AD_COUNT = 5
    /**
     * A plain in-memory flag: it is not saved to Prefs, so it resets to false each time the
     * process starts.
     */
    var pendingCoinDialog: Boolean = false

    /**
     * Read once from Prefs when the object initialises; after that the flow, not Prefs, is the
     * value readers see.
     */
    val rateFlow: MutableStateFlow<Int> = MutableStateFlow(
        Prefs.instance().getInt(StringDecoder.decode("", ""), 0),
    )
    val cashFlow: MutableStateFlow<Int> = MutableStateFlow(
        Prefs.instance().getInt(StringDecoder.decode("", ""), 0),
    )
    val coinFlow: MutableStateFlow<Int> = MutableStateFlow(
        Prefs.instance().getInt(StringDecoder.decode("", ""), 0),
    )
    /**
     * balanceFlow, rewardFlow, balance, coinBalance, rate, coinCountFlow and walletBalance all
     * return this same rateFlow object, so a write through any one of them is seen through all of
     * them.
     */
    val balanceFlow: MutableStateFlow<Int> get() = rateFlow
    val rewardFlow: MutableStateFlow<Int> get() = rateFlow
    /**
     * Takes adCount once, at object init. Later writes to KEY_AD_COUNT, such as decrementAdCount,
     * do not update this flow.
     */
    val adCountFlow: MutableStateFlow<Int> = MutableStateFlow(adCount)
    val shared: WalletManager get() = this

    // Guards startBackgroundJobs so it only runs once
    var started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Stores adCount minus 5, floored at 0; for example, 12 becomes 7 and 3 becomes 0.
     */
    fun decrementAdCount() {
        Prefs.instance().putInt(KEY_AD_COUNT, (adCount - 5).coerceAtLeast(0))
    }

    /**
     * Sends the package name, openid (an empty string when there is no user) and package version
     * through a signed request, and discards every response. There is no catch, so a failure
     * propagates to the coroutine that called it.
     */
    suspend fun uploadUserInfo() {
        val params = JSONObject()
            .put(StringDecoder.decode("", ""), AppContextHolder.context!!.packageName)
            .put(StringDecoder.decode("", ""), UserManager.userInfoFlow.value?.openid ?: "")
            .put(StringDecoder.decode("", ""), Platform.get().appSettings().getPackageVersion())

        // This signature, not the JSONObject above, is what gets passed to ResponseFlows.
        val signature = ContextReceiver.createSignature(StringDecoder.decode("", ""))
            .param(StringDecoder.decode("", ""), AppContextHolder.context!!.packageName)
            .param(StringDecoder.decode("", ""), UserManager.userInfoFlow.value?.openid ?: "")
            .param(StringDecoder.decode("", ""), Platform.get().appSettings().getPackageVersion())

        val type = ProtoClassHelper.typeOf(String::class.java)
        ResponseFlows.asFlow(signature, type).collect { }
    }

    /**
     * A fixed value; it is not tied to MAX_AD_COUNT or to the stored count.
     */
    val defaultAdCount: Int
        get() = 5

    val balance: MutableStateFlow<Int> get() = rateFlow
    val coinBalance: MutableStateFlow<Int> get() = rateFlow

    fun currentWalletItem(): CoinState? = firstWalletItem

    fun withdrawCount(): Int = adCount

    fun isAdShown(): Boolean = Prefs.instance().getBoolean(KEY_AD_SHOWN, false)

    /**
     * True until markRewardAdShown has stored the flag, and after that it stays false for good.
     */
    fun isFirstRewardAd(): Boolean = !isAdShown()

    fun markRewardAdShown() {
        Prefs.instance().putBoolean(KEY_AD_SHOWN, true)
    }

    fun isGuideShown(): Boolean = Prefs.instance().getBoolean(KEY_GUIDE_SHOWN, false)

    fun markGuideShown() {
        Prefs.instance().putBoolean(KEY_GUIDE_SHOWN, true)
    }

    /**
     * This and the following should/mark pairs are one-way latches: the mark method stores true
     * and nothing here resets it.
     */
    fun shouldShowNoviceDialog(): Boolean = !Prefs.instance().getBoolean(KEY_NOVICE_DIALOG_SHOWN, false)

    fun markNoviceDialogShown() {
        Prefs.instance().putBoolean(KEY_NOVICE_DIALOG_SHOWN, true)
    }

    fun shouldPlayCoinSound(): Boolean = !Prefs.instance().getBoolean(KEY_COIN_SOUND_PLAYED, false)

    fun markCoinSoundPlayed() {
        Prefs.instance().putBoolean(KEY_COIN_SOUND_PLAYED, true)
    }

    fun onWidgetPinRequested() {
        Prefs.instance().putBoolean(KEY_WIDGET_PIN_REQUESTED, true)
    }

    fun isSignInEnabled(): Boolean = Prefs.instance().getBoolean(KEY_SIGN_IN, false)

    val firstWalletItem: CoinState?
        @JvmName("firstWalletItemValue") get() = walletItems?.first()

    fun getFirstWalletItem(): CoinState? = firstWalletItem

    /**
     * Returns 0L until setLastSyncTime has stored a value.
     */
    val lastSyncTime: Long
        @JvmName("lastSyncTimeValue") get() = Prefs.instance().getLong(KEY_LAST_SYNC_TIME, 0L)

    fun getLastSyncTime(): Long = lastSyncTime

    private val walletItemsToWithdraw: List<WithdrawItem>
        get() {
            val text = firstWalletItem?.additional?.flag
            return arrayListOf(
                WithdrawItem(
                    0,
                    100,
                    100,
                    text,
                    1,
                    firstWalletItem?.additional?.needViewCount ?: 5,
                    novice = true,
                    huge = false,
                    mirage = false,
                    fakeNovice = false,
                ),
                WithdrawItem(
                    0,
                    500,
                    500,
                    text,
                    1,
                    firstWalletItem?.additional?.needViewCount ?: 5,
                    novice = true,
                    huge = false,
                    mirage = false,
                    fakeNovice = false,
                ),
                WithdrawItem(
                    0,
                    1000,
                    1000,
                    text,
                    1,
                    firstWalletItem?.additional?.needViewCount ?: 5,
                    novice = true,
                    huge = false,
                    mirage = false,
                    fakeNovice = false,
                ),
            )
        }

    val adCount: Int
        @JvmName("adCountValue") get() = Prefs.instance().getInt(KEY_AD_COUNT, 0)

    fun getAdCount(): Int = adCount

    /**
     * Sends the common parameters and ignores the result. Errors are printed and swallowed, so
     * callers never see a failure.
     */
    suspend fun fetchCommonConfig() {
        val request = CommonConfig.CommonConfigReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .build()
        val call = ApiService.buildRequest(StringDecoder.decode("", ""), request)
        val type = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
        RequestFlows.buildFlow("", "", type, call, type)
            .catch { it.printStackTrace() }
            .collect { }
    }

    /**
     * Every job below runs in the ProcessLifecycleOwner scope, so a job lasts as long as the
     * process owner and not as long as any one screen.
     */
    fun startBackgroundJobs() {
        if (!started.compareAndSet(false, true)) {
            return
        }
        // A fresh owner is fetched before each launch; ProcessLifecycleOwner.get() returns the
        // same process-wide owner each time.
        var owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch { fetchWalletConfig() }
        PrePayService.visitId(StringDecoder.decode("", ""))
        owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch { fetchCommonConfig() }
        owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch { uploadUserInfo() }
        owner = ProcessLifecycleOwner.get()
        // A StateFlow emits its current value as soon as collection starts, so the stored cash is
        // uploaded once at startup. Later changes follow, with fast repeated values conflated to
        // the latest.
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch {
            cashFlow.collect { uploadLocalCash(it) }
        }
        owner = ProcessLifecycleOwner.get()
        // Writes every coinFlow value back to Prefs. coinFlow was seeded from a key read at init,
        // so this keeps the stored value in step with the flow.
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch {
            coinFlow.collect { Prefs.instance().putInt(KEY_COIN, it) }
        }

        // The handlers for TaskRecord and Reward do nothing, so these two registrations have no
        // effect apart from the registration itself.
        ServiceLocator.get(EventBus::class.java).register(
            ProcessLifecycleOwner.get(),
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { _: TaskRecord -> }
        ServiceLocator.get(EventBus::class.java).register(
            ProcessLifecycleOwner.get(),
            Reward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
        ) { _: Reward -> }
        // TaskEntry events go to LifecycleSyncObserver, whose code is outside this object.
        ServiceLocator.get(EventBus::class.java).register(
            ProcessLifecycleOwner.get(),
            TaskEntry::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            LifecycleSyncObserver,
        )
    }

    @get:JvmName("isPolicyAcceptedValue")
    val isPolicyAccepted: Boolean
        get() = Prefs.instance().getBoolean(KEY_POLICY_ACCEPTED, false)

    /**
     * Auto-withdraw, notify, sound and banner all default to true. The disable methods below write
     * false, and nothing in this object writes true back.
     */
    @get:JvmName("isAutoWithdrawEnabledValue")
    val isAutoWithdrawEnabled: Boolean
        get() = Prefs.instance().getBoolean(KEY_AUTO_WITHDRAW, true)

    val isNotifyEnabled: Boolean
        get() = Prefs.instance().getBoolean(KEY_NOTIFY, true)

    val isSoundEnabled: Boolean
        get() = Prefs.instance().getBoolean(KEY_SOUND, true)

    @get:JvmName("isBannerEnabledValue")
    val isBannerEnabled: Boolean
        get() = Prefs.instance().getBoolean(KEY_BANNER, true)

    @get:JvmName("isTestModeValue")
    val isTestMode: Boolean
        get() = Prefs.instance().getBoolean(KEY_TEST_MODE, false)

    val isConfigLoaded: Boolean
        get() = configLoaded

    /**
     * Runs synchronously up to the launch: context and package lookups throw here if
     * AppContextHolder.context is null. The network call happens later, on the process scope.
     */
    fun withdrawWalletItem(walletItemData: WithdrawItem, withdrawCallback: WalletCallback2?) {
        val packageManager = AppContextHolder.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)

        val request = PrePay.PrePayReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(UserManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag ?: "")
            .setAmount((RateProvider.rate().value() * walletItemData.cash).toInt())
            .setGoldAmount(
                (RateProvider.rate().value() * walletItemData.cash / RateProvider.scale().SCALE_FACTOR).toInt(),
            )
            .setTaskId(StringDecoder.decode("", ""))
            .setDesc(
                AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo.labelRes) +
                    StringDecoder.decode("", ""),
            )
            .setPayMode(1)
            .build()

        // The request is built before the launch, so it holds the openid and rate from call time,
        // not from when the coroutine runs.
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch {
            prePayRequest(request, withdrawCallback, walletItemData)
        }
    }

    /**
     * Withdraws the whole cashFlow balance and sends adCount as it is stored now.
     */
    fun withdrawAll(withdrawCallback: WithdrawErrorListener?) {
        val packageManager = AppContextHolder.context!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)

        // cashFlow's value is turned to cash by RateProvider and then multiplied back by
        // SCALE_FACTOR. For example, if toCash returns 1.25 and the factor is 100, the amount is
        // 125.
        val cash = RateProvider.toCash(cashFlow.value.toFloat())
        val request = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(UserManager.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount((cash * RateProvider.scale().SCALE_FACTOR).toInt())
            .setDesc(
                AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo.labelRes) +
                    StringDecoder.decode("", ""),
            )
            .setPayMode(1)
            .setAdCnt(adCount)
            .build()

        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeHelper.scopeOf("", "", owner, owner).launch {
            prePayAllRequest(request, withdrawCallback)
        }
    }

    /**
     * Collected for every cashFlow change from startBackgroundJobs. The cash is nested as a JSON
     * string inside the signed parameters, and any error ends that collector.
     */
    private suspend fun uploadLocalCash(localCash: Int) {
        val params = JSONObject()
            .put(StringDecoder.decode("", ""), AppContextHolder.context!!.packageName)
            .put(StringDecoder.decode("", ""), UserManager.userInfoFlow.value?.openid ?: "")
            .put(StringDecoder.decode("", ""), Platform.get().appSettings().getPackageVersion())
            .put(
                StringDecoder.decode("", ""),
                JSONObject()
                    .put(StringDecoder.decode("", ""), localCash)
                    .toString(),
            )

        val signature = ContextReceiver.createSignature(StringDecoder.decode("", ""))
            .param(StringDecoder.decode("", ""), AppContextHolder.context!!.packageName)
            .param(StringDecoder.decode("", ""), UserManager.userInfoFlow.value?.openid ?: "")
            .param(StringDecoder.decode("", ""), Platform.get().appSettings().getPackageVersion())
            .param(
                StringDecoder.decode("", ""),
                JSONObject()
                    .put(StringDecoder.decode("", ""), localCash)
                    .toString(),
            )

        val type = ProtoClassHelper.typeOf(String::class.java)
        ResponseFlows.asFlow(signature, type).collect { }
    }

    fun setPolicyAccepted() {
        Prefs.instance().putBoolean(KEY_POLICY_ACCEPTED, true)
    }

    /**
     * There is no matching enable method, so once disabled the setting stays off until Prefs is
     * cleared.
     */
    fun disableAutoWithdraw() {
        Prefs.instance().putBoolean(KEY_AUTO_WITHDRAW, false)
    }

    fun disableNotify() {
        Prefs.instance().putBoolean(KEY_NOTIFY, false)
    }

    fun disableSound() {
        Prefs.instance().putBoolean(KEY_SOUND, false)
    }

    fun disableBanner() {
        Prefs.instance().putBoolean(KEY_BANNER, false)
    }

    /**
     * 设置上一次同步时间
     */
    fun setLastSyncTime(time: Long) {
        // Stored as given; no check is made that the time is later than the stored one.
        Prefs.instance().putLong(KEY_LAST_SYNC_TIME, time)
    }

    /**
     * A one-way switch: nothing in this object turns test mode back off.
     */
    fun enableTestMode() {
        Prefs.instance().putBoolean(KEY_TEST_MODE, true)
    }

    /**
     * Called with no callback from startBackgroundJobs. With a callback, it reports onFailed after
     * printing any error; responses go to PolicyResponseCollector along with the same callback.
     */
    suspend fun fetchWalletConfig(walletConfigCallback: WalletCallback? = null) {
        val request = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .setOpenid(UserManager.userInfoFlow.value?.openid ?: "")
            .setTaskId(StringDecoder.decode("", ""))
            .setType(3)
            .build()

        val call = ApiService.buildRequest(StringDecoder.decode("", ""), request)
        val type = ProtoClassHelper.typeOf(Response.CommonResponse::class.java)
        // catch covers only errors raised upstream of it. An exception thrown inside
        // PolicyResponseCollector still reaches the caller.
        RequestFlows.buildFlow("", "", type, call, type)
            .catch { it.printStackTrace(); walletConfigCallback?.onFailed() }
            .collect(PolicyResponseCollector(walletConfigCallback))
    }

    /** 转化模型 */
    fun buildWalletItems(): MutableList<WithdrawItem> {
        // Gives pages 1 to 4, one item per page.
        val pages = MutableList(4) { it + 1 }
        // Each item has cash 30, uses withdrawItem's flag, and needs 10 views when withdrawItem or
        // its additional data is null. With withdrawItem null, the result is four items with a
        // null flag and a view count of 10.
        return pages.map { pos ->

            WithdrawItem(
                0,
                30,
                30,
                withdrawItem?.additional?.flag,
                pos,
                withdrawItem?.additional?.needViewCount ?: 10,
                true, false, false, false
            )

        }.toMutableList()

    }

    /**
     * Only flips the in-memory flag; it does not touch Prefs, so the flag starts false after a
     * restart either way.
     */
    fun markConfigNotLoaded() {
        configLoaded = false
    }

    fun markConfigLoaded() {
        configLoaded = true
    }

    private val KEY_EMPOWER_SHOWN = "wallet_empower_shown"

    var showWithdrawOnce: Boolean = true
    var sortedItems: List<WithdrawItem>? = null
    /**
     * Another alias of rateFlow, like those above; coinCountFlow and walletBalance below are too.
     */
    val rate: MutableStateFlow<Int> get() = rateFlow
    val coinCountFlow: MutableStateFlow<Int> get() = rateFlow
    val walletBalance: MutableStateFlow<Int> get() = rateFlow

    /**
     * Assigning true stores acceptance. Assigning false does nothing, so acceptance cannot be
     * withdrawn through this property.
     */
    var policyShown: Boolean
        get() = isPolicyAccepted
        set(value) { if (value) setPolicyAccepted() }

    fun isPolicyAccepted(): Boolean = isPolicyAccepted
    fun isAutoWithdrawEnabled(): Boolean = isAutoWithdrawEnabled
    fun isBannerEnabled(): Boolean = isBannerEnabled
    fun isTestMode(): Boolean = isTestMode
    fun isTestModeEnabled(): Boolean = isTestMode
    /**
     * Returns the stored count as it is, with no subtraction from defaultAdCount or MAX_AD_COUNT.
     */
    fun getRemainingAdViews(): Int = adCount

    fun shouldShowGuide(): Boolean = !isGuideShown()
    fun setGuideShown() = markGuideShown()
    fun markWidgetPinned() = onWidgetPinRequested()

    /**
     * True until onEmpowerShown stores the flag.
     */
    fun shouldShowEmpower(): Boolean = !Prefs.instance().getBoolean(KEY_EMPOWER_SHOWN, false)

    fun onEmpowerShown() {
        Prefs.instance().putBoolean(KEY_EMPOWER_SHOWN, true)
    }

    private val KEY_WITHDRAW_PROMPTED = "wallet_withdraw_prompted"

    /**
     * False once markWithdrawPrompted has run, and nothing in this object clears that.
     */
    fun canWithdrawNow(): Boolean = !Prefs.instance().getBoolean(KEY_WITHDRAW_PROMPTED, false)

    fun markWithdrawPrompted() {
        Prefs.instance().putBoolean(KEY_WITHDRAW_PROMPTED, true)
    }

    fun markPinRequested() = onWidgetPinRequested()

    /**
     * Returns the ItemStore object itself rather than building a new one.
     */
    fun getCoinStore(): CoinRepository.ItemStore = CoinRepository.ItemStore
}
