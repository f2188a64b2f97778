/*
 * Renders one slot of a lazy list where pending entries alternate with dividers, pairing even slot
 * i with items[i / 2]. Each row goes through AnimalRow: selection goes to a SelectionForwarder
 * remembered per state, and the trailing content is a PendingBirthRowContent button bound to the
 * entry's id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

class FixGtrDiffItemContentAlt(
    private val withListDivider: Boolean,
    private val items: List<PendingEntry>,
    private val state: FixGtrDiffState
) {
    // Odd indices render a divider, even indices render items[i / 2].
    @Composable
    fun renderItem(scope: LazyItemScope, i: Int) {
        if (i % 2 != 0) {
            if (withListDivider) ListDivider()
            else HorizontalDivider()
            return
        }
        val entry = items[i / 2]
        val eid = entry.animal.vaca.id
        AnimalRow(
            entry.animal,
            remember(state) { SelectionForwarder(state) },
            { PendingBirthRowContent(state, eid).renderRow() }
        )
    }
}
