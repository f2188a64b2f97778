package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ListDivider
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow

/**
 * Renders the row for a single list item at [i].
 *
 * Even indices hold a [DelayedEntry] (mapped from items[i / 2]) and render a
 * [CompareGtrAnimalsScreen.AnimalRow]. Odd indices are dividers.
 */
class DividerItemRenderer(
    private val useListDivider: Boolean,
    private val items: List<DelayedEntry>,
    private val state: FixGtrDiffState,
    private val label: String,
) {
    @Composable
    fun renderItem(i: Int) {
        // Odd slots draw only a divider and read nothing from items.
        if (i % 2 != 0) {
            if (useListDivider) {
                ListDivider.Render()
            } else {
                HorizontalDivider()
            }
        } else {
            // Index 4 reads items[2]; an even index of 2 * items.size or more throws.
            val item = items[i / 2]
            val vacaCode = item.animal.vaca.id
            // Keyed on state alone, so the same forwarder survives recomposition until state
            // changes.
            val onFixGtr = remember(state) { StringCallbackForwarder(state) }
            AnimalRow(
                item.animal,
                onFixGtr,
                { PendingGenderNotificationContent(item, label, state, vacaCode).content() },
            )
        }
    }
}
