/*
 * Wraps a Vaca as a no-argument callback; invoking it passes that Vaca's id string to onReport.
 */
package net.zalvitro.ui.eventgroups.detail

import net.zalvitro.models.Vaca

internal class VacaCodeAction(private val onReport: (String) -> Unit, private val vaca: Vaca) : () -> Unit
{
    override operator fun invoke() {
        this.reportName()
    }

    private fun reportName() = onReport(this.vaca.id)
}
