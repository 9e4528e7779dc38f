/*
 * Builds a coin dialog for coinNum and shows it on the activity's supportFragmentManager.
 */
package app.wallet

import com.app.mobile.ui.core.createCoinDialog
import strings.StringDecoder

suspend fun WalletActivity.showCoinDialog(coinNum: Int) {
  val dialog = createCoinDialog(coinNum)
  val manager = supportFragmentManager
  dialog.show(manager, StringDecoder.decode("", ""))
}
