/*
 * Loads pages of Baidu CPU feed data through a lazily built NativeCPUManager, with this loader
 * acting as the manager's own listener. loadFeed advances pageIndex and starts a request only when
 * idle. The listener callbacks return the loader to idle and roll pageIndex back on error. Results
 * go to the registered DataLoadListener, or are buffered in cachedItems until one is set, and
 * setFeedCallback replays that buffer to a newly set callback.
 */
package app.feed.cpu

import ad.express.DataLoadListener
import app.bridge.AppContextHolder
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import config.AdIds
import app.logging.Logger as L
import strings.Strings

/**
 * 百度 CPU 信息流数据加载，按页请求并把结果交给 [DataLoadListener]
 */
class CpuFeedLoader : NativeCPUManager.CPUAdListener {
    /**
     * Built on first access, which comes after construction, so requestTimeoutMillis declared
     * below is already set here; the manager reports results back to this loader.
     */
    val cpuManager: NativeCPUManager by lazy {
        val context = AppContextHolder.getContext()
        NativeCPUManager(context, AdIds.cpuAppId(), this).also {
            val builder = CPUAdRequest.Builder().apply {
                // 下载应用前的确认策略
                setDownloadAppConfirmPolicy(2)
                // 自定义用户ID
                setCustomUserId(AppContextHolder.getConfig().privacyConfig.deviceId)
            }
            it.setRequestParameter(builder.build())
            // 设置请求超时时间（毫秒）
            it.setRequestTimeoutMillis(requestTimeoutMillis)
            // 自定义详情页字体和颜色
            val lpParams =
                CPUAdRequest.Builder().setLpDarkMode(false).setLpFontSize(CpuLpFontSize.REGULAR)
                    .build()
            it.setRequestParameter(lpParams)
        }
    }

    private val STATE_IDLE = 0//空闲状态
    private val STATE_LOADING = 1//正在加载状态
    private val pageSize = 1022
    private val requestTimeoutMillis = 7000
    /**
     * Prevents overlapping requests: loadFeed sets it to loading, and onAdLoaded or onAdError set
     * it back to idle.
     */
    private var state = STATE_IDLE
    /**
     * Holds the last requested page; it starts at 0, so the first load asks for page 1.
     */
    var pageIndex = 0
        private set
    private val cachedItems = mutableListOf<IBasicCPUData>()
    private var feedCallback: DataLoadListener<IBasicCPUData>? = null

    fun loadFeed(isShowAd: Boolean) {
        val state = state
        when (state) {
            STATE_IDLE -> {
                // The page is advanced before the request is sent, and onAdError undoes it, so a
                // retry asks for the same page: if page 3 fails, pageIndex drops back to 2 and the
                // next load requests 3 again.
                this.pageIndex += 1
                L.debug(Strings.decode("", "") + pageIndex)
                this.state = STATE_LOADING
                cpuManager.loadAd(this.pageIndex, pageSize, isShowAd)
            }
            // A call made while a request is in flight is only logged and is not queued.
            STATE_LOADING -> {
                L.info(Strings.decode("", "") + pageIndex)
            }
        }
    }

    fun setFeedCallback(feedLoadCallback: DataLoadListener<IBasicCPUData>?) {
        // Items that arrived while no callback was registered are passed to the new callback
        // before it is stored.
        if (feedLoadCallback != null && cachedItems.size > 0) {
            feedLoadCallback.onSuccess(cachedItems)
        }
        this.feedCallback = feedLoadCallback
    }

    /**
     * 广告加载失败
     *
     * @param message 失败原因
     * @param code    错误码
     */
    override fun onAdError(message: String?, code: Int) {
        L.info(Strings.decode("", "") + code + Strings.decode("", "") + message)
        // Keeps pageIndex from going below zero if an error arrives without a prior increment.
        if (pageIndex > 0) {
            pageIndex--
        }
        this.state = STATE_IDLE
        val callback = this.feedCallback
        callback?.onError(code, message)
    }

    /**
     * 广告数据成功加载
     *
     * @param list 广告数据列表
     */
    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
        L.info(Strings.decode("", "") + pageIndex)
        this.state = STATE_IDLE
        // With no callback registered, a non-null list is kept for setFeedCallback to deliver
        // later; a null list is reported to the callback as error 10001.
        if (list != null) {
            val callback = this.feedCallback
            if (callback == null) {
                cachedItems.addAll(list)
            } else {
                callback.onSuccess(list)
            }
        } else {
            val callback = this.feedCallback
            callback?.onError(10001, Strings.decode("", ""))
        }
    }

    /**
     * 不喜欢广告点击回调
     *
     * @param position 反馈的按钮索引
     * @param reason   反馈内容
     */
    override fun onDisLikeAdClick(position: Int, reason: String?) {
        L.debug(Strings.decode("", "") + position + Strings.decode("", "") + reason)
    }

    /**
     * 点击页面被关闭时回调
     */
    override fun onExitLp() {
        L.debug(Strings.decode("", ""))
    }

    /**
     * Lp页自定义事件回调
     *
     * @param params   该Lp页信息
     * @param listener 数据回传监听
     */
    override fun onLpCustomEventCallBack(params: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
        L.debug(Strings.decode("", "") + params)
    }

    /**
     * 视频下载失败
     */
    override fun onVideoDownloadFailed() {
        L.error(Strings.decode("", ""))
    }

    /**
     * 视频下载成功
     */
    override fun onVideoDownloadSuccess() {
        L.debug(Strings.decode("", ""))
    }

    companion object {
        const val ERROR_NO_AD = 1001
        const val ERROR_TIMEOUT = 1002
        const val ERROR_LOAD_FAILED = 1003
    }
}
