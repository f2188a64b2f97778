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

        SANITATION -> AppIcons.Default.AnimalEvents.Vet
        ABORTION, OFFSPRING_DEATH -> AppIcons.Default.AnimalEvents.Expense
        NOT_PREGNANT -> AppIcons.Default.AnimalEvents.PregnantCheck
        INTERNAL_SALE -> AppIcons.Default.AnimalEvents.Movement
        ARCHIVE, RESTORE, STATE_CHANGE, GENERIC, SYNC, IMPORTED -> AppIcons.Default.AnimalEvents.Test
        SANITATION -> Res.string.sanitation
        ABORTION, OFFSPRING_DEATH -> Res.string.event_death
        NOT_PREGNANT -> Res.string.event_pregnancy_diagnosis
        INTERNAL_SALE -> Res.string.event_movement
        ARCHIVE, RESTORE, STATE_CHANGE, GENERIC, SYNC, IMPORTED -> Res.string.event_type_group_fallback
        SANITATION -> Res.string.sanitation
        ABORTION, OFFSPRING_DEATH -> Res.string.event_short_death
        NOT_PREGNANT -> Res.string.event_short_pregnancy_diagnosis
        INTERNAL_SALE -> Res.string.event_short_movement
        ARCHIVE, RESTORE, STATE_CHANGE, GENERIC, SYNC, IMPORTED -> Res.string.event_type_group_fallback

// --- Display Composition Logic ---
fun buildEventLabel(ev: EventWithGroupAndVacas): UiText {
    // The title and detail are joined with ": ". An empty detail returns the bare title, so no
    // dangling colon appears.
    val title = textOf(ev.event.eventKind.getNameResource())
    val detail = buildEventDetail(ev)
    return if (!detail.isEmpty()) {
        UiText.Combined(title, ": ".toText(), detail)
    } else title
}

fun buildRecordLabel(group: EventGroupWithDetails): UiText {
    // Same shape as buildEventLabel, but for a whole record group.
    val title = textOf(group.eventGroup.eventType.getNameResource())
    val detail = buildRecordDetail(group)
    return if (!detail.isEmpty()) {
        UiText.Combined(title, ": ".toText(), detail)
    } else title
}

/**
 * Only one sub-record is shown, chosen in this order: herd change, insemination, vet treatment,
 * birth, movement, then sale, purchase or description. A group holding both a herd change and an
 * insemination shows only the herd destination, so reordering these branches changes what users
 * see.
 */
fun buildRecordDetail(group: EventGroupWithDetails): UiText {
    val insemination = group.firstInsemination
    val vetTreatment = group.firstVetTreatment
    val birth = group.firstBirth
    val movement = group.firstMovement
    val herdChange = group.firstHerdChange
    return when {
        // A herd change with no destination location yields empty text. It does not fall through
        // to the later branches.
        herdChange != null ->
            herdChange.destinationHerd?.location?.toText() ?: emptyText()

        insemination != null -> {
            val typeText = textOf(insemination.insemination.inseminationType.toUiStringResource())
            // The null check guards the !! below. If tagForPair gives null, the result still ends
            // in " - " with an empty tag.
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

        vetTreatment != null ->
            vetTreatment.treatment.treatedCondition?.toText()?:emptyText()

        birth != null ->
            birth.difficultyOfBirth?.toUiString()?.let { textOf(it) }?: emptyText()

        // Only external movements get a label. Every other movement gives empty text.
        movement != null ->
            if (isFalse(movement.destinationExploitation.isInternal)) textOf(Res.string.movement_external) else emptyText()

        else -> {
            // Handle simple string descriptions for generic, sales, purchases, etc.
            val targetExp = group.firstSale?.targetExploitation
                ?: group.firstInternalSale?.targetExploitation
                ?: group.firstPurchase?.originExploitation

            val mainLabel = targetExp?.let { exploitationText(it) }
            val descriptionLabel = group.eventGroup.comments?.takeIf { it.isNotBlank() }?.toText()

            // Joins the present parts with " - ". Both parts give "farm - note", one part stands
            // alone with no separator, and none gives empty text. Blank descriptions were already
            // dropped above.
            listOfNotNull(mainLabel, descriptionLabel)
                .reduceOrNull { acc, next -> UiText.Combined(listOf(acc, " - ".toText(), next)) }
                ?: emptyText()
        }
    }
}

/**
 * The group's record detail is used when the event has a group. The event's comment is the
 * fallback, then empty text.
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

private fun UiText.asText(): UiText = this
