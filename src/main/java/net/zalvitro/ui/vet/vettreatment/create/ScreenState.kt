/*
 * Bundles everything the create screen draws and every callback it fires. Its properties are all
 * read-only, so the composables only read it, and changes return as a new instance.
 */
package net.zalvitro.ui.vet.vettreatment.create

import app.form.FormDataState
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Drug
import net.zalvitro.models.Exploitation
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.dialogs.ConfirmationDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

class ScreenState(
    val screenModel: Species,
    val snapshotState: FormDataState<VetTreatmentFormData>,
    val records: List<AnimalDetail>,
    val settings: GroupedCattleCount,
    val exploitations: List<Exploitation>,
    val notesByKey: Map<String, String>,
    val vetPicker: SelectInputState<Vet>,
    val drugPicker: SelectInputState<Drug>,
    val providerPicker: SelectInputState<MedicineProvider>,
    val dateFormat: ConfirmationDialogState,
    val onSave: () -> Unit,
    val onCancel: () -> Unit,
    val onAdd: () -> Unit,
    val onNoteChanged: (String, String) -> Unit
)

/** The screen state under the name the screen reads. */
typealias CreateVetTreatmentState = ScreenState
