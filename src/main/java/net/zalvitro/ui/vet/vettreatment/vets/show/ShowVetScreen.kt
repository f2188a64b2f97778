/*
 * Shows one vet's details by id: a scoped presenter built from the UI module and the id supplies
 * state, and the shared show screen titles it and draws a full-width card with the loaded vet's
 * name, professional number and association.
 */
package net.zalvitro.ui.vet.vettreatment.vets.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.resources.Res
import net.zalvitro.resources.vet_association
import net.zalvitro.resources.vet_details_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.StateViewModel
import net.zalvitro.ui.base.createScopedState
import net.zalvitro.ui.presenter.ShowModelScreen
import net.zalvitro.ui.toAnnotatedString
import org.jetbrains.compose.resources.stringResource

@Composable
fun ShowVetScreen(uiDiComponent: UiModule, id: String) {
    // The id is read only when this owner has no ViewModel yet, so a later call with another id
    // reuses the first presenter.
    val viewModel = viewModel {
        createPresenter(uiDiComponent, id).createScopedState()
    }
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value


    ShowModelScreen(
        state,
        titleBuilder = { stringResource(Res.string.vet_details_title) },
    ) { vet ->
        InfoCard(
            modifier = Modifier.fillMaxWidth(),
            title = vet.vetName,
            subtitle = vet.professionalNumber?.toAnnotatedString(),
        ) {
            // A null association still draws the row, with empty text.
            InfoRow(
                stringResource(Res.string.vet_association),
                vet.vetAssociation.orEmpty(),
            )
        }
    }
}
