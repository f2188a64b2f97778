package net.zalvitro.ui.animal2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.ChildFriendly
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Grass
import androidx.compose.material.icons.filled.HealthAndSafety
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Male
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.Species

/**
 * The icons of one species' animals by age and sex, and of the species-dependent events. The design
 * system has one animal icon per species; the ages and sexes are told apart by the generic icons.
 */
class AnimalLabelSet(val animal: ImageVector) {
    fun adult(): ImageVector = animal
    fun adultFemale(): ImageVector = Icons.Default.Female
    fun inactive(): ImageVector = Icons.Default.PauseCircle
    fun newborn(): ImageVector = Icons.Default.ChildCare
    fun newbornMale(): ImageVector = Icons.Default.ChildCare
    fun newbornFemale(): ImageVector = Icons.Default.ChildCare
    fun young(): ImageVector = Icons.Default.ChildFriendly
    fun youngMale(): ImageVector = Icons.Default.ChildFriendly
    fun youngFemale(): ImageVector = Icons.Default.ChildFriendly
    fun juvenile(): ImageVector = Icons.Default.Grass
    fun juvenileMale(): ImageVector = Icons.Default.Male
    fun juvenileFemale(): ImageVector = Icons.Default.Female
    fun senior(): ImageVector = Icons.Default.Star
    fun seniorFemale(): ImageVector = Icons.Default.Star

    val Label: ImageVector get() = Icons.Default.Label
    val Health: ImageVector get() = Icons.Default.HealthAndSafety

    // The counts line of a herd or a list: total, females, males and the stages.
    val totalIcon: ImageVector get() = animal
    val cowIcon: ImageVector get() = adultFemale()
    val bullIcon: ImageVector get() = Icons.Default.Male
    val calfIcon: ImageVector get() = newborn()
    val weanedIcon: ImageVector get() = young()
    val feederIcon: ImageVector get() = juvenile()
    val replacementIcon: ImageVector get() = senior()

    // The drawer's animal entries.
    val animals: ImageVector get() = totalIcon
    val females: ImageVector get() = cowIcon
    val males: ImageVector get() = bullIcon
    val young: ImageVector get() = weanedIcon
    val newborns: ImageVector get() = calfIcon
    val departures: ImageVector get() = inactive()
    val feeders: ImageVector get() = feederIcon
}

object AnimalLabelFactory {
    /** A null species (none chosen yet) gets the generic animal icon. */
    fun labelSetFor(species: Species?): AnimalLabelSet = AnimalLabelSet(
        when (species) {
            Species.Vacuno -> AppIcons.Default.AnimalSpecies.Vacuno.Animal
            Species.Caballar -> AppIcons.Default.AnimalSpecies.Caballo.Animal
            Species.Caprino -> AppIcons.Default.AnimalSpecies.Cabra.Animal
            Species.Ovino -> AppIcons.Default.AnimalSpecies.Oveja.Animal
            null -> Icons.Default.Pets
        }
    )
}

fun labelSetFor(species: Species?): AnimalLabelSet = AnimalLabelFactory.labelSetFor(species)

fun getCategoryVisual(species: Species?): AnimalLabelSet = AnimalLabelFactory.labelSetFor(species)
