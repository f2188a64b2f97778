package net.zalvitro.ui.tasks.authdatum.configure

import net.zalvitro.models.tasks.AuthData

/**
 * Holds the dialog's list and callbacks; onAddNew stays null unless the caller supplies it.
 */
data class SelectAuthDialogState(
    /** The Current list of [AuthData] to choose from */
    val authDataList: List<AuthData>,
    /** Action to take on selection of an [AuthData] */
    val onSelect: (String) -> Unit,
    /** Action to take on dismiss */
    val onDismiss: () -> Unit,
    val onAddNew: (() -> Unit)? = null
)
