/*
 * Shows a summary of the fixes held in a view model's state, grouped into errors, warnings and
 * notifications, and ends with a button that runs the state's onNavigateToFix callback.
 * CompareGtrAnimalsScreen collects the view model's state and passes it to a list screen with an
 * app bar. That screen either shows a single "no differences" item or hands the AllFixes to
 * compareGtrAnimalsOverview. The overview turns each non-empty category into a counted UiText line
 * through summaryText, then lays the lines out in collapsible sections through expandableItems.
 * The three section ExpandableStates are created once in the screen and passed down, so the list
 * content never owns them.
 */
package net.zalvitro.ui.tasks.comparegtranimals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionIconButton
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.HeadlineText
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.ExpandableHeader
import net.zalvitro.design.components.ExpandableState
import net.zalvitro.design.components.rememberExpandableState
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.contentPadding
import net.zalvitro.design.components.listIndent
import net.zalvitro.design.components.spacerHeight
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res
import net.zalvitro.resources.compare_gtr_animals_title
import net.zalvitro.resources.compare_gtr_continue
import net.zalvitro.resources.compare_gtr_errors
import net.zalvitro.resources.compare_gtr_no_differences
import net.zalvitro.resources.compare_gtr_notifications
import net.zalvitro.resources.compare_gtr_overview_header
import net.zalvitro.resources.compare_gtr_warnings
import net.zalvitro.resources.different_birth_date_count
import net.zalvitro.resources.different_gender_count
import net.zalvitro.resources.different_race_count
import net.zalvitro.resources.gtr_errors_count
import net.zalvitro.resources.gtr_unavailable_exploitations_count
import net.zalvitro.resources.imperfect_fixes_count
import net.zalvitro.resources.mistyped_codes_count
import net.zalvitro.resources.no_gtr_auth_datum_count
import net.zalvitro.resources.only_in_gtr_count
import net.zalvitro.resources.only_in_zalvitro_count
import net.zalvitro.resources.out_death_count
import net.zalvitro.resources.out_disappeared_count
import net.zalvitro.resources.out_sale_count
import net.zalvitro.resources.pending_birth_already_in_gtr_count
import net.zalvitro.resources.pending_birth_count
import net.zalvitro.resources.pending_death_count
import net.zalvitro.resources.pending_death_not_in_gtr_count
import net.zalvitro.resources.pending_gender_notification_count
import net.zalvitro.resources.refresh
import net.zalvitro.resources.unmatched_animals_count
import net.zalvitro.ui.SampleData
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.AnimalRow
import net.zalvitro.ui.composables.LoadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.tasks.authdatum.configure.BigOkIcon
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.AllFixes
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.DifferentBirthDateFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.DifferentGenderFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.GtrUnavailableExploitationFix as GtrErrorFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.MistypedCodeFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.OnlyInGtrFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.PendingDeathNotInGtrFix
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix.PendingGenderNotificationFix
import net.zalvitro.ui.tasks.toUiString
import net.zalvitro.ui.tasks.toUiText
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.base.uiTextOf
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun CompareGtrAnimalsScreen(uiDiComponent: UiModule) {
    // The factory lambda only runs when no view model exists yet for this owner, so uiDiComponent
    // is read on first creation and later recompositions reuse the same instance.
    val vm = viewModel { createCompareGtrAnimalsViewModel(uiDiComponent) }
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show up when the screen becomes visible again.
    val state by vm.state.collectAsStateWithLifecycle()
    // The section states are remembered in this composable and all start collapsed, so rebuilding
    // the lazy list content does not reset which sections are open.
    val errorsExpanded = rememberExpandableState(false)
    val notificationsExpanded = rememberExpandableState(false)
    val warningsExpanded = rememberExpandableState(false)
    // Both the title lambda and the list lambda receive the loaded compare state. The refresh
    // action calls vm.reload, which emits a new state through the flow collected above.
    LoadAndBackStateListScreenWithAppBar(
        state,
        topBarTitle = { compareState ->
            val sir = compareState.sirImpl.toUiString()
            stringResource(Res.string.compare_gtr_animals_title, sir)
        },
        filterChipBar = null,
        topBarActions = {
            ActionIconButton(stringResource(Res.string.refresh), AppIcons.Refresh, vm::reload)
        },
        listItems = { compareState ->
            if (compareState.fixes.isEmpty) {
                // When the fixes report empty, the list holds exactly one centered item with the
                // headline and the OK icon, and it has no continue button.
                item {
                    val sir = compareState.sirImpl.toUiString()
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The spacers put spacerHeight above the headline and between the headline
                        // and the icon.
                        Spacer(Modifier.height(spacerHeight))
                        HeadlineText(
                            stringResource(Res.string.compare_gtr_no_differences, sir),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(spacerHeight))
                        BigOkIcon()
                    }
                }
            } else {
                // The three ExpandableStates come from the screen's remembered values, and
                // onNavigateToFix becomes the continue button's action.
                compareGtrAnimalsOverview(
                    compareState.fixes,
                    compareState.onNavigateToFix,
                    errorsExpanded,
                    notificationsExpanded,
                    warningsExpanded,
                    compareState.sirImpl,
                )
            }
        },
    )
}

/**
 * Adds a header item with a severity icon; the given items are only added while the section is expanded.
 */
fun LazyListScope.expandableItems(
    expandableState: ExpandableState,
    header: @Composable () -> Unit,
    severity: MessageSeverity,
    items: LazyListScope.() -> Unit,
) {
    // The header item is added whether or not the section is expanded, so a collapsed section
    // still shows its icon and title. The when over MessageSeverity is exhaustive, so each
    // severity maps to exactly one icon.
    item {
        val icon = when (severity) {
            MessageSeverity.Error -> AppIcons.Error
            MessageSeverity.Warning -> AppIcons.Warning
            MessageSeverity.Notification -> AppIcons.Notifications
        }
        ExpandableHeader(expandableState) {
            AppIcon(icon)
            header()
        }
    }
    // expanded is read while the list content is being built. When it is false, the section
    // contributes only the header item.
    if (expandableState.expanded) {
        items()
    }
}

@Composable
fun AnimalRow(
    animalListData: AnimalDetail,
    onClick: (String) -> Unit,
    moreDataContents: (@Composable () -> Unit)? = null,
) {
    // Delegates to the other AnimalRow overload after converting the data with toAnimalDetail. A
    // click reports animalListData.vaca.id as the String argument, rather than the row data
    // itself.
    AnimalRow(
        animalListData.toAnimalDetail(),
        onClick = {
            onClick(animalListData.vaca.id)
        },
        moreDataContents = moreDataContents,
    )
}

/**
 * Emits, in this order, a header line, an optional spacer, the error, warning and notification
 * sections (each only if it has lines), and a continue button. The three lists are built eagerly
 * when the list content is built, before any item composes.
 */
private fun LazyListScope.compareGtrAnimalsOverview(
    fixes: AllFixes,
    onContinue: () -> Unit,
    errorsExpanded: ExpandableState,
    notificationsExpanded: ExpandableState,
    warningsExpanded: ExpandableState,
    sir: SirImpl?,
) {
    // The SIR text is resolved once and shared by every summary line, even when sir is null.
    val sirText = sir.toUiText()
    // Each non-empty category adds one line, and the order of these checks is the order shown on
    // screen. exploitationFix is nullable: it is skipped when null and counted by its items list
    // otherwise.
    val errors = buildList {
        if (fixes.noCodeNoMatch.isNotEmpty()) {
            add(summaryText(sirText, Res.string.unmatched_animals_count, fixes.noCodeNoMatch.size))
        }
        if (fixes.exploitationFix != null) {
            add(summaryText(sirText, Res.string.gtr_errors_count, fixes.exploitationFix.items.size))
        }
        if (fixes.pendingDeath.isNotEmpty()) {
            add(summaryText(sirText, Res.string.pending_death_count, fixes.pendingDeath.size))
        }
        if (fixes.pendingBirth.isNotEmpty()) {
            add(summaryText(sirText, Res.string.pending_birth_count, fixes.pendingBirth.size))
        }
        if (fixes.onlyInZalviTro.isNotEmpty()) {
            add(summaryText(sirText, Res.string.only_in_zalvitro_count, fixes.onlyInZalviTro.size))
        }
        if (fixes.noGtrAuthDatum.isNotEmpty()) {
            add(summaryText(sirText, Res.string.no_gtr_auth_datum_count, fixes.noGtrAuthDatum.size))
        }
        if (fixes.mistypedCodes.isNotEmpty()) {
            add(summaryText(sirText, Res.string.mistyped_codes_count, fixes.mistypedCodes.size))
        }
        if (fixes.outDeath.isNotEmpty()) {
            add(summaryText(sirText, Res.string.out_death_count, fixes.outDeath.size))
        }
        if (fixes.onlyInGtr.isNotEmpty()) {
            add(summaryText(sirText, Res.string.only_in_gtr_count, fixes.onlyInGtr.size))
        }
        if (fixes.outDisappeared.isNotEmpty()) {
            add(summaryText(sirText, Res.string.out_disappeared_count, fixes.outDisappeared.size))
        }
        if (fixes.outSale.isNotEmpty()) {
            add(summaryText(sirText, Res.string.out_sale_count, fixes.outSale.size))
        }
        if (fixes.imperfectFixes.isNotEmpty()) {
            add(summaryText(sirText, Res.string.imperfect_fixes_count, fixes.imperfectFixes.size))
        }
    }

    // The warning section can hold at most four lines, one for each category checked here.
    val warnings = buildList {
        if (fixes.differentBirthDate.isNotEmpty()) {
            add(summaryText(sirText, Res.string.different_birth_date_count, fixes.differentBirthDate.size))
        }
        if (fixes.pendingBirthAlreadyInGtr.isNotEmpty()) {
            add(
                summaryText(
                    sirText,
                    Res.string.pending_birth_already_in_gtr_count,
                    fixes.pendingBirthAlreadyInGtr.size,
                ),
            )
        }
        if (fixes.pendingDeathNotInGtr.isNotEmpty()) {
            add(summaryText(sirText, Res.string.pending_death_not_in_gtr_count, fixes.pendingDeathNotInGtr.size))
        }
        if (fixes.differentRace.isNotEmpty()) {
            add(summaryText(sirText, Res.string.different_race_count, fixes.differentRace.size))
        }
    }

    // The notification section can hold at most three lines. gtrUnavailableExploitations is
    // counted here, whereas exploitationFix above is counted as an error.
    val notifications = buildList {
        if (fixes.differentGender.isNotEmpty()) {
            add(summaryText(sirText, Res.string.different_gender_count, fixes.differentGender.size))
        }
        if (fixes.pendingGenderNotification.isNotEmpty()) {
            add(
                summaryText(
                    sirText,
                    Res.string.pending_gender_notification_count,
                    fixes.pendingGenderNotification.size,
                ),
            )
        }
        if (fixes.gtrUnavailableExploitations.isNotEmpty()) {
            add(
                summaryText(
                    sirText,
                    Res.string.gtr_unavailable_exploitations_count,
                    fixes.gtrUnavailableExploitations.size,
                ),
            )
        }
    }

    // The overview header is always the first item, whatever the contents of the three lists.
    item {
        val sirName = sir.toUiString()
        BodyText(
            stringResource(Res.string.compare_gtr_overview_header, sirName),
            Modifier.padding(start = contentPadding),
        )
    }
    // The spacer depends only on errors and warnings, so a result with only notifications puts
    // that section directly under the header.
    if (errors.isNotEmpty() || warnings.isNotEmpty()) {
        item {
            Spacer(Modifier.height(spacerHeight))
        }
    }
    // The section title shows errors.size, which is the number of categories, not the number of
    // animals. For example, two mistyped codes plus one animal only in GTR give two lines and a
    // title count of 2.
    if (errors.isNotEmpty()) {
        expandableItems(
            errorsExpanded,
            { BodyText(stringResource(Res.string.compare_gtr_errors, errors.size)) },
            MessageSeverity.Error,
        ) {
            // Each summary gets its own lazy item. The UiText is only turned into a string inside
            // that item, where composable resource lookup is available.
            errors.forEach { text ->
                item {
                    BodyText(text.asString(), Modifier.padding(start = listIndent).padding(contentPadding))
                }
            }
        }
    }
    // The warnings section uses warningsExpanded, independent of the other two states, so opening
    // one section leaves the others as they were.
    if (warnings.isNotEmpty()) {
        expandableItems(
            warningsExpanded,
            { BodyText(stringResource(Res.string.compare_gtr_warnings, warnings.size)) },
            MessageSeverity.Warning,
        ) {
            warnings.forEach { text ->
                item {
                    BodyText(text.asString(), Modifier.padding(start = listIndent).padding(contentPadding))
                }
            }
        }
    }
    // Notifications come after errors and warnings, so the most severe section is listed first.
    if (notifications.isNotEmpty()) {
        expandableItems(
            notificationsExpanded,
            { BodyText(stringResource(Res.string.compare_gtr_notifications, notifications.size)) },
            MessageSeverity.Notification,
        ) {
            notifications.forEach { text ->
                item {
                    BodyText(text.asString(), Modifier.padding(start = listIndent).padding(contentPadding))
                }
            }
        }
    }
    // The continue button is always the last item, and it is added even when all three lists are
    // empty.
    item {
        PrimaryButton(
            stringResource(Res.string.compare_gtr_continue),
            onContinue,
            Modifier.fillMaxWidth().padding(contentPadding),
        )
    }
}

/**
 * Sample data for the preview. Errors get two lines (mistypedCodes with 2 items, onlyInGtr with
 * 1), warnings get two (differentBirthDate, pendingDeathNotInGtr), and notifications get three
 * (differentGender with 2, pendingGenderNotification with 1, gtrUnavailableExploitations with 1).
 * The section titles therefore show 2, 2 and 3. With exploitationFix null, no exploitation error
 * line appears.
 */
private fun previewFixes(): AllFixes = AllFixes(
    gtrUnavailableExploitations = listOf(GtrErrorFix(SampleData.sampleExploitation, listOf("Error de connexi\u00f3"))),
    mistypedCodes = listOf(
        MistypedCodeFix(SampleData.sampleVacaDetail, previewGtrAnimal, setOf(0), false),
        MistypedCodeFix(SampleData.sampleVacaDetail, previewGtrAnimal, setOf(1), false),
    ),
    onlyInGtr = listOf(OnlyInGtrFix(previewGtrAnimal, false)),
    differentBirthDate = listOf(DifferentBirthDateFix(SampleData.sampleVacaDetail, LocalDate(2024, 1, 1))),
    pendingDeathNotInGtr = listOf(PendingDeathNotInGtrFix(SampleData.sampleVacaDetail)),
    differentGender = listOf(
        DifferentGenderFix(SampleData.sampleVacaDetail, Gender.MALE),
        DifferentGenderFix(SampleData.sampleVacaDetail, Gender.FEMALE),
    ),
    pendingGenderNotification = listOf(PendingGenderNotificationFix(SampleData.sampleVacaDetail, Gender.MALE)),
    pendingDeath = emptyList(),
    pendingBirth = emptyList(),
    onlyInZalviTro = emptyList(),
    noCodeNoMatch = emptyList(),
    noGtrAuthDatum = emptyList(),
    outDeath = emptyList(),
    outDisappeared = emptyList(),
    outSale = emptyList(),
    differentRace = emptyList(),
    pendingBirthAlreadyInGtr = emptyList(),
    imperfectFixes = emptyList(),
    exploitationFix = null,
    codeFix = null,
)

/**
 * A top-level property, initialised with the file before the preview can call previewFixes. It is
 * shared by the mistyped-code and only-in-GTR samples.
 */
private val previewGtrAnimal = AnimalData("ES0123456789", null, null, SampleData.sampleExploitation)

@Preview
@Composable
private fun CompareGtrAnimalsOverviewPreview() {
    PreviewHost {
        // All three sections start expanded here, so the preview renders every summary line rather
        // than only the headers.
        val errorsExpanded = rememberExpandableState(true)
        val notificationsExpanded = rememberExpandableState(true)
        val warningsExpanded = rememberExpandableState(true)
        LazyColumn {
            // SirImpl.entries.first() picks the first declared enum constant, which supplies the
            // SIR name for the header and every summary line.
            compareGtrAnimalsOverview(
                previewFixes(),
                {},
                errorsExpanded,
                notificationsExpanded,
                warningsExpanded,
                SirImpl.entries.first(),
            )
        }
    }
}

// Formats a category line from its count and the name of the SIR.
private fun summaryText(sirText: UiText, resource: StringResource, count: Int): UiText =
    resource.uiTextOf(listOf(uiTextOf(count.toString()), sirText))
