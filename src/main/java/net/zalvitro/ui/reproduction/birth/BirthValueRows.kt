package net.zalvitro.ui.reproduction.birth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.Res2
import net.zalvitro.resources.difficultyOfBirth
import net.zalvitro.resources.mother
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.enumcomposables.difficultyofbirth.DifficultyOfBirthComposables
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the value rows displayed for a birth event: difficulty of birth and mother.
 */
@Composable
internal fun BirthValueRows(
    eventGroup: EventGroupWithDetails,
    birth: Birth,
    onShowAnimal: (String) -> Unit,
) {
    // This row is omitted when no difficulty is recorded.
    birth.difficultyOfBirth?.let { difficulty ->
        InfoRow(
            label = stringResource(Res2.StringKeys.difficultyOfBirth),
            value = DifficultyOfBirthComposables.toUiString(difficulty).asString()
        )
    }

    // Recomputed only when the event list changes, so the lookup does not rerun on every
    // recomposition.
    val motherVaca = remember(eventGroup.events) {
        eventGroup.events
            .firstOrNull { it.event.eventType == EventType.MOTHER }
            ?.getFirstVaca()
    }

    // The mother row is shown even when no MOTHER event exists; its value is then empty and
    // clicking does nothing.
    InfoRow(
        label = stringResource(Res2.StringKeys.mother),
        value = motherVaca?.let { vaca -> AnimalIcons.tagForPair(vaca, null) }?.asString().orEmpty(),
        icon = AppIcons.animal,
        onClick = { motherVaca?.id?.let(onShowAnimal) }
    )
}

/**
 * Animals linked to the event group as children, remembered per event list.
 */
@Composable
fun rememberChildren(eventGroup: EventGroupWithDetails): List<Vaca> =
    remember(eventGroup.events) {
        // Every CHILD event must carry an animal; if getFirstVaca() returns null, this throws.
        eventGroup.events
            .filter { it.event.eventType == EventType.CHILD }
            .map { it.getFirstVaca()!! }
    }
