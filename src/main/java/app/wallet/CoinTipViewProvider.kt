/*
 * Supplies a guide popup whose view is inflated from ConstraintPopupLayoutBinding2, placed with
 * fixed anchor 2, gravity 32, no x offset and a y offset of -30.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.databinding.ConstraintPopupLayoutBinding2
import app.ui.guide.GuideConfig

class CoinTipViewProvider : GuideConfig {

    override fun getAnchor(): Int = 2

    override fun getGravity(): Int = 32

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = -30

    override fun createView(inflater: LayoutInflater): View {
        return ConstraintPopupLayoutBinding2.inflate(inflater).root
    }
}
