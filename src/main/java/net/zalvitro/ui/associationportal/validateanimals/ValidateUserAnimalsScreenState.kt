package net.zalvitro.ui.associationportal.validateanimals

import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.NetworkResultState

/**
 * Animals to validate and screen callbacks for validation actions.
 *
 * @property animalsLoadState Loading state for animals to validate.
 * @property searchQuery Current search query.
 * @property onSearchChanged Callback fired when the search query changes.
 * @property validationDialogAnimalId Animal currently selected for validation dialog, if any.
 * @property onBack Callback fired on back navigation.
 * @property onAnimalClick Callback fired when an animal is clicked.
 * @property onDismissValidationDialog Callback that closes the validation dialog.
 * @property onValidationSelected Callback fired when a validation status is selected.
 */
data class ValidateUserAnimalsScreenState(
  val animalsLoadState: UiRequest<NetworkResultState<List<AssociationPortalRpcService.AnimalRpc>>>,
  val searchQuery: String,
  val onSearchChanged: (String) -> Unit,
  val validationDialogAnimalId: String?,
  val onBack: () -> Unit,
  val onAnimalClick: (String) -> Unit,
  val onDismissValidationDialog: () -> Unit,
  val onValidationSelected: (ValidationStatus) -> Unit,
)
