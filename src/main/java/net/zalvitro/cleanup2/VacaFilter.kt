/*
 * Resolves an animal id, preferring the explicit id over the held animal's id.
 */
package net.zalvitro.cleanup2

import net.zalvitro.models.Vaca

open class VacaFilter(
    val vacaFilter: Vaca?,
    val vacaIdFilter: String?
) {
    fun resolveId(): String {
        return vacaIdFilter ?: vacaFilter!!.id
    }
}
