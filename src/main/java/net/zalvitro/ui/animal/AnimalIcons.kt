package net.zalvitro.ui.animal

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import app.flow.combine.nullIfBlank
import net.zalvitro.data.room.relations.CompositeAnimalByIdentifier
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res
import net.zalvitro.resources.offspring_of
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.animal2.AnimalLabelFactory
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText

/**
 * Helper functions for resolving icons and labels from domain objects.
 *
 * Icon for a consolidated animal, chosen by species and gender only.
 */
fun iconForAnimal(animal: ConsolidatedAnimal): ImageVector {
    // With status and stage null, iconFor only picks between the species' adult and adultFemale
    // icons.
    return iconFor(
        species = animal.species,
        status = null,
        gender = animal.gender,
        stage = null
    )
}

fun iconForRpc(rpc: AssociationPortalRpcService.AnimalRpc): ImageVector {
    return iconFor(
        species = rpc.species,
        status = null,
        gender = rpc.gender,
        stage = null
    )
}

/**
 * Resolve the animal icon from full context.
 * Species-specific icons come from the icon set of AnimalLabelFactory.
 */
fun iconFor(
    species: Species?,
    status: VacaState?,
    gender: Gender?,
    stage: Stage?,
): ImageVector {
    // Every species-specific icon comes from this set. SOLD, DEAD and TRANSFERRED use shared
    // status icons for all species.
    val labels = AnimalLabelFactory.labelSetFor(species)
    return when (status) {
        // A null status ignores stage entirely, even if one is known.
        null -> when (gender) {
            Gender.FEMALE -> labels.adultFemale()
            else -> labels.adult()
        }
        VacaState.SOLD -> AppIcons.pack().statuses().sold()
        VacaState.DEAD -> AppIcons.pack().statuses().dead()
        // Unlike the other non-active states, INACTIVE keeps a species-specific icon.
        VacaState.INACTIVE, VacaState.PENDING -> labels.inactive()
        VacaState.TRANSFERRED -> AppIcons.pack().statuses().transferred()
        VacaState.INSEMINATOR -> labels.adult()
        VacaState.ACTIVE -> when (stage) {
            Stage.CALF -> when (gender) {
                null -> labels.newborn()
                Gender.MALE -> labels.newbornMale()
                else -> labels.newbornFemale()
            }
            Stage.WEANED -> when (gender) {
                Gender.MALE -> labels.youngMale()
                Gender.FEMALE -> labels.youngFemale()
                else -> labels.young()
            }
            // This when has no else branch, so it covers every Gender value plus null. Adding a
            // Gender constant requires a branch here and in the null-stage case below.
            Stage.FEEDER -> when (gender) {
                null -> labels.juvenile()
                Gender.MALE -> labels.juvenileMale()
                Gender.FEMALE -> labels.juvenileFemale()
            }
            Stage.ADULT -> when (gender) {
                Gender.FEMALE -> labels.adultFemale()
                else -> labels.adult()
            }
            Stage.REPLACEMENT -> when (gender) {
                Gender.FEMALE -> labels.seniorFemale()
                else -> labels.senior()
            }
            // An active animal with no stage falls back to generic icons that ignore species.
            null -> when (gender) {
                Gender.FEMALE -> AppIcons.genericFemale()
                Gender.MALE -> AppIcons.genericMale()
                null -> AppIcons.genericAnimal()
            }
        }
    }
}

/**
 * Convenience overload that extracts context from a Vaca domain object.
 */
fun iconForVaca(vaca: Vaca): ImageVector {
    return iconFor(
        species = vaca.species,
        status = vaca.state,
        gender = vaca.gender,
        stage = vaca.stage,
    )
}

/**
 * Resolve the animal tag annotation for a VacaWithMother.
 */
fun tagForEntry(entry: VacaWithMother): UiText? {
    return tagOrCodeForPair(
        animal = entry.vaca,
        mother = entry.mother,
    )
}

/**
 * Resolve the animal tag annotation for a CompositeAnimalByIdentifier result.
 */
fun tagForRecord(record: CompositeAnimalByIdentifier): UiText? {
    return tagOrCodeForPair(
        animal = record.animal,
        mother = record.mother,
    )
}

/**
 * Tag of the animal, falling back to its code when there is no tag.
 */
fun tagOrCodeForPair(animal: Vaca, mother: Vaca?): UiText? {
    // The result is null only when there is no tag and code is null.
    return tagForPair(animal, mother) ?: animal.code?.let { uiText(it) }
}

/**
 * Core tag resolution logic shared by both entry types.
 */
fun tagForPair(animal: Vaca, mother: Vaca?): UiText? {
    // Without its own number, such an animal is tagged after its mother's number or code
    if (animal.stage == Stage.CALF &&
        animal.poultryNumber.isNullOrBlank()
    ) {
        // This is null when there is no mother or she has neither a number nor a code. The caller
        // then falls back to the animal's own code.
        return mother?.let {
            (it.poultryNumber?.nullIfBlank() ?: it.code?.nullIfBlank())?.let { motherNumber ->
                uiText(Res.string.offspring_of, motherNumber)
            }
        }
    }
    return animal.poultryNumber?.nullIfBlank()?.let { uiText(it) }
}

/**
 * Annotated text for an animal.
 */
fun annotatedTextOf(animal: Vaca): AnnotatedString? {
    val code = animalCodeOf(animal)
    // This is null when no AnimalCode can be built for the animal.
    return code?.buildStyledText()
}

fun animalCodeOf(vaca: Vaca): AnimalCode? {
    return AnimalCode.factory.from(vaca)
}

/** The icon and tag helpers under the name some screens call them by. */
object AnimalIcons {
    fun iconForAnimal(animal: ConsolidatedAnimal): ImageVector = net.zalvitro.ui.animal.iconForAnimal(animal)

    fun iconForVaca(vaca: Vaca): ImageVector = net.zalvitro.ui.animal.iconForVaca(vaca)

    fun tagForPair(animal: Vaca, mother: Vaca?): UiText? = net.zalvitro.ui.animal.tagForPair(animal, mother)

    /** The tag, or the code where the animal has none. */
    fun resolveTag(animal: Vaca, mother: Vaca?): UiText? = tagOrCodeForPair(animal, mother)
}

/** The icon of a farm animal, under the name the rows call it by. */
fun iconForAnimal(animal: Vaca): ImageVector = iconForVaca(animal)

/** The name a row shows for an animal: its tag (or its mother's for a calf without one), else its code. */
fun animalDisplayName(animal: Vaca, mother: Vaca?): UiText? = tagOrCodeForPair(animal, mother)

/** The detail screen's name of an animal: its tag (or, for a calf without one, the parent's), else its code. */
fun animalName(animal: Vaca, parent: Vaca?): UiText? = tagOrCodeForPair(animal, parent)

/** The detail screen's header title: the animal's name. */
fun animalHeaderTitle(animal: Vaca, parent: Vaca?): UiText? = animalName(animal, parent)

/** The detail screen's header subtitle: the animal's code, styled. */
fun animalHeaderSubtitle(animal: Vaca): AnnotatedString? = annotatedTextOf(animal)

fun animalIcon(animal: Vaca): ImageVector = iconForVaca(animal)
