/*
 * Holds a sign-in state fixed when the object is built: a given user makes it Authenticated, and
 * null makes it SignedOut. Nothing here updates it afterwards.
 */
package africa.ekima.app.core.data.session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class User(val schoolId: String?)

sealed interface AuthState {
    data object SignedOut : AuthState

    data class Authenticated(val user: User) : AuthState
}

class AuthSessionManager(signedInUser: User?) {
    val authState: StateFlow<AuthState> =
        MutableStateFlow(if (signedInUser == null) AuthState.SignedOut else AuthState.Authenticated(signedInUser))
}
