/*
 * Shows, for a male and a female, how each common ancestor is reached through its own lineages.
 * Each ancestor gets one layout in a lazy list. The layout is a two-column horizontal tree when
 * the width allows it, and a stacked list with drawn connectors otherwise. Both layouts drop the
 * last entry of each path and draw `paths.ancestor` once instead, with a heavier border and bold
 * title. `AnimalCard` builds every card's label, and the sample data at the end feeds the
 * previews.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.ThemeLocals
import net.zalvitro.design.components.ThemeMode
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppTheme
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res2
import net.zalvitro.resources.Strings
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.animal.familytree.getCellWidth
import net.zalvitro.ui.animal2.DateFormatter
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import net.zalvitro.resources.ConflictMessage

/**
 * `AnimalCard` applies this fixed height to every card, so cards line up across columns and
 * connectors.
 */
private val CardHeight = 60.dp

/**
 * One common ancestor, with a male path of two entries and a female path of three, each ending in
 * the ancestor. After trimming, the horizontal layout shows two female-side cards and one
 * male-side card above the highlighted ancestor.
 */
private val SamplePath = ConsanguinityPathData(
    male = buildVaca("1", "ES011", Gender.MALE, 2019),
    female = buildVaca("2", "ES012", Gender.FEMALE, 2012),
    commonAncestors = listOf(
        CommonAncestorPaths(
            ancestor = buildVaca("2", "ES012", Gender.FEMALE, 2012),
            malePath = listOf(buildVaca("1", "ES011", Gender.MALE, 2019), buildVaca("2", "ES012", Gender.FEMALE, 2012)),
            femalePath = listOf(
                buildVaca("1", "ES011", Gender.MALE, 2019),
                buildVaca("1", "ES011", Gender.MALE, 2019),
                buildVaca("2", "ES012", Gender.FEMALE, 2012)
            ),
        )
    ),
)

/**
 * Has no common ancestors, so it exercises the centered-message branch.
 */
private val EmptyPath = ConsanguinityPathData(
    male = buildVaca("1", "ES011", Gender.MALE, 2019),
    female = buildVaca("1", "ES011", Gender.MALE, 2019),
    commonAncestors = emptyList(),
)

/**
 * The layout choice is made once from the available width, and every list item then uses it.
 */
@Composable
fun ConsanguinityPathComposable(
    data: ConsanguinityPathData,
    onAnimalClick: (animalId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (data.commonAncestors.isEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(Strings.noCommonAncestors(Res2.StringKeys.ConflictMessage)),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
        // Returning early keeps the list below from being composed for empty data.
        return
    }

    // `maxWidth` is compared strictly, so a width of exactly two cells still gets the horizontal
    // layout. For example, with 150.dp cells, a 300.dp width is not narrow.
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // Screens narrower than two card cells use the stacked layout.
        val isNarrow = maxWidth < getCellWidth() * 2

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            items(items = data.commonAncestors) { path ->
                CommonAncestorPathLayout(paths = path, onAnimalClick = onAnimalClick, vertical = isNarrow)
            }
        }
    }
}

/**
 * `vertical` hands the whole job to the stacked layout. Otherwise the female and male paths are
 * drawn side by side above the ancestor.
 */
@Composable
internal fun CommonAncestorPathLayout(
    paths: CommonAncestorPaths,
    onAnimalClick: (animalId: String) -> Unit,
    vertical: Boolean,
) {
    if (vertical) {
        VerticalConsanguinityPathLayout(paths = paths, onAnimalClick = onAnimalClick)
        return
    }

    // Path cards get a faint border at 30% alpha, and the ancestor gets the full text color so it
    // stands out.
    val lineColor = AppTheme.current.lineColor.copy(alpha = 0.3f)
    val foundationColor = AppTheme.current.textColor

    // Both paths drop their last entry, which is the ancestor in the sample data. An empty or
    // one-entry path becomes empty here, and nothing is drawn for that side.
    val malePath = paths.malePath.dropLast(1)
    val femalePath = paths.femalePath.dropLast(1)

    // The horizontal scroll lets both columns plus connectors exceed the screen width without
    // clipping.
    Box(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart,
    ) {
        MainColumn(false) {
            SecondaryRow(false) {
                MainColumn(false) {
                    // The female column comes first. A connector goes before every card except the
                    // first, so n cards get n-1 connectors.
                    femalePath.forEachIndexed { index, animal ->
                        if (index > 0) {
                            WithinLineageConnector(false)
                        }
                        AnimalCard(vaca = animal, lineColor = lineColor, onAnimalClick = onAnimalClick)
                    }
                }
                MainColumn(false) {
                    malePath.forEachIndexed { index, animal ->
                        if (index > 0) {
                            WithinLineageConnector(false)
                        }
                        AnimalCard(vaca = animal, lineColor = lineColor, onAnimalClick = onAnimalClick)
                    }
                }
            }

            // The junction is told whether each side still has cards after trimming.
            JunctionConnector(false, femalePath.isNotEmpty(), malePath.isNotEmpty())

            AnimalCard(
                vaca = paths.ancestor,
                lineColor = foundationColor,
                borderWidth = 2.dp,
                textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                onAnimalClick = onAnimalClick
            )
        }
    }
}

/**
 * Female cards get depths 0, 1, 2 and so on, and the ancestor sits one level deeper at
 * `femalePath.size`. The male path is then walked in reverse with depths counting down to 0. In
 * the sample, the female cards get depths 0 and 1, the ancestor gets 2, and the single male card
 * gets 0.
 */
@Composable
private fun VerticalConsanguinityPathLayout(
    paths: CommonAncestorPaths,
    onAnimalClick: (animalId: String) -> Unit,
) {
    val lineColor = AppTheme.current.lineColor.copy(alpha = 0.3f)
    val foundationColor = AppTheme.current.textColor

    val malePath = paths.malePath.dropLast(1)
    val femalePath = paths.femalePath.dropLast(1)
    val malePathReversed = malePath.reversed()

    // This is also the count of female rows drawn above the ancestor.
    val depth = femalePath.size

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The index doubles as depth, so each female card is indented one connector slot more than
        // the one above it.
        femalePath.forEachIndexed { index, animal ->
            LinearTreeRow(animal, index, lineColor, inverted = false, onAnimalClick = onAnimalClick)
        }

        LinearTreeRow(
            vaca = paths.ancestor,
            depth = depth,
            lineColor = foundationColor,
            inverted = false,
            onAnimalClick = onAnimalClick,
            borderWidth = 2.dp,
            textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )

        malePathReversed.forEachIndexed { index, animal ->
            val currentDepth = malePathReversed.lastIndex - index
            // Male rows with depth above zero draw their vertical stroke in the lower half,
            // mirroring the female rows above the ancestor.
            LinearTreeRow(animal, currentDepth, lineColor, inverted = currentDepth > 0, onAnimalClick = onAnimalClick)
        }
    }
}

/**
 * The label starts with "<poultryNumber> - " when a poultry number exists. It then adds the styled
 * code from the factory, and adds `vaca.code` only when both of those are null. For example,
 * poultry number 7 with no factory code gives "7 - ".
 */
@Composable
private fun AnimalCard(
    vaca: Vaca,
    lineColor: Color,
    borderWidth: Dp = 1.dp,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    onAnimalClick: (animalId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val iconName = AnimalIcons.iconForVaca(vaca)
    val defaultIconSize = Dimens.iconSize

    ListItemCard(
        icon = iconName,
        onClick = { onAnimalClick(vaca.id) },
        iconSize = defaultIconSize,
        modifier = modifier
            .height(CardHeight)
            .border(borderWidth, lineColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
    ) {
        Column(
            modifier = Modifier.width(getCellWidth())
        ) {
            val code = AnimalCode.factory.create(vaca)?.buildStyledText()
            val text = buildAnnotatedString {
                val poultryNumber = vaca.poultryNumber
                if (poultryNumber != null) {
                    append("$poultryNumber - ")
                }
                if (code != null) {
                    append(code)
                } else if (vaca.poultryNumber == null) {
                    append(vaca.code ?: "")
                }
            }

            // The label can be empty when the poultry number, factory code and `vaca.code` are all
            // absent, so the line is then left out.
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle,
                )
            }
            // Animals without a birth date show only the label line.
            vaca.birthDate?.let { birthDate ->
                Text(
                    text = DateFormatter.format(birthDate),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Measuring the row at its maximum intrinsic height lets the connector `Canvas`, which fills
 * height, match the card's height. At depth 0 no connector is drawn, and the card takes the
 * remaining width through its weight.
 */
@Composable
private fun LinearTreeRow(
    vaca: Vaca,
    depth: Int,
    lineColor: Color,
    inverted: Boolean,
    borderWidth: Dp = 1.dp,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    onAnimalClick: (animalId: String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(IntrinsicSize.Max)
    ) {
        if (depth > 0) {
            LinearTreeConnector(depth, inverted, lineColor)
        }

        AnimalCard(
            vaca = vaca,
            lineColor = lineColor,
            borderWidth = borderWidth,
            textStyle = textStyle,
            onAnimalClick = onAnimalClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Each depth level adds a 24.dp slot. The vertical stroke runs through the middle of the last
 * slot, and the horizontal stroke runs from there to the right edge where the card begins.
 */
@Composable
private fun LinearTreeConnector(depth: Int, inverted: Boolean, lineColor: Color) {
    val connectorWidth = 24.dp
    // For depth 3 this is 72.dp wide.
    val totalWidth = connectorWidth * depth

    Canvas(modifier = Modifier.width(totalWidth).fillMaxHeight()) {
        val widthPx = connectorWidth.toPx()
        val strokeWidthPx = 1.5.dp.toPx()
        val centerY = size.height / 2f

        // This is the center of the last slot. For depth 3 it is 2.5 × 24 = 60dp, so the
        // horizontal stroke spans 60 to 72dp.
        val x = (depth - 1 + 0.5f) * widthPx

        // Vertical segment: lower half when inverted, upper half otherwise
        if (inverted) {
            drawLine(
                color = lineColor,
                start = Offset(x, centerY),
                end = Offset(x, size.height),
                strokeWidth = strokeWidthPx,
            )
        } else {
            drawLine(
                color = lineColor,
                start = Offset(x, 0f),
                end = Offset(x, centerY),
                strokeWidth = strokeWidthPx,
            )
        }

        // Horizontal segment into the card
        val nodeX = depth * widthPx
        drawLine(
            color = lineColor,
            start = Offset(x, centerY),
            end = Offset(nodeX, centerY),
            strokeWidth = strokeWidthPx,
        )
    }
}

/**
 * Builds a fixed adult, active cattle animal for the previews. Both dates fall on 1 January of
 * `birthYear`, and every optional id and the poultry number are null.
 */
private fun buildVaca(
    id: String,
    code: String,
    gender: Gender,
    birthYear: Int,
): Vaca = Vaca(
    id = id,
    code = code,
    gender = gender,
    birthDate = LocalDate(birthYear, 1, 1),
    stage = Stage.ADULT,
    state = VacaState.ACTIVE,
    species = Species.Vacuno,
    poultryNumber = null, raceId = null, exploitationId = null, motherId = null, fatherId = null, herdId = null,
    officialBirthDate = LocalDate(birthYear, 1, 1),
)

/**
 * Differs from the next preview only in width. Which layout appears depends on that width compared
 * with twice `getCellWidth()`.
 */
@Preview
@Composable
fun ConsanguinityPathVerticalPreview() {
    ConsanguinityPathComposable(data = SamplePath, onAnimalClick = { })
}

@Preview(widthDp = 800)
@Composable
fun ConsanguinityPathHorizontalPreview() {
    ConsanguinityPathComposable(data = SamplePath, onAnimalClick = { })
}

/**
 * Shows the centered message, because `EmptyPath` lists no common ancestors.
 */
@Preview
@Composable
fun ConsanguinityPathNoAncestorsPreview() {
    ConsanguinityPathComposable(data = EmptyPath, onAnimalClick = { })
}
