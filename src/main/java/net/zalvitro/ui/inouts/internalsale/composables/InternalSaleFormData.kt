/*
 * Holds the editable state of the internal-sale form, where any field may still be empty, and
 * turns it into a ValidSaleFormData once every required field is set. The date defaults to today.
 * Both exploitations start unset, and the document number starts as an empty string. Lenses
 * declared on the companion let callers read or replace each field.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireNotNull
import net.zalvitro.ResourceException
import net.zalvitro.resources.Res2
import net.zalvitro.resources.invalidDate
import net.zalvitro.resources.invalidDestinationExploitation
import net.zalvitro.resources.invalidOriginExploitation
import net.zalvitro.resources.sameOriginAndDestinationExploitation
import net.zalvitro.ui.inouts.purchases.create.documentNumberOrNull

data class InternalSaleFormData(
    val date: LocalDate? = LocalDate.today(),
    val originExploitationId: String? = null,
    val destinationExploitationId: String? = null,
    val documentNumber: String = "",
){
    /**Si todos los componentes del formulario son validos crea un ValidSaleFormData */
    fun toValid(): ValidSaleFormData {
        // The checks run in order: date, then origin, then destination. Each requireNotNull result
        // is used as non-null, so a null value stops here, and only the first missing field's
        // message is reported.
        val date = requireNotNull(date, Res2.string.invalidDate)
        val originExploitationId = requireNotNull(originExploitationId, Res2.string.invalidOriginExploitation)
        val destinationExploitationId = requireNotNull(destinationExploitationId, Res2.string.invalidDestinationExploitation)
        // Ids are compared as plain strings, so an origin and destination that are both "A" are
        // rejected even when every other field is valid.
        if (originExploitationId == destinationExploitationId)
            throw ResourceException(Res2.string.sameOriginAndDestinationExploitation)
        return ValidSaleFormData(
            date = date,
            originExploitationId = originExploitationId,
            destinationExploitationId = destinationExploitationId,
            documentNumber = documentNumberOrNull(documentNumber),
        )
    }

    /**
     * Left empty so the optics file can attach the field lenses as extension properties on it.
     */
    companion object
}
