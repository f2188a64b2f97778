package net.zalvitro.ui.tasks.taskview

import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.dialogs.ConfirmationDialogState

/**
 * One snapshot, rebuilt whenever the task, the dialog state or the integration flow emits.
 */
data class TaskShowState(
    val taskData: TaskWithRequirements,
    val sirImplementation: SirImpl,
    val warningMessages: List<TaskWarning>,
    val confirmationDialogState: ConfirmationDialogState,
    val onSetTaskCompleted: () -> Unit,
    val onRunTaskWithAuto: () -> Unit,
    val showAnimal: (String) -> Unit,
    /** The task's farm by name (or code); the task itself keeps only the farm's id. */
    val farm: String? = null,
)
