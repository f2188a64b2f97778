package net.zalvitro.ui.importdata.selectstageinfo

import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.requireValue
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.StringKeys

/**
 * The non-null Int result leaves requireValue to deal with a missing weaning age.
 */
fun resolveWeaningAge(form: ImportExcelDataForm): Int {
    return requireValue(form.weaningAgeInMonths, StringKeys.conflictMessage)
}

/** Whether the farm milks this species: its young are weaned earlier. */
fun FarmSpecieSettings.weaningConfig(): Boolean = productionTypeMilk

/** The weaning age in months the import form starts with (the user may change it); earlier on milking farms. */
fun GestationDays.determineWeaningAge(species: Species, ratioBVA: Boolean): Int = when (species) {
    Species.Vacuno -> if (ratioBVA) 2 else 6
    Species.Caballar -> 6
    Species.Ovino, Species.Caprino -> if (ratioBVA) 1 else 3
}
