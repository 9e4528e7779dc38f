/*
 * Fixed error with code -9005 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError9005 : AppError(
    errorCode = -9005,
    errorMessage = StringDecoder.decode("", "")
)
