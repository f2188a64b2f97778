/*
 * Renders a drug as a list card titled with its name, using an empty string when name is null.
 */
package net.zalvitro.ui.vet.vettreatment.drugs

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.models.Drug

@Composable
fun DrugRow(drug: Drug, onClick: (() -> Unit)?) {
    ListItemCard(title = drugName(drug), onClick = onClick)
}

fun Drug.getName() = this.name ?: ""

/** The text a drug is shown with. */
fun drugName(drug: Drug): String = drug.getName()
