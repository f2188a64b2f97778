/*
 * Holds the editable values of the GTR password request and turns them into the RPC input,
 * checking every field against the labels from the mapper file.
 */
package net.zalvitro.ui.tasks.gtrpassword

import app.flow.combine.nullIfBlank
import net.zalvitro.requireNotNull
import net.zalvitro.rpc.v2.RequestGtrPasswordInput
import net.zalvitro.ui.tasks.authdatum.normalizeId

data class GtrRequestPasswordForm(
    val name: String = "",
    val dni: String = "",
    val region: String = "",
    val location: String = "",
    val email: String = "",
    val phone: String = "",
) {
    // Every field is required; its label is passed along for the missing-value case.
    fun toRequest(): RequestGtrPasswordInput {
        // Because nullIfBlank runs first, input made only of whitespace counts as missing. The ID
        // is normalized only after it passes that check.
        return RequestGtrPasswordInput(
            interestedName = name.nullIfBlank().requireNotNull(nameLabel),
            interestedIdentificationNumber = dni.nullIfBlank().requireNotNull(dniLabel)
                .normalizeId(),
            regionId = region.nullIfBlank().requireNotNull(regionLabel),
            interestedEmail = email.nullIfBlank().requireNotNull(emailLabel),
            interestedPhone = phone.nullIfBlank().requireNotNull(phoneLabel),
            interestedLocation = location.nullIfBlank()
                .requireNotNull(locationLabel),
        )
    }
}
