/*
 * Fixed error with code -9006 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9006 : AppError(
    errorCode = -9006,
    errorMessage = StringDecoder.decode("", "")
)
