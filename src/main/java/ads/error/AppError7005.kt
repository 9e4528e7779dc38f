/*
 * Fixed error with code -7005 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError7005 : AppError(
    errorCode = -7005,
    errorMessage = StringDecoder.decode("", "")
)
