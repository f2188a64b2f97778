package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import kotlinx.datetime.LocalDate
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res2
import net.zalvitro.resources.StringLookup2
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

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
