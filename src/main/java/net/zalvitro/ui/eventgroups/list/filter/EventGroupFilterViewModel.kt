/*
 * Keeps the event-group list filter in one state flow and merges it with two exploitation pickers
 * and a date-period dialog into a single UI state flow. Each picker watches only its own
 * exploitation id from the filter and loads its options and count from the DAO through the private
 * extension helpers. The dialog starts from an empty form and writes its chosen period back into
 * the filter. Every change, whether from the update lambda in the state or from the setter,
 * reaches uiState through the combine.
 */
package net.zalvitro.ui.eventgroups.list.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.composables.dateperiod.CustomDatePeriodForm
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent
import net.zalvitro.ui.dialogs.FormDataDialogController

class EventGroupFilterViewModel(initialFilter: EventGroupFilter, exploitationDao: ExploitationDao) {
    /**
     * Only the starting value; later edits live in filterState and are never copied back here.
     */
    private val filter = initialFilter
    private val filterState = MutableStateFlow(filter)

    /**
     * distinctUntilChanged lets this picker react only when the sale target id itself changes, not
     * when the date period or event type is edited.
     */
    private val saleTargetPicker =
        SelectModelInputVMComponent<Exploitation>(
            filterState.map { it.soldToExploitationId }.distinctUntilChanged(),
            { filter ->
                exploitationDao.listSaleTargetsWithFilter(filter)
            },
            { exploitationDao.findById(it) },
            { exploitationDao.countSaleTargets() },
            { onSaleTargetReset() },
        )

    private val purchaseOriginPicker =
        SelectModelInputVMComponent<Exploitation>(
            filterState.map { it.purchasedFromExploitationId }.distinctUntilChanged(),
            { filter ->
                exploitationDao.listPurchaseOriginsWithFilter(filter)
            },
            { exploitationDao.findById(it) },
            { exploitationDao.countPurchaseOrigins() },
            { onPurchaseOriginReset() },
        )

    private val selectionState =
        FormDataDialogController(
            { createEmptySelection() },
            { selection -> applySelection(selection) },
        )

    /**
     * combine emits once all four flows have emitted, then again on any change; the lambda handed
     * to the UI applies its change to the current filter through update.
     */
    val uiState: Flow<EventGroupFilterState> =
        combine(
            filterState,
            saleTargetPicker.state,
            purchaseOriginPicker.state,
            selectionState.state,
        ) { filter, saleTargetPicker, purchaseOriginPicker, selection ->
            EventGroupFilterState(
                filter,
                { change -> filterState.update(change) },
                saleTargetPicker,
                purchaseOriginPicker,
                selection,
            )
        }

    /**
     * A null eventType clears the event type; the other fields are kept by copy.
     */
    fun setSaleTargetOption(eventType: EventType?) {
        filterState.update { it.copy(eventType = eventType) }
    }

    private fun onSaleTargetReset() {}

    private fun onPurchaseOriginReset() {}

    private fun createEmptySelection() = CustomDatePeriodForm()

    /** The farms outside ours whose code or name holds [filter]: the ones sold to, or bought from. */
    private fun ExploitationDao.listOtherFarmsWithFilter(filter: String) = observeAll().map { all ->
        all.filter { !it.owned && (it.code.contains(filter, true) || it.name?.contains(filter, true) == true) }
    }
    /**
     * Both lists use the same rule, so sale targets and purchase origins offer the same farms.
     */
    private fun ExploitationDao.listSaleTargetsWithFilter(filter: String) = listOtherFarmsWithFilter(filter)
    private fun ExploitationDao.listPurchaseOriginsWithFilter(filter: String) = listOtherFarmsWithFilter(filter)
    /**
     * The text filter is ignored here: with 5 farms of which 2 are owned, the count is 3.
     */
    private fun ExploitationDao.countSaleTargets() = observeAll().map { all -> all.count { !it.owned } }
    private fun ExploitationDao.countPurchaseOrigins() = countSaleTargets()

    /**
     * The form's period replaces any earlier one in the filter, and the method returns true every
     * time.
     */
    private fun applySelection(form: CustomDatePeriodForm): Boolean {
        filterState.update { it.copy(datePeriod = form.toDatePeriodFilter()) }
        return true
    }
}
