/*
 * Gives native ad views a common base: a subclass supplies a layout resource and a binding step,
 * and inflateNativeAd inflates that layout into a parent and hands the result and the ad data to
 * the binding step.
 */
package ad

import app.bridge.AppContextHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseNativeAdView{

    val primaryViews = mutableListOf<View>()

    val secondaryViews = mutableListOf<View>()

    abstract fun getLayoutId():Int

    abstract fun getAdView():View

    abstract fun bindNativeAd(container: View?, topOnNativeData: AdContent?)


    /**
     * 加载到视图rootView,nativeData数据
     */
    fun inflateNativeAd(rootView: ViewGroup,
                        nativeData: AdContent) {
        var inflater =
            LayoutInflater.from(AppContextHolder.instance.context)
        // With a non-null root, inflate attaches the layout to rootView and returns rootView
        // itself, so bindNativeAd receives the parent rather than the layout's own root.
        bindNativeAd(inflater.inflate(getLayoutId(),rootView), nativeData)
    }
}
