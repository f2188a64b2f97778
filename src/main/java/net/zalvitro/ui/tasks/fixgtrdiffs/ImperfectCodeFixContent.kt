/*
 * Renders, for each entry of comparisonData.gtr, a birth-date comparison row followed by a row
 * holding one fix button. The class holds only its constructor inputs, and content() reads them
 * during composition. A click passes the chosen code and date to state.addCodeAndFixBirthDate, so
 * any update happens in FixGtrDiffState, not here.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Res
import net.zalvitro.resources.code_fix
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.resources.StringLookup2
import net.zalvitro.ui.animal2.DateFormatter
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

/**
 * title labels the gtr-side column, and state supplies the callback that a button click invokes.
 */
internal class ImperfectCodeFixContent(
    private val comparisonData: ComparisonData,
    private val title: String,
    private val state: FixGtrDiffState
) {
    @Composable
    fun content() {
        // Each gtr entry emits exactly two rows, the comparison and then its button, so an empty
        // gtr list renders nothing at all.
        comparisonData.gtr.forEach { gtrOnly ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(
                    vertical = Dimens.spacingSmall()
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = Dimens.spacingMedium()
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same label text is resolved once per entry through stringResource from the
                // ResourceStrings key lookup.
                AppText3.labelText(
                    text = stringResource(resource = ResourceStrings.birthDateLabel(key = Res2.StringKeys.ConflictMessage))
                )
                // Left column: title above this entry's birthDate; a null date is shown as an
                // empty string rather than being formatted.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    AppText3.valueText(
                        text = title
                    )
                    AppText3.valueText(
                        text = gtrOnly.birthDate?.let {
                            DateFormatter.format(
                                date = it
                            )
                        } ?: ""
                    )
                }
                // Right column reads comparisonData.zalvitro.vaca, not the loop entry, so every
                // row repeats the same ZalviTro birth date.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    AppText3.valueText(
                        text = "ZalviTro"
                    )
                    AppText3.valueText(
                        text = comparisonData.zalvitro.vaca.birthDate?.let {
                            DateFormatter.format(
                                date = it
                            )
                        } ?: ""
                    )
                }
            }
            Row(
                modifier = Modifier.padding(
                    horizontal = Dimens.spacingMedium(),
                    vertical = Dimens.spacingSmall()
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = Dimens.spacingSmall()
                ),
                verticalAlignment = Alignment.Top
            ) {
                // The label inserts gtrOnly.code into the code_fix string. On click, the date sent
                // is gtrOnly.birthDate if present, else the vaca's birthDate. If both are null,
                // error() throws IllegalStateException at click time, not during composition.
                ActionButton4(
                    text = stringResource(
                        Res.string.code_fix,
                        gtrOnly.code
                    ),
                    onClick = {
                        state.addCodeAndFixBirthDate
                            .invoke(
                                comparisonData.zalvitro.vaca.id,
                                gtrOnly.code,
                                gtrOnly.birthDate ?: comparisonData.zalvitro.vaca.birthDate
                                ?: error("both null?")
                            )
                    }
                )
            }
        }
    }
}
