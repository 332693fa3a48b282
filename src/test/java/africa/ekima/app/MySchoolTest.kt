/*
 * Robolectric tests that start MainActivity against a temporary folder reached through file: URLs,
 * or against a refused port, and compare the exact texts on screen. Each test sets Koin properties
 * on the context the application started. Afterwards the test stops Koin so that the next
 * application can start it again.
 */
package africa.ekima.app

import africa.ekima.app.core.common.result.AppError
import africa.ekima.app.core.common.result.AppResult
import africa.ekima.app.core.data.repository.ChapterRepository
import africa.ekima.app.core.ui.error.toUserMessage
import africa.ekima.app.feature.myschool.MySchoolScreen
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyIsDefined
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket

/**
 * Collects every Text semantics value in the unmerged tree, in tree order, joining multi-part text
 * into one string.
 */
fun ComposeTestRule.texts() = onAllNodes(keyIsDefined(Text), useUnmergedTree = true).fetchSemanticsNodes().map { it.config[Text].joinToString() }

/**
 * Binds port 0 to get a free port, then closes it, so later connections there are refused.
 */
fun refusedUrl() = "http://localhost:" + ServerSocket(0).use { it.localPort }

/** The app's start, outside the default test run (see the README). */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun start() {
        // Waits for any text at all, whatever state the screen reaches, and prints it instead of
        // asserting.
        rule.waitUntil(30_000) { rule.texts().isNotEmpty() }
        rule.texts().forEach(::println)
    }
}

@RunWith(RobolectricTestRunner::class)
class MySchoolTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * The folder acts as the server root, and its files answer the repository's paths.
     */
    @get:Rule val api = TemporaryFolder()

    /**
     * Biology's description is a single space, and the expected texts leave it out, so a blank
     * description must not show.
     */
    private val chapters = """[{"uid":"a","name":"Algebra","description":"Equations"},{"uid":"b","name":"Biology","description":" "}]"""

    /**
     * Writes the JSON at schools/7/chapters, the path the repository builds for school 7.
     */
    private fun serve(json: String) = File(api.root, "schools/7").run { mkdirs(); resolve("chapters").writeText(json) }

    /**
     * Properties are set before the activity launches, so the lazily created singles read these
     * values.
     */
    private fun launch(schoolId: String? = "7", apiUrl: String = "file:" + api.root) = GlobalContext.get().run {
        setProperty("apiUrl", apiUrl)
        // Removing the property makes the session start signed out.
        if (schoolId == null) deleteProperty("schoolId") else setProperty("schoolId", schoolId)
        ActivityScenario.launch(MainActivity::class.java)
    }

    private fun shows(vararg texts: String) {
        // Progress shows no text, so waiting for any text skips the loading state before the list
        // is compared.
        rule.waitUntil(10_000) { rule.texts().isNotEmpty() }
        assertEquals(texts.toList(), rule.texts())
    }

    /**
     * Without this, the next test's startKoin would fail because a context is already running.
     */
    @After fun tearDown() = stopKoin()

    @Test fun listsChapters() {
        serve(chapters)
        launch()
        shows("Algebra", "Equations", "Biology")
    }

    @Test fun showsEmptySchool() {
        serve("[]")
        launch()
        shows("No content from your school yet.")
    }

    @Test fun retryShowsChapters() {
        // Nothing is served yet, so the missing file maps to Unknown and the screen's generic
        // message.
        launch()
        shows("Couldn't load your school's content.", "Retry")
        serve(chapters)
        rule.onNodeWithText("Retry").performClick()
        shows("Algebra", "Equations", "Biology")
    }

    /**
     * When signed out, the screen must show the generic error, not the empty or connection
     * message.
     */
    @Test fun signedOutLoadsNothing() {
        // A fetch from here would end in the connection message instead.
        launch(schoolId = null, apiUrl = refusedUrl())
        shows("Couldn't load your school's content.", "Retry")
    }

    @Test fun tapHandsChapterOn() {
        serve(chapters)
        var tapped = ""
        // Swaps in a screen that records the tapped chapter's uid.
        launch().onActivity { it.setContent { MySchoolScreen(onChapterClick = { chapter -> tapped = chapter.uid }) } }
        shows("Algebra", "Equations", "Biology")
        rule.onNodeWithText("Biology").performClick()
        assertEquals("b", tapped)
    }

    @Test fun failuresMapToMessages() {
        serve("<html>")
        // Calls the repository directly, outside any screen.
        fun load(apiUrl: String) = runBlocking { ChapterRepository(apiUrl).getBySchool("7") }
        assertEquals(AppResult.Failure(AppError.Unknown), load("file:" + api.root))
        // A refused port must give the connection message rather than the caller's fallback.
        assertNotEquals("fallback", (load(refusedUrl()) as AppResult.Failure).error.toUserMessage("fallback"))
    }
}
