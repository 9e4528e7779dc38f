/*
 * Supplies a guide popup config that inflates ConstraintPopupLayoutBinding2 and places it against
 * anchor 2.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.databinding.ConstraintPopupLayoutBinding2
import app.ui.guide.GuideConfig

class AboveAnchorPopupFactory : GuideConfig {
  override fun createView(inflater: LayoutInflater): View = ConstraintPopupLayoutBinding2.inflate(inflater).root
  override fun getAnchor(): Int = 2
  override fun getGravity(): Int = 32
  override fun getXOffset(): Int = 0
  /**
   * Same size as BelowAnchorPopupFactory's offset, but with the opposite sign.
   */
  override fun getYOffset(): Int = - 30
}
