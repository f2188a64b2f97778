/*
 * Shows the births the association portal lists as unconsolidated. The public screen gets an
 * AssociationPortalViewModel, collects its load state and passes it to a stateless content
 * composable. The content composable puts the birth count in the app bar title and lays out rows
 * with dividers between them. Each row adds a warning for every missing name, mother or father.
 */
package net.zalvitro.ui.associationportal.farmers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_set_father
import net.zalvitro.resources.no_set_mother
import net.zalvitro.resources.unconsolidated_births_title
import net.zalvitro.resources.warning_no_name
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun AssociationPortalUnconsolidatedBirthsScreen(
    uiDiComponent: UiModule,
    associationId: String,
) {
    // The initializer runs only when the ViewModelStoreOwner holds no instance yet, so a later
    // associationId passed on recomposition does not replace the existing view model.
    val viewModel = viewModel<AssociationPortalViewModel> {
        create(
            uiModule = uiDiComponent,
            associationId = associationId,
        )
    }
    // Collection pauses while the lifecycle is below STARTED, so updates are not drawn while the
    // screen is hidden.
    val loadState by viewModel.state.collectAsStateWithLifecycle()

    AssociationPortalUnconsolidatedBirthsScreenContent(loadState = loadState)
}

@Composable
internal fun AssociationPortalUnconsolidatedBirthsScreenContent(
    loadState: LoadAndBackState<UnconsolidatedBirthsScreenState>,
) {
    // The title lambda receives the loaded state, so the count in parentheses always matches the
    // rows built below.
    loadAndBackStateListScreenWithAppBar(
        loadState = loadState,
        topBarTitle = { state ->
            "${stringResource(Res.string.unconsolidated_births_title)} (${state.births.size})"
        },
    ) {
        val useCustomDivider = true
        // Odd positions hold dividers, even positions hold the births
        items((it.births.size * 2 - 1).coerceAtLeast(0)) { index ->
            if (index % 2 != 0) {
                if (useCustomDivider)
                    ListDivider()
                else
                    HorizontalDivider()
            } else
                it.births.get(index / 2).let { birth ->
                    UnconsolidatedBirthRow(
                        birth = birth,
                        onClick = {
                            it.onAnimalClick(birth.id)
                        },
                    )
                }
        }
    }
}

@Composable
private fun UnconsolidatedBirthRow(
    birth: AnimalListData,
    onClick: () -> Unit,
) {
    AnimalRow(
        animalListData = birth,
        onClick = onClick,
        moreDataContents = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The checks are independent, so a birth lacking all three values shows all three
                // warnings stacked.
                if (birth.vaca.poultryNumber.isNullOrBlank())
                    AppText(text = stringResource(Res.string.warning_no_name))
                if (birth.vaca.motherId == null)
                    AppText(text = stringResource(Res.string.no_set_mother))
                if (birth.vaca.fatherId == null)
                    AppText(text = stringResource(Res.string.no_set_father))
            }
        },
    )
}

@Preview
@Composable
private fun AssociationPortalUnconsolidatedBirthsScreenPreview() {
    PreviewHost {
        AssociationPortalUnconsolidatedBirthsScreenContent(
            loadState = UnconsolidatedBirthsScreenState(emptyList()) {}.fromValue({}),
        )
    }
}
