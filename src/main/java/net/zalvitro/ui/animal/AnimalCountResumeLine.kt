/*
 * Composables that summarize a GroupedCattleCount as a wrapping row of icon-and-number chips,
 * taking the icons for the given species from getCategoryVisual. AnimalCountResumeLine and
 * AnimalResumeDataUpdate are the entry points. AnimalResumeDataUpdate shows the bare row when no
 * callback is given; otherwise it shows a titled card with the row above an update button. Nothing
 * is remembered between recompositions: every chip is rebuilt from the count that is passed in.
 */
package net.zalvitro.ui.animal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppButton
import net.zalvitro.design.components.AppCard
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.buttonSize
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res2
import net.zalvitro.resources.animalSelectionTitle
import net.zalvitro.resources.updateSelection
import net.zalvitro.ui.animal2.getCategoryVisual
import org.jetbrains.compose.resources.stringResource

/**
 * One chip: the icon, a fixed iconSpacing gap, then the number as plain text, centred vertically
 * in a Row.
 */
@Composable
fun AnimalResumeData(
    icon: ImageVector,
    number: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AppIcon(icon, "")
        Spacer(modifier = Modifier.size(Dimens.iconSpacing))
        BodyText(number.toString())
    }
}

/**
 * The default modifier applies paddingSmall at the start and then paddingMedium on every side, so
 * the start edge gets both. A caller who passes its own modifier replaces both paddings.
 */
@Composable
internal fun GrouppedAnimalCountView(
    groupedCattleCount: GroupedCattleCount,
    species: Species,
    modifier: Modifier = Modifier
        .padding(start = Dimens.paddingSmall)
        .padding(Dimens.paddingMedium),
    showTotal: Boolean = true
) {
    val categoryVisual = getCategoryVisual(species)

    // Chips wrap onto a new line when the width runs out, with itemSpacing between neighbours on a
    // line.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // The total chip ignores its value and is shown even at zero; only showTotal can hide it.
        if (showTotal) {
            AnimalResumeData(
                icon = categoryVisual.totalIcon,
                number = groupedCattleCount.total
            )
        }

        // Category chips appear only for counts above zero, in a fixed order: cows, bulls, calfs,
        // weaned, feeder, replacement. For example, cows 3, bulls 0, calfs 2 with showTotal gives
        // the total chip, then cow 3, then calf 2.
        if (groupedCattleCount.cows > 0) {
            AnimalResumeData(
                icon = categoryVisual.cowIcon,
                number = groupedCattleCount.cows,
            )
        }

        if (groupedCattleCount.bulls > 0) {
            AnimalResumeData(
                icon = categoryVisual.bullIcon,
                number = groupedCattleCount.bulls,
            )
        }
        if (groupedCattleCount.calfs > 0) {
            AnimalResumeData(
                icon = categoryVisual.calfIcon,
                number = groupedCattleCount.calfs,
            )
        }
        if (groupedCattleCount.weaned > 0) {
            AnimalResumeData(
                icon = categoryVisual.weanedIcon,
                number = groupedCattleCount.weaned,
            )
        }
        if (groupedCattleCount.feeder > 0) {
            AnimalResumeData(
                icon = categoryVisual.feederIcon,
                number = groupedCattleCount.feeder,
            )
        }
        if (groupedCattleCount.replacement > 0) {
            AnimalResumeData(
                icon = categoryVisual.replacementIcon,
                number = groupedCattleCount.replacement,
            )
        }

    }
}

/**
 * The title and the card are emitted as siblings with no wrapper, so whether they stack depends on
 * the caller's parent layout.
 */
@Composable
fun AnimalSelectionField(
    groupedCattleCount: GroupedCattleCount,
    species: Species,
    onUpdateSelection: () -> Unit
) {
    TitleText(
        stringResource(Res2.string.animalSelectionTitle),
    )
    AppCard {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This relies on the default padding and keeps the total chip.
            GrouppedAnimalCountView(groupedCattleCount, species = species)

            // The click goes straight to onUpdateSelection; this composable keeps no selection
            // state of its own.
            AppButton(
                text = stringResource(Res2.string.updateSelection),
                onClick = onUpdateSelection,
                modifier = Modifier.buttonSize(),
            )
        }
    }
}

/** The count of [groupedCattleCount]'s animals per category, with the icons of [species]. */
@Composable
fun AnimalCountResumeLine(groupedCattleCount: GroupedCattleCount, species: Species) =
    GrouppedAnimalCountView(groupedCattleCount, species)

/** The count of [entities] per category; with [onAddUpdateAnimal], as a selection field with its update button. */
@Composable
fun AnimalResumeDataUpdate(entities: GroupedCattleCount, species: Species, onAddUpdateAnimal: (() -> Unit)? = null) =
    if (onAddUpdateAnimal == null) GrouppedAnimalCountView(entities, species)
    else AnimalSelectionField(entities, species, onAddUpdateAnimal)
