/*
 * Holds a validated country choice: a country code and an optional region.
 */
package net.zalvitro.ui.user.countrydata

import net.zalvitro.models.Region

data class CountryData(
  val countryCode: String,
  val region: Region?
)
