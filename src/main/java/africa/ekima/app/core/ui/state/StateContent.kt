/*
 * Full-screen content for the loading, error-with-retry and empty states. All three use one
 * private centring column, so they share the same padding, spacing and alignment.
 */
package africa.ekima.app.core.ui.state

import africa.ekima.app.core.designsystem.theme.EkimaSpacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingContent(modifier: Modifier = Modifier) = Centered(modifier) { CircularProgressIndicator() }

@Composable
fun ErrorContent(message: String, modifier: Modifier = Modifier, onRetry: () -> Unit) = Centered(modifier) {
    Text(message)
    // The button only calls onRetry; starting a new load is left to the caller.
    Button(onClick = onRetry) { Text("Retry") }
}

@Composable
fun EmptyContent(message: String, modifier: Modifier = Modifier) = Centered(modifier) {
    Text(message)
}

@Composable
private fun Centered(modifier: Modifier, content: @Composable () -> Unit) = Column(
    modifier = modifier.fillMaxSize().padding(EkimaSpacing.base),
    verticalArrangement = Arrangement.spacedBy(EkimaSpacing.base, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
) { content() }
