/*
 * Draws one medicine provider as a list card, with the name as title and the address as subtitle,
 * and passes the optional click handler through unchanged.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider

import androidx.compose.runtime.Composable

import net.zalvitro.design.components.ListItemCard
import net.zalvitro.models.MedicineProvider

@Composable
fun MedicineProviderRow(provider: MedicineProvider, onClick: (() -> Unit)?) {
    ListItemCard(
        title = provider.name,
        subtitle = provider.address,
        onClick = onClick
    )
}

/** The provider's name, as the treatment rows show it. */
fun nameOf(provider: MedicineProvider): String = provider.name
