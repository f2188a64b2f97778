/*
 * Holds a list screen's items, filter text and its action callbacks.
 */
package net.zalvitro.ui.commoncrud.list

data class ListModelState<T : Any>(
    val models: List<T>,
    val filter: String,
    val onFilterChanged: (String) -> Unit,
    val onCreate: () -> Unit,
    val onShow: (String) -> Unit,
)
