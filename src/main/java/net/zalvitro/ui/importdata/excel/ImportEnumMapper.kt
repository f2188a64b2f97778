/*
 * Maps the gender and species enums used by the import onto themselves, one constant at a time;
 * convertMode supplies the mode sent with Excel uploads.
 */
package net.zalvitro.ui.importdata.excel

import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species

/**
 * Mapeo de los enums usados en la importación.
 */
object ImportEnumMapper {
    fun convertLevel(gender: Gender): Gender = when (gender) {
        Gender.FEMALE -> Gender.FEMALE
        Gender.MALE -> Gender.MALE
    }

    /**
     * Each when has no else branch, so a new Species constant stops compilation until it is mapped
     * here.
     */
    fun convertMode(mode: Species): Species = when (mode) {
        Species.Vacuno -> Species.Vacuno
        Species.Ovino -> Species.Ovino
        Species.Caprino -> Species.Caprino
        Species.Caballar -> Species.Caballar
    }

    fun convertKind(kind: Species): Species = when (kind) {
        Species.Vacuno -> Species.Vacuno
        Species.Ovino -> Species.Ovino
        Species.Caprino -> Species.Caprino
        Species.Caballar -> Species.Caballar
    }
}
