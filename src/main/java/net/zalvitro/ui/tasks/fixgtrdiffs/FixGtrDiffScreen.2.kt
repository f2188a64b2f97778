package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.lazy.LazyListScope
import DeviceCertificateCard.model.ComparisonData
import DeviceCertificateCard.model.DelayedEntry
import DeviceCertificateCard.model.DiffEntry
import DeviceCertificateCard.model.DiffEntryWrapper
import DeviceCertificateCard.model.ExploitationData
import DeviceCertificateCard.model.SingleTaskGroup
import net.zalvitro.design.components.IconComponents
import net.zalvitro.ui.tasks.comparegtranimals.MessageSeverity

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
