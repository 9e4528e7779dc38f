/*
 * Reports a failed pre-pay-all attempt to the listener, if there is one, with a decoded message.
 */
package app.wallet

import strings.StringDecoder

fun prePayAllErrorHandler(withdrawCallback: WithdrawErrorListener?) {
    withdrawCallback?.onError(ResultStatus.FAILED, StringDecoder.decode("", ""))
}
