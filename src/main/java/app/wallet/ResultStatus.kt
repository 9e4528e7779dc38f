/*
 * Outcome codes passed to the withdrawal result callbacks WalletCallback2 and WithdrawContract.
 */
package app.wallet

enum class ResultStatus {
    SUCCESS,
    FAILED,
    COIN_DISCONTENT,
    START_WITHDRAW,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT
}
