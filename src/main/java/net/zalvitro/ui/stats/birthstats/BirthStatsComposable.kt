package net.zalvitro.ui.stats.birthstats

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

fun LazyListScope.showBirthStatsList(
    items: List<CombinedAnimalStats>,
    stats: CombinedStats,
    onAnimalSelect: (String) -> Unit,
    showExtra: Boolean = false
) {
    // Built once per call; each index reuses it and the list, callback and ranges it holds.
    val itemsContent = LazyBirthStatsItems(items, onAnimalSelect, stats, showExtra)
    // With NullFunction as the mapper, every item gets a null content type, so all rows share one
    // type; count equals items.size, so each index the mapper gets is in range.
    items(
        count = items.size,
        contentType = ListItemMapper(NullFunction, items),
        itemContent = { index -> itemsContent.ItemContent(this, index) }
    )
}

/**
 * Groups the helpers used only by showBirthStatsList.
 */
private object BirthStatsComposable
{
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
            val code = AnimalCode.factory(combined.animal.vaca)
            AnimalCard(
                modifier = Modifier.padding(horizontal = 5.dp),
                prefix = code?.prefix ?: "",
                suffix = code?.suffix,
                name = combined.animal.vaca.note,
                onClick = remember(onAnimalSelect, combined.animal) {
                    SelectNameAction(onAnimalSelect, combined.animal)
                },
                rowContent = {
                    BirthStatsRowContent(row, stats, showExtra, combined).RowContent(this)
                }
            )
            // Every card is followed by a 10dp gap, the last one included.
            Spacer(Modifier.height(10.dp))
        }
    }

    class SelectNameAction(
        val callback: (String) -> Unit,
        val animal: AnimalListData
    ) : () -> Unit {
        /**
         * Passes the animal's vaca id, not the note shown as the card name.
         */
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
        fun mapItem(index: Int): Any? {
            return mapper(items[index])
        }

        /**
         * Reads from the list captured at construction, so an index past its end throws.
         */
        override fun invoke(p1: Int): Any? {
            return mapItem(p1)
        }
    }

    private class BirthStatsRowContent(
        val birthStats: AnimalBirthStats,
        val combinedStats: CombinedStats,
        val showExtra: Boolean,
        val combined: CombinedAnimalStats
    ) {
        @Composable
        fun RowContent(scope: RowScope) {
            statCircle(birthStats.birthCount, combinedStats.birthStatsRanges.birthCountRange)
            Spacer(Modifier.width(5.dp))
            plainStat(birthStats.birthCountDetail)
            Spacer(Modifier.width(5.dp))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                statCircle(birthStats.averageBirthPeriodDays, combinedStats.birthStatsRanges.birthPeriodRange)
                Spacer(Modifier.width(5.dp))
                plainStat(birthStats.daysFromLastBirth)
            }
            Spacer(Modifier.width(5.dp))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                rangedStat(birthStats.firstBirthMonths, combinedStats.birthStatsRanges.firstBirthRange)
                Spacer(Modifier.width(5.dp))
                rangedStat(birthStats.difficultyOfBirth, combinedStats.birthStatsRanges.difficultyRange)
            }

            // Weight stats come after a divider and only appear when showExtra is set; otherwise
            // the row ends with the two ranged birth stats.
            if (showExtra) {
                Spacer(Modifier.width(10.dp))
                VerticalDivider()
                Spacer(Modifier.width(10.dp))
                rangedStat(combined.stats.childrenWeight, combinedStats.weightStatsRanges.childrenWeightRange)
                Spacer(Modifier.width(5.dp))
                statCircle(combined.stats.childrenWeightAtBirth, combinedStats.weightStatsRanges.childrenWeightAtBirthRange)
            }
        }
    }
}
