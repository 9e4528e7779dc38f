/*
 * Sets the text view's typeface from an asset font. An explicit fontPath attribute takes priority;
 * otherwise the fontStyle attribute picks one of four asset fonts, with NORMAL as the default.
 */
package anim

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.app.mobile.ui.core.R

import strings.StringDecoder

class AssetTypefaceTextView : AppCompatTextView {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle) {
    // The typed array is recycled only after whichever branch runs has set the typeface.
    val a = context.obtainStyledAttributes(attrs, R.styleable.AssetTypefaceTextView)

    val customFont = a.getString(R.styleable.AssetTypefaceTextView_fontPath)

    if (customFont != null) {
      typeface = Typeface.createFromAsset(context.assets, customFont)
    } else {
      val style = a.getInt(R.styleable.AssetTypefaceTextView_fontStyle, Typeface.NORMAL)

      // Any style value other than BOLD, ITALIC or BOLD_ITALIC falls to the else branch, the same
      // as NORMAL.
      typeface = when (style) {
        Typeface.BOLD -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))

        Typeface.ITALIC -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))

        Typeface.BOLD_ITALIC -> Typeface.createFromAsset(
          context.assets, StringDecoder.decode("", "")
        )

        else -> Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
      }
    }

    a.recycle()
  }

}
