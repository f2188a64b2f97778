package net.zalvitro.ui.animal2

import net.zalvitro.models.enums.Species
import net.zalvitro.resources.*
import org.jetbrains.compose.resources.StringResource

/**
 * The species-worded titles of the animal lists (drawer and list screens), the species-dependent
 * stage labels and the birth form's children heading. Cattle have their own words for females and
 * newborns; the other species and a null species use the general ones.
 */
class AnimalLabels(
    val animals: StringResource,
    val females: StringResource,
    val males: StringResource,
    val young: StringResource,
    val newborns: StringResource,
    val departures: StringResource,
    val inseminators: StringResource,
    val child: StringResource,
    val weaned: StringResource,
    val youngLabel: StringResource,
) {
    val allAnimalsRes: StringResource get() = animals
    val femalesRes: StringResource get() = females
    val malesRes: StringResource get() = males
    val childrenRes: StringResource get() = newborns
    val weanedRes: StringResource get() = young
    val inseminatorsRes: StringResource get() = inseminators
    val birthTitle: StringResource get() = newborns

    companion object {
        fun of(species: Species?): AnimalLabels = AnimalLabels(
            animals = Res.string.animals_title,
            females = if (species == Species.Vacuno) Res.string.cows_label else Res.string.gender_female,
            males = Res.string.gender_male,
            young = Res.string.stageWeaned,
            newborns = if (species == Species.Vacuno) Res.string.animal_calves else Res.string.child_list_title,
            departures = Res.string.historic_list_title,
            inseminators = Res.string.inseminator_bulls,
            child = Res.string.stageChild,
            weaned = Res.string.stageWeaned,
            youngLabel = Res.string.stageYoung,
        )

        fun labelsFor(species: Species?): AnimalLabels = of(species)

        fun forSpecies(species: Species?): AnimalLabels = of(species)
    }
}

/** The list titles of the species picked in the drawer; a null species gets the general words. */
@JvmName("getCategoryLabels")
fun getCategoryLabel(species: Species?): AnimalLabels = AnimalLabels.of(species)
