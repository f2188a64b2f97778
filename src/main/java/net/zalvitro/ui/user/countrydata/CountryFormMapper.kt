/*
 * Maps a user onto the country form and applies the rule that the default country needs a region.
 */
package net.zalvitro.ui.user.countrydata

import net.zalvitro.SpeciesCatalog
import net.zalvitro.ValidationError
import net.zalvitro.models.Region
import net.zalvitro.models.user.User
import net.zalvitro.resources.Res2
import net.zalvitro.resources.regionRequired
import net.zalvitro.ui.user.countries.CountryRepository

object CountryFormMapper {

  fun validateRegion(region: Region?, countryCode: String?): Region? {
    // Only the default country code needs a region. With any other code, null included, the region
    // is returned as it is.
    if (CountryRepository.defaultCountryCode == countryCode && region == null) {
      throw ValidationError.requiredFor(Res2.string.regionRequired)
    }
    return region
  }

  fun toCountryDataForm(user: User) = CountryDataForm(
    countryCode = user.countryCode,
    region = user.regionId?.let { SpeciesCatalog.getInstance().findModel(it) }
  )
}

/** [CountryFormMapper.validateRegion] as the sign-up form imports it. */
fun validateRegion(region: Region?, countryCode: String?): Region? = CountryFormMapper.validateRegion(region, countryCode)
