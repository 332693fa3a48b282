package africa.ekima.app.feature.myschool

import africa.ekima.app.core.model.Chapter

/**
 * UI state for [MySchoolScreen]. [chapters] are the chapters of the student's school.
 */
data class MySchoolUiState(
    val isLoading: Boolean = true,
    val chapters: List<Chapter> = emptyList(),
    val errorMessage: String? = null,
) {
    /** Fetch finished without an error and with no chapters. */
    val isEmpty: Boolean get() = !isLoading && errorMessage == null && chapters.isEmpty()
}
