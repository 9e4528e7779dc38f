/*
 * Creates a NativeAdAdapter by reflection. It appends modelId to a decoded class-name prefix and
 * calls that class's constructor taking NativeUnifiedADData.
 */
package app.nativead.adapter

import com.qq.e.ads.nativ.NativeUnifiedADData
import strings.Strings

object AdAdapterFactory {
    fun newAdAdapter(modelId: String?, nativeUnifiedADData: NativeUnifiedADData): NativeAdAdapter? {
        return try {
            // A null modelId is rendered as the text "null" by the template.
            val target = "${Strings.decode("", "")}$modelId"
            Class.forName(target)
                .getConstructor(NativeUnifiedADData::class.java)
                .newInstance(nativeUnifiedADData) as NativeAdAdapter
        } catch (ignore: Exception) {
            // A missing class, a missing constructor, or a class that is not a NativeAdAdapter all
            // yield null.
            null
        }
    }
}
