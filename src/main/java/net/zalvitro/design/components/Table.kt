package net.zalvitro.design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How wide a table column is: a share of the room left, or a fixed width. */
sealed interface ColumnWidth {
    data class ColumnWeight(val weight: Float) : ColumnWidth
    data class Fixed(val width: Dp) : ColumnWidth
}

/** One column of a table of [T]: its header [title], width, the alignment of its cells, and what a cell shows. */
class TableColumn<T>(
    val title: String,
    val weight: ColumnWidth,
    val alignment: Alignment.Horizontal = Alignment.Start,
    val content: @Composable (T) -> Unit,
) {
    companion object {
        /** A column of fixed [width], its cells centred. */
        fun <T> fixed(title: String, width: Dp, content: @Composable (T) -> Unit) =
            TableColumn(title, ColumnWidth.Fixed(width), Alignment.CenterHorizontally, content)

        /** An untitled column taking [weight] shares of the room left, its cells at the end (row actions). */
        fun <T> weighted(weight: Int, content: @Composable (T) -> Unit) =
            TableColumn("", ColumnWidth.ColumnWeight(weight.toFloat()), Alignment.End, content)
    }
}

/** The widths of a table's columns, shared by its header and every row so the cells line up. */
class TableLayout(val widths: List<ColumnWidth>)

/** A table drawn row by row: the header ([Table]) and each item's [Row], over one [TableLayout]. */
object TableLayouts {
    @Composable
    fun <T> rememberLayout(columns: List<TableColumn<T>>): TableLayout =
        remember(columns.map { it.weight }) { TableLayout(columns.map { it.weight }) }

    /** The header row: each column's title. */
    @Composable
    fun <T> Table(columns: List<TableColumn<T>>, layout: TableLayout) = Cells(columns, layout) { column ->
        Text(column.title, style = MaterialTheme.typography.labelLarge)
    }

    /** The row of [item]: each column's cell. */
    @Composable
    fun <T> Row(columns: List<TableColumn<T>>, item: T, layout: TableLayout) = Cells(columns, layout) { column ->
        column.content(item)
    }

    @Composable
    private fun <T> Cells(columns: List<TableColumn<T>>, layout: TableLayout, cell: @Composable (TableColumn<T>) -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            columns.forEachIndexed { index, column ->
                Box(cellModifier(layout.widths[index]), contentAlignment = boxAlignment(column.alignment)) { cell(column) }
            }
        }
    }

    private fun RowScope.cellModifier(width: ColumnWidth): Modifier = when (width) {
        is ColumnWidth.ColumnWeight -> Modifier.weight(width.weight)
        is ColumnWidth.Fixed -> Modifier.width(width.width)
    }

    private fun boxAlignment(alignment: Alignment.Horizontal): Alignment = when (alignment) {
        Alignment.CenterHorizontally -> Alignment.Center
        Alignment.End -> Alignment.CenterEnd
        else -> Alignment.CenterStart
    }
}
