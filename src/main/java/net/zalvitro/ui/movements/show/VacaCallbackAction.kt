/*
 * Binds a Vaca to a String callback, invoking it with the vaca's id.
 */
package net.zalvitro.ui.movements.show

import net.zalvitro.models.Vaca

private class VacaCallbackAction(private val callback: (String) -> Unit, private val vaca: Vaca) :
    () -> Unit {
    override fun invoke() = callback(vaca.id)
}
