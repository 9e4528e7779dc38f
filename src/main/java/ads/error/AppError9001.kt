/*
 * Fixed error with code -9001 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9001 : AppError(
    errorCode = -9001,
    errorMessage = StringDecoder.decode("", "")
)
