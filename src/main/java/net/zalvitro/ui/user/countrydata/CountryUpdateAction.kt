/*
 * Saves the country section of the profile by calling the current value to get the form, then
 * passing its countryCode and region to updateProfile.
 */
package net.zalvitro.ui.user.countrydata

import net.zalvitro.repository.UserRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class CountryUpdateAction(
    sessionController: SessionController,
    val repository: UserRepository
) : ScopedAction<Unit, CountryDataForm>(sessionController) {
    override suspend fun refresh() {
        // refresh needs a current value already set; if it is null, !! throws
        // NullPointerException.
        currentValue()!!.let { form ->
            with(form()) {
                repository.updateProfile(countryCode, region)
            }
        }
    }
}
