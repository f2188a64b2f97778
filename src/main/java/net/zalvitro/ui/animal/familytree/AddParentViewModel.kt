/*
 * Drives a dialog for adding a parent to a child animal. startNewForm clears the race, sets the
 * gender that filters the parent search, clears the filter text, and then opens the form seeded
 * with the child and gender. Race choices go into a shared flow, while picked animals are written
 * into the form value. state merges the dialog, race and picker states into one AddParentState. On
 * a valid submit, the form and the current race id are packed into save use-case params and
 * launched through the navigator.
 */
package net.zalvitro.ui.animal.familytree

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Gender
import net.zalvitro.ui.animal.father.FatherSearchSource
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.race.RaceListSource
import net.zalvitro.ui.dialogs.FormDataDialogController

class AddParentViewModel(
	raceDao: RaceDao,
	vacaDao: VacaDao,
	private val repository: AnimalSaveUseCase,
	private val navigator: UseCaseLauncher
) {

	/**
	 * Selected race id, where null means none. It is read again at submit, so the race is sent
	 * with the save but never stored in the form data.
	 */
	private val raceFlow = MutableStateFlow<String?>(null)
	private val animalSearch = RaceListSource(raceFlow, raceDao)  // Selector de raza
    
	/**
	 * Gender that the parent search filters by; startNewForm sets it to the gender of the parent
	 * being added.
	 */
	private val genderFlow = MutableStateFlow<Gender>(Gender.MALE)
	private val animalFilter = FatherSearchSource(vacaDao, genderFlow)
    
	private val formHolder = FormDataDialogController(
		::emptyForm,
		::trySubmit
	)

	/**
	 * combine emits only after all three sources have emitted once, then rebuilds the state on any
	 * change. The callbacks are references to this instance's methods.
	 */
	val state: Flow<AddParentState> =combine(
			formHolder.state,
			animalSearch.state,
			animalFilter.state
		) { dialogState, raceSelectState, pickerState ->
			AddParentState(
			    dialogState,
			    raceSelectState,
			    pickerState,
			    onRaceSelected = ::onRaceSelected,
			    onAnimalPicked = ::onAnimalPicked
			)
		}


	/**
	 * Inicia formulario para crear un padre para (childId, gender)
	 */
	fun startNewForm(
		childId: String,
		gender: Gender
	) {
		// Resetting these before showing the form keeps a race choice or filter text from an
		// earlier dialog out of the new one.
		raceFlow.value = null          // Reset raza
		genderFlow.value = gender      // Filtra padres por género
		animalFilter.filterState.value = ""
		
		formHolder.showWithValue(
			AddParentFormData(childId = childId, gender = gender)
		)
	}

	// ============================================
	// CALLBACKS
	// ============================================

	fun onRaceSelected(raceId: String?) {
		raceFlow.value = raceId
	}

	/**
	 * Cuando selecciona un padre existente de la lista
	 */
	fun onAnimalPicked(animal: AnimalListData) {
		// The rest of the form, including childId and gender, is kept. Picking another animal
		// overwrites animalId each time.
		formHolder.updateValue { val data = this
			data.copy(
				animalId = animal.vaca.id,
				code = animal.vaca.code ?: data.code  // Auto-completa code
			)
		}
	}


	private fun emptyForm(): AddParentFormData = AddParentFormData()

	/**
	 * Example: code "  " with no birthDate returns false and launches nothing. Code "" with a
	 * birthDate submits, since either field is enough.
	 */
	private fun trySubmit(data: AddParentFormData): Boolean =
		if (data.code.isBlank() && data.birthDate == null) {
		    false  // Necesita code O birthDate
		} else {
		    submit(data)
		    true
		}

	/**
	 * raceId is taken from raceFlow at this moment, so a race picked after the form opened is
	 * included, and no race is sent as null.
	 */
	private fun submit(form: AddParentFormData) {
		navigator.launchUseCase(
			repository.withValue(
			    AnimalSaveUseCase.Params(
                    childId = form.childId,
                    gender = form.gender,
                    code = form.code,
                    birthDate = form.birthDate,
                    animalId = form.animalId,
                    raceId = raceFlow.value  // Raza del padre
                )
			)
		)
	}
}
