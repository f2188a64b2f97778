/*
 * Builds AnimalSelectionViewModel instances from a UiModule. The entries flow is supplied per
 * call, while the navigator, scope, use-case launcher, stores and actions all come from the module
 * and its app.
 */
package net.zalvitro.ui.animal.list2

import app.component.AppScope
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * Returns a bound reference, so callers can create view models for any entries flow without
 * passing the module again.
 */
fun selectableAnimalListVmFactory(uiModule: UiModule): (Flow<List<AnimalListData>>) -> AnimalSelectionViewModel =
    uiModule::selectableAnimalListVm

fun UiModule.selectableAnimalListVm(
    entries: Flow<List<AnimalListData>>,
) = AnimalSelectionViewModel(
    items = entries,
    navigator = navigator,
    scope = AppScope.box(scope),
    actionHandler = useCase as UseCaseLauncher,
    stageStore = app.eventGroupSync(),
    tagStore = app.descriptionRequiredStage(),
    specieStore = app.animalStageChange(),
    animalStore = app.deletedEventSync(),
    addTagAction = app.tagSyncer(),
    removeTagAction = app.tagListSyncer(),
    selectionActions = app.moveHerdUseCase(),
    tagDao = app.tagDao(),
    settingsRepository = app.specieSettingsRepository(),
)
