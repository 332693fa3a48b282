/*
 * Shared spacing, corner and elevation sizes for the UI, plus a modifier that centres content and
 * caps its width.
 */
package africa.ekima.app.core.designsystem.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EkimaSpacing {
    val sm = 8.dp
    val base = 16.dp
}

object EkimaCorners {
    val card = 12.dp
    val control = 8.dp
}

object EkimaElevation {
    val card = 2.dp
}

/**
 * On a 1000 dp wide parent the content is at most 720 dp wide and centred; narrower content stays
 * narrower.
 */
fun Modifier.centeredContentWidth(): Modifier = fillMaxWidth().wrapContentWidth().widthIn(max = 720.dp)
