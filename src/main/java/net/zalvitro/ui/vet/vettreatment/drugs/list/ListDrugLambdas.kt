/*
 * Holds the list's item renderer as a composable lambda that draws each drug as a DrugRow wired to
 * that item's click handler.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.list

import androidx.compose.runtime.Composable
import net.zalvitro.models.Drug
import net.zalvitro.ui.vet.vettreatment.drugs.DrugRow

object ListDrugLambdas {
  val drugItemLambda: @Composable (Drug, () -> Unit) -> Unit = { drug, onClick -> drugItemContent(drug, onClick) }

  @Composable
  private fun drugItemContent(drug: Drug, onClick: () -> Unit) {
    DrugRow(drug, onClick)
  }
}
