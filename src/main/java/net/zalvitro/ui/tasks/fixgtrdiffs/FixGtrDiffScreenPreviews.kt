/*
 * Builds Compose previews of the GTR fix screen from hand-made state. There are four of them: an
 * empty overview, one exploitation difference, three copies of an animal known only to the app,
 * and one mistyped code. Each state passes no-op lambdas or null for its callbacks and a default
 * ConfirmationDialogState for its dialog, so the previews show layout with nothing behind the
 * buttons. createState starts from createPreviewState and copies it, so the two previews that call
 * FixGtrDiffContent share every field except the fixes and the first expanded section.
 * FixGtrDiffPreviewLists wraps four LazyColumns, each filled by populateFixItems with its own
 * style.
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
import data.gtr.DiffEntry as GtrDiffEntry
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
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.ExploitationData as DiffGroupExploitationData
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.SingleTaskGroup as DiffGroupSingleTaskGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import core.diff.DiffEntry as CoreDiffEntry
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



/**
 * Unlike the two previews above, this one calls FixGtrDiffContent directly, with an empty string
 * as its second argument, and skips FixGtrDiffScreen. Its state comes from createState, so
 * MISTYPED_CODE is the section that opens expanded.
 */
@Preview
@Composable
private fun FixGtrDiffScreenMistypedCodePreview() {
    PreviewHost {
        // createState is called inside the composable lambda without remember, so the state is
        // rebuilt on every recomposition of the preview.
        FixGtrDiffContent(createState(), "")
    }
}

/**
 * Shows the latter-block list holding three identical only-in-app fixes, with the ONLY_IN_VAC_APP
 * section expanded and ERRORS as the current tab.
 */
@Preview
@Composable
private fun FixGtrDiffScreenOnlyInZalviTroPreview() {
    // The call has the same shape as in the mistyped-code preview, so any difference between the
    // two previews comes from their state alone.
    PreviewHost { FixGtrDiffContent(createPreviewState(), "") }
}

/**
 * Produces a state whose only listed fix is a MistypedCodeFix. It pairs the sample animal with a
 * GTR record whose code is nearly the same, and it marks the changed position through
 * differingIndices.
 */
private fun createState(): FixGtrDiffState {
    // This one detail feeds the app side of the fix and also the GTR side's mother code and birth
    // date, so among those fields only the code disagrees.
    val vacaDetail = SampleData.SAMPLE.sampleVacaDetail
    // A null code falls back to the empty string here instead of failing, and the suffix rule
    // below covers that case.
    val code = vacaDetail.vaca.code ?: ""
    // Only the last character changes: a trailing "1" becomes "2" and anything else becomes "1",
    // so the sample code always differs from the stored one. For example, "ES0012341" becomes
    // "ES0012342". An empty code becomes "1".
    val newCode = code.dropLast(1) +
            when {
                // Only a trailing 1 needs its own branch, because there the else branch would
                // write back the same character. A code ending in 9, such as ABC9, becomes ABC1.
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
        // copy keeps every field not named here as createPreviewState set it. So the current tab
        // stays ERRORS, errorsCount stays 1 and currentFixesCount stays 0, while the three
        // only-in-app fixes are dropped by emptying animalListsWithWrongVacaLatterBlocks2.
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
    // Every fix list is empty except animalListsWithWrongVacaLatterBlocks2. The two death entries,
    // animalsProbablyAlreadyDeleted and animalsWithoutProofOfDeath, are null rather than empty
    // lists. currentFixes holds only ERRORS. The three expanded states start on ONLY_IN_VAC_APP
    // and on the first entry of PendingKind and of MismatchReason2.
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


// The preview lists of FixGtrDiffComposables.
internal object FixGtrDiffPreviewLists {
    /**
     * The four lists differ only in the style passed in; all of them pass the same "SIR" argument.
     */
    private fun populateFirstList(scope: LazyListScope) {
        // populateFixItems is an extension on LazyListScope, so it is called on the scope passed
        // in; providePrimaryStyle() is the style that sets this list apart.
        scope.populateFixItems(providePrimaryStyle(), "SIR")
    }

    /**
     * Private, so firstListLambda below is the only way code outside this object can show the
     * list.
     */
    @Composable
    private fun FirstList () {
        // The LazyColumn content block is a LazyListScope builder, not a composable, so the
        // populate functions are plain functions.
        LazyColumn {
            // Here this is the LazyColumn's LazyListScope, passed on to the plain builder
            // function.
            populateFirstList(this)
        }
    }

    /**
     * As an object property the lambda is created once, when the object is first accessed, and
     * every caller gets that same instance. Its composable function type lets it be passed
     * straight in as slot content.
     */
    val firstListLambda: @Composable () -> Unit = { FirstList() }


    private fun populateSecondList(scope: LazyListScope) {
        // Same builder call as the first list; the only change is provideSecondaryStyle().
        scope.populateFixItems(provideSecondaryStyle(), "SIR")
    }

    /**
     * Private like FirstList, and reached through secondListLambda.
     */
    @Composable
    private fun SecondList () {
        LazyColumn {
            populateSecondList(this)
        }
    }

    /**
     * Wraps SecondList in the same way firstListLambda wraps FirstList.
     */
    val secondListLambda: @Composable () -> Unit = { SecondList() }


    private fun populateThirdList(scope: LazyListScope) {
        // Third variant: provideTertiaryStyle(), with the same SIR argument as the others.
        scope.populateFixItems(provideTertiaryStyle(), "SIR")
    }

    /**
     * Only thirdListLambda calls this composable.
     */
    @Composable
    private fun ThirdList () {
        LazyColumn {
            populateThirdList(this)
        }
    }

    /**
     * Exposes the third list to callers outside the object.
     */
    val thirdListLambda: @Composable () -> Unit = { ThirdList() }


    private fun populateFourthList(scope: LazyListScope) {
        // Fourth and last variant, using provideQuaternaryStyle().
        scope.populateFixItems(provideQuaternaryStyle(), "SIR")
    }

    /**
     * Only fourthListLambda calls this composable.
     */
    @Composable
    private fun FourthList () {
        LazyColumn {
            populateFourthList(this)
        }
    }

    /**
     * The four lambdas are the object's only non-private members; each one wraps one of the
     * private list composables.
     */
    val fourthListLambda: @Composable () -> Unit = { FourthList() }
}
