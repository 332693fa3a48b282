/*
 * Turns an error kind into text for the user: Network has fixed wording, and Unknown uses the
 * caller's text.
 */
package africa.ekima.app.core.ui.error

import africa.ekima.app.core.common.result.AppError

/** The error's own message where it has one, else [fallback]. */
fun AppError.toUserMessage(fallback: String): String = when (this) {
    AppError.Network -> "No connection. Check your internet and try again."
    AppError.Unknown -> fallback
}
