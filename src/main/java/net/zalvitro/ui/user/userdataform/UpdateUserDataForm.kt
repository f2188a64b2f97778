/*
 * Holds the raw text of a user-data edit form and converts it into an UpdateUserData through
 * toLocalized, which pairs each field with its own string resource and checks the region against
 * the chosen country code. A fresh form has every text field set to an empty string and both
 * country code and region set to null.
 */
package net.zalvitro.ui.user.userdataform

import app.flow.combine.nullIfBlank
import net.zalvitro.models.Region
import net.zalvitro.models.user.User
import net.zalvitro.orResource
import net.zalvitro.resources.Res
import net.zalvitro.resources.user_address
import net.zalvitro.resources.user_city
import net.zalvitro.resources.user_country
import net.zalvitro.resources.user_name
import net.zalvitro.resources.user_nif
import net.zalvitro.resources.user_phone
import net.zalvitro.resources.user_postal_code
import net.zalvitro.resources.user_surnames
import net.zalvitro.ui.user.countrydata.CountryFormMapper

data class UpdateUserDataForm(
    val name: String = "",
    val surnames: String = "",
    val nif: String = "",
    val address: String = "",
    val postalCode: String = "",
    val city: String = "",
    val phone: String = "",
    val countryCode: String? = null,
    val region: Region? = null
) {

    /**
     * The companion is declared so that the lens properties in UpdateUserDataLenses can be
     * attached to UpdateUserDataForm.Companion; without it those extensions would not compile.
     */
    companion object {
        fun validateUser(user: User, region: Region?) {
            // No checks are performed on the arguments.
        }
    }

    /**
     * Each text field goes to nullIfBlank first, and that result goes to orResource together with
     * the field's resource, so all nine outputs come from the current field values.
     */
    internal fun toLocalized(): UpdateUserData {
        // The country code is read once so that the country field and the region check below work
        // from the same value.
        val validCountryCode: String? = countryCode

        return UpdateUserData(
            name = orResource(name.nullIfBlank(), Res.string.user_name),
            surnames = orResource(surnames.nullIfBlank(), Res.string.user_surnames),
            nif = orResource(nif.nullIfBlank(), Res.string.user_nif),
            address = orResource(address.nullIfBlank(), Res.string.user_address),
            postalCode = orResource(postalCode.nullIfBlank(), Res.string.user_postal_code),
            city = orResource(city.nullIfBlank(), Res.string.user_city),
            phone = orResource(phone.nullIfBlank(), Res.string.user_phone),
            countryCode = orResource(validCountryCode.nullIfBlank(), Res.string.user_country),
            region = CountryFormMapper.validateRegion(
                region = region,
                countryCode = validCountryCode
            )
        )
    }
}
