/*
 * Holds the editable user profile fields as plain strings, plus a country code and an optional
 * region.
 */
package net.zalvitro.ui.user.userdataform

import net.zalvitro.models.Region

internal data class UpdateUserData(
    val name: String,
    val surnames: String,
    val nif: String,
    val address: String,
    val postalCode: String,
    val city: String,
    val phone: String,
    val countryCode: String,
    val region: Region?
)
