/*
 * A serializable country record whose code serves as its Identifiable id, with the JSON key
 * dial_code read into dialCode.
 */
package net.zalvitro.ui.user.countries

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.Identifiable

@Serializable
class Country(val code: String, val name: String, @SerialName("dial_code") val dialCode: String) : Identifiable {
    override val id get() = code
}
