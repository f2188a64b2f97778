/*
 * Turns event types and stored events into icons, localized names and display labels. getIcon and
 * both name-resource functions are exhaustive when expressions over EventType, so a new type must
 * be added to all three before the code compiles. buildEventLabel and buildRecordLabel put the
 * type name in front of a detail text. For a group, buildRecordDetail builds that detail by
 * checking the group's linked records in a fixed order and using the first one present. Empty
 * details are detected by walking the UiText structure, so a label with no detail shrinks to the
 * bare title.
 */
package net.zalvitro.ui.animal2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.util.isFalse
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.EventType.*
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.*
import net.zalvitro.ui.animal.tagForPair
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asText
import net.zalvitro.ui.base.emptyText
import net.zalvitro.ui.base.resolveString
import net.zalvitro.ui.base.textOf
import net.zalvitro.ui.base.toText
import net.zalvitro.ui.composables.enumcomposables.difficultyofbirth.toUiString
import net.zalvitro.ui.exploitations.exploitationText
import net.zalvitro.ui.reproduction.insemination.toUiStringResource
import org.jetbrains.compose.resources.StringResource

/**
 * Species defaults to Vacuno and matters only for ANIMAL_LABEL and HEALTH_STATE, which take their
 * icon from labelSetFor(species). Every other type returns the same icon for any species. Several
 * types share an icon, for example DRIED_OFF and DRY_OFF, or PREGNANCY_DIAGNOSIS and NOT_PREGNANT.
 */
fun getIcon(type: EventType, species: Species = Species.Vacuno): ImageVector {
    return when (type) {
        ADVERSE_EVENT -> AppIcons.Default.AnimalEvents.Adverse
        ANIMAL_LABEL -> labelSetFor(species).Label
        ARTIFICIAL_INSEMINATION -> AppIcons.Inseminate
        ARRIVAL -> AppIcons.Default.AnimalEvents.Arrival
        BIRTH -> AppIcons.Default.AnimalEvents.Birth
        BIRTH_INFO -> AppIcons.Default.AnimalEvents.BirthInfo
        BODY_CONDITION -> AppIcons.Groups.Animal.weight()
        BREED -> AppIcons.Default.AnimalEvents.Breed
        CALVING -> AppIcons.Default.AnimalEvents.Breed
        CONCEPTION -> AppIcons.Default.AnimalEvents.Conception
        DEATH -> AppIcons.Pack.Statuses.dead()
        DIAGNOSTIC -> AppIcons.Default.AnimalEvents.Diagnose
        DIFFICULT_CALVING -> AppIcons.Default.AnimalEvents.DifficultBirth
        DISOWNMENT_OR_RETURN -> AppIcons.Default.AnimalEvents.Disownment
        DISPOSAL -> AppIcons.Pack.Statuses.sold()
        DRIED_OFF -> AppIcons.Default.AnimalEvents.Dry
        DRY_OFF -> AppIcons.Default.AnimalEvents.Dry
        ELIMINATION -> AppIcons.Default.AnimalEvents.ClipboardX
        HEALTH_STATE -> labelSetFor(species).Health
        HERD_TYPE_CHANGE -> AppIcons.Default.AnimalEvents.HerdChange
        MILK_PRODUCTION -> AppIcons.Default.AnimalEvents.Milk
        MOVEMENT -> AppIcons.Default.AnimalEvents.Movement
        NEW_CALF -> AppIcons.Default.AnimalEvents.NewCalf
        ON_HEAT -> AppIcons.Default.AnimalEvents.AnimalHealth
        PREGNANCY -> AppIcons.Default.AnimalEvents.Finished
        PREGNANCY_DIAGNOSIS -> AppIcons.Default.AnimalEvents.PregnantCheck
        SEPARATION -> AppIcons.Default.AnimalEvents.Separation
        TEST -> AppIcons.Default.AnimalEvents.Test
        VACCINATION -> AppIcons.Default.AnimalEvents.Vaccines
        VET_TREATMENT -> AppIcons.Default.AnimalEvents.Vet
        WEANING -> AppIcons.Default.AnimalEvents.Weaning
        SANITATION -> AppIcons.Default.AnimalEvents.Vet
        ABORTION -> AppIcons.Default.AnimalEvents.Disownment
        OFFSPRING_DEATH -> AppIcons.Pack.Statuses.dead()
        NOT_PREGNANT -> AppIcons.Default.AnimalEvents.PregnantCheck
        INTERNAL_SALE -> AppIcons.Default.AnimalEvents.Movement
        ARCHIVE -> AppIcons.LocationPin
        RESTORE -> AppIcons.QuestionIcon
        // The generic, sync and imported types have no icon of their own and share one.
        GENERIC, SYNC, IMPORTED -> AppIcons.events
    }
}

/**
 * Must run inside composition, because it resolves the resource from getNameResource there.
 */
@Composable
fun EventType.toUiString(): String = resolveString(getNameResource())

/**
 * Full-length name used by the label builders below; GENERIC, SYNC and IMPORTED all map to the
 * group fallback string.
 */
fun EventType.getNameResource(): StringResource {
    return when (this) {
        ARTIFICIAL_INSEMINATION -> Res.string.event_artificial_insemination
        ANIMAL_LABEL -> Res.string.event_animal_label
        ADVERSE_EVENT -> Res.string.event_adverse_event
        ARRIVAL -> Res.string.event_arrival
        BODY_CONDITION -> Res.string.event_body_condition
        BIRTH -> Res.string.event_birth
        BIRTH_INFO -> Res.string.event_birth_info
        BREED -> Res.string.event_breed
        CALVING -> Res.string.event_calving
        CONCEPTION -> Res.string.event_conception
        DEATH -> Res.string.event_death
        DISOWNMENT_OR_RETURN -> Res.string.event_disownment_or_return
        DISPOSAL -> Res.string.event_disposal
        DIAGNOSTIC -> Res.string.event_diagnostic
        HEALTH_STATE -> Res.string.event_health_state
        HERD_TYPE_CHANGE -> Res.string.event_herd_type_change
        MOVEMENT -> Res.string.event_movement
        NEW_CALF -> Res.string.event_new_calf
        ON_HEAT -> Res.string.event_on_heat
        PREGNANCY -> Res.string.event_pregnancy
        PREGNANCY_DIAGNOSIS -> Res.string.event_pregnancy_diagnosis
        DIFFICULT_CALVING -> Res.string.event_difficult_calving
        DRIED_OFF -> Res.string.event_dried_off
        DRY_OFF -> Res.string.event_dry_off
        ELIMINATION -> Res.string.event_elimination
        WEANING -> Res.string.event_weaning
        SEPARATION -> Res.string.event_separation
        VACCINATION -> Res.string.event_vaccination
        VET_TREATMENT -> Res.string.event_vet_treatment

        MILK_PRODUCTION -> Res.string.event_milk_production
        TEST -> Res.string.event_test
        SANITATION -> Res.string.sanitation
        ABORTION -> Res.string.event_abortion
        OFFSPRING_DEATH -> Res.string.event_offspring_death
        NOT_PREGNANT -> Res.string.event_not_pregnant
        INTERNAL_SALE -> Res.string.internalSale
        ARCHIVE -> Res.string.event_found
        RESTORE -> Res.string.outDisappearedTitle
        GENERIC, SYNC, IMPORTED -> Res.string.event_type_group_fallback
    }
}

/**
 * Short variant of getNameResource with the same coverage. From SANITATION on, the entries reuse
 * the resources of the full name, so short and long text are identical for those types.
 */
fun EventType.getShortNameResource(): StringResource {
    return when (this) {
        ARTIFICIAL_INSEMINATION -> Res.string.event_short_artificial_insemination
        ANIMAL_LABEL -> Res.string.event_short_animal_label
        ADVERSE_EVENT -> Res.string.event_short_adverse_event
        ARRIVAL -> Res.string.event_short_arrival
        BODY_CONDITION -> Res.string.event_short_body_condition
        BIRTH -> Res.string.event_short_birth
        BIRTH_INFO -> Res.string.event_short_birth_info
        CONCEPTION -> Res.string.event_short_conception
        BREED -> Res.string.event_short_breed
        CALVING -> Res.string.event_short_calving
        DEATH -> Res.string.event_short_death
        DISOWNMENT_OR_RETURN -> Res.string.event_short_disownment_or_return
        DISPOSAL -> Res.string.event_short_disposal
        DIAGNOSTIC -> Res.string.event_short_diagnostic
        HERD_TYPE_CHANGE -> Res.string.event_short_herd_type_change
        MOVEMENT -> Res.string.event_short_movement
        NEW_CALF -> Res.string.event_short_new_calf
        ON_HEAT -> Res.string.event_short_on_heat
        DIFFICULT_CALVING -> Res.string.event_short_difficult_calving
        DRIED_OFF -> Res.string.event_short_dried_off
        ELIMINATION -> Res.string.event_short_elimination
        WEANING -> Res.string.event_short_weaning
        VACCINATION -> Res.string.event_short_vaccination
        VET_TREATMENT -> Res.string.event_short_vet_treatment
        PREGNANCY -> Res.string.event_short_pregnancy
        PREGNANCY_DIAGNOSIS -> Res.string.event_short_pregnancy_diagnosis
        HEALTH_STATE -> Res.string.event_short_health_state
        MILK_PRODUCTION -> Res.string.event_short_milk_production
        TEST -> Res.string.event_short_test
        SEPARATION -> Res.string.event_short_separation
        DRY_OFF -> Res.string.event_short_dry_off
        SANITATION -> Res.string.sanitation
        ABORTION -> Res.string.event_abortion
        OFFSPRING_DEATH -> Res.string.event_offspring_death
        NOT_PREGNANT -> Res.string.event_not_pregnant
        INTERNAL_SALE -> Res.string.internalSale
        ARCHIVE -> Res.string.event_found
        RESTORE -> Res.string.outDisappearedTitle
        GENERIC, SYNC, IMPORTED -> Res.string.event_type_group_fallback
    }
}

/**
 * Reads the event's eventKind; the species must be passed here, unlike getIcon, which has a
 * default.
 */
fun Event.getEventIcon(species: Species) = getIcon(eventKind, species)

// --- Display Composition Logic ---
fun buildEventLabel(ev: EventWithGroupAndVacas): UiText {
    // Produces "Title: detail", or just the title when buildEventDetail returns empty text. For
    // example, a vaccination with no group and no comment yields only the vaccination name.
    val title = textOf(ev.event.eventKind.getNameResource())
    val detail = buildEventDetail(ev)
    // isEmpty checks structure, so a Combined made only of empty Plain parts also counts as empty,
    // and no dangling ": " is added.
    return if (!detail.isEmpty()) {
        UiText.Combined(title, ": ".toText(), detail)
    } else title
}

/**
 * Same shape as buildEventLabel, but the title comes from the group's eventType and the detail
 * from buildRecordDetail.
 */
fun buildRecordLabel(group: EventGroupWithDetails): UiText {
    val title = textOf(group.eventGroup.eventType.getNameResource())
    val detail = buildRecordDetail(group)
    return if (!detail.isEmpty()) {
        UiText.Combined(title, ": ".toText(), detail)
    } else title
}

/**
 * Reads the group's linked records once. The when below takes the detail from the first non-null
 * one, in the order herd change, insemination, vet treatment, birth, movement, then the sale or
 * purchase fallback.
 */
fun buildRecordDetail(group: EventGroupWithDetails): UiText {
    val insemination = group.firstInsemination
    val vetTreatment = group.firstVetTreatment
    val birth = group.firstBirth
    val movement = group.firstMovement
    val herdChange = group.firstHerdChange
    // Order matters: a group that carries both an insemination and a vet treatment shows only the
    // insemination detail, because earlier branches win.
    return when {
        // Shows the destination herd's location, or empty text when the herd or its location is
        // missing.
        herdChange != null ->
            herdChange.destinationHerd?.location?.toText() ?: emptyText()

        insemination != null -> {
            val typeText = textOf(insemination.insemination.inseminationType.toUiStringResource())
            // With a known father the text becomes "type - tag", and a null result from tagForPair
            // is replaced by empty text. Without a father only the type is shown.
            if (insemination.father != null) {
                UiText.Combined(
                    listOf(
                        typeText,
                        " - ".toText(),
                        tagForPair(insemination.father!!, null) ?: emptyText()
                    )
                )
            } else typeText
        }

        // The treated condition, or empty text when none is recorded.
        vetTreatment != null ->
            vetTreatment.treatment.treatedCondition?.toText()?:emptyText()

        // Birth difficulty as localized text, or empty text when it is not set.
        birth != null ->
            birth.difficultyOfBirth?.toUiString()?.let { textOf(it) }?: emptyText()

        // Only a destination for which isFalse(isInternal) holds gets the external-movement label;
        // otherwise the detail is empty.
        movement != null ->
            if (isFalse(movement.destinationExploitation.isInternal)) textOf(Res.string.movement_external) else emptyText()

        else -> {
            // Handle simple string descriptions for generic, sales, purchases, etc.
            val targetExp = group.firstSale?.targetExploitation
                ?: group.firstInternalSale?.targetExploitation
                ?: group.firstPurchase?.originExploitation

            // Exploitation text comes from the first present of: sale target, internal sale
            // target, purchase origin.
            val mainLabel = targetExp?.let { exploitationText(it) }
            // Blank or whitespace-only comments are dropped rather than shown.
            val descriptionLabel = group.eventGroup.comments?.takeIf { it.isNotBlank() }?.toText()

            // Joins the present parts with " - ". An exploitation plus a comment gives "X -
            // comment", a single part gives that part alone, and no parts give empty text.
            listOfNotNull(mainLabel, descriptionLabel)
                .reduceOrNull { acc, next -> UiText.Combined(listOf(acc, " - ".toText(), next)) }
                ?: emptyText()
        }
    }
}

/**
 * Prefers the group's record detail. With no group, or when asText turns that detail into null, it
 * falls back to the event's commentText, then to empty text.
 */
fun buildEventDetail(ev: EventWithGroupAndVacas): UiText =
    ev.group?.let { buildRecordDetail(it) }?.asText()
        ?:ev.event.commentText?.toText()
        ?: emptyText()

/** Plain text with no characters, or joined parts that are all empty; a resource text is never empty. */
private fun UiText.isEmpty(): Boolean = when (this) {
    is UiText.Plain -> text.isEmpty()
    is UiText.Resource -> false
    is UiText.Combined -> parts.all { it.isEmpty() }
}

/**
 * Turns empty text into null so it can end an elvis chain and let the next fallback apply.
 */
private fun UiText.asText(): UiText? = takeUnless { it.isEmpty() }
