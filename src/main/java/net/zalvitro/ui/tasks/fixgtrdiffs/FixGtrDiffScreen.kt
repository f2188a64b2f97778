package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.design.components.ItemSpacing
import net.zalvitro.design.components.actionButtonStyle
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.primaryButtonStyle
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.IntRangeUtils
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.IconComponents
import net.zalvitro.design.components.RangeUtils
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import core.model.GtrDiffItem2
import core.model.PendingAnimal
import net.zalvitro.design.components.MyDialog
import net.zalvitro.design.components.ExpandOption
import net.zalvitro.resources.Res2
import net.zalvitro.resources.accept
import net.zalvitro.resources.manualNotificationText
import net.zalvitro.resources.manualNotificationTitle
import net.zalvitro.resources.removeDescriptionPluralPastContinuous
import net.zalvitro.resources.removeDescriptionSinglePastContinuous
import net.zalvitro.resources.removeDescriptionSinglePastSimple
import net.zalvitro.resources.removeTitlePlural
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.resolve
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.tasks.authdatum.configure.SelectAuthDataDialog
import net.zalvitro.ui.tasks.comparegtranimals.MessageSeverity
import net.zalvitro.ui.tasks.comparegtranimals.expandableItems
import net.zalvitro.ui.tasks.toUiText
import org.jetbrains.compose.resources.stringResource
import DeviceCertificateCard.model.ComparisonData
import DeviceCertificateCard.model.DelayedEntry
import DeviceCertificateCard.model.DiffEntry
import DeviceCertificateCard.model.DiffEntryWrapper
import DeviceCertificateCard.model.ExploitationData
import DeviceCertificateCard.model.SingleTaskGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import data.gtr.DiffEntry
import net.zalvitro.design.components.AppText3
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.design.components.AppText
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import org.jetbrains.compose.ui.tooling.preview.Preview
import kotlinx.datetime.LocalDate
import net.zalvitro.resources.Res
import net.zalvitro.resources.details_birth_date
import net.zalvitro.resources.details_mother
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.resources.exploitationCount
import net.zalvitro.resources.exploitationNote
import net.zalvitro.resources.pendingBirthCount
import net.zalvitro.resources.pendingBirthNote
import net.zalvitro.resources.pendingDeathCount
import net.zalvitro.resources.pendingDeathNote
import net.zalvitro.resources.pendingGenderCount
import net.zalvitro.resources.pendingGenderNote
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.GtrZalviTroDiff
import net.zalvitro.resources.code_fix_description
import net.zalvitro.resources.code_fix_summary
import net.zalvitro.resources.fix_all_codes
import net.zalvitro.resources.fix_exploitation
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.ExploitationData
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.SingleTaskGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import core.diff.DiffEntry
import core.diff.DiffItem
import net.zalvitro.resources.All_Select
import net.zalvitro.resources.FixGtrDiff_ImperfectCodeResultDetail
import net.zalvitro.resources.FixGtrDiff_ImperfectCodeResultSection
import net.zalvitro.resources.FixGtrDiff_MistypedItemsResultDetail
import net.zalvitro.resources.FixGtrDiff_MistypedItemsResultSection
import net.zalvitro.resources.FixGtrDiff_NoCodeNoMatchItemsResultDetail
import net.zalvitro.resources.FixGtrDiff_NoCodeNoMatchItemsResultSection
import net.zalvitro.resources.FixGtrDiff_OnlyInGtrSection
import net.zalvitro.resources.FixGtrDiff_OnlyInZalviTroDetail
import net.zalvitro.resources.FixGtrDiff_OnlyInZalviTroSection
import androidx.compose.foundation.lazy.LazyItemScope
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.resources.GenderStrings
import net.zalvitro.resources.Res2.StringKeys
import net.zalvitro.resources.StringLookup2
import org.jetbrains.compose.resources.StringResource
import shared.model.AssignmentItem
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.models.enums.Gender
import androidx.compose.foundation.layout.height
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.NotificationMessage
import net.zalvitro.resources.StringLookup

@Composable
public fun FixGtrDiffScreen(uiDiComponent: UiDiComponent) {
  // The factory lambda runs only when no TasksViewModel is already stored for this owner, so the
  // instance and its SavedStateHandle outlive recomposition.
  val tasksViewModel =
      viewModel<TasksViewModel> { TasksViewModel(uiDiComponent, createSavedStateHandle()) }
  // Collection stops while the lifecycle is below STARTED, so the screen does not react to state
  // emitted in the background.
  val state = tasksViewModel.uiState.collectAsStateWithLifecycle().value
  // This is null until loading has finished. The title below is then derived from a null sirImpl.
  val fixGtrDiffState = state.loadState.loadedValue
  val screenTitle = fixGtrDiffState?.sirImpl.toUiText()
  // This resolved title feeds every section and is inserted into the manual notification text.
  val title = resolve(screenTitle)

  loadAndBackStateListScreenWithAppBar(
      state = state,
      itemTitle = { loadedArg -> itemTitle(screenTitle, loadedArg) },
      navigationIcon = null,
      actionButton = { currentState -> ActionButton(tasksViewModel, currentState) },
      alignment = Alignment.CenterHorizontally,
      itemsSection = { builder, currentState -> builder.addSection(currentState, title) },
  )

  // Dialogs are composed only once a loaded value exists. Before that there is no FixGtrDiffState
  // to drive them.
  if (fixGtrDiffState != null) {
    FixGtrDiffDialogs(fixGtrDiffState, title)
  }
}

@Composable
private fun FixGtrDiffDialogs(state: FixGtrDiffState, sirName: String) {
  // This dialog is composed on every pass and is handed its state object rather than being gated
  // by a condition here.
  MyConfirmRemoveDialog(
      confirmDialogState = state.deleteBirthDialogState2,
      titlePlural = stringResource(Res2.StringKeys.removeTitlePlural),
      descriptionSinglePastContinuous = stringResource(Res2.StringKeys.removeDescriptionSinglePastContinuous),
      descriptionSinglePastSimple = stringResource(Res2.StringKeys.removeDescriptionSinglePastSimple),
      descriptionPluralPastContinuous = stringResource(Res2.StringKeys.removeDescriptionPluralPastContinuous),
  )
  val dialogState = state.authDatums
  // Copying authDatums into a local lets the null check smart-cast it for SelectAuthDataDialog.
  if (dialogState != null) {
    SelectAuthDataDialog(dialogState)
  }
  if (state.showManualNotificationDialog) {
    // Confirm and dismiss both hide the dialog, and dismissTitle is null, so only the accept
    // button is offered.
    MyDialog(
        title = stringResource(Res2.StringKeys.manualNotificationTitle),
        text = stringResource(Res2.StringKeys.manualNotificationText, sirName),
        confirmTitle = stringResource(Res2.StringKeys.accept),
        dismissTitle = null,
        icon = null,
        onConfirm = state.hideManualNotificationDialog,
        onDismiss = state.hideManualNotificationDialog,
    )
  }
}

public fun LazyListScope.addSection(state: FixGtrDiffState, title: String) {
  // When canApplyFixes is true, only the empty-diffs item is emitted and the function returns, so
  // neither the tab row nor any section is built.
  if (state.canApplyFixes) {
    item { EmptyDiffsContent() }
    return
  }

  item {
    primaryTabRow(state, this)
  }

  // Only the selected tab's sections are emitted. Each one is added only when its list is
  // non-empty or its value is non-null, so a tab with no findings shows just the tab row. Sections
  // appear in the order they are written here.
  when (state.selectedTab2) {
    AlertLevel.ERRORS -> {
      if (state.fixes2.noGtrAuthDatum.isNotEmpty()) {
        addErrorListSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.NO_GTR_AUTH_DATUM),
            list = state.fixes2.noGtrAuthDatum,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.gtrUnavailableExploitations.isNotEmpty()) {
        addErrorNoteSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.GTR_UNAVAILABLE_EXPLOITATIONS),
            list = state.fixes2.gtrUnavailableExploitations,
            state = state,
            title = title,
        )
      }
      // Unlike the list-backed sections, this one and the code fix below are single optional
      // values, so they are tested for null instead of emptiness.
      if (state.fixes2.exploitationFix != null) {
        addErrorDetailSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.EXPLOITATION_FIX),
            item = state.fixes2.exploitationFix,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.codeFix != null) {
        addErrorSummarySection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.CODE_FIX),
            summary = state.fixes2.codeFix,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.imperfectFixes.isNotEmpty()) {
        addErrorItemListSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.IMPERFECT_FIXES),
            list = state.fixes2.imperfectFixes,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.noCodeNoMatch.isNotEmpty()) {
        addErrorGroupListSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.NO_CODE_NO_MATCH),
            list = state.fixes2.noCodeNoMatch,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.mistypedCode.isNotEmpty()) {
        addErrorFieldListSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.MISTYPED_CODE),
            list = state.fixes2.mistypedCode,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.onlyInZalviTro.isNotEmpty()) {
        addSuccessCodeSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.ONLY_IN_VAC_APP),
            list = state.fixes2.onlyInZalviTro,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.onlyInGtr.isNotEmpty()) {
        addWarningCodeSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.ONLY_IN_GTR),
            list = state.fixes2.onlyInGtr,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.outDeath.isNotEmpty()) {
        addGroupedSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.OUT_DEATH),
            list = state.fixes2.outDeath,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.outDisappeared.isNotEmpty()) {
        addListSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.OUT_DISAPPEARED),
            list = state.fixes2.outDisappeared,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.outSale.isNotEmpty()) {
        addTextSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.OUT_SALE),
            list = state.fixes2.outSale,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.differentGender.isNotEmpty()) {
        addDifferentGenderSection(
            scope = this,
            expandOption = state.errorExpanded2.optionFor(MismatchReason.DIFFERENT_GENDER),
            list = state.fixes2.differentGender,
            state = state,
            title = title,
        )
      }
    }

    AlertLevel.WARNINGS -> {
      if (state.fixes2.differentBirthDate.isNotEmpty()) {
        addWarningListSection(
            scope = this,
            expandOption = state.warningExpanded2.optionFor(MismatchReason2.DIFFERENT_BIRTH_DATE),
            list = state.fixes2.differentBirthDate,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.pendingBirthAlreadyInGtr.isNotEmpty()) {
        addWarningGroupSection(
            scope = this,
            expandOption = state.warningExpanded2.optionFor(MismatchReason2.PENDING_BIRTH_ALREADY_IN_GTR),
            list = state.fixes2.pendingBirthAlreadyInGtr,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.pendingDeathNotInGtr.isNotEmpty()) {
        addWarningTextSection(
            scope = this,
            expandOption = state.warningExpanded2.optionFor(MismatchReason2.PENDING_DEATH_NOT_IN_GTR),
            list = state.fixes2.pendingDeathNotInGtr,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.differentRace.isNotEmpty()) {
        addWarningNoteSection(
            scope = this,
            expandOption = state.warningExpanded2.optionFor(MismatchReason2.DIFFERENT_RACE),
            list = state.fixes2.differentRace,
            state = state,
            title = title,
        )
      }
    }

    AlertLevel.NOTIFICATIONS -> {
      if (state.fixes2.pendingBirth.isNotEmpty()) {
        addNotificationSection(
            scope = this,
            expandOption = state.pendingExpanded2.optionFor(PendingKind.PENDING_BIRTH),
            list = state.fixes2.pendingBirth,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.pendingDeath.isNotEmpty()) {
        addNotificationItemsSection(
            scope = this,
            expandOption = state.pendingExpanded2.optionFor(PendingKind.PENDING_DEATH),
            list = state.fixes2.pendingDeath,
            state = state,
            title = title,
        )
      }
      if (state.fixes2.pendingGender.isNotEmpty()) {
        addNotificationListSection(
            scope = this,
            expandOption = state.pendingExpanded2.optionFor(PendingKind.PENDING_GENDER),
            list = state.fixes2.pendingGender,
            state = state,
            title = title,
        )
      }
    }
  }
}

/**
 * Wraps expandableItems so each section gets the same notification, content and empty-state
 * layout. By default the empty state adds the shared placeholder.
 */
private fun LazyListScope.expandableSection(
  expandOption: ExpandOption,
  headline: @Composable () -> Unit,
  severity: MessageSeverity,
  notification: @Composable () -> Unit,
  content: LazyListScope.() -> Unit,
  emptyStateContent: LazyListScope.() -> Unit = { addEmptyPlaceholder(this) },
) {
  expandableItems(expandOption, headline, severity) {
    buildFixGtrDiffList(notification, content, emptyStateContent, this)
  }
}

/**
 * Pending births are shown at notification severity, with a count headline and a note above the
 * items.
 */
private fun addNotificationSection(
  scope: LazyListScope,
  expandOption: ExpandOption,
  list: List<PendingAnimal>,
  state: FixGtrDiffState,
  title: String,
) {
  scope.expandableSection(
      expandOption = expandOption,
      headline = { PendingBirthCountText(list, title) },
      severity = MessageSeverity.Notification,
      notification = { PendingBirthNote(title) },
  ) {
    addPendingBirthItems(list, state, title, this)
  }
}

/**
 * Same layout as the pending-birth section, for pending deaths held as GtrDiffItem2.
 */
private fun addNotificationItemsSection(
  scope: LazyListScope,
  expandOption: ExpandOption,
  list: List<GtrDiffItem2>,
  state: FixGtrDiffState,
  title: String,
) {
  scope.expandableSection(
      expandOption = expandOption,
      headline = { PendingDeathCountText(list, title) },
      severity = MessageSeverity.Notification,
      notification = { PendingDeathNote(title) },
  ) {
    addPendingDeathItems(list, state, title, this)
  }
}

/**
 * This is the only section in this file built with Notification severity; every other one is an
 * Error.
 */
private fun LazyListScope.addNotificationListSection(option: IconComponents.ExpandOption, list: List<DelayedEntry>,
                                                     state: DiffScreenState, title: String) {
    // The option is passed on unchanged; each section function only chooses its header, note,
    // items and severity.
    sectionWithTabs(
        option,
        header = { PendingGenderCountText(list, title) },
        severity = MessageSeverity.Notification,
        content = { PendingGenderNote(title) },
        items = { addPendingGenderItems(list, state, title, it) }
    )
}

private fun LazyListScope.addErrorDetailSection(option: IconComponents.ExpandOption,
                                                exploitationData: ExploitationData,
                                                state: DiffScreenState,
                                                title: String) {
    // Header and items both read the same exploitationData, so the count and the rows come from
    // one object.
    sectionWithTabs(
        option,
        header = { ExploitationCountText(exploitationData, title) },
        severity = MessageSeverity.Error,
        content = { ExploitationNote(title) },
        items = { exploitationSection(exploitationData, title, state, it) }
    )
}

private fun LazyListScope.addErrorSummarySection(option: IconComponents.ExpandOption,
                                                 group: SingleTaskGroup,
                                                 state: DiffScreenState,
                                                 title: String) {
    // Only this section also supplies an extra builder, which gets the same group and state as the
    // item builder.
    sectionWithTabs(
        option,
        header = { codeFixSummary(group, title) },
        severity = MessageSeverity.Error,
        content = { codeFixLine(title) },
        items = { codeFixSection(group, state, it) },
        extra = { codeFixMultiple(group, state, it) }
    )
}

private fun LazyListScope.addErrorItemListSection(option: IconComponents.ExpandOption,
                                                  list: List<ComparisonData>,
                                                  state: DiffScreenState,
                                                  title: String) {
    sectionWithTabs(
        option,
        header = { imperfectCodeFixSection(list, title) },
        severity = MessageSeverity.Error,
        content = { imperfectCodeFixDetail(title) },
        items = { addImperfectCodeFixItems(list, state, title, it) }
    )
}

private fun LazyListScope.addErrorGroupListSection(option: IconComponents.ExpandOption,
                                                   list: List<DiffEntryWrapper>,
                                                   state: DiffScreenState,
                                                   title: String) {
    // The item builder gets the list and state but not the title; the title reaches only the
    // header and the note.
    sectionWithTabs(
        option,
        header = { noCodeNoMatchSection(list, title) },
        severity = MessageSeverity.Error,
        content = { noCodeNoMatchDetail(title) },
        items = { addListItems(list, state, it) }
    )
}

private fun LazyListScope.addErrorFieldListSection(option: IconComponents.ExpandOption,
                                                   list: List<DiffEntry>,
                                                   state: DiffScreenState,
                                                   title: String) {
    // The header is built from the list alone, so the title reaches only the note and the item
    // builder.
    sectionWithTabs(
        option,
        header = { mistypedCodeSection(list) },
        severity = MessageSeverity.Error,
        content = { mistypedCodeDetail(title) },
        items = { addNoCodeNoMatchItems(list, state, title, it) }
    )
}

// Shows the ZalviTro code next to the GTR code, followed by the details of both entries
// (a single line when they match).
@Composable
private fun MistypedCodeComparison(fix: DiffEntry, sirName: String) {
    val highlight = SpanStyle(
        color = AppTheme.colors().highlight(),
        fontWeight = FontWeight.Bold
    )
    val animal = fix.zalvitroEntry.animal
    val codeEntry = fix.zalvitroEntry.vaca
    // Blank codes become null, so a blank ZalviTro code and a missing or blank GTR code compare as
    // equal below.
    val zalvitroCode = codeEntry?.code?.takeIf { it.isNotBlank() }
    val gtrCodeRaw = fix.gtrEntry.code.orEmpty()
    val gtrCode = gtrCodeRaw.takeIf { it.isNotBlank() }
    val birthDate = animal.birthDateOrOfficial
    // Matches only when both the code and the birth date agree; two absent codes count as equal
    // here.
    val samePerson = zalvitroCode == gtrCode && birthDate == fix.gtrEntry.birthDate

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacing()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing())
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing()),
            verticalAlignment = Alignment.Top
        ) {
            // Labels sit in their own column so the values in the next column line up row by row.
            Column {
                AppText3.Text("ZalviTro:")
                AppText3.Text("$sirName:")
            }

            Column {
                // The top row uses the animal's own code, not the vaca code shown in the details.
                val codeText = animal.code.orEmpty()
                CodeText(buildHighlightedText(fix, highlight, codeText))
                CodeText(buildHighlightedText(fix, highlight, fix.gtrEntry.label))
            }
        }
        // On a match one details line stands for both sources; otherwise each source gets its own
        // labelled line.
        if (samePerson) {
            AppText3.Text(details(zalvitroCode, birthDate))
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacing()),
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    AppText3.Text("ZalviTro:")
                    AppText3.Text("$sirName:")
                }

                Column {
                    AppText3.Text(details(zalvitroCode, birthDate))
                    AppText3.Text(details(gtrCode, fix.gtrEntry.birthDate))
                }
            }
        }
    }
}

// ── Section: ONLY_IN_ZALVITRO (ERROR) ───────────────────────────────────────────

private fun addOnlyInZalviTroSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.DiffItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // The arguments are positional, so their order must follow addMessageSection: title text,
    // severity, detail note, item rows, then the optional header action.
    addMessageSection(
        scope,
        expandOption,
        { onlyInZalviTroSection(list, label) },
        MessageSeverity.Error,
        { onlyInZalviTroDetail(label) },
        { addOnlyInZalviTroItems(list, state, it) },
        { addOnlyInZalviTroHeader(state, list, it) },
    )
}

// The padding is applied to a fresh Modifier; the passed modifier is not used.
private fun withDefaultPadding(modifier: Modifier): Modifier = Modifier
    .padding(Dimens.defaultPadding)

/**
 * The monospace span wraps the whole text. Any spans already in text are copied in by append, so
 * its own styling is kept.
 */
@Composable private fun CodeText(text: AnnotatedString, modifier: Modifier = Modifier) = AppText(
    buildAnnotatedString {
        // This builds a new AnnotatedString on every call. The passed text is never changed.
        withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(text) }
    },
    modifier,
)

// ── Section: ONLY_IN_GTR (ERROR) ──────────────────────────────────────────────

private fun addOnlyInGtrSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.AssignmentItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is an Error section like ONLY_IN_ZALVITRO. The fourth lambda passes state and list for
    // the button above the items.
    addMessageSection(
        scope,
        expandOption,
        { onlyInGtrSection(list, label) },
        MessageSeverity.Error,
        { onlyInGtrText(label) },
        { addSortedItems(list, state, it) },
        { addOnlyInGtrButton(state, list, it) },
    )
}

// ── Section: OUT_DEATH (ERROR) ────────────────────────────────────────────────

private fun addOutDeathSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.GtrDiffItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // No header action is passed here. The item lambda also receives label, unlike the ONLY_IN_*
    // sections.
    addMessageSection(
        scope,
        expandOption,
        { outDeathText(list, label) },
        MessageSeverity.Error,
        { outDeathNoteText(label) },
        { addOutDeathItems(list, state, label, it) },
    )
}

// ── Section: OUT_DISAPPEARED_CHANGELOG (ERROR) ────────────────────────────────

private fun addOutDisappearedSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.SeasonalEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // The list holds SeasonalEntry values and the rows are built by addRowItems. Detail and title
    // both depend only on list and label.
    addMessageSection(
        scope,
        expandOption,
        { outDisappearedText(list, label) },
        MessageSeverity.Error,
        { outDisappearedNoteText(label) },
        { addRowItems(list, state, it) },
    )
}

// ── Section: OUT_SALE_CHANGELOG (ERROR) ───────────────────────────────────────

private fun addOutSaleSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.ArchivedEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // This has the same shape as OUT_DISAPPEARED_CHANGELOG but uses ArchivedEntry items and
    // addItemRows.
    addMessageSection(
        scope,
        expandOption,
        { outSaleText(list, label) },
        MessageSeverity.Error,
        { outSaleNoteText(label) },
        { addItemRows(list, state, it) },
    )
}

// ── Section: DIFFERENT_BIRTH_DATE (WARNING) ──────────────────────────────────

private fun addDifferentBirthDateSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.DatedEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is one of the Warning sections. Severity is passed here rather than derived from the
    // list, so moving a section between groups only means changing this argument.
    addMessageSection(
        scope,
        expandOption,
        { differentBirthDateText(list, label) },
        MessageSeverity.Warning,
        { differentBirthDateNoteText(label) },
        { addPendingBirthItems2(list, state, label, it) },
    )
}

// ── Section: PENDING_BIRTH_ALREADY_IN_GTR (WARNING) ──────────────────────────

private fun addPendingBirthAlreadyInGtrSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.PendingEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // Two different overloads of pendingBirthAlreadyInGtrText are used. The title takes (list,
    // label) and the detail takes label alone.
    addMessageSection(
        scope,
        expandOption,
        { pendingBirthAlreadyInGtrText(list, label) },
        MessageSeverity.Warning,
        { pendingBirthAlreadyInGtrText(label) },
        { addPendingBirthAlreadyInGtrItems(list, state, it) },
        { addPendingBirthAlreadyInGtrItem(state, list, it) },
    )
}

// ── Section: PENDING_DEATH_NOT_IN_GTR (WARNING) ──────────────────────────────

private fun addPendingDeathNotInGtrSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.ActiveEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is a Warning with a header action that receives state and list, matching the
    // PENDING_BIRTH_ALREADY_IN_GTR section.
    addMessageSection(
        scope,
        expandOption,
        { pendingDeathNotInGtrCountText(list, label) },
        MessageSeverity.Warning,
        { pendingDeathNotInGtrText(label) },
        { addPendingDeathNotInGtrItems(list, state, it) },
        { addPendingDeathNotInGtrItem(state, list, it) },
    )
}

// ── GTR Herd Register section ──────────────────────────────────────────────────

private fun addNoGtrAuthDatumSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.ExploitationItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is an Error section with a detail note. The items receive label along with state.
    addMessageSection(
        scope,
        expandOption,
        { noGtrAuthDatumCountText(list, label) },
        MessageSeverity.Error,
        { noGtrAuthDatumText(label) },
        { addGtrUnavailableExploitationsItems(list, state, label, it) },
    )
}

/**
 * There is no detail note for this section; null is passed in that position.
 */
private fun addGtrUnavailableExploitationsSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.ExploitationGroup>,
    state: FixGtrDiffState,
    label: String,
) {
    // The detail slot is null, so only the count title and the item rows are supplied.
    addMessageSection(
        scope,
        expandOption,
        { gtrUnavailableExploitationsCountText(list, label) },
        MessageSeverity.Error,
        null,
        { addDifferentRaceItems(list, state, label, it) },
    )
}

/**
 * This is a Warning section. Its items are built by addInterleavedItems, which also takes label.
 */
private fun addDifferentRaceSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.RaceEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // The title is a count text built from list and label. The detail note depends only on label.
    addMessageSection(
        scope,
        expandOption,
        { differentRaceCountText(list, label) },
        MessageSeverity.Warning,
        { differentRaceText(label) },
        { addInterleavedItems(list, state, label, it) },
    )
}

// ── Section: different gender (ERROR) ─────────────────────────────────────────

private fun addDifferentGenderSection(
    scope: LazyListScope,
    expandOption: ExpandOption,
    list: List<DeviceCertificateCard.Entries.GtrDiffPair>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is an Error with no detail note, like the unavailable-exploitations section. Items are
    // grouped through addGroupedItems.
    addMessageSection(
        scope,
        expandOption,
        { differentGenderSection(list, label) },
        MessageSeverity.Error,
        null,
        { addGroupedItems(list, state, label, it) },
    )
}

// ── Preview data ──────────────────────────────────────────────────────────────

private fun createEmptyState() = FixGtrDiffState(
    serverData = DeviceCertificateCard.TaskOverview(
        firstList = emptyList(),
        onlyInGtr = emptyList(),
        inputData = null,
        authorQualificationInputData = null,
        onlyInZalviTro = emptyList(),
        outDeath = emptyList(),
        outDisappearedChangelogEntries = emptyList(),
        outSaleChangelogEntries = emptyList(),
        birthInconsistencies = emptyList(),
        pendingBirthAlreadyInGtr = emptyList(),
        pendingDeathNotInGtr = emptyList(),
        gtrHerdRegisterUnavailableAuthDatum = emptyList(),
        gtrHerdRegisterUnavailableExploitations = emptyList(),
        serviceTypeDiffList = emptyList(),
        serviceTypeRiskFactorDiffList = emptyList(),
        raceDiffList = emptyList(),
        sireDiffsTask = emptyList(),
        damDiffsTask = emptyList(),
        exploitationsTask = emptyList(),
        raceDiffsTask = emptyList(),
    ),
    taskRecord = SingleExpandedState(MismatchReason.entries.first()) {},
    statusEntry = SingleExpandedState(PendingKind.entries.first()) {},
    noticeEntry = SingleExpandedState(MismatchReason2.entries.first()) {},
    alertLevel = AlertLevel.ERRORS,
    alertScope = AlertLevel.entries,
    sireQuery = 0,
    damQuery = 0,
    birthQuery = 0,
    headerEntry = {},
    codePair = { _, _ -> },
    datePair = { _, _, _ -> },
    groupList = {},
    groupPair = { _, _, _ -> },
    groupCaption = {},
    groupLabel = { _, _ -> },
    compactRecord = {},
    selectionList = {},
    compactEntry = {},
    heading = {},
    subheading = {},
    captionText = {},
    footnote = {},
    legend = {},
    tooltip = {},
    confirmDialog = ConfirmationDialogState(),
    datedTitle = { _, _ -> },
    datedSubtitle = { _, _ -> },
    placeholder = {},
    memberList = {},
    banner = {},
    collection = {},
    namePair = { _, _ -> },
    namedEntry = { _, _ -> },
    error = {},
    warning = {},
    info = {},
    success = {},
    onBarcodeResult = null,
    debug = {},
    trace = {},
)

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun FixGtrDiffScreenSuccessPreview() { PreviewHost { FixGtrDiffScreen(createEmptyState()) } }

/**
 * This matches createEmptyState except for two fields. inputData holds one DifferentExploitation
 * built from sample data, and taskRecord starts at MismatchReason.EXPLOITATION_FIX instead of the
 * first entry.
 */
private fun createFirstListState() = FixGtrDiffState(
    serverData = DeviceCertificateCard.TaskOverview(
        firstList = emptyList(),
        onlyInGtr = emptyList(),
        inputData = DeviceCertificateCard.Entries.ExploitationData(
            listOf(
                GtrZalviTroDiffUseCase.GtrZalviTroDiff.DifferentExploitation(
                    vacaDetail = SampleData.SAMPLE.sampleVacaDetail,
                    vacaAuthDatum = SampleData.SAMPLE.sampleExploitation,
                    gtrAuthDatum = SampleData.SAMPLE.sampleExploitation,
                ),
            ),
        ),
        authorQualificationInputData = null,
        onlyInZalviTro = emptyList(),
        outDeath = emptyList(),
        outDisappearedChangelogEntries = emptyList(),
        outSaleChangelogEntries = emptyList(),
        birthInconsistencies = emptyList(),
        pendingBirthAlreadyInGtr = emptyList(),
        pendingDeathNotInGtr = emptyList(),
        gtrHerdRegisterUnavailableAuthDatum = emptyList(),
        gtrHerdRegisterUnavailableExploitations = emptyList(),
        serviceTypeDiffList = emptyList(),
        serviceTypeRiskFactorDiffList = emptyList(),
        raceDiffList = emptyList(),
        sireDiffsTask = emptyList(),
        damDiffsTask = emptyList(),
        exploitationsTask = emptyList(),
        raceDiffsTask = emptyList(),
    ),
    taskRecord = SingleExpandedState(MismatchReason.EXPLOITATION_FIX) {},
    statusEntry = SingleExpandedState(PendingKind.entries.first()) {},
    noticeEntry = SingleExpandedState(MismatchReason2.entries.first()) {},
    alertLevel = AlertLevel.ERRORS,
    alertScope = AlertLevel.entries,
    sireQuery = 0,
    damQuery = 0,
    birthQuery = 0,
    headerEntry = {},
    codePair = { _, _ -> },
    datePair = { _, _, _ -> },
    groupList = {},
    groupPair = { _, _, _ -> },
    groupCaption = {},
    groupLabel = { _, _ -> },
    compactRecord = {},
    selectionList = {},
    compactEntry = {},
    heading = {},
    subheading = {},
    captionText = {},
    footnote = {},
    legend = {},
    tooltip = {},
    confirmDialog = ConfirmationDialogState(),
    datedTitle = { _, _ -> },
    datedSubtitle = { _, _ -> },
    placeholder = {},
    memberList = {},
    banner = {},
    collection = {},
    namePair = { _, _ -> },
    namedEntry = { _, _ -> },
    error = {},
    warning = {},
    info = {},
    success = {},
    onBarcodeResult = null,
    debug = {},
    trace = {},
)

/**
 * This preview renders the single exploitation diff from createFirstListState with alertLevel set
 * to ERRORS.
 */
@Preview
@Composable
private fun FixGtrDiffScreenErrorsPreview() { PreviewHost { FixGtrDiffScreen(createFirstListState()) } }

@Composable
private fun details(
    mother: String?,
    birthDate: LocalDate?
) : String {
    // A missing mother or birth date is passed as an empty string, so the label text still renders
    // with an empty value rather than being dropped.
    val a = stringResource(Res.string.details_mother, mother ?: "")
    val b = stringResource(Res.string.details_birth_date, birthDate?.let { DateFormatter.format(it) } ?: "")
    // The two labels are joined with two spaces on one line.
    return "$a  $b"
 }


@Preview
@Composable
private fun FixGtrDiffScreenMistypedCodePreview() {
    PreviewHost {
        FixGtrDiffContent(createState(), "")
    }
}

@Preview
@Composable
private fun FixGtrDiffScreenOnlyInZalviTroPreview() {
    PreviewHost { FixGtrDiffContent(createPreviewState(), "") }
}

private fun createState(): FixGtrDiffState {
    val vacaDetail = SampleData.SAMPLE.sampleVacaDetail
    val code = vacaDetail.vaca.code ?: ""
    // Only the last character changes: a trailing "1" becomes "2" and anything else becomes "1",
    // so the sample code always differs from the stored one. For example, "ES0012341" becomes
    // "ES0012342". An empty code becomes "1".
    val newCode = code.dropLast(1) +
            when {
                code.endsWith("1") -> "2"
                else -> "1"
            }
    // differingIndices must match the one character changed above, so it holds only the last index
    // of newCode.
    val fix1 =  Fixes.Fix.MistypedCodeFix(
            vacaDetail = vacaDetail,
            gtr = GtrZalviTroDiffUseCase.AnimalData(
                code = newCode,
                motherCode = vacaDetail.mother?.code,
                birthDate = vacaDetail.vaca.birthDate,
                exploitation = SampleData.SAMPLE.sampleExploitation
            ),
            differingIndices = setOf(newCode.lastIndex),
            isCodeInAppValid = true,
        )
    // This starts from the OnlyInZalviTro preview state and then swaps the latter-block lists, so
    // only the single mistyped-code fix is shown. MISTYPED_CODE is expanded instead of
    // ONLY_IN_VAC_APP.
    return createPreviewState().run {
        copy(
            fixes = fixes.copy(
                animalListsWithWrongVacaLatterBlocks1 = listOf(
                    fix1,
                ),
                animalListsWithWrongVacaLatterBlocks2 = emptyList(),
            ),
            expandedAnimalListsWithWrongVacaFirstBlock1 = SingleExpandedState(
                currentItem = MismatchReason.MISTYPED_CODE,
                onTap = {}
            ))
    }
}

/**
 * Every callback is a no-op, and the same sample animal appears three times only to fill the list
 * in the preview.
 */
private fun createPreviewState(): FixGtrDiffState {
    return FixGtrDiffState(
        fixes = Fixes.AllFixes(
            animalListsProbablyProvedCorrect = emptyList(),
            animalListsProbablyIncorrect = emptyList(),
            animalsProbablyAlreadyDeleted = null,
            animalsWithoutProofOfDeath = null,
            animalListsWithWrongVacaFirstBlock1 = emptyList(),
            animalListsWithWrongVacaFirstBlock2 = emptyList(),
            animalListsWithWrongVacaLatterBlocks1 = emptyList(),
            animalListsWithWrongVacaLatterBlocks2 = listOf(
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
                Fixes.Fix.OnlyInZalviTroFix(SampleData.SAMPLE.sampleVacaDetail),
            ),
            animalListsProvedCorrect = emptyList(),
            emptyLists = emptyList(),
            fixedGtrBirthDates = emptyList(),
            fixedGtrNames = emptyList(),
            fixedGtrExploitations = emptyList(),
            fixedGtrSexes = emptyList(),
            movedToConsumptionInZalviTro = emptyList(),
            movedToUnavailableForFarmInZalviTro = emptyList(),
            movedToConsumptionInGtr = emptyList(),
            movedToUnavailableForFarmInGtr = emptyList(),
            movedBetweenConsumAndAgeGroups = emptyList(),
            movedBetweenAgeGroups = emptyList(),
        ),
        expandedAnimalListsWithWrongVacaFirstBlock1 = SingleExpandedState(
            currentItem = MismatchReason.ONLY_IN_VAC_APP,
            onTap = {}
        ),
        expandedPendingApprovalTransfer = SingleExpandedState(
            currentItem = PendingKind.entries.first(),
            onTap = {}
        ),
        expandedUnexpectedMove = SingleExpandedState(
            currentItem = MismatchReason2.entries.first(),
            onTap = {}
        ),
        currentTab = AlertLevel.ERRORS,
        currentFixes = listOf(AlertLevel.ERRORS),
        errorsCount = 1,
        noticesCount = 0,
        currentFixesCount = 0,
        onTabSelected = {},
        uiText = { _, _ -> },
        uiArgs = { _, _, _ -> },
        newList = {},
        newItem = { _, _, _ -> },
        newBox = {},
        newBlock = { _, _ -> },
        addViewItem = {},
        addExpandable = {},
        addProvedCorrectItem = {},
        renderHeading = {},
        paragraph = {},
        renderLabel = {},
        renderNotice = {},
        addAlert = {},
        addCoded = {},
        fixAllDialogState = ConfirmationDialogState(),
        fixesAddViewTitle = { _, _ -> },
        onInfoFixesAddViewTitle = { _, _ -> },
        onShowErrors = {},
        newElement = {},
        newContainer = {},
        newSection = {},
        newContainerWithDesign = { _, _ -> },
        newText = { _, _ -> },
        getString = {},
        formatArgs = {},
        getStringWithArgs = {},
        getQuantityStringWithArgs = {},
        fix = null,
        localize = {},
        getPlural = {},
    )
}

// Applies the given style to the characters of the code at the differing indices.
private fun buildHighlightedText(
    fix: Fixes.Fix.MistypedCodeFix,
    style: SpanStyle,
    code: String
): AnnotatedString =
    buildAnnotatedString {
        // Each character is styled on its own, so non-adjacent differing indices are highlighted
        // separately. Indices past the end of code are never reached and have no effect.
        code.forEachIndexed { index, char ->
            if (fix.differingIndices.contains(index)) {
                withStyle(style) {
                    append(char)
                }
            } else {
                append(char)
            }
        }
    }

/**
 * Items are added in the order they appear on screen: a large spacer, the optional header, the
 * content, a small spacer, the milk export section, then a trailing spacer.
 */
private fun LazyListScope.buildFixGtrDiffList(
    header: (@Composable () -> Unit)?,
    content: LazyListScope.() -> Unit,
    milkExport: LazyListScope.() -> Unit,
) {
    item(content = FixGtrDiffComposables.getLargeSpacerItemLambda())

    // A null header adds no item, so the content comes straight after the leading spacer.
    if (header != null) {
        item { sectionWithSpacer(header, this) }
    }

    content()
    item(content = FixGtrDiffComposables.getSmallSpacerItemLambda())

    milkExport()
    item(content = FixGtrDiffComposables.getTrailingSpacerItemLambda())
}

// Empty list content.
private fun LazyListScope.addEmptyPlaceholder() {
}

@Composable
private fun PendingBirthCountText(items: List<*>, selectedTag: String) {
    // The size of the list is the first format argument and the tag is the second.
    AppText(
        text = stringResource(Res.string.pendingBirthCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingBirthNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingBirthNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * The slot count is clamped at zero because an empty list gives 0 * 2 - 1 = -1, which is not a
 * valid item count. With 3 entries it is 3 * 2 - 1 = 5 slots.
 */
private fun LazyListScope.addPendingBirthItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = ListItemWithDividerContent(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun PendingDeathCountText(items: List<*>, selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingDeathCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingDeathNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingDeathNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * The count is clamped because an empty list would give -1. With 4 entries it is 4 * 2 - 1 = 7
 * slots.
 */
private fun LazyListScope.addPendingDeathItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = PendingDeathListItemContent(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun PendingGenderCountText(items: List<*>, selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingGenderCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingGenderNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingGenderNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * An empty list gives 0 slots instead of -1. A single entry gives 1 slot and no divider.
 */
private fun LazyListScope.addPendingGenderItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = DividerItemRenderer(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun ExploitationCountText(exploitationData: ExploitationData, selectedTag: String) {
    // The count comes from the items held in exploitationData.
    AppText(
        text = stringResource(Res.string.exploitationCount, exploitationData.items.size, selectedTag)
    )
}

@Composable
private fun ExploitationNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.exploitationNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * Emits one section per distinct pair of exploitation names: a header row, the diff rows, then a
 * fix button.
 */
private fun LazyListScope.exploitationItems(exploitationData: ExploitationData, label: String, state: FixGtrDiffState){
    // Grouping is by names, not ids, so diffs with matching names share one section.
    val grouped = exploitationData.items.groupBy { Pair(it.zalvitroAnimalData.name, it.gtrExploitation.name) }
    grouped.forEach { group ->
        val zalvitroExploitationName = group.key.first
        val gtdExploitationName = group.key.second

        item { exploitationRow(label,zalvitroExploitationName,gtdExploitationName) }
        // Asks for 2n - 1 slots for n diffs, so 3 diffs give 5 slots. An empty list would give -1,
        // so the count goes through atLeast with 0.
        items(IconComponents.RangeUtils.atLeast(group.value.size * 2 - 1, 0)) { index ->

            DividedListItem(true, group.value, state, index)
        }
        // groupBy never yields an empty group, so items.first() in exploitationButton always has
        // an element.
        item { exploitationButton(state, group.value) }
    }
}

@Composable
private fun exploitationRow(label: String, firstName: String, secondName: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentSpacing()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = AppIcons.exploitationIcon().imageVector(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Dimens.contentSpacing()))
        AppText3.label("$label: $firstName")
        Spacer(Modifier.width(Dimens.groupSpacing()))
        Icon(
            imageVector = AppIcons.exploitationIcon().imageVector(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Dimens.contentSpacing()))
        AppText3.label("ZalviTro: $secondName")
    }
}

@Composable
private fun exploitationButton(state: FixGtrDiffState, items: List<GtrZalviTroDiff.DifferentExploitation>) {
    val text = stringResource(Res2.string.fix_exploitation)
    ActionButton4.button(text,{
        // Every animal id in the group goes into one navigation, with exploitation and animal-data
        // ids taken from the first diff.
        state.navigateToInternalSale2(items.map { it.stability.animal.id }, items.first().gtrExploitation.id, items.first().zalvitroAnimalData.id)
    }, ActionButton4.buttonModifier(Modifier.actionButtonLayout()))
}

private fun LazyListScope.codeFixItems(group: SingleTaskGroup, state: FixGtrDiffState){

    // Same 2n - 1 slot count as the exploitation rows, computed over codeFixes.
    items(IconComponents.RangeUtils.atLeast(group.codeFixes.size * 2 - 1, 0)) { index ->
        DividerItemContent2(true, group.codeFixes, state, index)
    }
}

@Composable
private fun codeFixSummary(group: SingleTaskGroup, target: String) {
    val resource = Res2.string.code_fix_summary
    AppText3.paragraph(stringResource(resource, group.codeFixes.size, target))
}

@Composable
private fun codeFixLine(name: String) {
    val resource = Res2.string.code_fix_description
    AppText3.paragraph(stringResource(resource, name), Modifier.fillMaxWidth().padding(Dimens.contentSpacing()))
}

@Composable
private fun codeFixButton(state: FixGtrDiffState, group: SingleTaskGroup) {
    val text = stringResource(Res2.string.fix_all_codes)
    ActionButton4.button(text,{
        state.navigateToPurchaseAll(group.codeFixes.map {
            // Pairs each record id with the code it should receive.
            Pair(it.first.record.id,it.second.code) })
    }, ActionButton4.buttonModifier(Modifier.actionButtonLayout()))
}

private fun LazyListScope.codeFixMultiple(group: SingleTaskGroup, state: FixGtrDiffState) {
    // The fix-all button only appears for two or more code fixes.
    if (group.codeFixes.size > 1) {
        item { codeFixButton(state,group) }
    }
}

@Composable
private fun MistypedCodeSection(items: List<DiffEntry.MistypedCode>) {
    // Only the count is passed here, so this resource takes no item code label, unlike the other
    // section strings.
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_MistypedItemsResultSection,
            items.size
        )
    )
}

@Composable
private fun MistypedCodeDetail(itemName: String) {
    AppText(
        text = stringResource(Res.string.FixGtrDiff_MistypedItemsResultDetail, itemName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addMistypedCodeItems(
    items: List<DiffEntry.MistypedCode>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Even row 2k shows item k (row 4 is the third item) and odd rows are dividers, so no
            // divider follows the last item. With no items the raw count is -1, which is why it
            // goes through atLeast with 0.
            MistypedCodeItem(items[index / 2], state, itemCodeLabel)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun NoCodeNoMatchSection(items: List<DiffEntry.ZalviTroOnly>, itemCodeLabel: String) {
    // The count goes first and the label second, so the resource's placeholders must take them in
    // that order.
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_NoCodeNoMatchItemsResultSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun NoCodeNoMatchDetail(itemName: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_NoCodeNoMatchItemsResultDetail, itemName
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addNoCodeNoMatchItems(
    items: List<DiffEntry.ZalviTroOnly>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            NoCodeNoMatchItem(items[index / 2], state)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun ImperfectCodeFixSection(items: List<DiffItem.ImperfectCodeMatch>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_ImperfectCodeResultSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun ImperfectCodeFixDetail(itemName: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_ImperfectCodeResultDetail, itemName
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addImperfectCodeFixItems(
    items: List<DiffItem.ImperfectCodeMatch>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            ImperfectCodeFixItem(items[index / 2], state, itemCodeLabel)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun OnlyInZalviTroSection(items: List<DiffItem>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_OnlyInZalviTroSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun OnlyInZalviTroDetail(itemName: String) {
    AppText(
        text = stringResource(Res.string.FixGtrDiff_OnlyInZalviTroDetail, itemName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addOnlyInZalviTroItems(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            OnlyInZalviTroItem(items[index / 2], state)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun OnlyInGtrSection(items: List<DiffEntry.GtrOnlyAnimal>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_OnlyInGtrSection,
            items.size,
            itemCodeLabel
        )
    )
}

private fun LazyListScope.addOnlyInZalviTroHeader(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    item {
        val text = stringResource(Res.string.All_Select)
        // Keyed on state and items so a click sends the current list, not one captured at first
        // composition.
        val callback = remember(state, items) {
            {
                // Sends every item's id but only the first item's exploitationId, so the items are
                // expected to share one; an empty list sends no ids and a null exploitationId.
                state.fixItemsSendButtonCallback(
                    items.map { it.vacaRecord.vaca.id },
                    items.firstOrNull()?.vacaRecord?.vaca?.exploitationId
                )
            }
        }
        PrimaryButton(
            text = text,
            onClick = callback,
            modifier = Modifier.withDefaultPadding().primaryButtonStyle()
        )
    }
}

// Section texts, buttons and list helpers of the fix-GTR diff screen.

@Composable
private fun onlyInGtrText(name: String) {
    val resource: StringResource = StringLookup2.onlyInGtrNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

/**
 * Sorts a copy, so the caller's list order stays as it is; the row content is built from the
 * sorted copy and must index into that same copy.
 */
private fun addSortedItems(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val sortedList = list.sortedWith(ItemComparator())
    val flag = true
    // One row per item plus a divider between neighbours.
    scope.items(
        RangeUtils.atLeast(sortedList.size * 2 - 1, 0),
        null,
        itemContent = SortedItemContent(flag, sortedList, state)
    )
}

/**
 * Passes the handler one id per item, in list order, with duplicates kept; an empty list still
 * calls the handler, with an empty collection.
 */
private fun sendMappedIds(state: FixGtrDiffState, list: List<AssignmentItem>) {
    // The handler is read once, before the loop, so every id goes to the same callback.
    val function = state.onlyInGtrHandler()
    val collection = ArrayList<Any>(list.size)
    val iterator = list.iterator()
    while (true) {
        if (!iterator.hasNext()) break
        val item = iterator.next()
        collection.add(item.id())
    }
    function.invoke(collection)
}

@Composable
private fun onlyInGtrButton(state: FixGtrDiffState, list: List<AssignmentItem>, scope: LazyItemScope) {
    val label = stringResource(StringLookup2.onlyInGtrAction(StringKeys))
    // The click lambda holds on to the list, so the ids are gathered when the button is pressed,
    // not when it is composed.
    ActionButton4.button(label, { sendMappedIds(state, list) })
}

private fun addOnlyInGtrButton(state: FixGtrDiffState, list: List<AssignmentItem>, scope: LazyListScope) {
    scope.item {
        onlyInGtrButton(state, list, this)
    }
}

@Composable
private fun outDeathText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outDeathTitle(StringKeys)
    // Argument order is count, then name; the title string must expect them in that order.
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outDeathNoteText(name: String) {
    val resource: StringResource = StringLookup2.outDeathNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addOutDeathItems(list: List<AssignmentItem>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    // The count clamp covers an empty list: 0 * 2 - 1 = -1 becomes 0, so no rows are added. Three
    // items give 3 * 2 - 1 = 5 rows.
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = DividerListItems(flag, list, state, name)
    )
}

@Composable
private fun outDisappearedText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outDisappearedTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outDisappearedNoteText(name: String) {
    val resource: StringResource = GenderStrings.outDisappearedNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addRowItems(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    // Unlike the sorted section, rows here keep the order of the list as given.
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = DividedListItems(flag, list, state)
    )
}

@Composable
private fun outSaleText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outSaleTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outSaleNoteText(name: String) {
    val resource: StringResource = GenderStrings.outSaleNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addItemRows(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = FixGtrDiffItemContent(flag, list, state)
    )
}

@Composable
private fun differentBirthDateText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = StringLookup2.differentBirthDateTitle(StringKeys)
    // Same argument order as the other titles: the item count first, then the name.
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun differentBirthDateNoteText(name: String) {
    val resource: StringResource = StringLookup2.differentBirthDateNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addPendingBirthItems2(list: List<AssignmentItem>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = ItemsWithDividerContent2(flag, list, state, name)
    )
}

@Composable
private fun pendingBirthAlreadyInGtrText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.pendingBirthAlreadyInGtrTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

/**
 * Adds one slot per entry plus one between each pair of entries (2n - 1 slots in all).
 */
private fun addInterleavedItems(
    list: List<*>,
    state: DiffScreenState,
    label: String,
    scope: LazyListScope
) {
    // For an empty list, size * 2 - 1 is -1. RangeUtils.atLeast with a floor of 0 keeps the item
    // count from going negative, so an empty list adds no slots. For example, 3 entries give 5
    // slots and 1 entry gives 1.
    scope.items(
        count = RangeUtils.atLeast(list.size * 2 - 1, 0),
        itemContent = RaceItemsContent(true, list, state, label)
    )
}

/**
 * Header for the section of entries whose gender differs. It shows how many entries there are
 * along with the section label.
 */
@Composable
private fun differentGenderSectionHeader(list: List<*>, label: String) {
    // The text comes from a plain string resource, not a plural one. The count is only a format
    // argument, so no plural form is picked from it.
    val resource: StringResource = StringLookup2.differentGenderCount(Res2.StringKeys)
    // The arguments go in as the count first, then the label, and that order has to match the
    // placeholders in the resource. With 2 entries and label "A", the string is formatted with 2
    // and "A".
    AppText3.Label(stringResource(resource, list.size, label))
}

/**
 * Adds one slot per entry plus one between each pair of entries (2n - 1 slots in all).
 */
private fun addGroupedItems(
    list: List<*>,
    state: DiffScreenState,
    label: String,
    scope: LazyListScope
) {
    // This uses the same slot arithmetic as addInterleavedItems, with the same floor of 0 for an
    // empty list. Only the item content builder differs. Entries and slots stay in a fixed 2n - 1
    // relation, so 4 entries always give 7 slots.
    scope.items(
        count = RangeUtils.atLeast(list.size * 2 - 1, 0),
        itemContent = AnimalItemsContent(true, list, state, label)
    )
}

private fun validateTaskRecord(reason: MismatchReason) {}

private fun validateStatusEntry(kind: PendingKind) {}

private fun validateNoticeEntry(reason: MismatchReason2) {}

private fun validateHeaderEntry(level: AlertLevel) {}

private fun validateNamePair(first: String, second: String) {}

private fun validateNameDatePair(first: String, second: String, date: LocalDate) {}

private fun validateItemList(list: List<*>) {}

private fun validateItemListWithPair(list: List<*>, first: String, second: String) {}

private fun validateLabel(value: String) {}

private fun validateItemListLabel(list: List<*>, value: String?) {}

private fun validateLinkedRecord(animal: AnimalData) {}

private fun checkItemList(list: List<*>) {}

private fun checkLinkedRecord(animal: AnimalData) {}

private fun checkLabel(value: String) {}

private fun checkCaption(value: String) {}

private fun checkTitle(value: String) {}

private fun checkSubtitle(value: String) {}

private fun checkDescription(value: String) {}

private fun checkHint(value: String) {}

private fun checkFooter(value: String) {}

private fun checkBadge(value: String) {}

private fun checkSummary(value: String) {}

private fun checkNote(value: String) {}

private fun checkAlias(value: String) {}

private fun checkTag(value: String) {}

private fun checkCode(value: String) {}

private fun checkLocation(value: String) {}

private fun checkDatedLabel(value: String, date: LocalDate) {}

private fun checkDatedCaption(value: String, date: LocalDate) {}

private fun checkEntries(list: List<*>) {}

private fun checkRows(list: List<*>) {}

private fun validateKeyValuePair(first: String, second: String) {}

private fun validateNamedEntry(value: String, gender: Gender) {}

private fun checkTaskRecord(reason: MismatchReason) {}

private fun checkStatusEntry(kind: PendingKind) {}

private fun checkNoticeEntry(reason: MismatchReason2) {}

private fun checkHeaderEntry(level: AlertLevel) {}

private fun checkValuePair(first: String, second: String) {}

private fun checkValueDatePair(first: String, second: String, date: LocalDate) {}

private fun checkGroupList(list: List<*>) {}

private fun checkGroupValuePair(list: List<*>, first: String, second: String) {}

private fun checkPrefix(value: String) {}

private fun checkGroupLabel(list: List<*>, value: String?) {}

private fun checkCompactRecord(animal: AnimalData) {}

private fun checkSelectionList(list: List<*>) {}

private fun checkCompactEntry(animal: AnimalData) {}

private fun checkHeading(value: String) {}

private fun checkSubheading(value: String) {}

private fun checkCaptionText(value: String) {}

private fun checkFootnote(value: String) {}

private fun checkLegend(value: String) {}

private fun checkTooltip(value: String) {}

private fun checkDatedTitle(value: String, date: LocalDate) {}

private fun checkDatedSubtitle(value: String, date: LocalDate) {}

private fun checkPlaceholder(value: String) {}

private fun checkMemberList(list: List<*>) {}

private fun checkBanner(value: String) {}

private fun checkCollection(list: List<*>) {}

private fun checkNameValuePair(first: String, second: String) {}

private fun checkNamedEntry(value: String, gender: Gender) {}

private fun checkError(value: String) {}

private fun checkWarning(value: String) {}

private fun checkInfo(value: String) {}

private fun checkSuccess(value: String) {}

private fun checkDebug(value: String) {}

private fun checkTrace(value: String) {}

private fun ignoreReason(reason: MismatchReason) {}

private fun ignoreOtherReason(reason: MismatchReason) {}

private fun ignorePendingKind(kind: PendingKind) {}

private fun ignoreNoticeReason(reason: MismatchReason2) {}

private fun ignoreAlertLevel(level: AlertLevel) {}

private fun ignoreValuePair(first: String, second: String) {}

private fun ignoreValueDatePair(first: String, second: String, date: LocalDate) {}

private fun ignoreGroupList(list: List<*>) {}

private fun ignoreGroupValuePair(list: List<*>, first: String, second: String) {}

private fun ignorePrefix(value: String) {}

private fun ignoreGroupLabel(list: List<*>, value: String?) {}

private fun ignoreAnimalRecord(animal: AnimalData) {}

private fun ignoreSelectionList(list: List<*>) {}

private fun ignoreAnimalEntry(animal: AnimalData) {}

private fun ignoreHeading(value: String) {}

private fun ignoreSubheading(value: String) {}

private fun ignoreCaptionText(value: String) {}

private fun ignoreFootnote(value: String) {}

private fun ignoreLegend(value: String) {}

private fun ignoreTooltip(value: String) {}

private fun ignoreDatedTitle(value: String, date: LocalDate) {}

private fun ignoreDatedSubtitle(value: String, date: LocalDate) {}

private fun ignorePlaceholder(value: String) {}

private fun ignoreMemberList(list: List<*>) {}

private fun ignoreBanner(value: String) {}

private fun ignoreCollection(list: List<*>) {}

private fun ignoreNameValuePair(first: String, second: String) {}

private fun ignoreNamedEntry(value: String, gender: Gender) {}

private fun ignoreError(value: String) {}

private fun ignoreWarning(value: String) {}

private fun ignoreInfo(value: String) {}

private fun ignoreSuccess(value: String) {}

private fun ignoreDebug(value: String) {}

private fun ignoreTrace(value: String) {}

// Tab row of the fix screen, with its tab labels and the spacer that follows each section item.
private fun selectWarnings(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.WARNINGS)

@Composable
private fun warningsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        // The warning count fills the placeholder of the conflict message.
        AppText3(stringResource(Res.string.ConflictMessage, state.warningsCount))
    }

private fun selectNotifications(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.NOTIFICATIONS)

@Composable
private fun notificationsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        AppText3(stringResource(Res.string.NotificationMessage, state.notificationsCount))
    }

@Composable
private fun tabContents(state: FixGtrDiffState) {
    // Tabs are emitted in visibleTabs order, so a tab's position here matches the index computed
    // from the same list in primaryTabRow.
    state.visibleTabs.forEach { t ->
        when (t) {
            AlertLevel.ERRORS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.ERRORS,
                    onClick = { onShowErrors(state) },
                    text = { GtrDiffRow(state) },
                )

            AlertLevel.WARNINGS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.WARNINGS,
                    onClick = { selectWarnings(state) },
                    text = { warningsRow(state) },
                )

            AlertLevel.NOTIFICATIONS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.NOTIFICATIONS,
                    onClick = { selectNotifications(state) },
                    text = { notificationsRow(state) },
                )
        }
    }
}

@Composable
private fun LazyItemScope.primaryTabRow(state: FixGtrDiffState) {
    // indexOf gives -1 when the selected tab is not among the visible ones; clamping to 0
    // highlights the first visible tab instead of passing a negative index.
    PrimaryTabRow(
        selectedTabIndex = state.visibleTabs.indexOf(state.selectedTab).coerceAtLeast(0)
    ) {
        tabContents(state)
    }
}

@Composable
private fun LazyItemScope.sectionWithSpacer(content: @Composable () -> Unit) {
    content()
    // The gap comes after the content, so every section, including the last, is followed by
    // ItemSpacing.
    Spacer(modifier = Modifier.height(ItemSpacing))
}

// FixGtrDiffScreen sections: the pending-birth, pending-death, no-GTR-auth-datum, gtr-unavailable
// and different-race parts with their texts, their list builders and their item rows. Declared
// elsewhere in this file and used here:
// private fun Modifier.withDefaultPadding(): Modifier
@Composable
private fun pendingBirthAlreadyInGtrText(authNumber: String) {
    AppText(
        text = stringResource(
            GenderStrings.pendingBirthAlreadyInGtrText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addPendingBirthAlreadyInGtrItems(
    data: List<PendingEntry>,
    screenState: FixGtrDiffState,
) {
    // The count is 2n-1 for n entries, so 3 entries give 5 items. An empty list gives -1, and
    // atLeast(…, 0) keeps that from reaching items, which rejects a negative count. With key null,
    // items are keyed by position, so item state follows the index and not the entry when data
    // changes.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = pendingBirthAlreadyInGtrRow(
            true, data, screenState,
        ),
    )
}

private fun reportPendingBirthAlreadyInGtrNames(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    // The button sends one call with every entry's authorityKennelNo, in list order and with
    // duplicates kept. An empty list sends an empty list.
    screenState.manualCompleteAllBirthAlreadyInGtr(
        data.map { it.pending.animal.authorityKennelNo }
    )
}

@Composable
private fun LazyItemScope.pendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    ActionButton(
        title = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingBirthAlreadyInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

private fun LazyListScope.addPendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    item {
        pendingBirthAlreadyInGtrItem(screenState, data)
    }
}

@Composable
private fun pendingDeathNotInGtrCountText(count: Int, authNumber: String) {
    // The format arguments go in the order count, then authNumber. The string resource's
    // placeholders must follow that order.
    AppText(
        text = stringResource(
            GenderStrings.pendingDeathNotInGtrCount(
                Res.StringKeys
            ),
            count, authNumber
        )
    )
}

@Composable
private fun pendingDeathNotInGtrText(authNumber: String) {
    AppText(
        text = stringResource(
            GenderStrings.pendingDeathNotInGtrText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addPendingDeathNotInGtrItems(
    data: List<ActiveEntry>,
    screenState: FixGtrDiffState,
) {
    // Same 2n-1 count as the pending-birth list: n entries give n rows with n-1 slots between
    // them, and an empty list clamps to 0.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = pendingDeathNotInGtrRow(
            true, data, screenState,
        ),
    )
}

private fun reportPendingDeathNotInGtrNames(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    // Reports all entries in one call, mapped the same way as the pending-birth action.
    screenState.manualCompleteAllDeathNotInGtr(
        data.map { it.pending.animal.authorityKennelNo }
    )
}

@Composable
private fun LazyItemScope.pendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    ActionButton(
        title = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingDeathNotInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

private fun LazyListScope.addPendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    item {
        pendingDeathNotInGtrItem(screenState, data)
    }
}

@Composable
private fun noGtrAuthDatumCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.noGtrAuthDatumCount(
                Res.StringKeys
            ),
            count, authNumber
        )
    )
}

@Composable
private fun noGtrAuthDatumText(authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.noGtrAuthDatumText(
                Res.StringKeys
            ),
            authNumber
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}

private fun LazyListScope.addNoGtrAuthDatumItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    // A star-projected list is accepted because only its size is read here, and the row builder
    // receives it unchanged.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = noGtrAuthDatumRow(
            true,
            data,
            screenState,
            authNumber,
        ),
    )
}

@Composable
private fun gtrUnavailableExploitationsCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.gtrUnavailableExploitationsCount(
                Res.StringKeys
            ),
            count, authNumber,
        )
    )
}

private fun LazyListScope.addGtrUnavailableExploitationsItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    // Same 2n-1 count, clamped at 0 when the list is empty.
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = gtrUnavailableExploitationRow(
            true,
            data,
            screenState,
            authNumber,
        ),
    )
}

@Composable
private fun differentRaceCountText(count: Int, authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.differentRaceCount(
                Res.StringKeys
            ),
            count, authNumber,
        )
    )
}

@Composable
private fun differentRaceText(authNumber: String) {
    AppText(
        text = stringResource(
            StringLookup.differentRaceText(
                Res.StringKeys
            ),
            authNumber,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding()),
    )
}
