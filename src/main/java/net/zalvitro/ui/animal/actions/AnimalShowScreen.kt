/*
 * Renders the detail screen of one animal from the state of an AnimalShowViewModel. The outer
 * composable gets the view model through a factory, collects its uiState and passes it to
 * loadStateDataScreen with lambdas for the title, the top-bar menu and the body. Each of those
 * lambdas receives a uiState. The body overload lays out the following parts in order: the input
 * dialogs, a header card with flags, herd, tags, age and stage, a card of registry data, action
 * buttons chosen by sex and activity, and the consolidated, calves and events sections. Clicks on
 * the father, mother and herd rows go through private resolvers that prefer local records and fall
 * back to the consolidated record. Private Vaca extensions at the end map the model's fields onto
 * the names the layout reads.
 */
package net.zalvitro.ui.animal.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.stages.stageLabel
import org.jetbrains.compose.resources.StringResource
import net.zalvitro.design.components.AppButton
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.SectionSpacer
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.appButtonWidth
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.InfoSection
import net.zalvitro.design.components.SectionCard
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.iconSizeSmall
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.resources.Res
import net.zalvitro.resources.adult_male
import net.zalvitro.resources.age
import net.zalvitro.resources.animal_calves
import net.zalvitro.resources.animal_siblings
import net.zalvitro.resources.birth_date
import net.zalvitro.resources.confirm_message
import net.zalvitro.resources.confirm_title
import net.zalvitro.resources.consolidated_data
import net.zalvitro.resources.description
import net.zalvitro.resources.entry_date
import net.zalvitro.resources.exploitation
import net.zalvitro.resources.family_tree
import net.zalvitro.resources.father
import net.zalvitro.resources.gender
import net.zalvitro.resources.herd
import net.zalvitro.resources.inseminated_females
import net.zalvitro.resources.message_dialog_text
import net.zalvitro.resources.missing_ear_tag
import net.zalvitro.resources.mother
import net.zalvitro.resources.national_number
import net.zalvitro.resources.notes
import net.zalvitro.resources.pregnant
import net.zalvitro.resources.race
import net.zalvitro.resources.record_exit
import net.zalvitro.resources.stage
import net.zalvitro.resources.tags
import net.zalvitro.resources.unknown
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.createweight.CreateWeightDialog
import net.zalvitro.ui.animal.eventlist.AnimalEventShortListView
import net.zalvitro.ui.animal.list2.DropdownMenu
import net.zalvitro.ui.animal.show.childlist.AnimalChildListView
import net.zalvitro.ui.dialogs.MyTextInputDialog
import net.zalvitro.resources.events_title
import net.zalvitro.resources.sick
import net.zalvitro.ui.animal.animalHeaderSubtitle
import net.zalvitro.ui.animal.animalHeaderTitle
import net.zalvitro.ui.animal.animalIcon
import net.zalvitro.ui.animal.animalName
import net.zalvitro.ui.animal.consolidated.ConsolidatedAnimalCard
import net.zalvitro.ui.composables.loadStateDataScreen
import net.zalvitro.design.components.ColorCircle
import net.zalvitro.design.components.ConfirmationDialog
import net.zalvitro.ui.composables.gender.toUiStringResource as genderResource
import net.zalvitro.ui.composables.modelcomposables.race.raceName
import net.zalvitro.ui.composables.modelcomposables.tag.tagText
import net.zalvitro.ui.formatting.exploitationName
import net.zalvitro.ui.formatting.formatDate
import net.zalvitro.ui.formatting.formatPeriod
import net.zalvitro.ui.herds.location.herdLocation
import net.zalvitro.ui.stages.toUiStringResource
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.asText
import net.zalvitro.ui.utils.parseHex
import org.jetbrains.compose.resources.stringResource

@Composable
fun AnimalShowScreen(
    uiDiComponent: UiModule,
    animalId: String
) {
    // The initializer runs only when the current ViewModelStoreOwner holds no AnimalShowViewModel
    // under the default key, so recomposing with another animalId in the same owner returns the
    // existing view model.
    val viewModel: AnimalShowViewModel = viewModel {
        createViewModel(uiDiComponent, animalId)
    }
    // Collection pauses while the lifecycle is below STARTED, and the delegate re-reads the latest
    // value on each recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on viewModel so the same function reference is reused across recompositions. It is
    // passed to loadStateDataScreen as the way back.
    val handleAction = remember(viewModel) { viewModel::goBack }

    // The screen title falls back to an empty string when animalName returns null. The action
    // menu sits in the top bar.
    loadStateDataScreen(
        loadState = state,
        topBarTitle = { animalName(it.animalData.vaca, it.animalData.mother)?.asString() ?: "" },
        onNavigateUp = handleAction,
        topBarActions = { uiState -> DropdownMenu(uiState.menu) },
        body = { uiState ->
            AnimalShowScreen(
                data = uiState.animalData,
                state = uiState,
                onShowAnimal = uiState.onShowAnimal,
                onShowHerd = uiState.onShowHerd,
                onshowFamilyTree = uiState.onShowFamilyTree,
            )
        },
    )
}

/**
 * The ColumnScope receiver is what lets the buttons below use align(Alignment.CenterHorizontally),
 * and the opt-in covers FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.AnimalShowScreen(
    data: AnimalDetail,
    state: AnimalShowViewModel.AnimalShowState,
    onShowAnimal: (String) -> Unit,
    onShowHerd: (String) -> Unit,
    onshowFamilyTree: () -> Unit,
    modifier: Modifier = Modifier
) {
    val vaca = data.vaca
    // The menu's dialogs: the cause of a sickness, the text of a new event, a weight.
    MyTextInputDialog(state.setSickDialogComponentState, stringResource(Res.string.sick))
    MyTextInputDialog(state.createGenericEventDialogState, stringResource(Res.string.description))
    CreateWeightDialog(state.weightDialogComponentState)

    // Header card: a null title or subtitle becomes an empty string or an empty AnnotatedString,
    // so the card always gets non-null text.
    InfoCard(
        modifier.fillMaxWidth(),
        animalIcon(vaca),
        animalHeaderTitle(vaca, data.mother)?.asString() ?: "",
        animalHeaderSubtitle(vaca) ?: AnnotatedString(""),
    ) {
        // Comparing with true makes a null flag count as absent, and each present flag gets a row
        // with an empty value and its small icon.
        if (vaca.missingEarTag == true) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InfoRow(
                    // Weighted, so the flag's icon after it keeps its room in the row.
                    modifier = Modifier.weight(1f),
                    title = stringResource(Res.string.missing_ear_tag),
                    value = ""
                )
                AppIcon(AppIcons.status.flags.missingEarTag, modifier = Modifier.size(iconSizeSmall))
            }
        }
        // Reads the private adultMale extension below, which forwards isAdultMale.
        if (vaca.adultMale == true) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InfoRow(
                    modifier = Modifier.weight(1f),
                    title = stringResource(Res.string.adult_male),
                    value = ""
                )
                AppIcon(AppIcons.status.flags.adultMale, modifier = Modifier.size(iconSizeSmall))
            }
        }
        if (vaca.pregnant == true) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InfoRow(
                    modifier = Modifier.weight(1f),
                    title = stringResource(Res.string.pregnant),
                    value = ""
                )
                AppIcon(AppIcons.status.flags.pregnant, modifier = Modifier.size(iconSizeSmall))
            }
        }
        // The herd row is always shown; with no herd its value is empty and it has no icon, and a
        // click on it does nothing because onHerdClicked finds no id.
        InfoRow(
            title = stringResource(Res.string.herd),
            value = data.herd?.let { herdLocation(it) } ?: "",
            icon = data.herd?.let { AppIcons.Herd },
            onClick = { onHerdClicked(data, onShowHerd) },
        )

        // The tags section is left out entirely when the animal has no tags, rather than shown
        // empty.
        if (data.tags.isNotEmpty()) {
            InfoSection(stringResource(Res.string.tags)) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    data.tags.forEach { tag ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each tag is drawn as a 14 dp swatch parsed from its stored color,
                            // then a 4 dp gap, then its text; tags sit 18 dp apart and wrap onto
                            // new lines.
                            ColorCircle(parseHex(tag.color), 14.dp)
                            Spacer(Modifier.width(4.dp))
                            AppText(tagText(tag))
                        }
                    }
                }
            }
        }

        // A null age gives an empty value; otherwise formatPeriod turns the period into text.
        InfoRow(
            title = stringResource(Res.string.age),
            value = vaca.age?.let { formatPeriod(it) }?.asString() ?: ""
        )
        // The two-argument call here matches the private toUiStringResource below, which returns
        // the plain stage label whatever hasCalved is.
        InfoRow(
            title = stringResource(Res.string.stage),
            value = vaca.stage?.let { toUiStringResource(it, vaca.hasCalved) }?.asText() ?: ""
        )
    }
    SectionSpacer()
    SectionCard {
        InfoRow(
            title = stringResource(Res.string.birth_date),
            value = vaca.birthDate?.let { formatDate(it) } ?: ""
        )
        InfoRow(
            title = stringResource(Res.string.entry_date),
            value = vaca.entryDate?.let { formatDate(it) } ?: ""
        )
        // Unlike the other rows, a missing gender shows the "unknown" text instead of an empty
        // value.
        InfoRow(
            title = stringResource(Res.string.gender),
            value = vaca.gender?.let { genderResource(it) }?.asText() ?: Res.string.unknown.asText()
        )
        InfoRow(
            title = stringResource(Res.string.race),
            value = data.race?.let { raceName(it) } ?: ""
        )
        InfoRow(
            title = stringResource(Res.string.exploitation),
            value = data.exploitation?.let { exploitationName(it) } ?: ""
        )
        // Parents missing from the local data fall back to the consolidated record
        InfoRow(
            title = stringResource(Res.string.father),
            value = data.father?.let { animalName(it, null) }?.asString()
                ?: data.consolidatedAnimal?.father?.name
                ?: "",
            icon = if (data.father != null || data.consolidatedAnimal?.father != null) AppIcons.Herd else null,
            onClick = {
                onPrimaryVacaClicked(
                    detailsWithMatches = data,
                    onShowAnimal = onShowAnimal,
                    state = state
                )
            },
        )
        // Same fallback order as the father row: the local mother's name, then the consolidated
        // mother's name, then empty. The icon shows when either source has a mother.
        InfoRow(
            title = stringResource(Res.string.mother),
            value = data.mother?.let { animalName(it, null) }?.asString()
                ?: data.consolidatedAnimal?.mother?.name
                ?: "",
            icon = if (data.mother != null || data.consolidatedAnimal?.mother != null) AppIcons.Herd else null,
            onClick = {
                onSecondaryVacaClicked(
                    detailsWithMatches = data,
                    onShowAnimal = onShowAnimal,
                    state = state,
                )
            },
        )
        InfoRow(
            title = stringResource(Res.string.national_number),
            value = vaca.nationalNumber ?: ""
        )
        // Description and notes appear only when they hold non-blank text; notes may wrap over
        // several lines.
        if (!vaca.description.isNullOrBlank()) {
            InfoRow(
                title = stringResource(Res.string.description),
                value = vaca.description
            )
        }
        if (!vaca.notes.isNullOrBlank()) {
            InfoRow(
                title = stringResource(Res.string.notes),
                value = vaca.notes,
                singleLine = false
            )
        }
    }
    SectionSpacer()
    // The family tree button is always present, even when neither parent is known.
    AppButton(
        stringResource(Res.string.family_tree),
        { onshowFamilyTree() },
        Modifier.appButtonWidth().align(Alignment.CenterHorizontally)
    )
    // A male's detail leads to the females inseminated with him.
    if (vaca.isMale) {
        SectionSpacer()
        AppButton(
            stringResource(Res.string.inseminated_females),
            state.onShowInseminatedFemales,
            Modifier.appButtonWidth().align(Alignment.CenterHorizontally)
        )
    }
    // Recording an exit is offered only while the animal is active.
    if (vaca.isActive) {
        SectionSpacer()
        AppButton(
            stringResource(Res.string.record_exit),
            state.onRecordExit,
            Modifier.appButtonWidth().align(Alignment.CenterHorizontally)
        )
    }
    // Copied to a local so the null check smart-casts it for ConsolidatedAnimalCard.
    val consolidated = data.consolidatedAnimal
    if (consolidated != null) {
        SectionSpacer()
        SectionTitle(stringResource(Res.string.consolidated_data))
        ConsolidatedAnimalCard(consolidated, state.onShowConsolidatedAnimal)
    }
    // Only females have a calves list.
    if (vaca.isFemale) {
        SectionSpacer()
        AnimalChildListView(state.childrenListState)
    }
    // Females always get the events section, even when it is empty; other animals get it only when
    // they have events.
    if (vaca.isFemale || state.animalEventShortListState.events.isNotEmpty()) {
        SectionSpacer()
        AnimalEventShortListView(stringResource(Res.string.events_title), state.animalEventShortListState)
    }
}

/**
 * Resolves a mother click. A local mother with an id opens through onShowAnimal. Otherwise the
 * consolidated mother's id goes to onShowConsolidatedAnimal, and with neither id nothing happens.
 * For example, a local mother whose id is null plus a consolidated mother with an id opens the
 * consolidated record.
 */
private fun onSecondaryVacaClicked(
    detailsWithMatches: AnimalDetail,
    onShowAnimal: (String) -> Unit,
    state: AnimalShowViewModel.AnimalShowState
) {
    // onShowAnimal returns Unit, so the inner elvis fires only when the id is null. The outer
    // elvis looks at the whole inner result, so it also runs when the local mother lacks an id and
    // the consolidated branch evaluates to null.
    detailsWithMatches.mother?.let { mother ->
        mother.id?.let {
            onShowAnimal(it)
        } ?: run {
            detailsWithMatches.consolidatedAnimal?.let {
                it.mother?.id?.let { id ->
                    state.onShowConsolidatedAnimal(id)
                }
            }
        }
    } ?: run {
        detailsWithMatches.consolidatedAnimal?.let {
            it.mother?.id?.let { id ->
                state.onShowConsolidatedAnimal(id)
            }
        }
    }
}

/**
 * Mirror of onSecondaryVacaClicked for the father. A local father with an id wins, then the
 * consolidated father's id, else no action.
 */
private fun onPrimaryVacaClicked(
    detailsWithMatches: AnimalDetail,
    onShowAnimal: (String) -> Unit,
    state: AnimalShowViewModel.AnimalShowState
) {
    detailsWithMatches.father?.let { father ->
        father.id?.let {
            onShowAnimal(it)
        } ?: run {
            detailsWithMatches.consolidatedAnimal?.let {
                it.father?.id?.let { id ->
                    state.onShowConsolidatedAnimal(id)
                }
            }
        }
    } ?: run {
        detailsWithMatches.consolidatedAnimal?.let {
            it.father?.id?.let { id ->
                state.onShowConsolidatedAnimal(id)
            }
        }
    }
}

/**
 * Opens the herd only when both the herd and its id are present; otherwise the click is silently
 * ignored.
 */
private fun onHerdClicked(
    detail: AnimalDetail,
    onShowHerd: (String) -> Unit,
) {
    detail.herd?.let { herd ->
        herd.id?.let {
            onShowHerd(it)
        }
    }
}

/**
 * The when has no else branch, so it compiles only while these three cases cover every
 * AnimalValidator value; adding a value means adding a branch here.
 */
fun herdName(validator: AnimalValidator): String {
    return when (validator) {
        AnimalValidator.AUBRAC_FRANCE -> "Aubrac France"
        AnimalValidator.ARRA -> "Arra"
        AnimalValidator.SALERS_FRANCE -> "Salers France"
    }
}

/** The breed an association validates its animals against. */
fun AnimalValidator.breedName(): String = herdName(this)

/**
 * Private extensions like this one give the layout a field name and forward to the model's own
 * property.
 */
private val Vaca.adultMale: Boolean get() = isAdultMale

/** An adult female counts as one that has calved (a heifer that has not stands as REPLACEMENT). */
private val Vaca.hasCalved: Boolean get() = isAdultFemale

/** The date the registry gives for the animal (its official birth date, set when it enters). */
private val Vaca.entryDate: LocalDate? get() = officialBirthDate

/** The official national identification code. */
private val Vaca.nationalNumber: String? get() = code

/** Vaca stores no notes of its own (its table has no such column), so the notes row stays hidden. */
private val Vaca.notes: String? get() = null

/**
 * The label of an animal's [stage] on its detail screen. The labels name no heifer apart from a cow, so
 * [hasCalved] does not change the label.
 */
private fun toUiStringResource(stage: Stage, @Suppress("UNUSED_PARAMETER") hasCalved: Boolean?): StringResource =
    stageLabel(stage)
