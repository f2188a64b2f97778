/*
 * Creates an InseminatedFemalesViewModel for one animal, using the module's navigator and
 * insemination DAO.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import net.zalvitro.ui.UiModule

fun createInseminatedFemalesViewModel(
    uiModule: UiModule,
    animalId: String,
) = InseminatedFemalesViewModel(
    animalId = animalId,
    navigator = uiModule.navigator,
    repository = uiModule.app.inseminationDao(),
)
