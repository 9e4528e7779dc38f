package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.reward.popup.ConstraintPopupLayoutBinding2
import app.ui.guide.GuideConfig

class CoinTipViewProvider : GuideConfig {

    override val anchor: Int
        get() = 2

    override fun getGravity(): Int = 32

    override val xOffset: Int
        get() = 0

    override val yOffset: Int
        get() = -30

    override fun createView(inflater: LayoutInflater): View {
        return ConstraintPopupLayoutBinding2.inflate(inflater).root
    }
}
