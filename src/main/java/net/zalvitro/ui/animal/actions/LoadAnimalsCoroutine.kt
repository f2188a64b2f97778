package net.zalvitro.ui.animal.actions

import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.Tag
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.animal.createweight.CreateWeightFormData
import net.zalvitro.ui.animal.eventlist.AnimalEventShortListState
import net.zalvitro.ui.animal.show.childlist.AnimalChildListState
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.dialogs.FormDataDialogState

/** Combines the loaded animal data and dialog states into a successful screen state. */
suspend fun AnimalShowViewModel.createAndRun(
    animal: AnimalDetail,
    farmSettings: FarmSpecieSettings?,
    tags: List<Tag>,
    primaryList: AnimalEventShortListState,
    secondaryList: AnimalEventShortListState,
    filterState: AnimalChildListState,
    nameFilter: FormDataDialogState<String>,
    earTagFilter: FormDataDialogState<String>,
    selectionFilter: FormDataDialogState<CreateWeightFormData>
) =
    AnimalShowViewModel.AnimalShowState(
        animal = animal,
        menu = getMenu(animal, farmSettings!!, tags),
        primaryList = primaryList,
        secondaryList = secondaryList,
        filterList = filterState,
        editNameDialogState = nameFilter,
        editEarTagDialogState = earTagFilter,
        filterBySelectionDialogState = selectionFilter,
        onShowAnimal = ShowAnimalRef(this),
        onShowHerd = ShowHerdRef(this),
        onUpdateAnimal = UpdateAnimalRef(this),
        onShowFamilyTree = ShowFamilyTreeFromLoaderRef(this),
        onShowInseminatedFemales = ShowInseminatedFemalesRef(this),
        onShowConsolidatedAnimal = ShowConsolidatedAnimalRef(this)
    ).toSuccess()
