/*
 * Renders the lazy-list item at a given index by looking it up in paths and passing it to
 * CommonAncestorPathLayout.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ConsanguinityPathItemLambda(
    private val paths: List<CommonAncestorPaths>,
    private val onAnimalClick: (String) -> Unit,
    private val highlighted: Boolean
) {
    @Composable
    fun ItemContent(scope: LazyItemScope, index: Int) {
        // The highlighted flag is passed through as the vertical layout flag.
        CommonAncestorPathLayout(
            paths = paths[index],
            onAnimalClick = onAnimalClick,
            vertical = highlighted
        )
    }
}
