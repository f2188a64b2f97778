/*
 * Bundles what the purchased-animal form screen needs: the form data, the race selection state,
 * the species and a creation callback that does nothing by default.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import app.form.FormDataState
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.farmsettings.SelectInputState

data class PurchasedAnimalFormViewState(
    val form: FormDataState<PurchasedOrImportedAnimalFormData>,
    val raceSelectInputState: SelectInputState<Race>,
    val species: Species,
    val onCreate: () -> Unit = {}
)
