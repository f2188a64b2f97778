/*
 * Renders one birth-date difference as two rows: the first compares the entry's gtrBirthDate,
 * labelled with the given title, against the animal's date in ZalviTro, and the second holds two
 * buttons. Each button gets a remembered callback object that sends the same code and gtrBirthDate
 * to the shared FixGtrDiffState. The first button calls updateOfficialBirthDate and the second
 * calls updateBirthDates.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.update_birth_dates
import net.zalvitro.resources.update_official_birth_date
import net.zalvitro.ui.animal2.DateFormatter
import org.jetbrains.compose.resources.stringResource

internal class DifferentBirthDateContent(
    private val title: String,
    private val entry: DatedEntry,
    private val state: FixGtrDiffState,
    private val code: String
) {
    @Composable
    fun content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingSmall()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText("$title: ${DateFormatter.format(entry.gtrBirthDate)}")
            // The ZalviTro date uses birthDate when it is set and falls back to officialBirthDate.
            // When both are null it shows an empty string. For example, a null birthDate with an
            // officialBirthDate set shows the formatted official date.
            AppText("ZalviTro: ${entry.animal.vaca.birthDate?.let { DateFormatter.format(it) }
                ?: entry.animal.vaca.officialBirthDate?.let { DateFormatter.format(it) }
                ?: ""}")
        }
        Row(
            modifier = Modifier.padding(horizontal = Dimens.spacingMedium(), vertical = Dimens.spacingSmall()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall()),
            verticalAlignment = Alignment.Top,
        ) {
            ActionButton(
                stringResource(Res.string.update_official_birth_date),
                remember(state, code, entry) {
                    BirthDateFirstAction(
                        state = state,
                        code = code,
                        entry = entry,
                    )
                }
            )
            ActionButton(
                stringResource(Res.string.update_birth_dates),
                remember(state, code, entry) {
                    BirthDateSecondAction(
                        state = state,
                        code = code,
                        entry = entry,
                    )
                }
            )
        }
    }

    /**
     * Wraps the official-date update as a plain () -> Unit so that it can be remembered and passed
     * to ActionButton.
     */
    private class BirthDateFirstAction(
        private val state: FixGtrDiffState,
        private val code: String,
        private val entry: DatedEntry,
    ) : () -> Unit {
        override fun invoke() {
            // Writes the entry's gtrBirthDate as the official birth date for this code.
            state.updateOfficialBirthDate(code, entry.gtrBirthDate)
        }
    }

    private class BirthDateSecondAction(
        private val state: FixGtrDiffState,
        private val code: String,
        private val entry: DatedEntry,
    ) : () -> Unit {
        override fun invoke() {
            // Sends the same gtrBirthDate to updateBirthDates, which is the second button's update
            // path.
            state.updateBirthDates(code, entry.gtrBirthDate)
        }
    }
}
