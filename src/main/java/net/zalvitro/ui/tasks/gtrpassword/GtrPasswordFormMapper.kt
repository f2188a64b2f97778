/*
 * Holds the field labels that toRequest attaches to a blank value, and prefills a
 * GtrRequestPasswordForm from a User whose account is not valid.
 */
package net.zalvitro.ui.tasks.gtrpassword

import net.zalvitro.SpeciesCatalog
import net.zalvitro.models.user.User
import net.zalvitro.resources.Res2
import net.zalvitro.resources.field_dni
import net.zalvitro.resources.field_email
import net.zalvitro.resources.field_location
import net.zalvitro.resources.field_name
import net.zalvitro.resources.field_phone
import net.zalvitro.resources.field_region
import org.jetbrains.compose.resources.StringResource

/**
 * Each label is passed to requireNotNull in toRequest, so it names the field whose value was
 * missing.
 */
val nameLabel: StringResource = Res2.StringKeys.field_name
val dniLabel: StringResource = Res2.StringKeys.field_dni
val regionLabel: StringResource = Res2.StringKeys.field_region
val locationLabel: StringResource = Res2.StringKeys.field_location
val phoneLabel: StringResource = Res2.StringKeys.field_phone
val emailLabel: StringResource = Res2.StringKeys.field_email

fun fromUser(user: User, speciesCatalog: SpeciesCatalog): GtrRequestPasswordForm? {
    // No form is prefilled for valid accounts.
    if (user.isValidAccount) {
        return null
    }

    // Both parts must be present: surnames "S" and name "N" give "S, N", and otherwise the field
    // starts empty.
    val name = if (user.name != null && user.surnames != null) {
        user.surnames + ", " + user.name
    } else {
        ""
    }

    // Region always starts blank for the user to choose. A null NIF, phone or city becomes an
    // empty string, and email is copied as it is.
    return GtrRequestPasswordForm(
        name = name,
        dni = user.nif.orEmpty(),
        region = "",
        email = user.email,
        phone = user.phoneNumber.orEmpty(),
        location = user.city.orEmpty(),
    )
}
