/*
 * Declares the ad loader contract: loadAd fetches ads, destroy tears down.
 */
package ad.express

interface AdLoader {

    /**
     * 拉取广告
     */
    fun loadAd()

    /**
     * 销毁
     */
    fun destroy()
}
