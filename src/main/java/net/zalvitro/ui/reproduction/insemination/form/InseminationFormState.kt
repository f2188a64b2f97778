/*
 * Bundles what the insemination form view reads: current values, an update function that takes a
 * transform of InseminationFormData, a flag for the type input, and the father selector state.
 */
package net.zalvitro.ui.reproduction.insemination.form

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.farmsettings.SelectInputState

data class InseminationFormState(
    // Data
    val formData: InseminationFormData,

    // Update function
    val update: ((InseminationFormData) -> InseminationFormData) -> Unit,

    // Form configuration flags
    val differentinseminationTypesEnabled: Boolean,

    // Form inputs
    val fatherInputState: SelectInputState<AnimalListData>,

    // Actions
    val onSave: () -> Unit,
)
