/*
 * Bundles the species, the nullable farm settings, the form state and the continue callback that
 * stageInfoLambda forwards to SelectStageInfoScreenData.
 */
package net.zalvitro.ui.importdata.selectstageinfo

import app.form.FormDataState
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings

data class SelectStageInfoState(
    val species: Species,
    val farmSpecieSettings: FarmSpecieSettings?,
    val formState: FormDataState<ImportExcelDataForm>,
    val onContinue: () -> Unit,
)
