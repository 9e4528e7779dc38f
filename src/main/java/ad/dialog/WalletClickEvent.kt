/*
 * Has no fields or members, so only its type tells it apart.
 */
package ad.dialog

class WalletClickEvent
