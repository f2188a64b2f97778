/*
 * Renders one vet as a list card.
 */
package net.zalvitro.ui.vet.vettreatment.vets

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.models.Vet

@Composable
fun VetRow(
    vet: Vet,
    onClick: (() -> Unit)?
) {
    ListItemCard(
        title = vet.vetName,
        subtitle = vet.vetAssociation ?: vet.professionalNumber,
        onClick = onClick
    )
}
