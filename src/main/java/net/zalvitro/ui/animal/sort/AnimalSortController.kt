/*
 * Keeps the current animal sort in a state flow and merges it with the dialog controller's state
 * into one AnimalSortState stream. The dialog controller reads the current sort through a lambda
 * and passes chosen values to sortBy.
 */
package net.zalvitro.ui.animal.sort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.ui.dialogs.FormDataDialogController

class AnimalSortController(sort: AnimalSortData) {
    private val sortDataState: MutableStateFlow<AnimalSortData> = MutableStateFlow(sort)

    private val holder: FormDataDialogController<AnimalSortData> =
        FormDataDialogController<AnimalSortData>({ sortDataState.value }, { sortBy(it) })

    /**
     * Emits again whenever the sort or the dialog state changes, with onShowDialog bound to
     * configureSort.
     */
    val sortState: Flow<AnimalSortState> = combine(
        sortDataState,
        holder.state,
    ) { sort, dialog ->
        AnimalSortState(sort, dialog, ::configureSort)
    }

    /**
     * Always returns true after replacing the sort, and the dialog callback returns this result.
     */
    fun sortBy(sort: AnimalSortData): Boolean {
        sortDataState.value = sort
        return true
    }

    fun configureSort() {
        holder.show()
    }
}
