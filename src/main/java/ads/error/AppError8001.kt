/*
 * Fixed error with code -8001 and a message decoded at construction.
 */
package ads.error

import strings.Strings.StringDecoder

class AppError8001 : AppError(
    errorCode = -8001,
    errorMessage = StringDecoder.decode("", "")
)
