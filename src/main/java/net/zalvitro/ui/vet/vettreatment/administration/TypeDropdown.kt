/*
 * Provides Compose pickers for an Administration route: a list dialog, a filter chip and a
 * nullable select input. Each one passes the enum entries, the caller's callbacks and a mapper to
 * the shared enum composables. The mapper turns a route into its StringResource through
 * toUiStringResource. File-level values hold the entry list, the mapper and the chip label so the
 * dialog and the chip reuse the same instances. Every picker reports its selection as a nullable
 * Administration through onValueChanged.
 */
package net.zalvitro.ui.vet.vettreatment.administration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.Administration
import net.zalvitro.resources.Res
import net.zalvitro.resources.administration_default
import net.zalvitro.resources.required_administration
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import org.jetbrains.compose.resources.StringResource

private val administrationEntries = Administration.entries

/**
 * Function reference of type (Administration) -> StringResource, created once and shared by the
 * dialog and the chip.
 */
private val administrationToText = Administration::toUiStringResource

/**
 * Label handed to the filter chip together with its possibly null current value.
 */
private val defaultLabel: StringResource = Res.string.required_administration

@Composable
fun SelectAdministrationDialog(onHideDialog: () -> Unit, onValueChanged: (Administration?) -> Unit) {
    selectFromListDialogFromResource(
        administrationEntries,
        onHideDialog,
        onValueChanged,
        administrationToText
    )
}

@Composable
fun AdministrationFilterChip(value: Administration?, onValueChanged: (Administration?) -> Unit) {
    filterChipFromResource(
        value,
        administrationEntries,
        defaultLabel,
        onValueChanged,
        administrationToText
    )
}

@Composable
fun SelectAdministrationInput(
    value: Administration?,
    label: String,
    onValueChanged: (Administration?) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The remember block keeps one mapper lambda for this call site across recompositions, so the
    // input gets the same instance each time.
    selectEnumInputNullableFromResource(
        value,
        Administration.entries,
        label,
        onValueChanged,
        remember {
            { administration: Administration ->
                // Falls back to a generic text when no UI string is available
                administration.toUiStringResource() ?: Res.string.administration_default
            }
        },
        modifier,
        required
    )
}
