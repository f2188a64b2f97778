/*
 * Renders a medicine provider on its detail screen as one full-width info row.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.InfoRow
import net.zalvitro.models.MedicineProvider
import net.zalvitro.ui.toAnnotatedString

object ShowMedicineProviderComposables {

    /**
     * Shows the name as title and the address as description, and passes no click handler.
     */
    val showScreenLambda: @Composable (MedicineProvider) -> Unit = { medicineProvider ->
        InfoRow(
            modifier = Modifier.fillMaxWidth(),
            title = medicineProvider.name,
            description = medicineProvider.address,
            onClick = null
        )
    }
}
