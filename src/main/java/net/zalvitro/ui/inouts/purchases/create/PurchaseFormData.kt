package net.zalvitro.ui.inouts.purchases.create

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.purchase_date_required
import net.zalvitro.resources.purchase_destination_required

/**
 *  Form model for purchase flow.
 *
 *  Holds all user-input fields required to build a purchase request.
 */
data class PurchaseFormData(
    val date: LocalDate? = LocalDate.today(),
    val originExploitationId: String? = null,
    val destinationExploitationId: String? = null,
    val documentNumber: String = "",
    val destinationHerdId: String? = null,
) {

    /**
     * Empty on purpose: the lens factories in PurchaseFormDataLenses are extensions on this
     * companion, so they are called as PurchaseFormData.dateLens().
     */
    companion object

    /**
     * Builds a [ValidPurchaseFormData], requiring a date and a destination exploitation.
     * A blank document number becomes null.
     */
    fun toPurchaseRequest(): ValidPurchaseFormData = ValidPurchaseFormData(
        date = date.requireNotNull(Res.string.purchase_date_required),
        originExploitationId = originExploitationId,
        destinationExploitationId =
        this.destinationExploitationId
            .requireNotNull(Res.string.purchase_destination_required),
        documentNumber = documentNumber.nullIfBlank,
        destinationHerdId = destinationHerdId,
    )
}
