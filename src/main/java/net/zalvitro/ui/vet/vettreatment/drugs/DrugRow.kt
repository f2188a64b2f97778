package net.zalvitro.ui.vet.vettreatment.drugs

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.models.Drug

@Composable
fun DrugRow(drug: Drug, onClick: (() -> Unit)?) {
    ListItemCard(title = drugName(drug), onClick = onClick)
}
