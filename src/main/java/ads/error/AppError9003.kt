/*
 * Fixed error with code -9003 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9003 : AppError(
    errorCode = -9003,
    errorMessage = StringDecoder.decode("", "")
)
