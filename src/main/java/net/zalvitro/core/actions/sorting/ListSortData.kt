package net.zalvitro.core.actions.sorting

import net.zalvitro.ui.base.UiText

/** What a list shows of its sort: the direction, the title of the sort field, and the tap that opens the sort dialog. */
data class ListSortData(
    val isAscending: Boolean,
    val sortTitle: UiText,
    val onSortTap: () -> Unit,
)
