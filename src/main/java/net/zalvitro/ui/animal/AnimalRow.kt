package net.zalvitro.ui.animal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import net.zalvitro.ui.animal2.DateFormatter.timeSince
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.PrimaryText
import net.zalvitro.design.components.SecondaryText
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.last_seen_ago
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.animal2.DateFormatter.formatDuration
import net.zalvitro.ui.animal2.DateFormatter.formatPeriod
import net.zalvitro.ui.toAnnotatedString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

private val emptyText = androidx.compose.ui.text.AnnotatedString(text = "")

val noOpCallback: () -> Unit = {}

const val REMOVE_ANIMAL_TEST_TAG: String = "TEST_TAG_REMOVE_ANIMAL"
const val ANIMAL_ROW_TEST_TAG: String = "TEST_TAG_ANIMAL_ROW"

val iconSizeModifier = Modifier.Companion.size(20.dp)

@Composable
fun SimpleAnimalRowWithDeleteButton(vaca: Vaca, onClick: () -> Unit = {}, onDeleteAnimalClicked: () -> Unit) {
    // Top alignment keeps the delete button level with the first line of the row.
    Row(verticalAlignment = Alignment.Companion.Top) {
        SimpleAnimalRow(
            animal = vaca,
            onClick = onClick,
            modifier = Modifier.Companion.weight(1f),
        )
        ActionButton(onDeleteAnimalClicked, Modifier.Companion.testTag(REMOVE_ANIMAL_TEST_TAG), AppIcons.delete)
    }
}

@Composable
fun SimpleAnimalRow(animal: Vaca, selected: Boolean = false, onClick: () -> Unit = {}, modifier: Modifier = Modifier.Companion) {
    AnimalRow(
        animalListData = AnimalListData(animal, null, null, false, null, null, emptyList()),
        selected = selected,
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
@Preview
fun AnimalRowPreview() {
    PreviewHost {
        AnimalRowLayout(
            mainName = "Vaca 1",
            secondaryName = null,
            animalIcon = { AnimalMainIcon(null, "Holstein Friesian", it) },
            animalStatusesIconsRow = {},
            secondaryDataRow = {},
            tagsColumn = {},
        )
    }
}

@Composable
fun AnimalRowLayout(
    mainName: String?,
    secondaryName: AnnotatedString?,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    onSelect: () -> Unit = {},
    modifier: Modifier = Modifier.Companion,
    selectionMode: Boolean = false,
    animalIcon: @Composable (Modifier) -> Unit,
    animalStatusesIconsRow: @Composable () -> Unit,
    secondaryDataRow: @Composable () -> Unit,
    tagsColumn: @Composable () -> Unit,
    moreDataContents: (@Composable () -> Unit)? = null,
) {

    // Converts the plain name and delegates to the AnnotatedString overload.
    AnimalRowLayout(
        mainName = mainName?.toAnnotatedString(),
        secondaryName = secondaryName,
        selected = selected,
        onSelect = onSelect,
        onClick = onClick,
        animalIcon = animalIcon,
        animalStatusesIconsRow = animalStatusesIconsRow,
        secondaryDataRow = secondaryDataRow,
        tagsColumn = tagsColumn,
        modifier = modifier,
        selectionMode = selectionMode,
        moreDataContents = moreDataContents,
    )
}

@Composable
fun AnimalRowLayout(
    mainName: AnnotatedString?,
    secondaryName: AnnotatedString?,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    onSelect: () -> Unit = {},
    modifier: Modifier = Modifier.Companion,
    selectionMode: Boolean = false,
    animalIcon: @Composable (Modifier) -> Unit,
    animalStatusesIconsRow: @Composable () -> Unit,
    secondaryDataRow: @Composable () -> Unit,
    tagsColumn: @Composable () -> Unit,
    moreDataContents: (@Composable () -> Unit)? = null,
) {
    val backgroundModifier = if (selected) {
        Modifier.Companion.background(AppTheme.colors.selectedBackground)
    } else {
        Modifier.Companion
    }

    Column(
        modifier = modifier
            .testTag(ANIMAL_ROW_TEST_TAG)
            .fillMaxWidth()
            .padding(Dimens.paddingSmall)
            .clip(RoundedCornerShape(5.dp))
            .combinedClickable(
                onClick = {
                    if (!selectionMode) {
                        onClick.invoke()
                    } else onSelect.invoke()
                },
                onLongClick = onSelect
            )
            .then(
                backgroundModifier
            )
            .padding(Dimens.paddingMedium)
    ) {
        Row(Modifier.Companion.fillMaxWidth()) {
            animalIcon(Modifier.Companion.padding(end = 10.dp))
            // Filling the middle column pushes tagsColumn to the far edge.
            Column(modifier = Modifier.Companion.weight(1f, true)) {
                Row {
                    PrimaryText(
                        mainName ?: emptyText,
                        maxLines = 1, overflow = TextOverflow.Companion.Ellipsis,
                        modifier = Modifier.Companion.weight(1f, true),
                    )
                    animalStatusesIconsRow()
                }
                Row {
                    SecondaryText(secondaryName ?: emptyText, maxLines = 1)
                    // The fixed spacer keeps a minimum gap between code and data. The weighted
                    // spacer pushes secondaryDataRow to the end.
                    Spacer(modifier = Modifier.Companion.width(Dimens.paddingMedium))
                    Spacer(modifier = Modifier.Companion.weight(1f, true))
                    secondaryDataRow()
                }
            }
            tagsColumn()
        }
        moreDataContents?.invoke()
    }
}

@Composable
fun AnimalRow(
    animalListData: AnimalListData,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    onSelect: () -> Unit = {},
    modifier: Modifier = Modifier.Companion,
    selectionMode: Boolean = false,
    showLastTimeSeen: Boolean = true,
    groupLastSeenTime: Instant? = null,
    moreDataContents: (@Composable () -> Unit)? = null,
) {
    val animal = animalListData.animal
    val mainNameString: String? = animalDisplayName(animal, animalListData.mother)?.asString()
    val secondaryNameString: AnnotatedString? = AnimalCode.of(animal)?.buildStyledText()

    AnimalRowLayout(
        mainName = mainNameString,
        secondaryName = secondaryNameString,
        selected = selected,
        onClick = onClick,
        onSelect = onSelect,
        modifier = modifier,
        selectionMode = selectionMode,
        animalIcon = { AnimalMainIcon(iconForAnimal(animal), animalListData.race, it) },
        animalStatusesIconsRow = { AnimalStatusesIconsRow(animalListData) },
        secondaryDataRow = {
            if (showLastTimeSeen && groupLastSeenTime != null) {
                // Show how long ago the animal was seen when it wasn't seen within a day of the group
                val lastSeenData = animalListData.lastSeenAt
                // A missing last-seen time counts as seen long ago. The check is against the
                // group's time, not the current time. Example: group seen day 5 at 10:00, animal
                // day 3 at 09:00 gives 2 days 1 hour, which is over 1 day. A gap of exactly 1 day
                // does not show.
                val wasSeenSoLongAgo = (lastSeenData == null) || (groupLastSeenTime - lastSeenData > 1.days)
                if (wasSeenSoLongAgo) {
                    // The displayed duration is measured from now, not from the group's time. When
                    // lastSeenAt is null, period stays null and only the icon is drawn.
                    val period = lastSeenData?.let { timeSince(it) }
                    AppIcon(AppIcons.icons.status.lastSeen, null, iconSizeModifier)
                    period?.let { formatDuration(it) }?.let { Text(text = stringResource(Res.string.last_seen_ago, it)) }
                }
            } else if (animalListData.animal.stage != null) {
                // A null age shows nothing in this slot.
                animalListData.animal.age?.let { formatPeriod(it, true) }?.let { SecondaryText(it.asString()) }
            } else {
                animalListData.code?.let { SecondaryText(it, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
        },
        tagsColumn = { TagsRow(animalListData.tags) },
        moreDataContents = moreDataContents,
    )
}

@Composable
fun AnimalStatusesIconsRow(animalListData: AnimalListData, hideIfNoIcons: Boolean = false) {
    val animal = animalListData.animal
    val hasAnyFlag = animal.sick == true ||
            animal.missingEarTag == true ||
            animal.pregnant == true ||
            animalListData.isActive ||
            animal.fucked == true

    // The row collapses only when asked. By default five empty slots are still drawn.
    if (hideIfNoIcons && !hasAnyFlag) return

    // Every status has a fixed 20dp slot, with a Spacer when it is off. Icons therefore line up in
    // columns across rows, and the row is always 100dp wide.
    Row {
        if (animal.sick == true) {
            AppIcon(AppIcons.icons.status.sick, null, iconSizeModifier)
        } else {
            Spacer(modifier = iconSizeModifier)
        }
        if (animal.missingEarTag == true) {
            AppIcon(AppIcons.icons.status.missingEarTag, null, iconSizeModifier)
        } else {
            Spacer(modifier = iconSizeModifier)
        }
        if (animal.pregnant == true) {
            AppIcon(AppIcons.icons.status.pregnant, null, iconSizeModifier)
        } else {
            Spacer(modifier = iconSizeModifier)
        }
        if (animalListData.isActive) {
            AppIcon(AppIcons.icons.status.active, null, iconSizeModifier)
        } else {
            Spacer(modifier = iconSizeModifier)
        }
        if (animal.fucked == true) {
            AppIcon(AppIcons.icons.status.mated, null, iconSizeModifier)
        } else {
            Spacer(modifier = iconSizeModifier)
        }
    }
}

@Composable
fun TagsRow(tags: List<Tag>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Companion.Start) {
        for (tag in tags) TagCircle(Color(tag.color))
    }
}

@Composable
fun TagCircle(color: Color) {
    Box(
        modifier = Modifier.Companion
            .size(10.dp)
            .clip(CircleShape)
            .background(color)
            .border(1.dp, Color.Companion.Black, CircleShape),
    )
}

@Composable
@Preview
fun AnimalMainIconPreview() {
    PreviewHost {
        AnimalMainIcon(
            vacaIcon = null,
            raceName = "Holstein Friesian"
        )
    }
}

@Composable
fun AnimalMainIcon(vacaIcon: ImageVector?, raceName: String?, modifier: Modifier = Modifier.Companion) {
    Box(modifier = modifier, contentAlignment = Alignment.Companion.TopStart) {
        vacaIcon?.let { icon ->
            AppIcon(
                icon, null, Modifier.size(40.dp)
            )
        } ?: Box(modifier = Modifier.size(40.dp))
        // Race badge showing the first letter of the race name
        raceName?.let { short ->
            Box(
                modifier = Modifier
                    .offset(2.dp)
                    .size(18.dp)
                    .align(Alignment.Companion.BottomEnd),
                contentAlignment = Alignment.Companion.Center,
            ) {
                AppIcon(AppIcons.icons.raceBadge.background, null)
                AppIcon(
                    AppIcons.icons.raceBadge.foreground,
                    null,
                    tint = LocalContentColor.current.invertColor(),
                )
                Text(
                    text = short.first().toString(), fontSize = 9.sp, style = LocalTextStyle.current.merge(
                        TextStyle(
                            lineHeight = 1.em,
                        )
                    )
                )
            }
        }
    }
}

/**
 * Alpha is not carried over, so the result is always opaque. Example: (0.2, 0.5, 1.0) becomes
 * (0.8, 0.5, 0.0).
 */
fun Color.invertColor(): Color = Color(1f - this.red, 1f - this.green, 1f - this.blue)

/** An animal row whose end slots hold the caller's texts: [topEndContent] beside the name, [bottomEndContent] beside the code. */
@Composable
fun AnimalRowLayoutWithText(
    mainName: String?,
    secondaryName: AnnotatedString?,
    onClick: () -> Unit = {},
    icon: @Composable (Modifier) -> Unit,
    topEndContent: @Composable () -> Unit = {},
    bottomEndContent: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
) = AnimalRowLayout(
    mainName = mainName,
    secondaryName = secondaryName,
    onClick = onClick,
    animalIcon = icon,
    animalStatusesIconsRow = topEndContent,
    secondaryDataRow = bottomEndContent,
    tagsColumn = trailing,
)
