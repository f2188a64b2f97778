/*
 * Keeps the pending purchased-animal form list under the ARRIVAL event selection.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import com.russhwolf.settings.ObservableSettings
import net.zalvitro.models.enums.EventType

class AnimalFormStore(
    settings: ObservableSettings
) : BaseAnimalFormStore(
    settings, EventType.ARRIVAL,
)
