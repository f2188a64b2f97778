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
import net.zalvitro.ui.composables.enumcomposables.difficultyofbirth.toUiString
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
            value = difficulty.toUiString().asString()
        )
    }

    // Recomputed only when the event list changes, so the lookup does not rerun on every
    // recomposition.
    // The birth use case gives the mother a BIRTH event beside her calves': she is the animal of
    // the group that no other animal of it names as mother.
    val motherVaca = remember(eventGroup.events) {
        val vacas = eventGroup.events.mapNotNull { it.firstVaca }
        vacas.firstOrNull { vaca -> vacas.none { it.id == vaca.motherId } }
    }

    // The mother row is shown even when the group has no animal; its value is then empty and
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
        // The calves are the animals of the group whose mother is another animal of it.
        val vacas = eventGroup.events.mapNotNull { it.firstVaca }
        vacas.filter { child -> vacas.any { it.id == child.motherId } }
    }
