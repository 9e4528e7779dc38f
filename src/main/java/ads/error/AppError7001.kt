/*
 * Fixed error with code -7001 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError7001 : AppError(
    errorCode = -7001,
    errorMessage = StringDecoder.decode("", "")
)
