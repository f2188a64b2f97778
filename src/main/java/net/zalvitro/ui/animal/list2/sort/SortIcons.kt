/*
 * Maps each sort attribute to the icon of the list's sort button, so the button shows which order
 * is in effect.
 */
package net.zalvitro.ui.animal.list2.sort

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.ui.animal.sort.SortAttribute

/** The icon the sort button shows for the attribute the list is sorted by. */
fun getSortIcon(sortAttribute: SortAttribute): ImageVector = when (sortAttribute) {
    // The when is an expression without an else branch, so an attribute added to SortAttribute
    // stops this from compiling until it gets an icon here.
    SortAttribute.DEFAULT -> Icons.AutoMirrored.Filled.Sort
    SortAttribute.AGE -> Icons.Default.Cake
    SortAttribute.SHORT_CODE -> Icons.Default.Numbers
    SortAttribute.ARCHIVE_DATE -> Icons.Default.Archive
}
