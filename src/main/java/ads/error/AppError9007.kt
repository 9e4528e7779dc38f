/*
 * Fixed error with code -9007 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9007 : AppError(
    errorCode = -9007,
    errorMessage = StringDecoder.decode("", "")
)
