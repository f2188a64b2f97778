/*
 * Saves the edited profile form into the stored user. refresh converts the current form with
 * toLocalized and replaces only the listed fields on a copy of the user record, so other fields
 * keep their values.
 */
package net.zalvitro.ui.user.userdataform

import net.zalvitro.data.settings2.UserStore
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class UpdateUserDataAction(
    sessionController: SessionController,
    val userRepository: UserStore,
) : ScopedAction<Unit, UpdateUserDataForm>(sessionController) {

    override suspend fun refresh() {
        // Throws if no form value is set when refresh runs.
        val form = (currentValue()!!)
        val data = form.toLocalized()
        userRepository.modifyUser {
            it.copy(
                countryCode = data.countryCode,
                phoneNumber = data.phone,
                regionId = data.region?.id,
                name = data.name,
                surnames = data.surnames,
                nif = data.nif,
                address = data.address,
                postalCode = data.postalCode,
                city = data.city
            )
        }
    }
}
