package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.databinding.ConstraintPopupLayoutBinding
import app.ui.guide.GuideConfig

class BelowAnchorPopupFactory : GuideConfig {
  override fun createView(inflater: LayoutInflater): View {
    return ConstraintPopupLayoutBinding.inflate(inflater).root
  }
  override val anchor: Int = 4
  override fun getGravity(): Int = 32
  override val xOffset: Int = 0
  override val yOffset: Int = + 30
}
