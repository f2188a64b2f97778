package net.zalvitro.ui.importdata.animal

import com.russhwolf.settings.ObservableSettings
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.inouts.purchases.create.addanimals.BaseAnimalFormStore

//TODO: Mover de aquí, eliminar.
class ImportAnimalFormSettings(settings: ObservableSettings) :
    BaseAnimalFormStore(settings, EventType.IMPORTED)
