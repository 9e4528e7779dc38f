/*
 * Text view that, when constructed, sets its typeface from a font file in the app's assets. It
 * takes the path from an XML attribute, or else picks a bundled font by an integer attribute, and
 * keeps the vertical centering of CenteredTextView.
 */
package anim

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

class AssetFontTextView : CenteredTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors chain here with null attributes and style 0, so every instance
     * reads the styleable array.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnnnnA751n5)
        val assetPath = typedArray.getString(R.styleable.AqA651q1qqq)
        if(assetPath != null) {
            typeface = Typeface.createFromAsset(context.assets, assetPath)
        } else {
            // A missing attribute reads as 0, which, like any value other than 1 to 3, takes the
            // else branch.
            val typefaceType = typedArray.getInt(R.styleable.Ap7795pAppp, 0)
            typeface = when(typefaceType) {
                1    -> Typeface.createFromAsset(context.assets, strings.StringDecoder.decode("", ""))
                2    -> Typeface.createFromAsset(context.assets, strings.StringDecoder.decode("", ""))
                3    -> Typeface.createFromAsset(context.assets, strings.StringDecoder.decode("", ""))
                else -> Typeface.createFromAsset(context.assets, strings.StringDecoder.decode("", ""))
            }
        }
        // Recycled only after both reads, since the array can't be read once it is returned.
        typedArray.recycle()
    }


}
