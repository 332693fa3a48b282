/*
 * Two image helpers. One loads an image clipped to a shape and shows the theme's surface-variant
 * colour while it loads. The other adds a shadow while the element is hovered.
 */
package africa.ekima.app.core.ui.component

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/** Loads the image at [url], with a solid placeholder while there is none. */
@Composable
fun EkimaAsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    shape: Shape,
) {
    // The same painter serves as the error image, so a failed load looks the same as a pending
    // one.
    val placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier.clip(shape),
        placeholder = placeholder,
        error = placeholder,
    )
}

/** Lifts the element while [interactionSource] reports a hover. */
@Composable
fun Modifier.ekimaHoverLift(interactionSource: InteractionSource, shape: Shape): Modifier {
    // Reading hover as state means each hover change recomposes and switches the shadow.
    val hovered by interactionSource.collectIsHoveredAsState()
    // The shadow uses the same shape as the clip, so it follows the element's outline; 0 dp draws
    // no shadow.
    return shadow(if (hovered) 8.dp else 0.dp, shape)
}
