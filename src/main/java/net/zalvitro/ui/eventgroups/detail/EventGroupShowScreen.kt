/*
 * Shows the detail screen of one event group: the grouped event's summary card, its animals, and
 * the dialogs that confirm deletes, removals and edits. The entry composable gets an
 * EventGroupDetailViewModel built by EventGroupStateMapper.createState and collects its uiState.
 * It hands that state to ListScreenWithAppBar as separate lambdas for the title, the action
 * button, the header, the content above the list and the list items. Every callback and dialog
 * state comes from EventGroupShowState. The only local state is two remembered flags in the
 * header, which open the date picker and the exploitation picker.
 */
package net.zalvitro.ui.eventgroups.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.datetime.LocalDate
import app.flow.combine.currentInstant
import app.flow.combine.toLocalDate
import app.flow.combine.toLocalDateTime
import net.zalvitro.data.room.SaleWithData as SaleWithExploitation
import net.zalvitro.data.room.relations.EventGroupWithDetails as EventGroupData
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.IconSizes
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppTextButton
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.DatePickerDialog
import net.zalvitro.design.components.SearchField
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.state.refresh.SyncEventGroupUseCase
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Sale
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.Res
import net.zalvitro.resources.cancel
import net.zalvitro.resources.confirm_delete_sale_message
import net.zalvitro.resources.confirm_edit
import net.zalvitro.resources.confirm_edit_date_message
import net.zalvitro.resources.confirm_edit_purchase_exploitation_message
import net.zalvitro.resources.confirm_edit_sale_exploitation_message
import net.zalvitro.resources.confirm_edit_title
import net.zalvitro.resources.confirm_remove_animal_message
import net.zalvitro.resources.confirm_remove_last_animal_message
import net.zalvitro.resources.confirm_remove_title
import net.zalvitro.resources.date_label
import net.zalvitro.resources.animals
import net.zalvitro.resources.edit_animals
import net.zalvitro.resources.event_group_action
import net.zalvitro.resources.event_group_action_movement
import net.zalvitro.resources.exploitation_label
import net.zalvitro.resources.exploitation_label_purchase
import net.zalvitro.resources.official_document_label
import net.zalvitro.resources.remove
import net.zalvitro.resources.stop_editing_animals
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.animal.SimpleAnimalRow
import net.zalvitro.ui.animal.SimpleAnimalRowWithDeleteButton
import net.zalvitro.ui.common.ListScreenWithAppBar
import net.zalvitro.ui.dialogs.ConfirmRemoveDialog
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.dialogs.MyConfirmationAlertDialogWState
import net.zalvitro.ui.exploitations.select.SelectOuterExploitationDialog
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.format.formatDateTime
import net.zalvitro.ui.format.getExploitationName
import net.zalvitro.ui.format.icon
import net.zalvitro.ui.format.toUiString
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.inouts.death.DeathValueRows
import net.zalvitro.ui.inouts.internalsale.InternalSaleValueRows
import net.zalvitro.ui.inouts.purchases.PurchaseValueRows
import net.zalvitro.ui.inouts.sales.SaleValueRows
import net.zalvitro.ui.farmsettings.SelectInputState as SelectItemDialogState
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.vet.vettreatment.VetTreatmentSummary
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import kotlin.time.Instant

/**
 * Padding in dp on all four sides of the info card; the card adds an extra 30 dp on top of this.
 */
private const val DEFAULT_PADDING_DP = 5
/**
 * Public so UI tests can find the app bar's action button through Modifier.testTag.
 */
const val DELETE_EVENT_GROUP_TAG = "TEST_TAG_DELETE_EVENT_GROUP"

/**
 * Picks the action button's label to match onActionLambda below: a MOVEMENT group gets the
 * movement label because its action applies the movement. Every other type gets the generic label
 * because its action deletes the group.
 */
fun eventGroupActionLabel(state: EventGroupShowState): StringResource =
    when (state.eventGroupData.eventGroup.eventType) {
        EventType.MOVEMENT -> Res.string.event_group_action_movement
        else -> Res.string.event_group_action
    }

/**
 * Stateful entry point; the overload below is the stateless header, and only this one owns the
 * view model.
 */
@Composable
fun EventGroupShowScreen(uiDiComponent: UiDiComponent, eventGroupId: String) {
    // viewModel is given no key, so the initializer only runs when the owner's store has no
    // EventGroupDetailViewModel yet; while that owner lives, later recompositions reuse the same
    // instance and state.
    val viewModel: EventGroupDetailViewModel = viewModel {
        EventGroupStateMapper.createState(
            uiDiComponent,
            eventGroupId
        )
    }
    // Collection follows the lifecycle, so updates are not collected while the screen is below
    // STARTED. Each new value recomposes the lambdas below with the new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The title shows state.animals.size, while the search field depends on totalAnimalCount. With
    // totalAnimalCount 4 only the title row appears; with 5 or more the search field is shown
    // above it.
    ListScreenWithAppBar(
        listState = uiState,
        titleLambda = { state ->
            state.eventGroupData.eventGroup.eventType.toUiString()
        },
        deleteButtonLambda = { state, onDelete ->
            AppTextButton(
                stringResource(eventGroupActionLabel(state)),
                onDelete,
                modifier = Modifier.testTag(DELETE_EVENT_GROUP_TAG)
            )
        },
        addItemsLambda = { lazyListScope: LazyListScope, state: EventGroupShowState ->
            addAnimalItems(
                lazyListScope,
                state.animals,
                state.onShowAnimal,
                state.onRemoveAnimal
            )
        },
        headerLambda = { state ->
            EventGroupShowScreen(
                eventGroupData = state.eventGroupData,
                animals = state.animals,
                deleteEventGroupConfirmationDialogState = state.deleteEventGroupConfirmationDialogState,
                onShowAnimal = state.onShowAnimal,
                onUpdateEventGroupDate = state.onUpdateEventGroupDate,
                applyMovement = state.applyMovement,
                onViewEventGroup = state.onViewEventGroup,
                onRunTaskWithAuto = state.onRunTaskWithAuto,
                onSetTaskCompleted = state.onSetTaskCompleted,
                onViewMovementOnGtr = state.onViewMovementOnGtr,
                onSetMovementAsApproved = state.onSetMovementAsApproved,
                otherFarmSelectState = state.otherFarmSelectState,
                pendingEdit = state.pendingEdit,
                confirmEditDialogState = state.confirmEditDialogState,
                onSelectOtherFarm = state.onSelectOtherFarm,
            )
        },
        contentLambda = { state ->
            ConfirmRemoveAnimalFromSaleDialog(state.removeAnimalConfirmationDialogState, state.isLastAnimal)
            EventGroupTaskActions(state)
            AnimalListTitle(
                stringResource(Res.string.animals) + " (${state.animals.size})",
                showSearch = state.totalAnimalCount >= 5,
                state.animalSearchQuery,
                state.onAnimalSearchQueryChanged,
                state.editingAnimals,
                state.onToggleEditAnimals
            )
        },
        // A movement's group is applied; any other group is deleted (after its confirmation).
        onActionLambda = { state ->
            if (state.eventGroupData.eventGroup.eventType == EventType.MOVEMENT) state.applyMovement else state.onDeleteEvent
        },
        onNavigateUp = viewModel.navigator::navigateUp,
    )
}

/**
 * Stateless header: it composes the group's confirmation dialogs and the summary card from plain
 * values and callbacks, so the preview can drive it without a view model.
 */
@Composable
fun EventGroupShowScreen(
    eventGroupData: EventGroupData,
    animals: List<Vaca>,
    deleteEventGroupConfirmationDialogState: ConfirmationDialogState,
    onShowAnimal: (String) -> Unit,
    onUpdateEventGroupDate: (LocalDate) -> Unit,
    applyMovement: () -> Unit,
    onViewEventGroup: (String) -> Unit,
    onRunTaskWithAuto: () -> Unit,
    onSetTaskCompleted: () -> Unit,
    onViewMovementOnGtr: () -> Unit,
    onSetMovementAsApproved: () -> Unit,
    otherFarmSelectState: SelectItemDialogState<Exploitation>,
    pendingEdit: EventGroupEdit?,
    confirmEditDialogState: ConfirmationDialogState,
    onSelectOtherFarm: (String) -> Unit,
) {
    // The delete confirmation state is shared, and exactly one of the two dialogs is composed:
    // DISPOSAL groups get the sale-specific delete text, every other type the generic remove
    // dialog.
    if (eventGroupData.eventGroup.eventType == EventType.DISPOSAL) {
        ConfirmDeleteSaleDialog(deleteEventGroupConfirmationDialogState)
    } else {
        ConfirmRemoveDialog(deleteEventGroupConfirmationDialogState)
    }
    // isPurchase is true whenever the group has a first purchase; it only chooses between the
    // purchase and sale wording for an exploitation edit.
    ConfirmEditDialog(confirmEditDialogState, pendingEdit, eventGroupData.firstPurchase != null)
    val eventGroup = eventGroupData.eventGroup
    // Remembered across recompositions but reset to false when this header leaves composition, so
    // the picker never reopens by itself.
    var showDatePicker by remember { mutableStateOf(false) }
    if(showDatePicker) {
        // The picker opens on the date part of the group's instant, converted to local date-time.
        // A null selection skips the update, but the dialog still closes.
        DatePickerDialog(
            onDismiss = { showDatePicker = false },
            onDateSelected = { date -> date?.let { onUpdateEventGroupDate(it) }; showDatePicker = false },
            date = eventGroup.date.toLocalDateTime().date,
        )
    }
    // Set to true by the edit callbacks of the purchase and sale rows, which are the only places
    // in this file that open the exploitation picker.
    var showExploitationDialog by remember { mutableStateOf(false) }
    if(showExploitationDialog) {
        // The trailing lambda is the dismiss handler; it clears the flag so the dialog leaves
        // composition.
        SelectOuterExploitationDialog(otherFarmSelectState, onSelectOtherFarm) { showExploitationDialog = false }
    }
    Column {
        val eventType = eventGroup.eventType
        // The two padding modifiers stack, so the card has 5 dp on the sides and bottom and 5 + 30
        // = 35 dp on top.
        InfoCard(
            Modifier
                .fillMaxWidth()
                .padding(DEFAULT_PADDING_DP.dp)
                .padding(top = 30.dp),
            eventType.icon(),
            eventType.toUiString()
        ) {
            // Arrival groups label their exploitation row as the purchase origin; every other type
            // uses the plain exploitation label.
            val exploitationLabel = when (eventType) {
                EventType.ARRIVAL -> Res.string.exploitation_label_purchase
                else -> Res.string.exploitation_label
            }
            // The standalone exploitation row is skipped for groups that have a movement, even
            // when an exploitation is present.
            if (eventGroupData.exploitation != null && eventGroupData.movement == null) {
                InfoRow(
                    stringResource(exploitationLabel),
                    getExploitationName(eventGroupData.exploitation)
                )
            }
            // Each of these is a possibly null sub-record of the group; the when below shows the
            // rows of the first one that is non-null.
            val purchase = eventGroupData.firstPurchase
            val sale = eventGroupData.firstSale
            val internalSale = eventGroupData.internalSale
            val death = eventGroupData.death
            val birth = eventGroupData.birth
            val reproduction = eventGroupData.reproduction
            val vetTreatment = eventGroupData.vetTreatment
            val movement = eventGroupData.movement
            // Branch order sets priority: a group holding both a purchase and a sale shows only
            // the purchase rows. The editable date row only appears when none of these sub-records
            // exist.
            when {
                // Purchase and sale rows take an edit callback that opens the exploitation picker;
                // the other summaries get no such callback here.
                purchase != null -> PurchaseValueRows(purchase) { showExploitationDialog = true }
                sale != null -> SaleValueRows(sale) { showExploitationDialog = true }
                internalSale != null -> InternalSaleValueRows(internalSale)
                death != null -> DeathValueRows(death)
                // BirthSummary also gets the whole group data, and like the reproduction and
                // movement summaries it can navigate through the given callback.
                birth != null -> BirthSummary(eventGroupData, birth, onShowAnimal)
                reproduction != null -> ReproductionSummary(reproduction, onShowAnimal)
                vetTreatment != null -> VetTreatmentSummary(vetTreatment)
                // The movement summary gets onViewEventGroup, the only place in this header that
                // uses that callback.
                movement != null -> MovementSummary(movement, eventGroupData, onViewEventGroup)
                else -> {
                    // Date can only be edited for event types that are not locked by sync
                    InfoRow(
                        stringResource(Res.string.date_label),
                        formatDateTime(eventGroup.date),
                        if (eventType !in SyncEventGroupUseCase.UNSUPPORTED_TYPES) AppIcons.edit else null,
                        {
                            // The click handler repeats the check, so a click on a type in
                            // UNSUPPORTED_TYPES does nothing whether or not InfoRow still reports
                            // clicks without an icon.
                            if (eventType !in SyncEventGroupUseCase.UNSUPPORTED_TYPES) {
                                showDatePicker = true
                            }
                        }
                    )
                }
            }
            // Added after whichever summary branch ran, only when the group has an official
            // document and that document has a non-null code.
            eventGroupData.officialDocument?.code?.let { number ->
                InfoRow(
                    stringResource(Res.string.official_document_label),
                    number
                )
            }
        }
    }
}

/**
 * Delete confirmation used only for DISPOSAL groups; it reuses the generic remove title and button
 * but a sale-specific message.
 */
@Composable
private fun ConfirmDeleteSaleDialog(state: ConfirmationDialogState) {
    MyConfirmationAlertDialogWState(
        state,
        title = stringResource(Res.string.confirm_remove_title),
        text = stringResource(Res.string.confirm_delete_sale_message),
        confirmButtonText = stringResource(Res.string.remove),
        cancelButtonText = stringResource(Res.string.cancel),
    )
}

/**
 * Confirms removing one animal from the group; the message changes when the animal is the last one
 * left, as reported by isLastAnimal in the screen state.
 */
@Composable
private fun ConfirmRemoveAnimalFromSaleDialog(
    state: ConfirmationDialogState,
    isLastAnimal: Boolean
) {
    MyConfirmationAlertDialogWState(
        state,
        title = stringResource(Res.string.confirm_remove_title),
        text = stringResource(
                if (isLastAnimal) {
                    // Wording for the case where removing this animal leaves the group with no
                    // animals.
                    Res.string.confirm_remove_last_animal_message
                } else {
                    Res.string.confirm_remove_animal_message
                },
            ),
        confirmButtonText = stringResource(Res.string.remove),
        cancelButtonText = stringResource(Res.string.cancel),
    )
}

/**
 * Builds the confirmation text for the edit stored in pendingEdit and shows it through the shared
 * confirmation dialog state.
 */
@Composable
private fun ConfirmEditDialog(
    state: ConfirmationDialogState,
    pendingEdit: EventGroupEdit?,
    isPurchase: Boolean
) {
    val text = when (pendingEdit) {
        // With no pending edit the composable returns early and composes nothing, so the dialog
        // state alone cannot show an empty confirmation.
        null -> return
        is EventGroupEdit.Date -> {
            // The message embeds the new date as text produced by formatDate.
            stringResource(
                Res.string.confirm_edit_date_message,
                formatDate(pendingEdit.date)
            )
        }
        is EventGroupEdit.ExploitationUpdate -> {
            // Exploitation edits name the new exploitation, and the wording depends on whether the
            // group is a purchase or a sale.
            stringResource(
                if (isPurchase) {
                    Res.string.confirm_edit_purchase_exploitation_message
                } else {
                    Res.string.confirm_edit_sale_exploitation_message
                },
                getExploitationName(pendingEdit.exploitation)
            )
        }
    }
    MyConfirmationAlertDialogWState(
        state,
        title = stringResource(Res.string.confirm_edit_title),
        text = text,
        confirmButtonText = stringResource(Res.string.confirm_edit),
        cancelButtonText = stringResource(Res.string.cancel),
    )
}

/**
 * Header of the animal list: an optional search field above a row with the count title and an
 * optional edit toggle.
 */
@Composable
private fun AnimalListTitle(
    title: String,
    showSearch: Boolean,
    searchQuery: String?,
    onSearchQueryChanged: (String) -> Unit,
    editingAnimals: Boolean,
    onToggleEditAnimals: (() -> Unit)?
) {
    Column {
        if (showSearch) {
            // A null query shows as an empty field. The horizontal inset is the list padding plus
            // one medium icon size on each side.
            SearchField(
                searchQuery.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.listHorizontalPadding + IconSizes.medium),
                onValueChange = onSearchQueryChanged
            )
        }
        // SpaceBetween pins the title to the start and the toggle button to the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.smallPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SectionTitle(
                title,
                Modifier.padding(vertical = Dimens.smallPadding)
            )
            // The toggle only appears when the state supplies a callback; with null, the title is
            // shown alone.
            if (onToggleEditAnimals != null) {
                // The label reflects the current mode: while editing it offers to stop, otherwise
                // it offers to edit the animals.
                AppTextButton(
                    stringResource(
                        if (editingAnimals) {
                            Res.string.stop_editing_animals
                        } else {
                            Res.string.edit_animals
                    }),
                    onToggleEditAnimals
                )
            }
        }
    }
}

/**
 * Not composable: it registers one row per animal in the given lazy scope, with dividers added by
 * itemsWithDivider. Passing a non-null onRemoveAnimal gives each row a delete button; leaving the
 * default null makes the rows read-only. Both callbacks receive the animal's id.
 */
fun addAnimalItems(
    scope: LazyListScope,
    list: List<Vaca>,
    onShowAnimal: (String) -> Unit,
    onRemoveAnimal: ((String) -> Unit)? = null
) {
    scope.itemsWithDivider(list) { animal ->
        if (onRemoveAnimal != null) {
            SimpleAnimalRowWithDeleteButton(
                animal = animal,
                onClick = { onShowAnimal(animal.id) },
                onRemoveAnimalAttempt = { onRemoveAnimal(animal.id) }
            )
        } else {
            SimpleAnimalRow(
                animal,
                onClick = { onShowAnimal(animal.id) })
        }
    }
}

/**
 * Preview data: a DISPOSAL group dated now with one sale tied to the sample exploitation, so the
 * preview takes the sale branch of the card and composes the sale delete dialog.
 */
private fun SampleData.sampleEventGroupDetail(): EventGroupData =
    EventGroupData(
        EventGroup("FAKE_ID", 0, EventType.DISPOSAL, Instant.currentInstant()),
        sales = listOf(
            SaleWithExploitation(
                Sale(
                    "FAKE_ID",
                    0,
                    SampleData.ExploitationSamples.exploitation.id,
                    Instant.currentInstant().toLocalDate()
                ),
                SampleData.ExploitationSamples.exploitation
            )
        )
    )

/**
 * Renders the stateless header with no-op callbacks, empty animals and no pending edit, so
 * ConfirmEditDialog composes nothing.
 */
@Preview
@Composable
fun EventGroupShowScreenPreview() {
    PreviewHost {
        EventGroupShowScreen(
            eventGroupData = SampleData.sampleEventGroupDetail(),
            animals = emptyList(),
            deleteEventGroupConfirmationDialogState = ConfirmationDialogState(),
            onShowAnimal = {},
            onUpdateEventGroupDate = {},
            applyMovement = {},
            onViewEventGroup = {},
            onRunTaskWithAuto = {},
            onSetTaskCompleted = {},
            onViewMovementOnGtr = {},
            onSetMovementAsApproved = {},
            otherFarmSelectState = SelectItemDialogState(),
            pendingEdit = null,
            confirmEditDialogState = ConfirmationDialogState(),
            onSelectOtherFarm = {},
        )
    }
}

/**
 * Shows the list title with the search field and the edit toggle in its non-editing label.
 */
@Preview
@Composable
fun AnimalListTitlePreview() {
    PreviewHost {
        AnimalListTitle(
            title = "Animals",
            showSearch = true,
            searchQuery = "",
            onSearchQueryChanged = {},
            editingAnimals = false,
            onToggleEditAnimals = {}
        )
    }
}
