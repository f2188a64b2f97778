/*
 * Provides the gender picker for the child form: genderLabel maps each choice to a string
 * resource, and SelectChildGenderInput passes the enum's entries and those labels to the shared
 * nullable enum picker. ChildGenderInput is a shorter call form of the same picker. UNKNOWN is
 * offered as a choice with its own label rather than being hidden.
 */
package net.zalvitro.ui.reproduction.birth.createchild.selectinputs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.enums.Gender
import net.zalvitro.resources.Res
import net.zalvitro.resources.fallback_label
import net.zalvitro.resources.gender_unknown
import net.zalvitro.ui.composables.gender.toUiStringResource
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullableFromResource
import org.jetbrains.compose.resources.StringResource

/**
 * MALE and FEMALE reuse the labels of the Gender model, so they read the same as elsewhere in the
 * app.
 */
fun genderLabel(value: ChildGender): StringResource {
    return when (value) {
        ChildGender.MALE -> toUiStringResource(Gender.MALE)
        ChildGender.FEMALE -> toUiStringResource(Gender.FEMALE)
        ChildGender.UNKNOWN -> Res.string.gender_unknown
    }
}

@Composable
fun SelectChildGenderInput(
    value: ChildGender?,
    label: String,
    onValueChanged: (ChildGender) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The picker's value may be null; the callback skips null, so onValueChanged only ever
    // receives a real ChildGender.
    selectEnumInputNullableFromResource(
        value = value,
        entries = ChildGender.entries,
        label = label,
        onValueChanged = { it?.let(onValueChanged) },
        toUiStringResource = ::genderLabelOrDefault,
        modifier = modifier,
        required = required,
    )
}

/**
 * Adapts genderLabel to the picker's toUiStringResource parameter, with fallback_label after the
 * elvis.
 */
private fun genderLabelOrDefault(value: ChildGender): StringResource {
    return genderLabel(value) ?: Res.string.fallback_label
}

/** The gender picker in the call form of the child form. */
@Composable
fun ChildGenderInput(it: ChildGender?, label: String, action: (ChildGender) -> Unit, required: Boolean = false) =
    SelectChildGenderInput(value = it, label = label, onValueChanged = action, required = required)
