package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ExpandOption
import net.zalvitro.design.components.Dimens
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.tasks.comparegtranimals.MessageSeverity
import org.jetbrains.compose.ui.tooling.preview.Preview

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
