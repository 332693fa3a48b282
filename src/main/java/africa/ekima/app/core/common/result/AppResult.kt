/*
 * Carries a data call's outcome, either a value or one of two error kinds, for callers to branch
 * on.
 */
package africa.ekima.app.core.common.result

sealed interface AppResult<out T> {
    data class Success<T>(val data: T) : AppResult<T>

    data class Failure(val error: AppError) : AppResult<Nothing>
}

/** Network: no connection to the server. Unknown: any other failure. */
enum class AppError { Network, Unknown }
