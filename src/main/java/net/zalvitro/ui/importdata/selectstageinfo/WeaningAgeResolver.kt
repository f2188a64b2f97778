package net.zalvitro.ui.importdata.selectstageinfo

import net.zalvitro.requireValue
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.StringKeys

/**
 * The non-null Int result leaves requireValue to deal with a missing weaning age.
 */
fun resolveWeaningAge(form: ImportExcelDataForm): Int {
    return requireValue(form.weaningAgeInMonths, StringKeys.conflictMessage)
}
