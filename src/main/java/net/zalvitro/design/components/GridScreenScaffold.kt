package net.zalvitro.design.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A screen whose body is a grid of cards, one column per 320 dp of width: [content] adds the grid's
 * items and gets the number of columns (the span of a full-width item).
 */
@Composable
fun ScreenScaffold(
    screenTitle: String,
    icon: ImageVector? = null,
    onToggleDrawer: (() -> Unit)? = null,
    content: (LazyGridScope, Int) -> Unit,
) {
    ScreenScaffold(title = screenTitle, icon = icon, onToggleDrawer = onToggleDrawer) { padding ->
        BoxWithConstraints(Modifier.padding(padding)) {
            val columns = (maxWidth / 320.dp).toInt().coerceAtLeast(1)
            LazyVerticalGrid(GridCells.Fixed(columns), contentPadding = PaddingValues(8.dp)) { content(this, columns) }
        }
    }
}

/** As above, for screens that add their grid items as the grid's own scope; the title's icon opens the drawer. */
@Composable
@JvmName("ScreenScaffoldInGridScope")
fun ScreenScaffold(
    title: String,
    titleIcon: ImageVector,
    onTitleClicked: () -> Unit,
    content: LazyGridScope.(Int) -> Unit,
) = ScreenScaffold(screenTitle = title, icon = titleIcon, onToggleDrawer = onTitleClicked) { scope, columns -> scope.content(columns) }

/** One card of a [ScreenScaffold] grid, in a single cell. */
fun gridCardItem(scope: LazyGridScope, index: Int, content: @Composable () -> Unit) = scope.item { content() }

/** The grid screen while its data loads: [state] true shows the scaffold's loading indicator. */
@Composable
fun ScreenScaffold(
    state: Boolean,
    title: String,
    icon: ImageVector? = null,
    onToggleDrawer: (() -> Unit)? = null,
    content: (LazyGridScope, Int) -> Unit,
) {
    ScreenScaffold(isLoading = state, title = title, icon = icon, onToggleDrawer = onToggleDrawer) { padding ->
        BoxWithConstraints(Modifier.padding(padding)) {
            val columns = (maxWidth / 320.dp).toInt().coerceAtLeast(1)
            LazyVerticalGrid(GridCells.Fixed(columns), contentPadding = PaddingValues(8.dp)) { content(this, columns) }
        }
    }
}

/** A counter card in one cell of the grid: the count's text over its action; the card is the button. */
@Suppress("UNUSED_PARAMETER")
fun counterItem(
    scope: LazyGridScope,
    columns: Int,
    topContent: @Composable () -> String,
    bottomContent: @Composable () -> String,
    onClick: () -> Unit,
) = scope.item { dashboardCard(title = topContent(), subtitle = bottomContent(), onClick = onClick) }
