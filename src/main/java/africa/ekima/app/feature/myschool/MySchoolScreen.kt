/*
 * Shows the chapters from the user's school as a scrollable list of cards, driven by the state
 * that MySchoolViewModel exposes. MySchoolScreen chooses one of four views from that state:
 * loading, an error with a retry that calls back into the view model, an empty message, or the
 * list. Each chapter becomes a ChapterRow, and a tap passes that Chapter up through onChapterClick
 * for the caller to handle. The rows hold no data of their own; their only local state is the
 * interaction source that the card and its hover lift share.
 */
package africa.ekima.app.feature.myschool

import africa.ekima.app.core.designsystem.theme.EkimaCorners
import africa.ekima.app.core.designsystem.theme.EkimaElevation
import africa.ekima.app.core.designsystem.theme.EkimaSpacing
import africa.ekima.app.core.designsystem.theme.centeredContentWidth
import africa.ekima.app.core.model.Chapter
import africa.ekima.app.core.ui.component.EkimaAsyncImage
import africa.ekima.app.core.ui.component.ekimaHoverLift
import africa.ekima.app.core.ui.state.EmptyContent
import africa.ekima.app.core.ui.state.ErrorContent
import africa.ekima.app.core.ui.state.LoadingContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MySchoolScreen(
    modifier: Modifier = Modifier,
    onChapterClick: (Chapter) -> Unit = {},
    viewModel: MySchoolViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so state updates pause while the screen is below the
    // started state and resume when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The branches are checked in order, so loading wins over an error, and an error wins over the
    // empty state when several flags are set together.
    when {
        uiState.isLoading -> LoadingContent(modifier = modifier)
        uiState.errorMessage != null ->
            ErrorContent(
                message = uiState.errorMessage.orEmpty(),
                modifier = modifier,
                onRetry = viewModel::retry,
            )
        uiState.isEmpty -> EmptyContent(message = "No content from your school yet.", modifier = modifier)
        else ->
            LazyColumn(
                modifier = modifier.centeredContentWidth(),
                contentPadding = PaddingValues(EkimaSpacing.base),
                verticalArrangement = Arrangement.spacedBy(EkimaSpacing.sm),
            ) {
                // Keying by uid keeps each item's state and the scroll position stable when the
                // list changes; uids must be unique, because LazyColumn rejects duplicate keys.
                items(uiState.chapters, key = { it.uid }) { chapter ->
                    ChapterRow(chapter = chapter, onClick = { onChapterClick(chapter) })
                }
            }
    }
}

@Composable
internal fun ChapterRow(
    chapter: Chapter,
    onClick: () -> Unit,
) {
    // Shared by the card and the hover lift so both react to the same interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // The same shape goes to the card and to the hover lift so the lift's outline matches the
    // card's corners.
    val cardShape = RoundedCornerShape(EkimaCorners.card)
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .ekimaHoverLift(interactionSource, cardShape),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(EkimaElevation.card),
        interactionSource = interactionSource,
    ) {
        Row(modifier = Modifier.padding(EkimaSpacing.sm), verticalAlignment = Alignment.CenterVertically) {
            // The thumbnail is a fixed 48 dp square, clipped to the smaller control radius so it
            // stays distinct from the card's own corners.
            EkimaAsyncImage(
                url = chapter.thumbnail,
                contentDescription = chapter.name,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(EkimaCorners.control)),
                shape = RoundedCornerShape(EkimaCorners.control),
            )
            Column(modifier = Modifier.padding(start = EkimaSpacing.sm)) {
                Text(
                    chapter.name,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A null, empty or whitespace-only description draws nothing, leaving a title-only
                // row.
                chapter.description?.takeIf { it.isNotBlank() }?.let {
                    Text(
                        it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
