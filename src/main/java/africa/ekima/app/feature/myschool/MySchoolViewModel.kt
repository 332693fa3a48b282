/*
 * Loads the chapters of the signed-in user's school when created and again on each retry, exposing
 * progress through one read-only state flow. load reads the auth state once, synchronously, and
 * goes straight to an error when no school id is present; otherwise it marks loading and fetches
 * in viewModelScope, folding success or failure into that state.
 */
package africa.ekima.app.feature.myschool

import africa.ekima.app.core.common.result.AppResult
import africa.ekima.app.core.data.repository.ChapterRepository
import africa.ekima.app.core.data.session.AuthSessionManager
import africa.ekima.app.core.data.session.AuthState
import africa.ekima.app.core.ui.error.toUserMessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for [MySchoolScreen]. Loads the chapters of the signed-in student's school.
 */
class MySchoolViewModel(
    private val chapterRepository: ChapterRepository,
    private val authSessionManager: AuthSessionManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(MySchoolUiState())
    val uiState: StateFlow<MySchoolUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun retry() = load()

    private fun load() {
        val schoolId =
            (authSessionManager.authState.value as? AuthState.Authenticated)?.user?.schoolId
        // Both a non-authenticated state and a user without a school id land here; isLoading is
        // cleared so the screen shows the error, not a spinner.
        if (schoolId == null) {
            _uiState.update {
                it.copy(isLoading = false, errorMessage = "Couldn't load your school's content.")
            }
            return
        }
        // A retry clears the previous error while the fetch runs, and copy keeps chapters from any
        // earlier success.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = chapterRepository.getBySchool(schoolId)) {
                is AppResult.Success ->
                    _uiState.update { it.copy(isLoading = false, chapters = result.data) }
                is AppResult.Failure ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.error.toUserMessage("Couldn't load your school's content."),
                        )
                    }
            }
        }
    }
}
