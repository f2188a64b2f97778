package net.zalvitro.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The parts of the reproduction calendar rows: an icon, a small label, and the days-to-event ring. */
@Composable
fun icon(imageVector: ImageVector, modifier: Modifier = Modifier) = Icon(imageVector, null, modifier)

@Composable
fun label(value: String, modifier: Modifier = Modifier) =
    Text(value, modifier, style = MaterialTheme.typography.labelSmall)

/** A ring filled to [fraction] in [color], turned by [rotation] degrees, with [icon] and [text] in it and [label] under it. */
@Composable
fun draw(icon: ImageVector, text: String, label: String, fraction: ProgressFraction, color: Color, rotation: Float) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(Dimens.circleSize), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(progress = { fraction.value }, modifier = Modifier.size(Dimens.circleSize).rotate(rotation), color = color)
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(icon, null, Modifier.size(16.dp))
                Text(text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
            }
        }
        Text(label, style = MaterialTheme.typography.labelSmall)
    }
}

/** The colour for a share: red at 0 over amber to green at 1. */
fun fromFraction(fraction: ProgressFraction): Color = colorFor(fraction)

/** The colour for the rest of a share up to 1. */
fun fromComplement(fraction: ProgressFraction): Color = colorFor(fraction.inverted())
