package ad.dialog

import app.session.AdSdk

/** Starts the session before an ad request (AdDialogFragment calls it as init()). */
fun AdSdk.init() = start()
