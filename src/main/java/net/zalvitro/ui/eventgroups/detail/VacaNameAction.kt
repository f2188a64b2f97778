/*
 * Wraps a Vaca as a no-argument callback; invoking it reports that Vaca's id, not any name field,
 * to onReport.
 */
package net.zalvitro.ui.eventgroups.detail

import net.zalvitro.models.Vaca

internal class VacaNameAction(private val onReport: (String) -> Unit, private val vaca: Vaca) : () -> Unit
{
    override operator fun invoke() {
        this.reportName()
    }

    private fun reportName() = onReport(this.vaca.id)
}
