package net.zalvitro.ui.importdata.animal

import app.form.FormDataState
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData

// TODO: Revisar necesidad
data class ImportedAnimalFormViewState(
    val form: FormDataState<PurchasedOrImportedAnimalFormData>,
    val raceSelectInputState: SelectInputState<Race>,
    val species: Species,
    val onCreate: () -> Unit = {},
)
