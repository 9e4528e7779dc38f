/*
 * Fixed error with code -7002 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError7002 : AppError(
    errorCode = -7002,
    errorMessage = StringDecoder.decode("", "")
)
