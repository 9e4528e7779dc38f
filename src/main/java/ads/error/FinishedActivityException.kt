/*
 * An AppError with code -7004 whose message says the activity is finishing.
 */
package ads.error


class FinishedActivityException : AppError(
    errorCode = -7004,
    errorMessage = "the activity is finishing"
)
