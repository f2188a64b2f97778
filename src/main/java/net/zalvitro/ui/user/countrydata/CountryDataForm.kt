/*
 * Holds raw country form input, with both fields optional, and invoking it returns CountryData
 * only after the code and region checks pass.
 */
package net.zalvitro.ui.user.countrydata

import app.flow.combine.nullIfBlank
import net.zalvitro.models.Region
import net.zalvitro.resources.Res2
import net.zalvitro.resources.countryRequired
import net.zalvitro.requireValue

data class CountryDataForm(
  val countryCode: String? = null,
  val region: Region? = null
) {
  /**
   * Checks the form and converts it to [CountryData].
   */
  operator fun invoke(): CountryData {
    // nullIfBlank turns a blank code into null, so requireValue treats it like a missing one.
    val countryCode =
      requireValue(this.countryCode.nullIfBlank(), Res2.string.countryRequired)
    return CountryData(
      countryCode = countryCode,
      region = CountryFormMapper.validateRegion(region, countryCode)
    )
  }

}
