package net.zalvitro.ui.movements.checklist

import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.filter.state.createAnimalListFilterState
import net.zalvitro.ui.common.CertificateViewState

/**
 * Builds the view model from uiModule with a new default AnimalListFilter. The cast of
 * uiModule.useCase throws ClassCastException when it is not a CertificateViewState.
 */
fun createChecklistViewModel(
  uiModule: UiModule,
  movementId: String
): MovementsViewModel = MovementsViewModel(
  movementId = movementId,
  navigator = uiModule.navigator,
  repository = uiModule.app.movementRepository(),
  animalsRepository = uiModule.app.animalsRepository(),
  animalListFilterState = createAnimalListFilterState(uiModule, AnimalListFilter()),
  animalUseCase = uiModule.app.animalUseCase(),
  movementFlow = uiModule.app.movementFlow(),
  syncMovements = uiModule.app.syncMovements(),
  madrasUseCase = uiModule.app.madrasUseCase(),
  dialogViewState = uiModule.useCase as CertificateViewState,
  uiMessageComponent = a.b.a.c.e(uiModule.cache),
  receptionRepository = uiModule.repository,
  checklistRepository = uiModule.app.checklistRepository(),
  dialogState = uiModule.app.dialogState()
)
