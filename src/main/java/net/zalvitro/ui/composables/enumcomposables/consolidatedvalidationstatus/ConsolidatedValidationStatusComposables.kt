/*
 * Provides the display pieces for ConsolidatedValidationStatus: a filter chip, a text resource for
 * each constant and an icon for each constant. The chip gives the shared helper the enum's
 * constants, a heading label and the label mapping. These are kept in private file-level values,
 * so the chip and any direct caller of toUiString show the same text for a constant.
 */
package net.zalvitro.ui.composables.enumcomposables.consolidatedvalidationstatus

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.ConsolidatedValidationStatus
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.ui.associationportal.animals.toUiString as validationLabel
import net.zalvitro.resources.Res
import net.zalvitro.resources.consolidated_validation_status
import net.zalvitro.resources.validation_discrepancy
import net.zalvitro.resources.validation_incorrect_dob
import net.zalvitro.resources.validation_success
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * Both the current value and the callback's argument are nullable, and the chip hands them to the
 * helper as given.
 */
@Composable
fun ConsolidatedValidationStatusFilterChip(
    value: ConsolidatedValidationStatus?,
    onValueChanged: (ConsolidatedValidationStatus?) -> Unit,
) = filterChipFromResource(
    value,
    entries,
    allLabel,
    onValueChanged,
    toUiStringFunction,
)

private val entries = ConsolidatedValidationStatus.entries
/**
 * A typed property reference, so the helper receives a plain (ConsolidatedValidationStatus) ->
 * StringResource.
 */
private val toUiStringFunction: (ConsolidatedValidationStatus) -> StringResource =
    ConsolidatedValidationStatus::toUiString
private val allLabel = Res.string.consolidated_validation_status
/**
 * The when is an expression with no else branch, so a new enum constant fails to compile here
 * until it gets a label; toIcon follows the same rule.
 */
fun ConsolidatedValidationStatus.toUiString(): StringResource =
    when (this) {
        ConsolidatedValidationStatus.Success ->
            Res.string.validation_success

        ConsolidatedValidationStatus.Discrepancy ->
            Res.string.validation_discrepancy

        ConsolidatedValidationStatus.IncorrectDob ->
            Res.string.validation_incorrect_dob
    }

/**
 * The icon is fetched from AppIcons on each call, not cached.
 */
fun ConsolidatedValidationStatus.toIcon(): ImageVector =
    when (this) {
        ConsolidatedValidationStatus.Success -> AppIcons.successIcon()
        ConsolidatedValidationStatus.Discrepancy -> AppIcons.discrepancyIcon()
        ConsolidatedValidationStatus.IncorrectDob -> AppIcons.incorrectDobIcon()
    }

/** The labels of the statuses, for the screens that name them through this object. */
object ConsolidatedValidationStatusComposables {
    /** The label of the server's validation status: valid, invalid or pending. */
    fun toUiString(status: ValidationStatus): StringResource = status.validationLabel()
}
