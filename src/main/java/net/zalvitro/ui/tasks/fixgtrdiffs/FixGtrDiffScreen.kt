package net.zalvitro.ui.tasks.fixgtrdiffs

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
import net.zalvitro.ui.composables.dialogs.MyConfirmRemoveDialog
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.tasks.authdatum.configure.SelectAuthDataDialog
import net.zalvitro.ui.tasks.comparegtranimals.MessageSeverity
import net.zalvitro.ui.tasks.comparegtranimals.expandableItems
import net.zalvitro.ui.tasks.toUiText
import org.jetbrains.compose.resources.stringResource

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
