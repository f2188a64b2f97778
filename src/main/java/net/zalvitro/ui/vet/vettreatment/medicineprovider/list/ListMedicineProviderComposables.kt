/*
 * Holds the row renderer that the medicine provider list screen hands to the shared list content,
 * drawing each provider as a clickable row.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.list

import androidx.compose.runtime.Composable
import net.zalvitro.models.MedicineProvider
import net.zalvitro.ui.vet.vettreatment.medicineprovider.MedicineProviderRow

object ListMedicineProviderComposables {
    val listScreenLambda: @Composable (MedicineProvider, () -> Unit) -> Unit =
        { medicineProvider, onClick ->
            MedicineProviderRow(
                medicineProvider,
                onClick
            )
        }
}
