/*
 * Renders the inseminator bull form inside a FormContainer: a required text input bound to the
 * code field through its lens, followed by a required race picker whose selection is written into
 * raceId.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.resources.Res
import net.zalvitro.resources.inseminator_bull_data_code
import net.zalvitro.resources.inseminator_bull_data_race
import net.zalvitro.design.components.FormContainer
import net.zalvitro.ui.composables.modelcomposables.race.RaceSelectInput
import net.zalvitro.ui.input.StringInputForm
import org.jetbrains.compose.resources.stringResource

@Composable
fun CreateInseminatorBullFormView(
    state: CreateInseminatorBullViewState,
    modifier: Modifier = Modifier,
) {
    val form = state.form
    FormContainer(
        modifier = modifier
    ) {
        StringInputForm(
            form = form,
            lens = CreateInseminatorBullFormData.Lens_code,
            label = stringResource(Res.string.inseminator_bull_data_code),
            required = true,
        )

        // Only the setter half of lensState is kept, so the race picker writes raceId into the
        // form while its own input state comes from state.raceSelectInputState.
        val (_, setRaceId) = form.lensState(CreateInseminatorBullFormData.Lens_raceId)
        RaceSelectInput(
            state.raceSelectInputState,
            setRaceId,
            Res.string.inseminator_bull_data_race,
            required = true,
        )
    }
}
