/*
 * Supplies a guide popup config that inflates ConstraintPopupLayoutBinding, placed against anchor
 * 4 with a positive vertical offset.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.databinding.ConstraintPopupLayoutBinding
import app.ui.guide.GuideConfig

class BelowAnchorPopupFactory : GuideConfig {
  override fun createView(inflater: LayoutInflater): View {
    // Each call inflates a fresh binding and returns only its root view.
    return ConstraintPopupLayoutBinding.inflate(inflater).root
  }
  override fun getAnchor(): Int = 4
  override fun getGravity(): Int = 32
  override fun getXOffset(): Int = 0
  override fun getYOffset(): Int = + 30
}
