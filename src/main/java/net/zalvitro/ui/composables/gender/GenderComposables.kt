/*
 * Compose entry points for picking a Gender: a selection dialog, a filter chip, and a nullable
 * select input, each handing off to the generic enum composables in the enumcomposables package.
 * All three pass the Gender entries and a mapper from each constant to a string resource, built on
 * toUiStringResource. The input wraps that mapper in genderLabelOrDefault. Nothing here holds
 * state, and choices reach callers only through the onValueChanged callbacks.
 */
package net.zalvitro.ui.composables.gender

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res
import net.zalvitro.resources.labelAllGenders
import net.zalvitro.resources.labelUnknownResource
import net.zalvitro.resources.macho
import net.zalvitro.resources.unisexLabel
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogFromResource
import kotlin.reflect.KFunction1
import org.jetbrains.compose.resources.StringResource

/**
 * The enum's declaration order sets the order in which the dialog and chip list their options.
 */
private val genderEntries = Gender.entries
/**
 * Built once so that the dialog and the chip label each gender through the same mapping.
 */
private val toUiStringResourceFn: KFunction1<Gender, StringResource> = ::toUiStringResource
private val allGendersLabel: StringResource = Res.string.labelAllGenders

/**
 * Dialog para seleccionar género.
 */
@Composable
fun SelectGenderDialog(
    onHideDialog: () -> Unit,
    onValueChanged: (Gender) -> Unit
) {
    selectFromListDialogFromResource(
        entries = genderEntries,
        onHideDialog = onHideDialog,
        onValueChanged = onValueChanged,
        toStringResource = toUiStringResourceFn
    )
}

/**
 * FilterChip para género con opción Todos.
 */
@Composable
fun GenderFilterChip(
    value: Gender?,
    onValueChanged: (Gender?) -> Unit
) {
    // The chip takes a nullable value, and allGendersLabel is handed in as its label.
    filterChipFromResource(
        value = value,
        entries = genderEntries,
        label = allGendersLabel,
        onValueChanged = onValueChanged,
        toUiStringResource = toUiStringResourceFn
    )
}

/**
 * Combobox para seleccionar género.
 */
@Composable
fun SelectGenderInput(
    value: Gender?,
    label: String,
    onValueChanged: (Gender?) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false
) {
    // Gender.entries is the same list as genderEntries, so the input offers the same options in
    // the same order as the dialog.
    selectEnumInputNullableFromResource(
        value = value,
        entries = Gender.entries,
        label = label,
        onValueChanged = onValueChanged,
        toUiStringResource = ::genderLabelOrDefault,
        modifier = modifier,
        required = required
    )
}

/**
 * Label mapper for SelectGenderInput; the elvis adds labelUnknownResource after
 * toUiStringResource.
 */
private fun genderLabelOrDefault(gender: Gender): StringResource {
    return toUiStringResource(gender)
        ?: Res.string.labelUnknownResource
}

/**
 * The when has no else branch, so adding a Gender constant fails to compile until it is mapped
 * here.
 */
fun toUiStringResource(gender: Gender): StringResource =
    when (gender) {
        Gender.FEMALE -> Res.string.unisexLabel
        Gender.MALE -> Res.string.macho
    }
