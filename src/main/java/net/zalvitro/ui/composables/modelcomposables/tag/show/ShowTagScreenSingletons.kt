/*
 * Renders a tag's details as one full-width info row with the tag icon, the tag's name and an 18
 * dp circle filled with the tag's color, and the row has no click action.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Tag
import net.zalvitro.ui.dialogs.ColorCircle
import androidx.compose.ui.unit.dp

object ShowTagScreenSingletons {
    /**
     * Kept as one object-level value so that callers reuse the same lambda instance.
     */
    val showTagLambda: @Composable (tag: Tag) -> Unit = { tag: Tag ->
        ShowTagLambdaContent(tag)
    }

    @Composable
    private fun ShowTagLambdaContent(tag: Tag) {
        InfoRow(
            modifier = Modifier.fillMaxWidth(),
            icon = AppIcons.tag.icon,
            text = tag.name,
            content = { ColorCircle(Color(tag.color), 18.dp) },
            onClick = null,
        )
    }
}
