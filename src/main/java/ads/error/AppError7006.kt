/*
 * Fixed error with code -7006 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError7006 : AppError(
    errorCode = -7006,
    errorMessage = StringDecoder.decode("", "")
)
