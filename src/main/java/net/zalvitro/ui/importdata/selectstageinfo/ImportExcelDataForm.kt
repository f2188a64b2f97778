/*
 * Holds the import form's weaning age in months, which stays null until it is set.
 */
package net.zalvitro.ui.importdata.selectstageinfo

data class ImportExcelDataForm(
    val weaningAgeInMonths: Int? = null
)
