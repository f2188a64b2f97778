/*
 * Shows MedicineProvider models in generic select and filter-chip inputs, rendering each by its
 * name. Both composables pass the same converter and a caller-owned SelectInputState, and report
 * selection changes only as an id through onIdValueChanged.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.MedicineProvider
import net.zalvitro.resources.Res
import net.zalvitro.resources.medicine_provider
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asUiText
import net.zalvitro.ui.composables.modelcomposables.ModelFilterChip
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlin.reflect.KFunction1

// Default label for the medicine provider inputs
val medicineProviderLabel: StringResource = Res.string.medicine_provider

/**
 * A null name becomes an empty string, so a provider without a name shows as blank text rather
 * than failing.
 */
fun MedicineProvider.nameOf() = this.name ?: ""

fun MedicineProvider.toUiText(): UiText = this.nameOf().asUiText()

/**
 * Both composables share this one reference, so the select input and the chip render providers the
 * same way.
 */
val medicineProviderToUiText: KFunction1<MedicineProvider, UiText> = MedicineProvider::toUiText

@Composable
fun MedicineProviderSelectInput(
    state: SelectInputState<MedicineProvider>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = medicineProviderLabel,
    modifier: Modifier = Modifier,
    required: Boolean = false,
) {
    // The label resource is resolved to a string here, and creating new entries is always enabled.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = onIdValueChanged,
        toUiString = medicineProviderToUiText,
        modifier = modifier,
        createEnabled = true,
        required = required,
    )
}

@Composable
fun MedicineProviderChipFilter(
    state: SelectInputState<MedicineProvider>,
    onIdValueChanged: (String?) -> Unit,
    label: StringResource = medicineProviderLabel,
    modifier: Modifier = Modifier,
) {
    // Unlike the select input, this passes the StringResource unresolved and has no required flag
    // or create option.
    ModelFilterChip(
        state = state,
        label = label,
        onIdValueChanged = onIdValueChanged,
        toUiString = medicineProviderToUiText,
        modifier = modifier,
    )
}
