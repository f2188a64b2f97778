package net.zalvitro.ui.animal.familytree

import net.zalvitro.models.enums.Gender
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

/**
 * State of the family tree.
 */
data class FamilyTreeState(
    /** Root of the tree. */
    val root: AnimalTreeNode,
    val isEditing: Boolean,
    /** Current maximum generation depth to display. */
    val maxDepth: Int,
    val onToggleEditing: () -> Unit,
    /** Called to show the entity behind a node. */
    val onShowEntity: (AnimalSource) -> Unit,
    /** Called to add a parent with the given gender. */
    val onAddParent: (raceId: String, gender: Gender) -> Unit,
    val onIncreaseDepth: () -> Unit,
    val onDecreaseDepth: () -> Unit,
    /** State of the add-parent dialog. */
    val treeParentState: AddParentState =
        AddParentState(
            dialogState =
                FormDataDialogState(
                    value = AddParentFormData(),
                ),
            raceSelectState = SelectInputState(),
            pickerState = SelectInputState(),
            onRaceSelected = {},
            onAnimalPicked = {},
        ),
)
