/*
 * Renders a sortable, sideways-scrolling table of weight statistics with one row per animal.
 * WeightStatsComposable puts a sticky header of four clickable column titles above one AnimalCard
 * per entry in state.stats.animalStats. Header and rows lay out their columns in the same order
 * and widths so the columns line up. Each stat cell maps its value to a position within the
 * matching shared range, and that position sets both the circle's fill and its ColorScale color.
 * Title clicks only report an OrderByAttribute through onOrderByClicked, so the caller must
 * re-sort the data and supply a new state.
 */
package net.zalvitro.ui.stats.weightstats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import net.zalvitro.design.components.LazyStatsGrid
import net.zalvitro.design.components.AnimalCard
import net.zalvitro.design.components.CircleWithData
import net.zalvitro.design.components.ColorScale
import net.zalvitro.design.components.ContentCard
import net.zalvitro.design.components.ProgressFraction
import net.zalvitro.design.components.SmallCircleWithData
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.resources.Res
import net.zalvitro.resources.age_stats_label
import net.zalvitro.resources.age_title
import net.zalvitro.resources.average_day_gain_title
import net.zalvitro.resources.day_gain_label
import net.zalvitro.resources.last_average_day_gain_title
import net.zalvitro.resources.weight_at_birth_label
import net.zalvitro.resources.weight_at_birth_title
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal2.NumberFormatter
import net.zalvitro.ui.stats.birthstats.ValueRange
import net.zalvitro.ui.stats.birthstats.positionOfFloat
import net.zalvitro.ui.stats.birthstats.positionOfInt
import org.jetbrains.compose.resources.stringResource

/**
 * Header cell whose width is Dimens.circleSize, the same width as a row's circle, so each title
 * sits above its column. A click always reports columnOrderBy, even for the column that is already
 * active, so the caller decides whether that flips the direction.
 */
@Composable
fun StatsColumnTitle(
    text: String,
    columnOrderBy: OrderByAttribute,
    currentOrderBy: StatsViewModel.OrderBy,
    onOrderByClicked: (OrderByAttribute) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(Dimens.circleSize)
            .clickable { onOrderByClicked(columnOrderBy) }
            .padding(vertical = 5.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
        // Only the active column shows an ascending or descending arrow. Every other column gets
        // an 18dp Spacer in its place, so the weighted Text keeps the same width and centering in
        // every cell.
        if (columnOrderBy == currentOrderBy.oderByAttribute) {
            Icon(
                if (currentOrderBy.ascending) AppIcons.sortAscending() else AppIcons.sortDescending(),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
        } else {
            Spacer(modifier = Modifier.size(18.dp))
        }
    }
}

/**
 * Draws the whole table from state. stats supplies the rows and the shared value ranges, and
 * orderBy supplies the header's sort marker. Row clicks pass the animal's id to onViewAnimal.
 */
@Composable
fun WeightStatsComposable(
    state: WeightStatsState,
    modifier: Modifier = Modifier,
    onOrderByClicked: (OrderByAttribute) -> Unit,
    onViewAnimal: (String) -> Unit
) {
    val stats = state.stats

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors().background)
    ) {
        // The horizontal scroll applies to the whole grid, so the header and the rows scroll
        // sideways together when the columns are wider than the screen.
        LazyStatsGrid(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .align(Alignment.Center),

            buildItems = {
                stickyHeader {
                    // The 5dp horizontal padding matches the padding on each AnimalCard below,
                    // which keeps the header columns over the row columns.
                    ContentCard(
                        modifier = Modifier.padding(horizontal = 5.dp)
                    ) {
                        // Read once, so all four titles compare against the same OrderBy during
                        // this composition.
                        val orderBy = state.orderBy
                        StatsColumnTitle(
                            text = stringResource(Res.string.last_average_day_gain_title),
                            columnOrderBy = OrderByAttribute.lastAverageDayGain,
                            currentOrderBy = orderBy,
                            onOrderByClicked = onOrderByClicked
                        )

                        Spacer(Modifier.width(5.dp))

                        StatsColumnTitle(
                            text = stringResource(Res.string.average_day_gain_title),
                            columnOrderBy = OrderByAttribute.averageDayGain,
                            currentOrderBy = orderBy,
                            onOrderByClicked = onOrderByClicked
                        )

                        Spacer(Modifier.width(5.dp))

                        // Stacks the age and weight-at-birth titles in a single column-wide slot.
                        // This mirrors the row's Column, which holds AgeStats above WeightAtBirth.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.width(Dimens.circleSize)
                        ) {
                            StatsColumnTitle(
                                text = stringResource(Res.string.age_title),
                                columnOrderBy = OrderByAttribute.age,
                                currentOrderBy = orderBy,
                                onOrderByClicked = onOrderByClicked
                            )
                            HorizontalDivider()
                            StatsColumnTitle(
                                text = stringResource(Res.string.weight_at_birth_title),
                                columnOrderBy = OrderByAttribute.weightAtBirth,
                                currentOrderBy = orderBy,
                                onOrderByClicked = onOrderByClicked
                            )
                        }
                    }
                }

                item {}

                items(stats.animalStats) { item ->

                    val animalWeightStats = item.animalWeightStats
                    // The factory can return null. A missing code gives the card a blank prefix
                    // and a null suffix instead of failing the row.
                    val code = AnimalCode.factory.create(item.animalWithData.vaca)
                    val codePrefix = code?.prefix ?: ""
                    val codeSuffix = code?.suffix

                    AnimalCard(
                        prefix = codePrefix,
                        suffix = codeSuffix,
                        name = item.animalWithData.note,
                        onClick = {
                            onViewAnimal(item.animalWithData.id)
                        },
                        modifier = Modifier.padding(horizontal = 5.dp)
                    ) {
                        // Both gain cells are scaled against the same stats.averageGainRange, so
                        // an equal gain gets the same position and color in either column.
                        LastAverageDayGainStats(
                            animalWeightStats.lastAverageDayGain,
                            stats.averageGainRange
                        )
                        Spacer(Modifier.width(5.dp))
                        AverageDayGainStats(
                            animalWeightStats.averageDayGain,
                            stats.averageGainRange
                        )
                        Spacer(Modifier.width(5.dp))
                        // fillMaxHeight with SpaceBetween pushes age to the top and weight at
                        // birth to the bottom of the card's height, next to the two larger
                        // circles.
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            AgeStats(
                                animalWeightStats.ageMonths,
                                stats.ageRange
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            WeightAtBirth(
                                animalWeightStats.weightAtBirth,
                                stats.weightAtBirthRange
                            )
                        }

                    }
                    // Vertical gap after each card; without it, consecutive rows would touch.
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
        )
    }
}

/**
 * Age is never null here, but ageRange is dereferenced with !!, so the caller must provide a
 * non-null ageRange whenever rows are shown or this throws. The same position drives both the
 * circle and the color.
 */
@Composable
fun AgeStats(age: Int, ageRange: ValueRange<Int>?) {
    val position = positionOfInt(ageRange!!, age)
    SmallCircleWithData(
        AppIcons.statIcons().age(),
        age.toString(),
        stringResource(Res.string.age_stats_label),
        position,
        ColorScale.colorFor(position)
    )
}

/**
 * The weight is shown rounded to the nearest whole number, so 38.4 displays as "38" and 38.6 as
 * "39". The range is needed only when a value exists.
 */
@Composable
fun WeightAtBirth(value: Float?, range: ValueRange<Float>?) {
    if (value != null) {
        val position = positionOfFloat(range!!, value)
        SmallCircleWithData(
            AppIcons.statIcons().weightAtBirth(),
            value.roundToInt().toString(),
            stringResource(Res.string.weight_at_birth_label),
            position,
            ColorScale.colorFor(position)
        )
    } else {
        // With no weight, this reserves space built from the small-circle dimensions plus 5dp, so
        // the cell does not collapse and leave the row misaligned.
        Spacer(modifier = Modifier.size(Dimens.smallCircleSize + Dimens.smallCircleSpacing + 5.dp))
    }
}

/**
 * Unlike weight at birth, the gain is formatted with NumberFormatter instead of being rounded, so
 * fractions can still show. A missing gain leaves a circleSize Spacer that is exactly as wide as
 * the header title above it.
 */
@Composable
fun AverageDayGainStats(gain: Float?, range: ValueRange<Float>?) {
    if (gain != null) {
        val position = positionOfFloat(range!!, gain)
        CircleWithData(
            AppIcons.statIcons().averageDayGain(),
            NumberFormatter.format(gain),
            stringResource(Res.string.day_gain_label),
            position,
            ColorScale.colorFor(position)
        )
    } else {
        Spacer(modifier = Modifier.size(Dimens.circleSize))
    }
}

/**
 * Same layout and range handling as AverageDayGainStats, differing only in the icon. Both show the
 * day_gain_label text, so the icon and the column position are what tell the two cells apart.
 */
@Composable
fun LastAverageDayGainStats(gain: Float?, range: ValueRange<Float>?) {
    if (gain != null) {
        val position = positionOfFloat(range!!, gain)
        CircleWithData(
            AppIcons.statIcons().lastAverageDayGain(),
            NumberFormatter.format(gain),
            stringResource(Res.string.day_gain_label),
            position,
            ColorScale.colorFor(position)
        )
    } else {
        Spacer(modifier = Modifier.size(Dimens.circleSize))
    }
}
