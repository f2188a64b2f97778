/*
 * Builds the stage selection view model from the module's form store and navigator.
 */
package net.zalvitro.ui.inouts.purchases.create.selectcattlestage

import net.zalvitro.ui.UiModule

fun UiModule.createViewModel(groupId: String?) = StageSelectionViewModel(
    formStore = app.animalFormStore(), navigator = navigator, groupId = groupId
)
