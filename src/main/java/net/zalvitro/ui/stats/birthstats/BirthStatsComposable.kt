/*
 * Renders a horizontally scrollable table of birth statistics: a sticky header of sortable column
 * titles, then one animal card per entry, each carrying circular and stacked progress indicators.
 * BirthStatsComposable builds the grid and header through StatsColumnTitle, then calls
 * showBirthStatsList, which hands each index to LazyBirthStatsItems; that builds a
 * BirthStatsRowContent whose columns follow the header's order. Most indicators place a value
 * inside a range taken from the shared CombinedStats, and the same weight flag drives both header
 * and rows, so columns line up. A missing value is replaced by a spacer so later columns keep
 * their position. Clicking a title reports its field; clicking a card reports the id of the
 * animal's vaca.
 */
package net.zalvitro.ui.stats.birthstats

import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.ProgressFraction
import net.zalvitro.design.components.ProgressBarStack
import net.zalvitro.design.components.ProgressBar
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.ColorScale
import net.zalvitro.design.components.ContentCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AnimalCard
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.stats.birthstats.BirthStatsComposable.LazyBirthStatsItems
import net.zalvitro.ui.stats.birthstats.BirthStatsComposable.ListItemMapper
import net.zalvitro.ui.stats.birthstats.BirthStatsComposable.NullFunction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import kotlin.math.min
import kotlin.math.roundToInt
import net.zalvitro.design.components.LazyStatsGrid
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.resources.Res
import net.zalvitro.resources.age
import net.zalvitro.resources.ageYears
import net.zalvitro.resources.averageBirthPeriodDays
import net.zalvitro.resources.birthCount
import net.zalvitro.resources.birthCountLabel
import net.zalvitro.resources.birthDifficulty
import net.zalvitro.resources.birthPeriodDays
import net.zalvitro.resources.childAverageDayGain
import net.zalvitro.resources.childWeightAtBirth
import net.zalvitro.resources.childWeightAtBirthLabel
import net.zalvitro.resources.childWeightDayGain
import net.zalvitro.resources.daysFromLastBirth
import net.zalvitro.resources.firstBirth
import net.zalvitro.resources.firstBirthMonths
import net.zalvitro.ui.animal2.NumberFormatter
import org.jetbrains.compose.resources.stringResource

/**
 * Adds one lazy item per entry in items; showExtra must agree with the header's weight flag, or
 * the row gains or loses two circles and the columns stop lining up with their titles.
 */
fun LazyListScope.showBirthStatsList(
    items: List<CombinedAnimalStats>,
    stats: CombinedStats,
    onAnimalSelect: (String) -> Unit,
    showExtra: Boolean = false
) {
    // One LazyBirthStatsItems is built per call and shared by every item lambda, which only passes
    // the index through.
    val itemsContent = LazyBirthStatsItems(items, onAnimalSelect, stats, showExtra)
    items(
        count = items.size,
        contentType = ListItemMapper(NullFunction, items),
        itemContent = { index -> itemsContent.ItemContent(this, index) }
    )
}

private object BirthStatsComposable
{
    // Holds what each card needs; ItemContent reads items[index] directly, which stays in bounds
    // because the item count is items.size.
    class LazyBirthStatsItems(
        val items: List<CombinedAnimalStats>,
        val onAnimalSelect: (String) -> Unit,
        val stats: CombinedStats,
        val showExtra: Boolean,
    ) {
        @Composable
        fun ItemContent(scope: LazyItemScope, index: Int) {
            val combined = items[index]
            val row = combined.birthStats
            // AnimalCode.factory may return null; the card then gets an empty prefix and a null
            // suffix.
            val code = AnimalCode.factory(combined.animal.vaca)
            AnimalCard(
                modifier = Modifier.padding(horizontal = 5.dp),
                prefix = code?.prefix ?: "",
                suffix = code?.suffix,
                name = combined.animal.note,
                onClick = remember(onAnimalSelect, combined.animal) {
                    // Keyed on the callback and the animal, so the same click action is reused
                    // across recompositions until either changes.
                    SelectNameAction(onAnimalSelect, combined.animal)
                },
                trailingContent = {
                    BirthStatsRowContent(row, stats, showExtra, combined).RowContent(this)
                }
            )
            // Puts 10 dp of space below each card.
            Spacer(Modifier.height(10.dp))
        }
    }

    // Function object that, when invoked, passes the id of the animal's vaca to callback.
    class SelectNameAction(
        val callback: (String) -> Unit,
        val animal: AnimalListData
    ) : () -> Unit {
        fun invokeCallback() = callback(animal.vaca.id)

        override operator fun invoke() = invokeCallback()
    }

    // Every list item shares the same (null) content type.
    object NullFunction : (Any?) -> Nothing? {
        fun returnNull(any: Any?) = null

        override fun invoke(p1: Any?) = returnNull(p1)
    }

    // Maps a list index to the value the mapper computes for the item at that index.
    class ListItemMapper<T>(
        val mapper: (T) -> Any?,
        val items: List<T>
    ) : (Int) -> Any? {
        /**
         * Applies mapper to the item at index; an index outside items throws, but the lazy list
         * only asks for indexes below its count.
         */
        fun mapItem(index: Int): Any? {
            return mapper(items[index])
        }

        override fun invoke(index: Int): Any? {
            return mapItem(index)
        }
    }

    // Lays out one card's indicators in the header's column order: average period, days since last
    // birth, a stacked count-and-difficulty column, a stacked age-and-first-birth column, and,
    // when showExtra is set, the two child-weight circles.
    private class BirthStatsRowContent(
        val birthStats: AnimalBirthStats,
        val combinedStats: CombinedStats,
        val showExtra: Boolean,
        val combined: CombinedAnimalStats
    ) {
        @Composable
        fun RowContent(scope: RowScope) {
            // The range is asserted non-null with !! inside BirthPeriodCircle whenever the average
            // is present, so CombinedStats must supply it in that case; the same holds for the
            // other range-based indicators.
            BirthPeriodCircle(birthStats.averageBirthPeriodDays, combinedStats.birthStatsRanges.birthPeriodRange)
            Spacer(Modifier.width(5.dp))
            DaysFromLastBirthCircle(birthStats.daysFromLastBirth)
            Spacer(Modifier.width(5.dp))
            // fillMaxHeight with SpaceBetween pins the first indicator to the top of the row and
            // the second to the bottom.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                BirthCountCircle(birthStats.birthCount, combinedStats.birthStatsRanges.birthCountRange)
                Spacer(Modifier.width(5.dp))
                DifficultyOfBirthStats(birthStats.difficultyOfBirth)
            }
            Spacer(Modifier.width(5.dp))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                YearStats(birthStats.ageYears, combinedStats.birthStatsRanges.ageRange)
                Spacer(Modifier.width(5.dp))
                FirstBirthStats(birthStats.firstBirthMonths, combinedStats.birthStatsRanges.firstBirthMonthsRange)
            }

            // The divider and 10 dp gaps match the header's weight section.
            if (showExtra) {
                Spacer(Modifier.width(10.dp))
                VerticalDivider()
                Spacer(Modifier.width(10.dp))
                ChildrenWeightDayGainCircle(combined.weightStats.averageDayGain, combinedStats.weightStatsRanges.averageDayGainRange)
                Spacer(Modifier.width(5.dp))
                ChildrenWeightAtBirthGainCircle(combined.weightStats.averageWeightAtBirth, combinedStats.weightStatsRanges.averageWeightAtBirthRange)
            }
        }
    }
}

/**
 * Column title whose fixed width of Dimens.circleSize matches a full-size circle; clicking
 * anywhere in the row reports columnOrderBy, and a sort-direction icon appears only when this
 * column is the current sort key.
 */
@Composable
fun StatsColumnTitle(
    text: String,
    columnOrderBy: BirthStatField,
    currentOrderBy: StatsViewModel.OrderBy,
    onOrderByClicked: (BirthStatField) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .width(Dimens.circleSize)
            .clickable { onOrderByClicked(columnOrderBy) }
            .padding(vertical = 5.dp, horizontal = 0.dp)
    ) {
        Text(
            text,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )
        // Only the column equal to the current sort attribute shows the arrow; ascending picks the
        // up icon, otherwise the down icon.
        if(columnOrderBy == currentOrderBy.oderByAttribute) {
            Icon(
                if(currentOrderBy.ascending) AppIcons.sortAscending() else AppIcons.sortDescending(),
                contentDescription = "",
                modifier = Modifier.size(18.dp)
            )
        }
        else {
            // Reserves the icon's 18 dp when unsorted, so the weighted text keeps the same width
            // and centre on every title.
            Spacer(Modifier.size(18.dp))
        }

    }
}

/**
 * Builds the grid; horizontalScroll on the whole grid lets header and rows scroll sideways
 * together, while stickyHeader keeps the titles on screen as rows scroll up.
 */
@Composable
fun BirthStatsComposable(
    state: BirthStatsState,
    onOrderByClicked: (BirthStatField) -> Unit,
    onViewAnimal: (String) -> Unit
) {
    val stats = state.stats
    val showWeight = state.weightEnabled
    LazyStatsGrid(modifier = Modifier.horizontalScroll(rememberScrollState()), buildItems = {
        stickyHeader {
            ContentCard(modifier = Modifier.padding(vertical = 0.dp, horizontal = 5.dp)) {
                // Read inside the header so each title compares its own field with the current
                // sort.
                val orderBy = state.orderBy
                StatsColumnTitle(
                    stringResource(Res.string.averageBirthPeriodDays),
                    BirthStatField.averageBirthPeriodDays,
                    orderBy,
                    onOrderByClicked
                )
                Spacer(Modifier.width(5.dp))
                StatsColumnTitle(
                    stringResource(Res.string.daysFromLastBirth),
                    BirthStatField.daysFromLastBirth,
                    orderBy,
                    onOrderByClicked
                )
                Spacer(Modifier.width(5.dp))
                // Stacks two titles in one circle-wide column, mirroring the stacked count and
                // difficulty indicators in each row.
                Column(
                    modifier = Modifier.width(Dimens.circleSize),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatsColumnTitle(
                        stringResource(Res.string.birthCount),
                        BirthStatField.birthCount,
                        orderBy,
                        onOrderByClicked
                    )
                    HorizontalDivider()
                    StatsColumnTitle(
                        stringResource(Res.string.birthDifficulty),
                        BirthStatField.birthDifficutly,
                        orderBy,
                        onOrderByClicked
                    )
                }
                Spacer(Modifier.width(5.dp))
                // Same stacked layout for age and first birth, matching the row's second stacked
                // column.
                Column(
                    modifier = Modifier.width(Dimens.circleSize),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StatsColumnTitle(
                        stringResource(Res.string.age),
                        BirthStatField.age,
                        orderBy,
                        onOrderByClicked
                    )
                    HorizontalDivider()
                    StatsColumnTitle(
                        stringResource(Res.string.firstBirth),
                        BirthStatField.firstBirth,
                        orderBy,
                        onOrderByClicked
                    )
                }
                // The same flag is passed to showBirthStatsList below, so the weight titles appear
                // exactly when the weight circles do.
                if (showWeight) {
                    Spacer(Modifier.width(10.dp))
                    VerticalDivider()
                    Spacer(Modifier.width(10.dp))
                    StatsColumnTitle(
                        stringResource(Res.string.childAverageDayGain),
                        BirthStatField.childAverageDayGain,
                        orderBy,
                        onOrderByClicked
                    )
                    Spacer(Modifier.width(5.dp))
                    StatsColumnTitle(
                        stringResource(Res.string.childWeightAtBirth),
                        BirthStatField.childWeightAtBirth,
                        orderBy,
                        onOrderByClicked
                    )
                }

            }
        }
        item { Spacer(Modifier.height(5.dp)) }
        showBirthStatsList(stats.stats, stats, onViewAnimal, showWeight)
    })
}

/**
 * Shows months to first birth as a small circle placed inside firstBirthMonthsRange; the colour
 * comes from the inverted fraction, while the fraction itself sets the fill.
 */
@Composable
fun FirstBirthStats(firstBirthMonths: Int?, firstBirthMonthsRange: StatRange<Int>?) {
    if(firstBirthMonths != null) {
        val firstBirthFraction = positionOfInt(firstBirthMonthsRange!!, firstBirthMonths)
        ProgressBar.smallCircle(
            AppIcons.birthColors().firstBirth().months().color(),
            firstBirthMonths.toString(),
            stringResource(Res.string.firstBirthMonths),
            firstBirthFraction,
            ColorScale.forValue(firstBirthFraction.inverted())
        )
    }
    else {
        // With no first birth, a spacer the size of Dimens.smallCircleSize plus circlePadding plus
        // 5 dp keeps the stacked column's layout.
        Spacer(Modifier.size(Dimens.smallCircleSize + Dimens.circlePadding + 5.dp))
    }
}

@Composable
fun YearStats(
    ageYears: Int,
    ageRange: StatRange<Int>?
) {
    // ageYears is never null, so ageRange must always be present here or the !! throws.
    val ageFraction = positionOfInt(ageRange!!, ageYears)
    ProgressBar.smallCircle(
        AppIcons.statColors().year(),
        ageYears.toString(),
        stringResource(Res.string.ageYears),
        ageFraction,
        ColorScale.forValue(ageFraction.inverted())
    )
}

@Composable
fun DifficultyOfBirthStats(difficultyOfBirth: Map<BirthDifficulty, Int>) {
    // An empty map shows a spacer of the small-indicator size instead of bars.
    if(difficultyOfBirth.isNotEmpty()) {
        // Recomputed only when the map changes. Counts are taken in BirthDifficulty.entries order
        // with missing keys as 0, then each is passed with the total to ProgressFraction.ratio;
        // counts 3, 1 and 0 give a total of 4 and calls ratio(3, 4), ratio(1, 4) and ratio(0, 4).
        // A non-empty map whose counts are all 0 passes a total of 0.
        val barValues = remember(difficultyOfBirth) {
            BirthDifficulty.entries.map {
                difficultyOfBirth[it] ?: 0
            }.let {
                val sum = it.sum()
                it.map {
                    ProgressFraction.ratio(it, sum)
                }
            }
        }
        ProgressBarStack.bars(
            AppIcons.statColors().difficulty(),
            barValues
        )
    }
    else {
        Spacer(Modifier.size(Dimens.smallCircleSize + Dimens.circlePadding + 5.dp))
    }
}

@Composable
fun BirthCountCircle(birthCount: Int, birthCountRange: StatRange<Int>?) {
    // Unlike the period, age and first-birth indicators, the colour here uses the fraction as is,
    // not inverted.
    val barFraction = positionOfInt(birthCountRange!!, birthCount)
    ProgressBar.smallCircle(
        AppIcons.birthColors().count().color(),
        birthCount.toString(),
        stringResource(Res.string.birthCountLabel),
        barFraction,
        ColorScale.forValue(barFraction)
    )
}

@Composable
fun DaysFromLastBirthCircle(daysFromLastBirth: Int?) {
    if (daysFromLastBirth != null) {
        // Fixed upper bound rather than a range from CombinedStats: the fill is days divided by
        // 500, capped at 1.
        val domainMaxDays = 500
        // For example, 250 days gives 0.5, while 700 days gives 1.4 and is capped to 1.
        val dayFraction = ProgressFraction.of(min(daysFromLastBirth.toFloat() / domainMaxDays.toFloat(), 1f))
        ProgressBar.circle(
            AppIcons.statColors().days(),
            daysFromLastBirth.toString(),
            stringResource(Res.string.birthPeriodDays),
            dayFraction,
            ColorScale.forValue(dayFraction.inverted())
        )
    } else {
        // A full circle-sized spacer keeps later columns aligned when there is no previous birth.
        Spacer(Modifier.size(Dimens.circleSize))
    }
}

@Composable
fun BirthPeriodCircle(
    averageBirthPeriodDays: Int?,
    birthPeriodRange: StatRange<Int>?
) {
    if(averageBirthPeriodDays != null) {
        // Position of the average period within the range across all listed animals; the colour
        // comes from the inverted fraction.
        val avgPeriodFraction = positionOfInt(birthPeriodRange!!, averageBirthPeriodDays)
        ProgressBar.circle(
            AppIcons.statColors().period(),
            averageBirthPeriodDays.toString(),
            stringResource(Res.string.birthPeriodDays),
            avgPeriodFraction,
            ColorScale.forValue(avgPeriodFraction.inverted())
        )
    }
    else {
        // No average period leaves a circle-sized gap so the row keeps its column positions.
        Spacer(Modifier.size(Dimens.circleSize))
    }
}

@Composable
fun ChildrenWeightDayGainCircle(value: Float?, range: StatRange<Float>?) {
    if (value != null) {
        // Placed within the float range of average daily gains; NumberFormatter formats the label,
        // and the colour uses the fraction without inverting it.
        val fraction = positionOfFloat(range!!, value)
        ProgressBar.circle(
            AppIcons.statColors().dayGain(),
            NumberFormatter.format(value),
            stringResource(Res.string.childWeightDayGain),
            fraction,
            ColorScale.forValue(fraction)
        )
    } else {
        Spacer(Modifier.size(Dimens.circleSize))
    }
}

@Composable
fun ChildrenWeightAtBirthGainCircle(value: Float?, range: StatRange<Float>?) {
    if (value != null) {
        val fraction = positionOfFloat(range!!, value)
        // The label rounds the weight to the nearest whole number, so 37.5 shows as 38 and 37.4 as
        // 37.
        ProgressBar.circle(
            AppIcons.statColors().weightAtBirth(),
            value.roundToInt().toString(),
            stringResource(Res.string.childWeightAtBirthLabel),
            fraction,
            ColorScale.forValue(fraction)
        )
    } else {
        // No weight at birth leaves a circle-sized gap, matching the other full-size indicators.
        Spacer(Modifier.size(Dimens.circleSize))
    }
}
