/*
 * Builds a DrugListSource from the UiModule's navigator and the app's drug DAO.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.list

import net.zalvitro.ui.UiModule

fun UiModule.create(): DrugListSource = DrugListSource(
  navigator,
  app.drugDao()
)
