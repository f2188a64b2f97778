package net.zalvitro.ui.animal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.SampleData

/**
 * Shared composable lambda content for [AnimalRow] samples.
 */
internal object AnimalRowSingletons {

    /** Animal row content (Column with two AnimalRow instances, the second with a long herd name) */
    val animalRowLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // first() throws if sampleVacaItems is empty, so the sample list must hold at least
            // one item.
            AnimalRow(
                SampleData.sampleVacaItems.first(),
            )
            // Only herdLocation differs from the row above, so the two rows compare a normal and
            // an overlong herd name on the same animal.
            AnimalRow(
                SampleData.sampleVacaItems.first().copy(herdLocation = "a very very very very long string for a herd name"),
            )
        }
    }

    /** Short label content (single AnimalMainIcon) */
    val shortLabelLambda: @Composable () -> Unit = {
        AnimalMainIcon(AppIcons.pack().extra().animals().base(), raceName = "S")
    }
}
