/*
 * Converts a User into the editable profile form: each missing text field becomes an empty string,
 * and a region id is resolved through the SpeciesCatalog singleton.
 */
package net.zalvitro.ui.user.userdataform

import net.zalvitro.SpeciesCatalog
import net.zalvitro.models.user.User

fun User.toEditState(): UpdateUserDataForm {
    return UpdateUserDataForm(
        name = name ?: "",
        surnames = surnames ?: "",
        nif = nif ?: "",
        address = address ?: "",
        postalCode = postalCode ?: "",
        city = city ?: "",
        phone = phoneNumber ?: "",
        countryCode = countryCode ?: "",
        region = regionId?.let { SpeciesCatalog.getInstance().findModel(it) },
    )
}
