/*
 * Renders a sideways-scrollable list of animals, each shown as a card with an icon, a birth date
 * and an age bar. YoungStatsComposable fills its area with the theme background and passes
 * buildAnimalList to LazyStatsGrid as its item builder. The list emits a sticky name header, a
 * spacer, then one card and a spacer per AnimalDetail. Tapping a card hands that animal's vaca id
 * to onViewAnimal. Ages are converted to fractional years and drawn by YearStats as a bar placed
 * against a fixed range.
 */
package net.zalvitro.ui.stats.youngstats

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.LazyStatsGrid
import net.zalvitro.design.components.AnimalCard
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.ProgressBar
import net.zalvitro.design.components.colorFor
import net.zalvitro.design.components.fractionOf
import net.zalvitro.resources.Res
import net.zalvitro.resources.age
import net.zalvitro.resources.name
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal.iconForVaca
import net.zalvitro.ui.animal2.format
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.stats.birthstats.ValueRange
import net.zalvitro.ui.stats.birthstats.positionOfFloat

/**
 * Fixed width of the birth-date text in every card, so dates line up in one column across cards.
 */
val columnWidth = 100.dp

/**
 * The Row has a fixed width and the Text takes all of it through weight(1f), so the title is
 * centred within that width rather than sizing the column to the text.
 */
@Composable
fun StatsColumnTitle(text: String, width: Dp = Dimens.columnTitleWidth) {
    Row(
        modifier = Modifier.width(width).padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun YoungStatsComposable(
    animals: List<AnimalDetail>,
    modifier: Modifier = Modifier,
    onViewAnimal: (String) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        // horizontalScroll lets rows wider than the screen scroll sideways, and
        // rememberScrollState keeps the scroll position across recompositions.
        LazyStatsGrid(Modifier
            .horizontalScroll(rememberScrollState())
            .align(Alignment.Center)
        , buildItems = {
            buildAnimalList(
                animals = animals,
                onViewAnimal = onViewAnimal,
            )
        })
    }
}

/**
 * The label is the age formatted with format(1). The bar value is the age's position within
 * ageRange, and the bar colour is derived from that same value through fractionOf and colorFor.
 */
@Composable
fun YearStats(
    ageYears: Float,
    ageRange: ValueRange<Float>,
) {
    val ageValue = positionOfFloat(ageRange, ageYears).value
    ProgressBar(
        ageYears.format(1),
        stringResource(Res.string.age),
        ageValue,
        colorFor(fractionOf(ageValue))
    )
}

/**
 * Order matters: the sticky header stays pinned while the spacer and cards scroll beneath it.
 */
private fun LazyListScope.buildAnimalList(
    animals: List<AnimalDetail>,
    onViewAnimal: (String) -> Unit
) {
    stickyHeader {
        StatsColumnTitle(text = stringResource(Res.string.name))
    }
    item {
        Spacer(modifier = Modifier.height(5.dp))
    }
    items(animals) { animal ->
        val animalCode = AnimalCode.create(animal.vaca)
        val animalCodePrefix = animalCode?.prefix ?: ""
        val animalCodeSuffix = animalCode?.suffix
        val title = animal.vaca.description

        AnimalCard(
            Modifier.padding(horizontal = 5.dp),
            animalCodePrefix,
            animalCodeSuffix,
            title,
            { onViewAnimal(animal.vaca.id) }
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Keyed on the vaca id, so the icon is only looked up again when the id changes,
                // not on every recomposition.
                val animalIcon = remember(animal.vaca.id) {
                    iconForVaca(animal.vaca)
                }
                Icon(
                    modifier = Modifier.size(Dimens.iconSize),
                    imageVector = animalIcon,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(5.dp))
                // A missing birth date shows an empty string, and the fixed width keeps the
                // following columns aligned.
                Text(
                    text = animal.vaca.birthDate?.let { formatDate(it) } ?: "",
                    modifier = Modifier.width(columnWidth),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.width(15.dp))
                val age = animal.vaca.age
                // Animals without an age get no bar, but the spacers around the bar are still
                // drawn.
                if (age != null) {
                    YearStats(
                        ageYears = age.years + (age.months / 12f),
                        ageRange = ValueRange(0f, 5f, 3.0),
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
        // Separates consecutive cards vertically.
        Spacer(modifier = Modifier.height(5.dp))
    }
}
