package net.zalvitro.ui.importdata.excel

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species

/** Reads the species and gender names the server gives for each imported row. */
object ExcelImportMappers {
    /** Null when the name is no species of the app. */
    fun toSpecies(name: String): Species? = Species.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }

    fun toGender(name: String?): Gender? = Gender.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
}
