/*
 * Supplies the detail screen's body: a lambda that shows a drug as one full-width InfoRow titled
 * with its name, with onClick passed as null.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.updatehandler

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.InfoRow
import net.zalvitro.models.Drug

object ShowDrugLambdas {
  val drugNameLambda: @Composable (Drug) -> Unit = { drug -> drugNameContent(drug) }

  @Composable
  private fun drugNameContent(drug: Drug) {
    InfoRow(modifier = Modifier.fillMaxWidth(), title = drug.name, onClick = null)
  }
}
