/*
 * Builds the import-animal view model from the DI component's dependencies. It also maps an
 * ImportAnimal destination into the form's starting data, turning null text fields into empty
 * strings and using the one birth date for both birth-date fields.
 */
package net.zalvitro.ui.importdata.animalform

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.importdata.ImportDestinations
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData

/**
 * The cast throws ClassCastException if useCase is not a UseCaseLauncher. The repository fills the
 * TaskLauncher parameter.
 */
fun UiDiComponent.createViewModel(animal: ImportDestinations.ImportAnimal): ImportAnimalViewModel = ImportAnimalViewModel(
    animal,
    navigator,
    useCase as UseCaseLauncher,
    repository,
    app.raceDao,
    app.draftStore,
    app.validateVacaUseCase,
    app.speciesRepository
)

// The third constructor parameter keeps its default value.
fun ImportDestinations.ImportAnimal.toFormData(): PurchasedOrImportedAnimalFormData = PurchasedOrImportedAnimalFormData(
    stageType,
    code.orEmpty(),
    poultryNumber = poultryNumber.orEmpty(),
    transponderCode = transponderCode.orEmpty(),
    gender = genderType,
    birthDate = birthDate,
    officialBirthDate = birthDate,
    raceId = raceId,
    motherCode = motherCode.orEmpty(),
    fatherCode = fatherCode.orEmpty(),
    country = country.orEmpty(),
    description = description.orEmpty()
)
