/*
 * Draws one tag as a full-width row: a circle in the tag's color, an 8dp gap, then the tag's text,
 * clickable only when a click handler is given.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppText3
import net.zalvitro.models.Tag
import androidx.compose.ui.graphics.Color
import net.zalvitro.ui.dialogs.ColorCircle

@Composable
fun TagRow(tag: Tag, onClick: (() -> Unit)?){
    // The click area covers the whole row, padding included
    val baseModifier = Modifier.then(onClick?.let { click -> Modifier.clickable(onClick = click) } ?: Modifier)
    // With a null onClick the base is a plain Modifier, so the row is not clickable; fillMaxWidth
    // comes before padding, so the 24dp and 16dp insets sit inside the full width.
    val modifier = baseModifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)
    // Start arrangement packs circle, spacer and text from the left, and vertical centering lines
    // the 18dp circle up with the text.
    Row(modifier, Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
        val color = Color(tag.color)
        ColorCircle(color, 18.dp)
        Spacer(Modifier.width(8.dp))
        AppText3(tagText(tag))
    }
}
