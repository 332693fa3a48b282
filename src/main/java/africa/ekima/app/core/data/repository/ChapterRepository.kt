/*
 * Fetches a school's chapter list as JSON from a URL and turns it into Chapter models, returning
 * failures as an AppError instead of throwing. The blocking read runs on the IO dispatcher.
 * Connection errors become Network, and every other caught error becomes Unknown.
 */
package africa.ekima.app.core.data.repository

import africa.ekima.app.core.common.result.AppError
import africa.ekima.app.core.common.result.AppResult
import africa.ekima.app.core.model.Chapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.SocketException
import java.net.URL
import java.net.UnknownHostException

class ChapterRepository(private val apiUrl: String) {

    suspend fun getBySchool(schoolId: String): AppResult<List<Chapter>> = withContext(Dispatchers.IO) {
        try {
            // Any scheme that URL supports works, so a file: base reads a chapters file under
            // schools/<id>/.
            val chapters = JSONArray(URL("$apiUrl/schools/$schoolId/chapters").readText())
            AppResult.Success(List(chapters.length()) { chapters.getJSONObject(it).toChapter() })
        } catch (e: IOException) {
            // SocketException covers a refused connection and UnknownHostException a failed name
            // lookup; any other IO error, such as a missing file, counts as Unknown.
            AppResult.Failure(if (e is SocketException || e is UnknownHostException) AppError.Network else AppError.Unknown)
        } catch (e: JSONException) {
            AppResult.Failure(AppError.Unknown)
        }
    }

    /**
     * A missing uid or name throws JSONException, which fails the whole list; an absent or
     * JSON-null thumbnail or description becomes null.
     */
    private fun JSONObject.toChapter() = Chapter(
        uid = getString("uid"),
        name = getString("name"),
        thumbnail = if (isNull("thumbnail")) null else getString("thumbnail"),
        description = if (isNull("description")) null else getString("description"),
    )
}
