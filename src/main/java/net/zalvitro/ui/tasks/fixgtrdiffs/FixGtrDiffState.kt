/*
 * Holds what a screen for resolving GTR differences needs to render and act: the fix list, which
 * group is expanded in each of three alert sections, the selected and visible tabs with per-tab
 * counts, and one callback per user action. It is an immutable data class, so a change means
 * building a new instance, typically with copy. User actions do not modify the state; they leave
 * through the function fields.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.datetime.LocalDate
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Gender
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.tasks.authdatum.configure.SelectAuthDialogState

/**
 * The generated equals compares function fields by reference, so recreating a lambda makes two
 * otherwise identical states unequal. Callbacks that have defaults do nothing when omitted. When
 * sirImpl or assignGtrAuthDialog is null, no implementation or dialog is held.
 */
data class FixGtrDiffState(
    val fixes: Fixes.AllFixes,
    val errorExpanded: SingleExpandedState<MismatchReason>,
    val pendingExpanded: SingleExpandedState<PendingKind>,
    val warningExpanded: SingleExpandedState<MismatchReason2>,
    val selectedTab: AlertLevel,
    val visibleTabs: List<AlertLevel>,
    val errorsCount: Int,
    val notificationsCount: Int,
    val warningsCount: Int,
    val addAllCodesToAnimals: (List<Pair<String, String>>) -> Unit,
    val addCodeToAnimal: (String, String) -> Unit,
    val addCodeAndFixBirthDate: (String, String, LocalDate) -> Unit,
    val correctMistypedCode: (Fixes.Fix.MistypedCodeFix) -> Unit = {},
    val navigateToInternalSale: (List<String>, String, String) -> Unit,
    val navigateToDeathForm: (String) -> Unit,
    val navigateToSale: (List<String>, String?) -> Unit,
    val navigateToPurchase: (GtrZalviTroDiffUseCase.AnimalData) -> Unit,
    val navigateToPurchaseAll: (List<GtrZalviTroDiffUseCase.AnimalData>) -> Unit,
    val navigateToBirthScreen: (animalData: GtrZalviTroDiffUseCase.AnimalData) -> Unit,
    val undoDeath: (String) -> Unit,
    val undoDisappeared: (String) -> Unit,
    val undoSale: (String) -> Unit,
    val sendDeathToGtrAction: (String) -> Unit,
    val sendBirthToGtrAction: (String) -> Unit,
    val manualCompleteBirthTask: (String) -> Unit,
    val deleteBirthDialogState: ConfirmationDialogState,
    val updateOfficialBirthDate: (animalId: String, dateOfBirth: LocalDate) -> Unit,
    val updateBirthDates: (animalId: String, date: LocalDate) -> Unit,
    val manualCompleteAllBirthAlreadyInGtr: (List<String>) -> Unit,
    val manualCompleteDeathTask: (String) -> Unit,
    val manualCompleteAllDeathNotInGtr: (List<String>) -> Unit,
    val notifyGtrGenderChange: (animalId: String) -> Unit,
    val updateAnimalRaceToGtr: (String, String) -> Unit,
    val updateAnimalGenderToGtr: (String, Gender) -> Unit,
    val navigateToEditExploitation: (String) -> Unit,
    val navigateToExploitation: (String) -> Unit,
    val navigateToAnimal: (String) -> Unit,
    val navigateToEditAnimal: (String) -> Unit,
    val assignGtrAuthDialog: SelectAuthDialogState?,
    val showAssignGtrAuthDialog: (String) -> Unit,
    val rejectMistypedCode: (String) -> Unit = {},
    val sirImpl: SirImpl? = null,
    val showManualNotificationDialog: Boolean = false,
    val onDismissManualNotificationDialog: () -> Unit = {},
    val deleteBirthForAnimal: (String) -> Unit,
    val onTabSelected: (AlertLevel) -> Unit,
) {
    // It is computed on each read from fixes rather than stored, so it is not a constructor
    // component and always matches the current fix list. It is false when fixes reports empty.
    val hasAnyFix: Boolean
        get() = !fixes.isEmpty
}
