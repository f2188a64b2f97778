/*
 * Renders the body for one entry: MistypedCodeComparison for the entry and label, followed by a
 * row of two ActionButtons. The first button calls state.correctMistypedCode with the whole entry,
 * and the second calls state.rejectMistypedCode with only the title string. The nested action
 * classes hold those arguments, so remember can cache a stable method reference per key.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.correct_mistyped_code
import net.zalvitro.resources.reject_mistyped_code
import org.jetbrains.compose.resources.stringResource

internal class MistypedCodeSection(
    private val entry: DiffEntry,
    private val label: String,
    private val state: FixGtrDiffState,
    private val title: String
) {

    @Composable
    fun MistypedCodeContent() {
        MistypedCodeComparison(entry, label)
        Row(
            modifier = Modifier
                .padding(horizontal = Dimens.screenPadding(), vertical = Dimens.itemSpacing()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing()),
            verticalAlignment = Alignment.Top
        ) {
            // Its text embeds entry.gtr.code as the resource's format argument. The remembered
            // handler is rebuilt only when state or entry changes.
            ActionButton(
                text = stringResource(
                    Res.string.correct_mistyped_code,
                    entry.gtr.code
                ),
                onClick = remember(state, entry) { RowClickAction(state, entry)::selectRow }
            )
            // Keyed on title rather than entry, since rejecting needs only the title.
            ActionButton(
                stringResource(Res.string.reject_mistyped_code),
                onClick = remember(state, title) { TextClickAction(state, title)::selectText }
            )
        }

    }

    private class TextClickAction(
        private val state: FixGtrDiffState,
        private val title: String
    ) {

        fun selectText() = state.rejectMistypedCode(title)

    }

    private class RowClickAction(
        private val state: FixGtrDiffState,
        private val entry: DiffEntry
    ) {

        fun selectRow() = state.correctMistypedCode(entry)

    }

}
