/*
 * Builds the MovementsViewModel behind the movement checklist screen, taking each collaborator
 * from a UiModule or from its app.
 */
package net.zalvitro.ui.movements.checklist

import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.AnimalListFilterStateFactory

/**
 * The movement id is passed on as groupId, and on every call the filter state is built from a
 * default-constructed AnimalListFilter.
 */
fun createChecklistViewModel(
  uiModule: UiModule,
  movementId: String
): MovementsViewModel = MovementsViewModel(
  groupId = movementId,
  navigator = uiModule.navigator,
  movementStore = uiModule.app.movementDao(),
  animalRepository = uiModule.app.animalRepository(),
  animalFilterState = AnimalListFilterStateFactory.createFilterState(uiModule, AnimalListFilter()),
  accountRepository = uiModule.app.speciesRepository,
  sessionStore = uiModule.app.vacaDao,
  preferences = uiModule.app.booleanFlagStore,
  rfidManager = uiModule.app.rfidManager,
  launcher = uiModule.useCase,
  analytics = uiModule.cache,
  stateMapper = uiModule.repository,
  movementSyncer = uiModule.app.checklistRepository(),
  taskIntegrationFlows = uiModule.app.taskIntegrationFlows()
)
