/*
 * Base for model-specific views over an ad's data. Subclasses need a public NativeUnifiedADData
 * constructor for AdAdapterFactory.
 */
package app.nativead.adapter

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

abstract class NativeAdAdapter(val adData: NativeUnifiedADData) {
    abstract fun renderView(activity: Activity): View
}
