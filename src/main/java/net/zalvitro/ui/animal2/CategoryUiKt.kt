/*
 * Maps each Species to its label resource and icon through exhaustive when blocks, and passes a
 * nullable species on to labelSetFor or AnimalLabels.labelsFor.
 */
package net.zalvitro.ui.animal2

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.*
import org.jetbrains.compose.resources.StringResource

/**
 * Exhaustive over Species, so a new species will not compile until it gets a label here.
 */
fun Species.getCategoryLabel(): StringResource {
    return when (this) {
       Species.Vacuno -> Res.string.species_vacuno
       Species.Caballar -> Res.string.species_caballar
       Species.Caprino -> Res.string.species_caprino
       Species.Ovino -> Res.string.species_ovino
    }
}

/**
 * Each species picks the Animal entry of its own icon set.
 */
fun Species.getCategoryIcon(): ImageVector {
    return when (this) {
        Species.Vacuno -> AppIcons.Default.AnimalSpecies.Vacuno.Animal
        Species.Caballar -> AppIcons.Default.AnimalSpecies.Caballo.Animal
        Species.Caprino -> AppIcons.Default.AnimalSpecies.Cabra.Animal
        Species.Ovino -> AppIcons.Default.AnimalSpecies.Oveja.Animal
    }
}

fun Species?.getCategoryVisual() = labelSetFor(this)

fun Species?.getCategoryBadge() = AnimalLabels.labelsFor(this)
