/*
 * Fixed error with code -4001 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError4001 : AppError(
    errorCode = -4001,
    errorMessage = StringDecoder.decode("", "")
)
