/*
 * Holds the single composable lambda that the tag list uses to draw each row, so every caller
 * passes the same function reference.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.list

import androidx.compose.runtime.Composable
import net.zalvitro.models.Tag
import net.zalvitro.ui.composables.modelcomposables.tag.TagRow

object ListTagScreenSingletons {
    val listTagLambda: @Composable (Tag, () -> Unit) -> Unit = { tag, onClick ->
        ListTagItemLambda(tag, onClick)
    }

    @Composable
    private fun ListTagItemLambda(tag: Tag, onClick: () -> Unit) {
        TagRow(tag = tag, onClick = onClick)
    }
}
