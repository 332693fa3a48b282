/*
 * One chapter of a school's content; thumbnail and description may be absent.
 */
package africa.ekima.app.core.model

data class Chapter(
    val uid: String,
    val name: String,
    val thumbnail: String?,
    val description: String?,
)
