/*
 * Base class for an ad platform integration. loadAd runs a one-time background init and, once the
 * strategy config is enabled, a one-time main init. Afterwards selectAd maps a request's modelId
 * to one of the abstract creators. Subclasses supply the platform id, both init hooks and the
 * creators. requiresMainThread decides whether both inits are posted to the main looper or run on
 * the calling thread. The two flags are state shared across calls and keep a repeated loadAd from
 * running an init again.
 */
package app.ads2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.bridge.AppContextHolder
import app.bridge.strategyConfig
import app.ads2.AdDisplay as Ad
import app.bridge.ClusterManager
import app.logging.Logger
import strings.Strings

abstract class AdProvider {
	/**
	 * Set true as soon as the background init has run or been posted, so it can already be true
	 * before a posted init has finished.
	 */
	var initialized = false
		private set
	var mainInitialized = false
		private set

	open fun onBackgroundInit(context: Context) {}

	abstract fun onMainInit(context: Context)

	open fun onReset() {}

	open fun requiresMainThread(): Boolean {
		return false
	}

	fun loadAd(context: Context) {
		val logger = Logger.getLogger(Strings.decode("", ""))
		logger.info(Strings.decode("", "") + javaClass.javaClass.simpleName + Strings.decode("", ""))

		// When requiresMainThread is true, the init is only queued and loadAd returns without
		// waiting for it.
		if (!initialized) {
			if (requiresMainThread()) {
				val handler = Handler(Looper.getMainLooper())
				handler.post { runBackgroundInit(this, context) }
			} else {
				val startTime = SystemClock.elapsedRealtime()
				onBackgroundInit(context)
				Logger.getLogger(Strings.decode("", "")).info(
					Strings.decode("", "") + platformId() + Strings.decode("", "") +
						(SystemClock.elapsedRealtime() - startTime) + Strings.decode("", "")
				)
			}
			initialized = true
		}

		// Main init waits for the strategy config to be enabled; while it is disabled, each loadAd
		// call checks again and sets nothing.
		if (!mainInitialized && AppContextHolder.getInstance().strategyConfig.isEnabled) {
			if (requiresMainThread()) {
				val handler = Handler(Looper.getMainLooper())
				handler.post { runMainInit(this, context) }
			} else {
				val startTime = SystemClock.elapsedRealtime()
				onMainInit(context)
				Thread.currentThread() == Looper.getMainLooper().thread
				Logger.getLogger(Strings.decode("", "")).info(
					Strings.decode("", "") + platformId() + Strings.decode("", "") + Thread.currentThread() +
						Strings.decode("", "") + (SystemClock.elapsedRealtime() - startTime) + Strings.decode("", "")
				)
			}
			mainInitialized = true
		}
	}

	/**
	 * Looks up the platform name for this provider's id and may return null.
	 */
	fun getCacheString(): String? {
		return ClusterManager.instance.getPlatformName(platformId())
	}

	abstract fun platformId(): Int

	/**
	 * For example, modelId 300 calls createAdOf300, and any id other than the six listed, such as
	 * 700, returns null.
	 */
	open fun selectAd(adInfo: AdRequestInfo): Ad? {
		return when (adInfo.modelId) {
			100 -> createAdOf100(adInfo)
			200 -> createAdOf200(adInfo)
			300 -> createAdOf300(adInfo)
			400 -> createAdOf400(adInfo)
			500 -> createAdOf500(adInfo)
			600 -> createAdOf600(adInfo)
			else -> null
		}
	}

	abstract fun createAdOf100(adInfo: AdRequestInfo): Ad
	abstract fun createAdOf600(adInfo: AdRequestInfo): Ad
	abstract fun createAdOf500(adInfo: AdRequestInfo): Ad
	abstract fun createFallbackAd(adInfo: AdRequestInfo): Ad
	abstract fun createAdOf300(adInfo: AdRequestInfo): Ad
	abstract fun createExtraAd(adInfo: AdRequestInfo): Ad
	abstract fun createAdOf200(adInfo: AdRequestInfo): Ad
	abstract fun createAdOf400(adInfo: AdRequestInfo): Ad

	companion object {
		/**
		 * Times the background init with elapsedRealtime and logs a line with the platform id and
		 * the elapsed time; loadAd posts it to the main looper.
		 */
		@JvmStatic
		fun runBackgroundInit(provider: AdProvider, context: Context) {
			val startTime = SystemClock.elapsedRealtime()
			provider.onBackgroundInit(context)
			Logger.getLogger(Strings.decode("", "")).info(
				Strings.decode("", "") + provider.platformId() + Strings.decode("", "") +
					(SystemClock.elapsedRealtime() - startTime) + Strings.decode("", "")
			)
		}

		@JvmStatic
		fun runMainInit(provider: AdProvider, context: Context) {
			val startTime = SystemClock.elapsedRealtime()
			provider.onMainInit(context)
			Logger.getLogger(Strings.decode("", "")).info(
				Strings.decode("", "") + provider.platformId() + Strings.decode("", "") +
					(SystemClock.elapsedRealtime() - startTime) + Strings.decode("", "")
			)
		}
	}
}
