package net.zalvitro.ui.inouts.sales.createsale

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireValue
import net.zalvitro.resources.Res
import net.zalvitro.resources.missingDate
import net.zalvitro.resources.missingOriginExploitation
import net.zalvitro.ui.inouts.purchases.create.documentNumberOrNull

/**
 * Editable form state; date defaults to today but may be cleared, which then fails validation.
 */
data class SaleFormData(
    val date: LocalDate? = LocalDate.today(),
    val originExploitationId: String? = null,
    val destinationExploitationId: String? = null,
    val documentNumber: String = "",
) {
    // Fails with the given resource message when a required field is missing.
    fun toValidFormData(): ValidSaleFormData = ValidSaleFormData(
        date = requireValue(date, Res.string.missingDate),
        originExploitationId = requireValue(
            originExploitationId,
            Res.string.missingOriginExploitation
        ),
        destinationExploitationId = destinationExploitationId,
        documentNumber = documentNumberOrNull(documentNumber),
    )

    /**
     * The companion lets the lenses in SaleFormDataOptics attach to SaleFormData as extensions.
     */
    companion object {
        /** The stability flag the sale use case's params copy. */
        const val STABLE_BITS: Int = 8
    }
}
