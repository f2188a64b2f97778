/*
 * Builds the Compose screen that lists the differences between ZalviTro records and GTR data,
 * split into Errors, Warnings and Notifications tabs. FixGtrDiffScreen gets TasksViewModel,
 * collects its ui state and passes it to loadAndBackStateListScreenWithAppBar, whose list is
 * filled by addSection; the dialogs are composed beside the list from the same FixGtrDiffState.
 * addSection adds the tab row and then one expandable section for each non-empty fix list of the
 * selected tab. Each section goes through addMessageSection or sectionWithTabs into
 * expandableSection, which wraps its body in spacer items via buildFixGtrDiffList. Rows and
 * dividers share one lazy slot range of 2n - 1 slots, and the buttons built here forward to
 * callbacks held on FixGtrDiffState.
 */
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
import net.zalvitro.ui.base.resolveString as resolve
import net.zalvitro.design.components.ActionIconButton
import net.zalvitro.resources.compare_gtr_animals_title
import net.zalvitro.resources.refresh
import net.zalvitro.design.components.ExpandableState
import net.zalvitro.ui.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.tasks.authdatum.configure.SelectAuthDataDialog
import net.zalvitro.ui.tasks.comparegtranimals.MessageSeverity
import net.zalvitro.ui.tasks.comparegtranimals.expandableItems
import net.zalvitro.ui.tasks.toUiText
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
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
import net.zalvitro.resources.compare_gtr_errors
import net.zalvitro.resources.remove
import net.zalvitro.ui.tasks.comparegtranimals.AnimalRow
import net.zalvitro.resources.item_primary_action
import net.zalvitro.resources.item_secondary_action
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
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
import net.zalvitro.design.components.buttonModifier
import net.zalvitro.design.components.actionButtonLayout
import net.zalvitro.resources.GenderStrings
import net.zalvitro.resources.Res2.StringKeys
import net.zalvitro.resources.StringLookup2
import org.jetbrains.compose.resources.StringResource
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.models.enums.Gender
import androidx.compose.foundation.layout.height
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.NotificationMessage
import net.zalvitro.resources.StringLookup

/**
 * The screen label is resolved on each composition and passed as a plain String to the app bar
 * title, every section and the dialogs, so no section resolves it again. The factory lambda given
 * to viewModel runs only when no TasksViewModel exists yet for the current ViewModelStoreOwner;
 * later recompositions get the same instance.
 */
@Composable
public fun FixGtrDiffScreen(uiDiComponent: UiDiComponent) {
  val tasksViewModel =
      viewModel<TasksViewModel> { uiDiComponent.createTasksViewModel() }
  // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED, and
  // reading value here makes this composable recompose on each new state.
  val state = tasksViewModel.uiState.collectAsStateWithLifecycle().value
  // Null when loadState holds no value; the safe call below then hands null to toUiText, and the
  // dialogs further down are not composed.
  val fixGtrDiffState = state.loadState.valueOrNull()
  val screenTitle = fixGtrDiffState?.sirImpl.toUiText()
  val title = resolve(screenTitle)

  // The wrapper takes the whole load state and calls listItems with its own currentState, so
  // addSection renders from that argument rather than from fixGtrDiffState. The refresh action
  // calls tasksViewModel.reload directly.
  loadAndBackStateListScreenWithAppBar(
      loadState = state,
      topBarTitle = { stringResource(Res.string.compare_gtr_animals_title, title) },
      topBarActions = { ActionIconButton(stringResource(Res.string.refresh), AppIcons.Refresh, tasksViewModel::reload) },
      listItems = { currentState -> addSection(currentState, title) },
  )

  // Dialogs are composed only once data is loaded, and each reads whether to show from fields of
  // the same FixGtrDiffState.
  if (fixGtrDiffState != null) {
    FixGtrDiffDialogs(fixGtrDiffState, title)
  }
}

/**
 * Composes up to three dialogs, driven by a flag and by nullable states on FixGtrDiffState;
 * sirName is the resolved screen label and fills the manual-notification text.
 */
@Composable
private fun FixGtrDiffDialogs(state: FixGtrDiffState, sirName: String) {
  // Composed on every pass; whether anything appears is decided by deleteBirthDialogState itself.
  MyConfirmRemoveDialog(
      state = state.deleteBirthDialogState,
  )
  // Copied to a local so that the null check below lets it be passed to SelectAuthDataDialog as
  // non-null.
  val dialogState = state.assignGtrAuthDialog
  if (dialogState != null) {
    SelectAuthDataDialog(dialogState)
  }
  // Confirm and dismiss both call onDismissManualNotificationDialog, so the dialog can only be
  // acknowledged and closed; with dismissTitle null no second button label is supplied.
  if (state.showManualNotificationDialog) {
    MyDialog(
        title = stringResource(Res2.StringKeys.manualNotificationTitle),
        text = stringResource(Res2.StringKeys.manualNotificationText, sirName),
        confirmTitle = stringResource(Res2.StringKeys.accept),
        dismissTitle = null,
        icon = null,
        onConfirm = state.onDismissManualNotificationDialog,
        onDismiss = state.onDismissManualNotificationDialog,
    )
  }
}

/**
 * Fills the lazy list for one loaded state. With no fix at all only the header item is added and
 * the tab row is skipped. Otherwise the tab row comes first, then the sections of selectedTab in
 * the fixed order below. A section is added only when its list is non-empty or its object
 * non-null, so every list builder further down receives at least one entry. Each section's expand
 * state is looked up in its tab's holder by its own reason value.
 */
public fun LazyListScope.addSection(state: FixGtrDiffState, title: String) {
  if (!state.hasAnyFix) {
    item(content = FixGtrDiffComposables.headerItemLambda)
    return
  }

  // The tab row is a single lazy item, so it scrolls with the sections instead of staying pinned.
  item {
    primaryTabRow(state)
  }

  // Each tab reads its expand states from a separate holder: errorExpanded keyed by
  // MismatchReason, warningExpanded by MismatchReason2 and pendingExpanded by PendingKind.
  when (state.selectedTab) {
    AlertLevel.ERRORS -> {
      if (state.fixes.noGtrAuthDatum.isNotEmpty()) {
        addNoGtrAuthDatumSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.NO_GTR_AUTH_DATUM),
            list = state.fixes.noGtrAuthDatum,
            state = state,
            label = title,
        )
      }
      if (state.fixes.gtrUnavailableExploitations.isNotEmpty()) {
        addGtrUnavailableExploitationsSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.GTR_UNAVAILABLE_EXPLOITATIONS),
            list = state.fixes.gtrUnavailableExploitations,
            state = state,
            label = title,
        )
      }
      // exploitationFix and codeFix are single nullable objects, tested for null instead of
      // emptiness, and each becomes one whole section.
      if (state.fixes.exploitationFix != null) {
        addErrorDetailSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.EXPLOITATION_FIX),
            item = state.fixes.exploitationFix,
            state = state,
            title = title,
        )
      }
      if (state.fixes.codeFix != null) {
        addErrorSummarySection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.CODE_FIX),
            summary = state.fixes.codeFix,
            state = state,
            title = title,
        )
      }
      if (state.fixes.imperfectFixes.isNotEmpty()) {
        addErrorItemListSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.IMPERFECT_FIXES),
            list = state.fixes.imperfectFixes,
            state = state,
            title = title,
        )
      }
      if (state.fixes.noCodeNoMatch.isNotEmpty()) {
        addErrorGroupListSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.NO_CODE_NO_MATCH),
            list = state.fixes.noCodeNoMatch,
            state = state,
            title = title,
        )
      }
      if (state.fixes.mistypedCodes.isNotEmpty()) {
        addErrorFieldListSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.MISTYPED_CODE),
            list = state.fixes.mistypedCodes,
            state = state,
            title = title,
        )
      }
      if (state.fixes.onlyInZalviTro.isNotEmpty()) {
        addOnlyInZalviTroSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.ONLY_IN_VAC_APP),
            list = state.fixes.onlyInZalviTro,
            state = state,
            label = title,
        )
      }
      if (state.fixes.onlyInGtr.isNotEmpty()) {
        addOnlyInGtrSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.ONLY_IN_GTR),
            list = state.fixes.onlyInGtr,
            state = state,
            label = title,
        )
      }
      if (state.fixes.outDeath.isNotEmpty()) {
        addOutDeathSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.OUT_DEATH),
            list = state.fixes.outDeath,
            state = state,
            label = title,
        )
      }
      if (state.fixes.outDisappeared.isNotEmpty()) {
        addOutDisappearedSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.OUT_DISAPPEARED),
            list = state.fixes.outDisappeared,
            state = state,
            label = title,
        )
      }
      if (state.fixes.outSale.isNotEmpty()) {
        addOutSaleSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.OUT_SALE),
            list = state.fixes.outSale,
            state = state,
            label = title,
        )
      }
      if (state.fixes.differentGender.isNotEmpty()) {
        addDifferentGenderSection(
            scope = this,
            expandOption = state.errorExpanded.optionFor(MismatchReason.DIFFERENT_GENDER),
            list = state.fixes.differentGender,
            state = state,
            label = title,
        )
      }
    }

    // Warnings: four sections, each with a MessageSeverity.Warning headline.
    AlertLevel.WARNINGS -> {
      if (state.fixes.differentBirthDate.isNotEmpty()) {
        addDifferentBirthDateSection(
            scope = this,
            expandOption = state.warningExpanded.optionFor(MismatchReason2.DIFFERENT_BIRTH_DATE),
            list = state.fixes.differentBirthDate,
            state = state,
            label = title,
        )
      }
      if (state.fixes.pendingBirthAlreadyInGtr.isNotEmpty()) {
        addPendingBirthAlreadyInGtrSection(
            scope = this,
            expandOption = state.warningExpanded.optionFor(MismatchReason2.PENDING_BIRTH_ALREADY_IN_GTR),
            list = state.fixes.pendingBirthAlreadyInGtr,
            state = state,
            label = title,
        )
      }
      if (state.fixes.pendingDeathNotInGtr.isNotEmpty()) {
        addPendingDeathNotInGtrSection(
            scope = this,
            expandOption = state.warningExpanded.optionFor(MismatchReason2.PENDING_DEATH_NOT_IN_GTR),
            list = state.fixes.pendingDeathNotInGtr,
            state = state,
            label = title,
        )
      }
      if (state.fixes.differentRace.isNotEmpty()) {
        addDifferentRaceSection(
            scope = this,
            expandOption = state.warningExpanded.optionFor(MismatchReason2.DIFFERENT_RACE),
            list = state.fixes.differentRace,
            state = state,
            label = title,
        )
      }
    }

    // Notifications: the three pending kinds, built through expandableSection or sectionWithTabs
    // directly rather than addMessageSection, so none of them gets a button above or after its
    // rows.
    AlertLevel.NOTIFICATIONS -> {
      if (state.fixes.pendingBirth.isNotEmpty()) {
        addNotificationSection(
            scope = this,
            expandOption = state.pendingExpanded.optionFor(PendingKind.PENDING_BIRTH),
            list = state.fixes.pendingBirth,
            state = state,
            title = title,
        )
      }
      if (state.fixes.pendingDeath.isNotEmpty()) {
        addNotificationItemsSection(
            scope = this,
            expandOption = state.pendingExpanded.optionFor(PendingKind.PENDING_DEATH),
            list = state.fixes.pendingDeath,
            state = state,
            title = title,
        )
      }
      if (state.fixes.pendingGenderNotification.isNotEmpty()) {
        addNotificationListSection(
            scope = this,
            expandOption = state.pendingExpanded.optionFor(PendingKind.PENDING_GENDER),
            list = state.fixes.pendingGenderNotification,
            state = state,
            title = title,
        )
      }
    }
  }
}

/**
 * Common base of every section. expandableItems receives the expand state, headline, severity and
 * a builder lambda; that lambda calls buildFixGtrDiffList, which wraps the note, the content and
 * emptyStateContent in spacer items. No caller in this file passes emptyStateContent, so the slot
 * after the content is always the no-op addEmptyPlaceholder.
 */
private fun LazyListScope.expandableSection(
  expandOption: ExpandableState,
  headline: @Composable () -> Unit,
  severity: MessageSeverity,
  notification: (@Composable () -> Unit)?,
  emptyStateContent: LazyListScope.() -> Unit = { addEmptyPlaceholder() },
  content: LazyListScope.() -> Unit,
) {
  expandableItems(expandOption, headline, severity) {
    buildFixGtrDiffList(notification, content, emptyStateContent)
  }
}

/** A section whose rows [items] adds, with [extra] (a fix-all button) after them. */
private fun LazyListScope.sectionWithTabs(
  expandOption: ExpandableState,
  header: @Composable () -> Unit,
  severity: MessageSeverity,
  content: (@Composable () -> Unit)?,
  items: (LazyListScope) -> Unit,
  extra: ((LazyListScope) -> Unit)? = null,
) = expandableSection(expandOption, header, severity, content, content = { items(this); extra?.invoke(this) })

/** A section: its count [title], a [detail] note, the [header] action above the rows and the rows. */
private fun addMessageSection(
  scope: LazyListScope,
  expandOption: ExpandableState,
  title: @Composable () -> Unit,
  severity: MessageSeverity,
  detail: (@Composable () -> Unit)?,
  items: (LazyListScope) -> Unit,
  header: ((LazyListScope) -> Unit)? = null,
) = scope.sectionWithTabs(expandOption, title, severity, detail, { header?.invoke(it); items(it) })

/**
 * Pending-birth notifications: count headline, a note item and one slot per animal plus dividers.
 * The notification lambda is non-null here, so buildFixGtrDiffList always adds the note item.
 */
private fun addNotificationSection(
  scope: LazyListScope,
  expandOption: ExpandableState,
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
    addPendingBirthItems(list, state, title)
  }
}

/**
 * Same shape as the pending-birth section, with the pending-death count, note and rows.
 */
private fun addNotificationItemsSection(
  scope: LazyListScope,
  expandOption: ExpandableState,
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
    addPendingDeathItems(list, state, title)
  }
}

/**
 * Same result as the two notification sections above, routed through sectionWithTabs: content
 * becomes the note, items the rows, and no extra follows them.
 */
private fun addNotificationListSection(scope: LazyListScope, expandOption: ExpandableState, list: List<DelayedEntry>,
                                                     state: DiffScreenState, title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { PendingGenderCountText(list, title) },
        severity = MessageSeverity.Notification,
        content = { PendingGenderNote(title) },
        items = { it.addPendingGenderItems(list, state, title) }
    )
}

/**
 * Passes the whole ExploitationData object; exploitationItems splits its entries into groups and
 * adds a button per group, so this section has no section-wide button.
 */
private fun addErrorDetailSection(scope: LazyListScope, expandOption: ExpandableState,
                                                item: ExploitationData,
                                                state: DiffScreenState,
                                                title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { ExploitationCountText(item, title) },
        severity = MessageSeverity.Error,
        content = { ExploitationNote(title) },
        items = { it.exploitationItems(item, title, state) }
    )
}

/**
 * The only section that fills the extra slot: codeFixMultiple appends a fix-all-codes button after
 * the rows, and only when there are at least two matches.
 */
private fun addErrorSummarySection(scope: LazyListScope, expandOption: ExpandableState,
                                                 summary: SingleTaskGroup,
                                                 state: DiffScreenState,
                                                 title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { codeFixSummary(summary, title) },
        severity = MessageSeverity.Error,
        content = { codeFixLine(title) },
        items = { it.codeFixItems(summary, state) },
        extra = { it.codeFixMultiple(summary, state) }
    )
}

/**
 * Imperfect code matches: count and label in the headline, note, then rows and dividers.
 */
private fun addErrorItemListSection(scope: LazyListScope, expandOption: ExpandableState,
                                                  list: List<ComparisonData>,
                                                  state: DiffScreenState,
                                                  title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { ImperfectCodeFixSection(list, title) },
        severity = MessageSeverity.Error,
        content = { ImperfectCodeFixDetail(title) },
        items = { it.addImperfectCodeFixItems(list, state, title) }
    )
}

/**
 * Entries with neither a code nor a match; rows are drawn without the label.
 */
private fun addErrorGroupListSection(scope: LazyListScope, expandOption: ExpandableState,
                                                   list: List<DiffEntryWrapper>,
                                                   state: DiffScreenState,
                                                   title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { NoCodeNoMatchSection(list, title) },
        severity = MessageSeverity.Error,
        content = { NoCodeNoMatchDetail(title) },
        items = { it.addNoCodeNoMatchItems(list, state) }
    )
}

/**
 * MistypedCodeSection takes no label, so this headline shows only the count while the detail note
 * still names the title.
 */
private fun addErrorFieldListSection(scope: LazyListScope, expandOption: ExpandableState,
                                                   list: List<DiffEntry>,
                                                   state: DiffScreenState,
                                                   title: String) {
    scope.sectionWithTabs(
        expandOption,
        header = { MistypedCodeSection(list) },
        severity = MessageSeverity.Error,
        content = { MistypedCodeDetail(title) },
        items = { it.addMistypedCodeItems(list, state, title) }
    )
}

// Shows the ZalviTro code next to the GTR code, followed by the details of both entries
// (a single line when they match).
@Composable
internal fun MistypedCodeComparison(fix: DiffEntry, sirName: String) {
    // Bold text in the theme's highlight colour marks the characters at the fix's differing
    // indices in both codes.
    val highlight = SpanStyle(
        color = AppTheme.colors().highlight,
        fontWeight = FontWeight.Bold
    )
    // animal and codeEntry both read fix.zalvitro.vaca; the code used in the comparison and the
    // details comes through codeEntry, the birth date through animal.
    val animal = fix.zalvitro.vaca
    val codeEntry = fix.zalvitro.vaca
    // Blank codes become null, so a blank ZalviTro code and a missing or blank GTR code compare as
    // equal below.
    val zalvitroCode = codeEntry?.code?.takeIf { it.isNotBlank() }
    val gtrCodeRaw = fix.gtr.code.orEmpty()
    val gtrCode = gtrCodeRaw.takeIf { it.isNotBlank() }
    val birthDate = animal.birthDateOrOfficial
    // Example: ZalviTro code "ES12" and GTR code "ES12" with equal birth dates give true and one
    // details line; a different date, or codes "ES12" and "ES21", give false and a labelled
    // details line for each side.
    val samePerson = zalvitroCode == gtrCode && birthDate == fix.gtr.birthDate

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacing()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing())
    ) {
        // First block: the labels in one column and the two codes in the next, so each code sits
        // beside its source label. The ZalviTro code is shown raw through orEmpty, not the
        // blank-filtered zalvitroCode.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing()),
            verticalAlignment = Alignment.Top
        ) {
            Column {
                AppText3.Text("ZalviTro:")
                AppText3.Text("$sirName:")
            }

            Column {
                val codeText = animal.code.orEmpty()
                CodeText(buildHighlightedText(fix, highlight, codeText))
                // The same differingIndices are applied to both codes, so index 3 is styled in the
                // ZalviTro code and in the GTR code alike.
                CodeText(buildHighlightedText(fix, highlight, fix.gtr.code))
            }
        }
        // details receives the code as its first argument, so the code fills the details_mother
        // resource, followed by the formatted birth date.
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
                    AppText3.Text(details(gtrCode, fix.gtr.birthDate))
                }
            }
        }
    }
}

// ── Section: ONLY_IN_ZALVITRO (ERROR) ───────────────────────────────────────────

private fun addOnlyInZalviTroSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<DiffItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // The All_Select button from addOnlyInZalviTroHeader is passed as the header argument, so it
    // is placed above the rows.
    addMessageSection(
        scope,
        expandOption,
        { OnlyInZalviTroSection(list, label) },
        MessageSeverity.Error,
        { OnlyInZalviTroDetail(label) },
        { it.addOnlyInZalviTroItems(list, state) },
        { it.addOnlyInZalviTroHeader(list, state) },
    )
}

// The padding is applied to a fresh Modifier; the passed modifier is not used.
private fun Modifier.withDefaultPadding(): Modifier = Modifier
    .padding(Dimens.defaultPadding)

/**
 * The highlighted text is appended inside a monospace span; appending an AnnotatedString keeps its
 * own spans, so the bold highlight survives. With equal-width characters, the two codes stacked
 * above each other line up index by index.
 */
@Composable private fun CodeText(text: AnnotatedString, modifier: Modifier = Modifier) = AppText(
    buildAnnotatedString {
        withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(text) }
    },
    modifier,
)

// ── Section: ONLY_IN_GTR (ERROR) ──────────────────────────────────────────────

private fun addOnlyInGtrSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<Fixes.Fix.OnlyInGtrFix>,
    state: FixGtrDiffState,
    label: String,
) {
    // This is an Error section like ONLY_IN_ZALVITRO. The fourth lambda passes state and list for
    // the button above the items.
    addMessageSection(
        scope,
        expandOption,
        { OnlyInGtrSection(list, label) },
        MessageSeverity.Error,
        { onlyInGtrText(label) },
        { addSortedItems(list, state, it) },
        { addOnlyInGtrButton(state, list, it) },
    )
}

// ── Section: OUT_DEATH (ERROR) ────────────────────────────────────────────────

private fun addOutDeathSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<GtrDiffItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // No header argument, so this section has only its count title, note and rows.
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
    expandOption: ExpandableState,
    list: List<SeasonalEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // Rows of disappeared animals are drawn inline by addRowItems rather than by a content class.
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
    expandOption: ExpandableState,
    list: List<ArchivedEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // Sold animals: count title, note and rows drawn by FixGtrDiffItemContent.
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
    expandOption: ExpandableState,
    list: List<DatedEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // The rows of this section are drawn by addPendingBirthItems2, which renders the DatedEntry
    // list through ItemsWithDividerContent2.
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
    expandOption: ExpandableState,
    list: List<PendingEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // pendingBirthAlreadyInGtrText has two overloads, chosen by the arguments: with the list and
    // label it gives the count title, with the label alone the note. The complete-all button goes
    // into the header slot, above the rows.
    addMessageSection(
        scope,
        expandOption,
        { pendingBirthAlreadyInGtrText(list, label) },
        MessageSeverity.Warning,
        { pendingBirthAlreadyInGtrText(label) },
        { it.addPendingBirthAlreadyInGtrItems(list, state) },
        { it.addPendingBirthAlreadyInGtrItem(state, list) },
    )
}

// ── Section: PENDING_DEATH_NOT_IN_GTR (WARNING) ──────────────────────────────

private fun addPendingDeathNotInGtrSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<ActiveEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // Same layout as the section above: count from list.size, note, rows, and a complete-all
    // button placed before them.
    addMessageSection(
        scope,
        expandOption,
        { pendingDeathNotInGtrCountText(list.size, label) },
        MessageSeverity.Warning,
        { pendingDeathNotInGtrText(label) },
        { it.addPendingDeathNotInGtrItems(list, state) },
        { it.addPendingDeathNotInGtrItem(state, list) },
    )
}

// ── GTR Herd Register section ──────────────────────────────────────────────────

private fun addNoGtrAuthDatumSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<ExploitationItem>,
    state: FixGtrDiffState,
    label: String,
) {
    // No header button; the rows receive the label as authNumber.
    addMessageSection(
        scope,
        expandOption,
        { noGtrAuthDatumCountText(list.size, label) },
        MessageSeverity.Error,
        { noGtrAuthDatumText(label) },
        { it.addNoGtrAuthDatumItems(list, state, label) },
    )
}

private fun addGtrUnavailableExploitationsSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<ExploitationGroup>,
    state: FixGtrDiffState,
    label: String,
) {
    // detail is null, so buildFixGtrDiffList adds no note item and the section goes from its
    // leading spacer straight to the rows.
    addMessageSection(
        scope,
        expandOption,
        { gtrUnavailableExploitationsCountText(list.size, label) },
        MessageSeverity.Error,
        null,
        { it.addGtrUnavailableExploitationsItems(list, state, label) },
    )
}

private fun addDifferentRaceSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<RaceEntry>,
    state: FixGtrDiffState,
    label: String,
) {
    // Race differences: count from list.size, note, and rows drawn by RaceItemsContent.
    addMessageSection(
        scope,
        expandOption,
        { differentRaceCountText(list.size, label) },
        MessageSeverity.Warning,
        { differentRaceText(label) },
        { addInterleavedItems(list, state, label, it) },
    )
}

// ── Section: different gender (ERROR) ─────────────────────────────────────────

private fun addDifferentGenderSection(
    scope: LazyListScope,
    expandOption: ExpandableState,
    list: List<GtrDiffPair>,
    state: FixGtrDiffState,
    label: String,
) {
    // No note here either; the headline uses AppText3.Label, unlike the AppText headlines of the
    // other sections.
    addMessageSection(
        scope,
        expandOption,
        { differentGenderSectionHeader(list, label) },
        MessageSeverity.Error,
        null,
        { addGroupedItems(list, state, label, it) },
    )
}

/**
 * Joins the two formatted labels with two spaces. A null mother or date is replaced by an empty
 * string before formatting, so the label is still shown with an empty value; for example a null
 * mother with a set date gives an empty mother label followed by the formatted date.
 */
@Composable
private fun details(
    mother: String?,
    birthDate: LocalDate?
) : String {
    val motherLabel = stringResource(Res.string.details_mother, mother ?: "")
    val birthDateLabel = stringResource(Res.string.details_birth_date, birthDate?.let { DateFormatter.format(it) } ?: "")
    return "$motherLabel  $birthDateLabel"
 }

// Applies the given style to the characters of the code at the differing indices.
private fun buildHighlightedText(
    fix: Fixes.Fix.MistypedCodeFix,
    style: SpanStyle,
    code: String
): AnnotatedString =
    buildAnnotatedString {
        // Walks the code one character at a time, so any index in differingIndices at or past the
        // code's length is never reached. Example: code "AB12" with indices {1, 3} gives A plain,
        // B styled, 1 plain, 2 styled.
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
 * Builds a section body in a fixed order: large spacer, the optional header item with its spacer,
 * the content, a small spacer, the milkExport lambda and a trailing spacer. expandableSection
 * passes its emptyStateContent as milkExport. When header is null only the note item is left out;
 * the three FixGtrDiffComposables items are always added.
 */
private fun LazyListScope.buildFixGtrDiffList(
    header: (@Composable () -> Unit)?,
    content: LazyListScope.() -> Unit,
    milkExport: LazyListScope.() -> Unit,
) {
    item(content = FixGtrDiffComposables.largeSpacerItemLambda)

    if (header != null) {
        item { sectionWithSpacer(header) }
    }

    content()
    item(content = FixGtrDiffComposables.smallSpacerItemLambda)

    milkExport()
    item(content = FixGtrDiffComposables.trailingSpacerItemLambda)
}

// Empty list content.
private fun LazyListScope.addEmptyPlaceholder() {
}

/**
 * The list size and then the label fill the pendingBirthCount format arguments.
 */
@Composable
private fun PendingBirthCountText(items: List<*>, selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingBirthCount, items.size, selectedTag)
    )
}

/**
 * Note shown above the pending-birth rows, full width, with contentPadding around it.
 */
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
 * For n entries the count is 2n - 1; for example 3 entries give 5 slots, with 0, 2 and 4 for
 * entries and 1 and 3 for dividers, and the atLeast call with 0 wraps the -1 an empty list would
 * give. ListItemWithDividerContent2.renderItem decides between row and divider. The
 * filterIsInstance copy and the content object are built anew inside each slot's composition.
 */
private fun LazyListScope.addPendingBirthItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = { ListItemWithDividerContent2(true, items.filterIsInstance<PendingAnimal>(), state, selectedTag.orEmpty()).renderItem(this, it) },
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
 * filterNotNull drops null entries before ListItemWithDividerContent sees the list, while the slot
 * count is taken from items.size.
 */
private fun LazyListScope.addPendingDeathItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = { ListItemWithDividerContent(true, items.filterNotNull(), state, selectedTag.orEmpty()).itemContent(this, it) },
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
 * DividerItemRenderer.renderItem receives only the slot index, not the LazyItemScope that the two
 * builders above pass.
 */
private fun LazyListScope.addPendingGenderItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = { DividerItemRenderer(true, items.filterIsInstance<DelayedEntry>(), state, selectedTag.orEmpty()).renderItem(it) },
    )
}

/**
 * Counts every entry in exploitationData.items, not the number of groups the rows are split into.
 */
@Composable
private fun ExploitationCountText(exploitationData: ExploitationData, selectedTag: String) {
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
 * Groups entries by the pair of GTR and ZalviTro exploitation names, with null names turned into
 * empty strings, and for each group adds a header row, 2m - 1 row and divider slots and a button.
 * groupBy keeps first-seen order. Example: pairs (North, Farm1), (North, Farm1), (South, Farm1)
 * make two groups; the first adds a header, 3 slots and a button, the second a header, 1 slot and
 * a button.
 */
private fun LazyListScope.exploitationItems(exploitationData: ExploitationData, label: String, state: FixGtrDiffState){
    val grouped = exploitationData.items.groupBy { Pair(it.gtrExploitation.name.orEmpty(), it.zalvitroExploitation.name.orEmpty()) }
    grouped.forEach { group ->
        val zalvitroExploitationName = group.key.first
        val gtdExploitationName = group.key.second

        item { exploitationRow(label,zalvitroExploitationName,gtdExploitationName) }
        items(IconComponents.RangeUtils.atLeast(group.value.size * 2 - 1, 0)) { index ->

            DividedListItem(true, group.value, state).itemContent(this, index)
        }
        // A group produced by groupBy always has at least one entry, so the items.first() calls in
        // exploitationButton have an element.
        item { exploitationButton(state, group.value) }
    }
}

/**
 * One centred line: icon, "label: firstName", a wider group gap, a second icon, then "ZalviTro:
 * secondName".
 */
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

/**
 * Sends the ZalviTro animal ids of every entry in the group to navigateToInternalSale, with the
 * ZalviTro and GTR exploitation ids taken from the group's first entry.
 */
@Composable
private fun exploitationButton(state: FixGtrDiffState, items: List<GtrZalviTroDiff.DifferentExploitation>) {
    val text = stringResource(Res2.string.fix_exploitation)
    ActionButton4(text,{
        state.navigateToInternalSale(items.map { it.zalvitroAnimalData.vaca.id }, items.first().zalvitroExploitation.id, items.first().gtrExploitation.id)
    }, buttonModifier(Modifier.actionButtonLayout()))
}

/**
 * matches is a list of pairs; DividerItemContent2.DividerItem receives the raw slot index and
 * decides between row and divider.
 */
private fun LazyListScope.codeFixItems(group: SingleTaskGroup, state: FixGtrDiffState){

    items(IconComponents.RangeUtils.atLeast(group.matches.size * 2 - 1, 0)) { index ->
        with(DividerItemContent2(true, group.matches, state)) { DividerItem(index) }
    }
}

/**
 * Headline with the number of matches and the label.
 */
@Composable
private fun codeFixSummary(group: SingleTaskGroup, target: String) {
    val resource = Res2.string.code_fix_summary
    AppText3.paragraph(stringResource(resource, group.matches.size, target))
}

@Composable
private fun codeFixLine(name: String) {
    val resource = Res2.string.code_fix_description
    AppText3.paragraph(stringResource(resource, name), Modifier.fillMaxWidth().padding(Dimens.contentSpacing()))
}

/**
 * Pairs each match's ZalviTro animal id, from first, with the code of second, and hands every pair
 * to addAllCodesToAnimals in a single call.
 */
@Composable
private fun codeFixButton(state: FixGtrDiffState, group: SingleTaskGroup) {
    val text = stringResource(Res2.string.fix_all_codes)
    ActionButton4(text,{
        state.addAllCodesToAnimals(group.matches.map {
            Pair(it.first.vaca.id,it.second.code) })
    }, buttonModifier(Modifier.actionButtonLayout()))
}

/**
 * With one match no bulk button is added; it appears from two matches up.
 */
private fun LazyListScope.codeFixMultiple(group: SingleTaskGroup, state: FixGtrDiffState) {
    if (group.matches.size > 1) {
        item { codeFixButton(state,group) }
    }
}

@Composable
private fun MistypedCodeSection(items: List<DiffEntry>) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_MistypedItemsResultSection,
            items.size
        )
    )
}

/**
 * Detail note padded by Dimens.p16, where the pending notes use contentPadding.
 */
@Composable
private fun MistypedCodeDetail(itemName: String) {
    AppText(
        text = stringResource(Res.string.FixGtrDiff_MistypedItemsResultDetail, itemName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

/**
 * Even slots draw an entry through FixItemsBuilder, which receives the raw slot index rather than
 * index / 2; odd slots draw a HorizontalDivider. A new builder is created for each even slot.
 */
private fun LazyListScope.addMistypedCodeItems(
    items: List<DiffEntry>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            FixItemsBuilder(false, items, state, itemCodeLabel).FixItem(this, index)
        } else {
            HorizontalDivider()
        }
    }
}

/**
 * Headline with the entry count and the label.
 */
@Composable
private fun NoCodeNoMatchSection(items: List<DiffEntryWrapper>, itemCodeLabel: String) {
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

/**
 * Same alternation as addMistypedCodeItems; ItemsWithDividerContent.RenderItem gets the raw slot
 * index and no label.
 */
private fun LazyListScope.addNoCodeNoMatchItems(
    items: List<DiffEntryWrapper>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            ItemsWithDividerContent(false, items, state).RenderItem(this, index)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun ImperfectCodeFixSection(items: List<ComparisonData>, itemCodeLabel: String) {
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

/**
 * Same alternation; DividerItemsBuilder gets the label as well as the raw slot index.
 */
private fun LazyListScope.addImperfectCodeFixItems(
    items: List<ComparisonData>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            DividerItemsBuilder(false, items, state, itemCodeLabel).DividerItem(this, index)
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

/**
 * DiffListItemContent is made the receiver through with, and RenderItem is called with the raw
 * slot index.
 */
private fun LazyListScope.addOnlyInZalviTroItems(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            with(DiffListItemContent(false, items, state)) { RenderItem(index) }
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun OnlyInGtrSection(items: List<Fixes.Fix.OnlyInGtrFix>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_OnlyInGtrSection,
            items.size,
            itemCodeLabel
        )
    )
}

/**
 * One header item holding the All_Select button. remember keyed on state and items keeps the same
 * click lambda across recompositions until either key changes by equality. On click,
 * navigateToSale gets the ids of every listed animal and the exploitationId of the first;
 * firstOrNull would give null for an empty list, though addSection adds this section only when the
 * list has entries.
 */
private fun LazyListScope.addOnlyInZalviTroHeader(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    item {
        val text = stringResource(Res.string.All_Select)
        val callback = remember(state, items) {
            {
                state.navigateToSale(
                    items.map { it.animal.vaca.id },
                    items.firstOrNull()?.animal?.vaca?.exploitationId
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
    // StringLookup2.onlyInGtrNote picks the StringResource from StringKeys, and the name is spread
    // in as its single format argument.
    val resource: StringResource = StringLookup2.onlyInGtrNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

/**
 * Rows follow the order DateComparator gives; sortedWith is stable, so entries it ranks equal keep
 * their list order. Odd slots are dividers and even slot i shows sortedList[i / 2], so slot 4
 * shows the third entry. The key argument is null, so slots are keyed by position.
 */
private fun addSortedItems(list: List<Fixes.Fix.OnlyInGtrFix>, state: FixGtrDiffState, scope: LazyListScope) {
    val sortedList = list.sortedWith(DateComparator<Unit>())
    val flag = true
    // One row per item plus a divider between neighbours.
    scope.items(
        RangeUtils.atLeast(sortedList.size * 2 - 1, 0),
        null,
        itemContent = { index -> if (index % 2 != 0) HorizontalDivider() else OnlyInGtrRow(sortedList[index / 2], state) }
    )
}

/**
 * Copies each fix's AnimalData, in list order, into a list sized in advance and passes the whole
 * list to navigateToPurchaseAll in one call; it passes animal objects, not ids.
 * addOnlyInGtrSection gives it the unsorted list, so this order can differ from the rows shown.
 */
private fun sendMappedIds(state: FixGtrDiffState, list: List<Fixes.Fix.OnlyInGtrFix>) {
    val function = state.navigateToPurchaseAll
    val collection = ArrayList<AnimalData>(list.size)
    val iterator = list.iterator()
    while (true) {
        if (!iterator.hasNext()) break
        val item = iterator.next()
        collection.add(item.animal)
    }
    function.invoke(collection)
}

/** One registry animal the farm lacks: its code, birth date and farm, a birth (when its mother is here) and a purchase. */
@Composable
private fun OnlyInGtrRow(fix: Fixes.Fix.OnlyInGtrFix, state: FixGtrDiffState) {
    // The exploitation name falls back to its code when it is null. The birth action appears only
    // when motherInFarm is true, the purchase action always; both pass the GTR AnimalData.
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding())) {
        AppText3.label(fix.animal.code)
        AppText3.Text(details(fix.animal.mother, fix.animal.birthDate))
        AppText3.Text(fix.animal.exploitation.name ?: fix.animal.exploitation.code)
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing())) {
            if (fix.motherInFarm) {
                ActionButton4(stringResource(Res.string.item_primary_action), { state.navigateToBirthScreen(fix.animal) })
            }
            ActionButton4(stringResource(Res.string.item_secondary_action), { state.navigateToPurchase(fix.animal) })
        }
    }
}

/**
 * Label from StringLookup2.onlyInGtrAction; a click sends every fix of the section through
 * sendMappedIds.
 */
@Composable
private fun onlyInGtrButton(state: FixGtrDiffState, list: List<Fixes.Fix.OnlyInGtrFix>, scope: LazyItemScope) {
    val label = stringResource(StringLookup2.onlyInGtrAction(StringKeys))
    ActionButton4(label, { sendMappedIds(state, list) })
}

/**
 * Wraps the purchase-all button in its own lazy item; addMessageSection puts it before the rows.
 */
private fun addOnlyInGtrButton(state: FixGtrDiffState, list: List<Fixes.Fix.OnlyInGtrFix>, scope: LazyListScope) {
    scope.item {
        onlyInGtrButton(state, list, this)
    }
}

/**
 * Count title from GenderStrings.outDeathTitle, with the list size and then the name as format
 * arguments.
 */
@Composable
private fun outDeathText(list: List<GtrDiffItem>, name: String) {
    val resource: StringResource = GenderStrings.outDeathTitle(StringKeys)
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

/**
 * Slot rendering is left to DividerListItems.renderItem, which gets the label and the slot index.
 */
private fun addOutDeathItems(list: List<GtrDiffItem>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = { DividerListItems(flag, list, state, name).renderItem(it) }
    )
}

@Composable
private fun outDisappearedText(list: List<SeasonalEntry>, name: String) {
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

/**
 * Rows are drawn here: an odd slot is a divider, and even slot i shows list[i / 2] as an AnimalRow
 * that opens the animal through navigateToAnimal and carries a button, labelled with the remove
 * resource, that calls undoDisappeared with the animal's id.
 */
private fun addRowItems(list: List<SeasonalEntry>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = { index ->
            if (index % 2 != 0) HorizontalDivider() else {
                val fix = list[index / 2]
                AnimalRow(fix.animal, state.navigateToAnimal) {
                    ActionButton4(stringResource(Res.string.remove), { state.undoDisappeared(fix.animal.vaca.id) })
                }
            }
        }
    )
}

/**
 * Count title from GenderStrings.outSaleTitle, with size then name.
 */
@Composable
private fun outSaleText(list: List<ArchivedEntry>, name: String) {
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

/**
 * FixGtrDiffItemContent.renderItem gets the item scope and the slot index; no label is passed.
 */
private fun addItemRows(list: List<ArchivedEntry>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = { FixGtrDiffItemContent(flag, list, state).renderItem(this, it) }
    )
}

/**
 * Count title from StringLookup2.differentBirthDateTitle, with size then name.
 */
@Composable
private fun differentBirthDateText(list: List<DatedEntry>, name: String) {
    val resource: StringResource = StringLookup2.differentBirthDateTitle(StringKeys)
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

/**
 * Rows of the different-birth-date section, drawn by ItemsWithDividerContent2.drawItem, which also
 * receives the label.
 */
private fun addPendingBirthItems2(list: List<DatedEntry>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = { ItemsWithDividerContent2(flag, list, state, name).drawItem(this, it) }
    )
}

/**
 * Count-title overload, chosen when a list is passed; the note overload further down takes the
 * label alone.
 */
@Composable
private fun pendingBirthAlreadyInGtrText(list: List<PendingEntry>, name: String) {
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
    // RaceItemsContent.intervalContent gets the item scope and the slot index; the list stays
    // typed List<*> and is handed over unchanged.
    scope.items(
        count = RangeUtils.atLeast(list.size * 2 - 1, 0),
        itemContent = { RaceItemsContent(true, list, state, label).intervalContent(this, it) }
    )
}

/**
 * Uses AppText3.Label and Res2.StringKeys, with the list size and then the label as format
 * arguments.
 */
@Composable
private fun differentGenderSectionHeader(list: List<*>, label: String) {
    val resource: StringResource = StringLookup2.differentGenderCount(Res2.StringKeys)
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
    // AnimalItemsContent.intervalContent draws the rows and dividers of the gender section from
    // the slot index.
    scope.items(
        count = RangeUtils.atLeast(list.size * 2 - 1, 0),
        itemContent = { AnimalItemsContent(true, list, state, label).intervalContent(this, it) }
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
private fun onShowErrors(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.ERRORS)

/**
 * Errors tab label, filling compare_gtr_errors with errorsCount.
 */
@Composable
private fun GtrDiffRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        AppText3(stringResource(Res.string.compare_gtr_errors, state.errorsCount))
    }

private fun selectWarnings(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.WARNINGS)

/**
 * Warnings tab label, filling ConflictMessage with warningsCount.
 */
@Composable
private fun warningsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        AppText3(stringResource(Res.string.ConflictMessage, state.warningsCount))
    }

private fun selectNotifications(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.NOTIFICATIONS)

/**
 * Notifications tab label, filling NotificationMessage with notificationsCount.
 */
@Composable
private fun notificationsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        AppText3(stringResource(Res.string.NotificationMessage, state.notificationsCount))
    }

/**
 * One Tab per entry of visibleTabs, in that order, so a level missing from visibleTabs gets no
 * tab. A tab shows as selected when its level equals selectedTab, and its click passes its level
 * to onTabSelected.
 */
@Composable
private fun tabContents(state: FixGtrDiffState) {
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

/**
 * indexOf returns -1 when selectedTab is not among visibleTabs, and coerceAtLeast turns that into
 * 0, so the indicator then sits on the first visible tab. Example: visibleTabs [ERRORS,
 * NOTIFICATIONS] with selectedTab NOTIFICATIONS gives index 1.
 */
@Composable
private fun LazyItemScope.primaryTabRow(state: FixGtrDiffState) {
    PrimaryTabRow(
        selectedTabIndex = state.visibleTabs.indexOf(state.selectedTab).coerceAtLeast(0)
    ) {
        tabContents(state)
    }
}

/**
 * Draws the section note and then a spacer of ItemSpacing height, both in the same lazy item.
 */
@Composable
private fun LazyItemScope.sectionWithSpacer(content: @Composable () -> Unit) {
    content()
    Spacer(modifier = Modifier.height(ItemSpacing))
}

// FixGtrDiffScreen sections: the pending-birth, pending-death, no-GTR-auth-datum, gtr-unavailable
// and different-race parts with their texts, their list builders and their item rows. Declared
// elsewhere in this file and used here:
// private fun Modifier.withDefaultPadding(): Modifier
@Composable
private fun pendingBirthAlreadyInGtrText(authNumber: String) {
    // Note overload: the label is its only format argument, and the text spans the full width with
    // contentPadding.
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

/**
 * Rows drawn by FixGtrDiffItemContentAlt.renderItem from the slot index; key is null, so slots are
 * keyed by position.
 */
private fun LazyListScope.addPendingBirthAlreadyInGtrItems(
    data: List<PendingEntry>,
    screenState: FixGtrDiffState,
) {
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = { FixGtrDiffItemContentAlt(true, data, screenState).renderItem(this, it) },
    )
}

/**
 * Collects the ZalviTro animal id of every entry, in list order, and hands them to
 * manualCompleteAllBirthAlreadyInGtr in one call.
 */
private fun reportPendingBirthAlreadyInGtrNames(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    screenState.manualCompleteAllBirthAlreadyInGtr(
        data.map { it.animal.vaca.id }
    )
}

@Composable
private fun LazyItemScope.pendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    // The completeAllLabel resource comes from StringLookup; one click completes every entry of
    // the section through reportPendingBirthAlreadyInGtrNames.
    ActionButton(
        text = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingBirthAlreadyInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

/**
 * Puts the complete-all button in its own lazy item; addMessageSection places it before the rows.
 */
private fun LazyListScope.addPendingBirthAlreadyInGtrItem(
    screenState: FixGtrDiffState,
    data: List<PendingEntry>,
) {
    item {
        pendingBirthAlreadyInGtrItem(screenState, data)
    }
}

/**
 * Count first, then the label, as format arguments of pendingDeathNotInGtrCount.
 */
@Composable
private fun pendingDeathNotInGtrCountText(count: Int, authNumber: String) {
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

/**
 * DividerItemContent.renderDividerOrRow picks row or divider from the slot index.
 */
private fun LazyListScope.addPendingDeathNotInGtrItems(
    data: List<ActiveEntry>,
    screenState: FixGtrDiffState,
) {
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = { DividerItemContent(true, data, screenState).renderDividerOrRow(this, it) },
    )
}

/**
 * Same as the birth variant, but the collected ids go to manualCompleteAllDeathNotInGtr.
 */
private fun reportPendingDeathNotInGtrNames(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    screenState.manualCompleteAllDeathNotInGtr(
        data.map { it.animal.vaca.id }
    )
}

/**
 * Complete-all button of the pending-death section, with the same label resource as the
 * pending-birth one.
 */
@Composable
private fun LazyItemScope.pendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    ActionButton(
        text = stringResource(
            StringLookup.completeAllLabel(
                Res.StringKeys
            )
        ),
        onClick = { reportPendingDeathNotInGtrNames(screenState, data) },
        modifier = Modifier.withDefaultPadding().actionButtonStyle(),
    )
}

/**
 * Single lazy item holding the pending-death complete-all button.
 */
private fun LazyListScope.addPendingDeathNotInGtrItem(
    screenState: FixGtrDiffState,
    data: List<ActiveEntry>,
) {
    item {
        pendingDeathNotInGtrItem(screenState, data)
    }
}

/**
 * Count and label fill noGtrAuthDatumCount in that order.
 */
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

/**
 * filterNotNull drops null entries; the ListItemWithDivider object is invoked directly with the
 * item scope and the slot index and also receives authNumber.
 */
private fun LazyListScope.addNoGtrAuthDatumItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = { ListItemWithDivider(true, data.filterNotNull(), screenState, authNumber)(this, it) },
    )
}

/**
 * Count and label fill gtrUnavailableExploitationsCount in that order.
 */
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

/**
 * Only ExploitationGroup entries reach ItemsWithDividerContent3, through filterIsInstance, while
 * the slot count comes from data.size.
 */
private fun LazyListScope.addGtrUnavailableExploitationsItems(
    data: List<*>,
    screenState: FixGtrDiffState,
    authNumber: String,
) {
    items(
        count = RangeUtils.atLeast(data.size * 2 - 1, 0),
        key = null,
        itemContent = { ItemsWithDividerContent3(true, data.filterIsInstance<ExploitationGroup>(), screenState, authNumber).renderItem(this, it) },
    )
}

/**
 * Count and label fill differentRaceCount in that order.
 */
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

/**
 * Race note with the label as its only format argument, full width, with contentPadding.
 */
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
