/*
 * Builds the composable pieces of an event group detail screen: a delete action, a header with
 * animal count and search, the main content with its dialogs, and two previews. The screen lambdas
 * read everything from the EventGroupShowState passed to them and forward its fields and callbacks
 * into showAnimalListTitle, the dialogs and EventGroupShowContent, keeping no state of their own.
 * The preview lambdas instead supply sample data, fresh dialog and select states, and empty
 * private handlers.
 */
package net.zalvitro.ui.eventgroups.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.ActionButton
import net.zalvitro.cleanup.DeleteEventGroupUseCase
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState
import net.zalvitro.ui.tasks.taskview.ConfirmManualSendToGtrDialog
import org.jetbrains.compose.resources.stringResource

/**
 * The lambdas are properties of a singleton object, so each is created once and shared by every
 * caller.
 */
object EventGroupShowComposables {
    // The delete action is only shown for event group types that are not in the use case's list.
    val deleteButtonLambda: @Composable (RowScope, EventGroupShowState) -> Unit = { _: RowScope, eventGroupShowState: EventGroupShowState ->
        if (!DeleteEventGroupUseCase.supportedTypes.any { it == eventGroupShowState.eventGroupData.eventGroup.type })
            ActionButton(
                Modifier.testTag("TEST_TAG_DELETE_EVENT_GROUP"),
                eventGroupShowState.onDeleteEvent2
            )

        Unit
    }
    /**
     * The title appends animals2.size in parentheses, so 12 animals give "Title (12)". Search
     * appears only when totalAnimalCount2 is at least 5, so a count of 4 hides it. The title count
     * and the search threshold come from two separate state fields.
     */
    val headerLambda: @Composable (EventGroupShowState) -> Unit = { eventGroupShowState: EventGroupShowState ->
        showAnimalListTitle(
            stringResource(resource = eventGroupShowState.getTitleResource()) + " (${eventGroupShowState.animals2.size})",
            showSearch = eventGroupShowState.totalAnimalCount2 >= 5,
            eventGroupShowState.animalSearchQuery2,
            eventGroupShowState.onAnimalSearchQueryChanged2,
            eventGroupShowState.editingAnimals2,
            eventGroupShowState.onToggleEditAnimals2
        )
    }
    /**
     * Both dialogs are emitted before the content and driven by their own dialog states. The
     * remove dialog gets true only when totalAnimalCount2 equals 1.
     */
    val contentLambda: @Composable (EventGroupShowState) -> Unit = { esgs: EventGroupShowState ->
        ConfirmManualSendToGtrDialog(
            esgs.confirmManualDialogState2,
            esgs.sirImplementation2,
        )
        ConfirmRemoveAnimalFromSaleDialog(
            esgs.removeAnimalConfirmationDialogState,
            esgs.totalAnimalCount2 == 1
        )

        EventGroupShowContent(
            eventGroupData = esgs.eventGroupData,
            animals2 = esgs.animals2,
            deleteEventGroupConfirmationDialogState2 = esgs.deleteEventGroupConfirmationDialogState2,
            onShowAnimal2 = esgs.onShowAnimal2,
            onUpdateEventGroupDate2 = esgs.onUpdateEventGroupDate2,
            applyMovement2 = esgs.applyMovement2,
            onViewEventGroup2 = esgs.onViewEventGroup2,
            onRunTaskWithAuto2 = esgs.onRunTaskWithAuto2,
            onSetTaskCompleted2 = esgs.onSetTaskCompleted2,
            onViewMovementOnGtr2 = esgs.onViewMovementOnGtr2,
            onSetMovementAsApproved2 = esgs.onSetMovementAsApproved2,
            otherFarmSelectState2 = esgs.otherFarmSelectState2,
            pendingEdit2 = esgs.pendingEdit2,
            confirmEditDialogState2 = esgs.confirmEditDialogState2,
            onSelectOtherFarm2 = esgs.onSelectOtherFarm2
        )
    }
    // Preview content built from sample data with no-op callbacks.
    val screenPreviewLambda: @Composable () -> Unit = {
        EventGroupShowContent(eventGroupData = createPreviewState(
            SampleData.SAMPLE
        ),
            animals2 = SampleData.SAMPLE.sampleVacas,
            deleteEventGroupConfirmationDialogState2 = ConfirmationDialogState(),
            onShowAnimal2 = EventGroupShowComposables::onItemClick,
            onUpdateEventGroupDate2 = EventGroupShowComposables::onDateChange,
            applyMovement2 = {},
            onViewEventGroup2 = EventGroupShowComposables::onItemClick,
            onRunTaskWithAuto2 = {},
            onSetTaskCompleted2 = {},
            onViewMovementOnGtr2 = {},
            onSetMovementAsApproved2 = {},
            otherFarmSelectState2 = SelectInputState(),
            pendingEdit2 = null,
            confirmEditDialogState2 = ConfirmationDialogState(),
            onSelectOtherFarm2 = EventGroupShowComposables::onSelect
        )
    }
    /**
     * Previews the header alone with fixed values. Search is forced visible, the query is "1234"
     * and editing is off. onItemClick stands in for the query-change handler because both take a
     * String.
     */
    val samplePreviewLambda: @Composable () -> Unit = {
        showAnimalListTitle(
            title = "Animals (" + 12 + ")",
            showSearch = true,
            "1234",
            EventGroupShowComposables::onItemClick,
            false,
            {}
        )
    }

    /**
     * Empty handler whose nullable String parameter matches onSelectOtherFarm2.
     */
    private fun onSelect(s: String?) {
    }

    /**
     * Empty handler reused for onShowAnimal2, onViewEventGroup2 and the preview search callback.
     */
    private fun onItemClick(s: String) {
    }

    /**
     * Empty handler that fits onUpdateEventGroupDate2 by taking a LocalDate.
     */
    private fun onDateChange(date: LocalDate) {
    }

}
