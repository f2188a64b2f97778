/*
 * Keeps a stage choice for each animal form in the store and writes the choices back when the user
 * confirms. uiState combines the store's form list with the choices, keyed by each item's code.
 * onConfirm rewrites the store and opens the purchase creation screen. onCancel clears the store
 * and goes back.
 */
package net.zalvitro.ui.inouts.purchases.create.selectcattlestage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.empty
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.inouts.purchases.create.addanimals.AnimalFormStore
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class StageSelectionViewModel(
    private val formStore: AnimalFormStore,
    private val navigator: NavigationEventQueue,
    private val groupId: String?,
) : BaseViewModel(), Navigable by navigator {

    /**
     * Choices are kept only here until onConfirm. A later choice for the same code replaces the
     * earlier one.
     */
    private val stageOverrides = MutableStateFlow<Map<String, Stage>>(emptyMap())

    // Animals without a chosen stage are shown with none.
    val uiState: StateFlow<LoadAndBackState<SelectCattleStageForPurchaseState>> = combine(
        formStore.observe(),
        stageOverrides
    ) { list, overrides ->
        val initialOverrides = list.associate { item ->
            item.code to overrides[item.code]
        }
        LoadAndBackStates.fromValue(
            SelectCattleStageForPurchaseState(
                animals = list,
                stages = initialOverrides,
                onStageChanged = ::onStageChanged,
                onConfirm = ::onConfirm,
                onCancel = ::onCancel
            ),
            ::onCancel
        )
    }.toStateFlow(empty(::onCancel))

    fun onStageChanged(code: String, stage: Stage) {
        // Adding a pair makes a new map, so the flow emits and uiState is rebuilt; for example,
        // {A→x} plus (A to y) gives {A→y}.
        stageOverrides.value = stageOverrides.value + (code to stage)
    }

    fun onConfirm() {
        val list = formStore.load()
        val overrides = stageOverrides.value

        // The list was read before the clear, so the re-add loop can still use it, and the forms
        // are not stored twice.
        formStore.clear()

        // Store every form again with its selected stage.
        list.forEach { item ->
            val stage = overrides[item.code]
            // An item with no choice gets a null stage, which replaces any stage it already had.
            formStore.add(item.copy(stage = stage))
        }
        navigator.navigateAndPopCurrent(Destination.CreatePurchase(groupId))
    }

    /**
     * Cancelling removes every form in the store, not only the stage choices.
     */
    fun onCancel() {
        formStore.clear()
        navigator.navigateUp()
    }
}
