package anim

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomArcDrawableTest {
    // Thirteen colours, whose even steps add up in floats to just under one: each colour still gets one position.
    @Test
    fun eachColourOfTheGradientGetsOnePosition() {
        val drawable = BottomArcDrawable(20, *IntArray(13) { Color.rgb(it * 20, 0, 0) })
        assertEquals(13, drawable.getPositions().size)
        drawable.setBounds(0, 0, 100, 100)
        drawable.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    }
}
