/*
 * Shows the females inseminated by one male, given by its id. The first overload gets or creates
 * the view model for that male and passes its lifecycle-aware state to the second overload, which
 * draws only what that state holds. The shared list screen shows loading and back handling, and
 * the top bar has a chip that flips the "only currently inseminated" filter. Each row opens the
 * female through the state's callback. The preview feeds in a fixed sample state.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.InseminatedFemaleData
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.centeredText
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.spacing
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.inseminated_females
import net.zalvitro.resources.onlyCurrentlyInseminatedLabel
import net.zalvitro.design.components.actionChipToggle
import net.zalvitro.resources.no_currently_inseminated_females
import net.zalvitro.resources.no_inseminated_females
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.animal.AnimalMainIcon
import net.zalvitro.ui.animal.AnimalRowLayoutWithText
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.reproduction.insemination.toUiStringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun InseminatedFemalesScreen(uiDiComponent: UiModule, maleId: String) {
    // The initializer runs only when no InseminatedFemalesViewModel exists yet in the current
    // ViewModelStoreOwner. A later call with another maleId on the same owner gets the existing
    // instance back.
    val viewModel = viewModel<InseminatedFemalesViewModel> {
        createInseminatedFemalesViewModel(uiDiComponent, maleId)
    }
    // Collection pauses while the lifecycle is below STARTED. Reading value makes each new state
    // recompose this screen.
    InseminatedFemalesScreen(
        viewModel.state.collectAsStateWithLifecycle().value
    )
}

@Composable
fun InseminatedFemalesScreen(loadState: LoadAndBackState<InseminatedFemalesState>) {
    // The topBarActions lambda receives the loaded state, so the chip shows
    // onlyCurrentlyInseminated and calls back to flip it.
    loadAndBackStateListScreenWithAppBar(
        loadState,
        topBarTitle = { stringResource(Res.string.inseminated_females) },
        topBarActions = { actionChipToggle(it.onlyCurrentlyInseminated, Res.string.onlyCurrentlyInseminatedLabel, it.onToggleOnlyCurrentlyInseminated) },
    ) { data ->
        if (data.inseminatedFemales.isEmpty()) {
            // A single item keeps a message on screen instead of an empty list.
            item {
                centeredText(
                    stringResource(
                        if (data.onlyCurrentlyInseminated) {
                            Res.string.no_currently_inseminated_females
                        } else {
                            Res.string.no_inseminated_females
                        }
                    ),
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing()),
                )
            }
        } else {
            // Clicking a row passes that female's id to onShowAnimal.
            itemsWithDivider(data.inseminatedFemales) {
                InseminatedFemaleRow(it) { data.onShowAnimal(it.female.id) }
            }
        }
    }
}

@Composable
private fun InseminatedFemaleRow(data: InseminatedFemaleData, onClick: () -> Unit) {
    val vaca = data.female
    AnimalRowLayoutWithText(
        AnimalIcons.resolveTag(vaca, null)?.asString(),
        AnimalCode.factory.create(vaca)?.buildStyledText(),
        onClick = onClick,
        icon = { modifier ->
            AnimalMainIcon(
                vacaIcon = AnimalIcons.iconForVaca(vaca),
                raceName = data.raceName,
                modifier = modifier,
            )
        },
        topEndContent = { AppText(text = DateFormatter.format(data.inseminationDate)) },
        bottomEndContent = { AppText(text = stringResource(data.inseminationType.toUiStringResource())) },
        trailing = {},
    )
}


@Preview
@Composable
private fun InseminatedFemalesScreenPreview() {
    PreviewHost {
        // fromValue wraps the sample state with a back action that does nothing.
        InseminatedFemalesScreen(
            LoadAndBackStates.fromValue(sampleState(SampleData), {})
        )
    }
}

/**
 * Both entries come from one sample animal. One has a race name and the other has a null raceName,
 * and they use different insemination types, so both cases show up. The filter is on and the
 * callbacks do nothing.
 */
internal fun sampleState(sampleData: SampleData): InseminatedFemalesState {
    val f1 = sampleData.sampleVacaOne.copy(pregnant = true)
    // The copy gets its own id, so the two rows have distinct ids.
    val f2 = sampleData.sampleVacaOne.copy(
        id = "cow2",
        transponderCode = "ES0123456789",
        fucked = true
    )

    val items = listOf<InseminatedFemaleData>(
        InseminatedFemaleData(
            female = f1,
            inseminationDate = LocalDate(2026, 3, 12),
            raceName = "Salers",
            inseminationType = InseminationType.ARTIFICIAL
        ),
        InseminatedFemaleData(
            female = f2,
            inseminationDate = LocalDate(2026, 8, 2),
            raceName = null,
            inseminationType = InseminationType.NATURAL
        )
    )

    return InseminatedFemalesState(
        inseminatedFemales = items,
        onlyCurrentlyInseminated = true,
        onShowAnimal = { _ -> },
        onToggleOnlyCurrentlyInseminated = {}
    )
}
