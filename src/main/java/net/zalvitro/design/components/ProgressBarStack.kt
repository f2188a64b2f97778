/*
 * Draws an icon above a narrow column of thin progress bars, one bar per ProgressFraction in the
 * given order.
 */
package net.zalvitro.design.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** An icon over a stack of thin bars, one per share (the birth-difficulty mix of a cow). */
object ProgressBarStack {
    @Composable
    fun bars(icon: ImageVector, fractions: List<ProgressFraction>) {
        // The column is as wide as Dimens.smallCircleSize, and the icon is half of that width.
        Column(Modifier.width(Dimens.smallCircleSize).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(Dimens.smallCircleSize / 2))
            // An empty list draws the icon alone. Each bar reads its fraction through the progress
            // lambda, and the values are used unclamped.
            fractions.forEach { fraction ->
                LinearProgressIndicator(progress = { fraction.value }, modifier = Modifier.fillMaxWidth().padding(vertical = 1.dp))
            }
        }
    }
}
