package app.ads2

import ads.error.AppError as AdError2

interface AdRequestListener {
	fun onAdReady()
	fun onAdError(adError: AdError2)
}
