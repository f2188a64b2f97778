package net.zalvitro.ui.tasks.availablecodes

import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.availablecodes2.AvailableCodeDataSource
import net.zalvitro.ui.tasks.availablecodes2.createModelSource

/**
 * The picker of the codes still free on the farm of the animal with [animalId]; [selectedCode]
 * carries the code the form holds.
 */
fun UiModule.selectAvailableCodeInputVMComponent(selectedCode: Flow<String?>, animalId: String): AvailableCodeDataSource =
    createModelSource(selectedCode, animalId)
