/*
 * Compose rows for a reproduction calendar list, built from the same left-to-right pieces. Each
 * row shows the animal's identity, then the insemination date with its elapsed time, then a
 * countdown circle for the next expected event. The birth variant adds a pregnancy-confirmation
 * column before the circle. Each row hands now, the event date and an average interval to
 * DaysToEventSmallCircle, which turns whole days left into a progress share for draw. A standalone
 * vertical bar fills upward by a given share, and previews feed all of these with fixed sample
 * values.
 */
package net.zalvitro.ui.reproduction.animallist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Instant
import app.flow.combine.current
import app.flow.combine.durationSince
import net.zalvitro.animal.loader.DateMath.addDays
import net.zalvitro.design.components.icon
import net.zalvitro.design.components.label
import net.zalvitro.design.components.text
import net.zalvitro.design.components.Fraction
import net.zalvitro.design.components.ProgressFraction
import net.zalvitro.design.components.draw
import net.zalvitro.design.components.fromComplement
import net.zalvitro.design.components.fromFraction
import net.zalvitro.design.components.gap
import net.zalvitro.design.components.maxWidth
import net.zalvitro.design.components.questionWidth
import net.zalvitro.design.components.spacing
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.format.formatDate
import net.zalvitro.ui.format.formatDuration
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Row for an animal awaiting its next heat: identity on the left, then insemination info, a
 * separator, and a countdown circle measured against averageNextHeatDays.
 */
@Composable
fun AnimalFutureHeatRow(
    poutrlyNumber: String?,
    animalCode: AnimalCode?,
    now: Instant,
    inseminationIcon: ImageVector,
    inseminaitonDate: Instant,
    nextHeatDate: Instant,
    averageNextHeatDays: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
	// Padding comes before clickable, so the click area is the padded-in content and excludes the
	// outer spacing.
	Row(
		modifier = modifier
			.padding(spacing())
			.clickable(onClick = onClick),
		verticalAlignment = Alignment.CenterVertically
	) {
		Column() {
			// With a null number, both the title and its spacer are skipped, so the code lines
			// move up.
			poutrlyNumber?.let {
				Text(
					text = it,
					style = MaterialTheme.typography.titleSmall
				)
				Spacer(modifier = Modifier.height(spacing()))
			}
			// A null code still renders an empty prefix Text, keeping a line for it, while a null
			// suffix below renders nothing.
			Text(
				animalCode?.prefix ?: "",
				style = MaterialTheme.typography.bodySmall
			)
			animalCode?.suffix?.let {
				Text(
					it,
					style = MaterialTheme.typography.titleSmall
				)
			}
		}
		// Weight 1f takes all spare width, pushing every column after it to the row's right edge.
		Spacer(modifier = Modifier.weight(1f))

		Column(
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			icon(inseminationIcon)
			label(
				value = inseminaitonDate.formatDate(),
			)
			// Whatever sign durationSince yields, absoluteValue drops it, so past and future
			// insemination dates show only the magnitude.
			label(
				value = inseminaitonDate
					.durationSince()
					.absoluteValue
					.formatDuration(),
			)
		}
		Spacer(modifier = Modifier.width(gap()))
		text(
			AppIcons.separator(),
			""
		)
		Spacer(modifier = Modifier.width(gap()))

		DaysToEventSmallCircle(
			now,
			nextHeatDate,
			averageNextHeatDays,
			AppIcons.groups().animal().heat()
		)
	}
}

/**
 * Same layout as the heat row, plus a pregnancy column between the insemination info and the birth
 * countdown measured against averageBirthDays.
 */
@Composable
fun AnimalFutureBirthRow(
    poutrlyNumber: String?,
    animalCode: AnimalCode?,
    now: Instant,
    inseminationIcon: ImageVector,
    inseminaitonDate: Instant,
    pregnancyConfirmationed: Boolean,
    pregnancyConfirmationDate: Instant?,
    birthDate: Instant,
    averageBirthDays: Int,
    birthIcon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
	Row(
		modifier = modifier
			.padding(spacing())
			.clickable(onClick = onClick),
		verticalAlignment = Alignment.CenterVertically
	) {
		Column() {
			poutrlyNumber?.let {
				Text(
					text =  it ,
					style = MaterialTheme.typography.titleSmall
				)
				Spacer(modifier = Modifier.height(spacing()))
			}
			Text(
				animalCode?.prefix ?: "",
				style = MaterialTheme.typography.bodySmall
			)
			animalCode?.suffix?.let {
				Text(
					it,
					style = MaterialTheme.typography.titleSmall
				)
			}
		}
		// Unlike the heat row, this spacer is capped by maxWidth(), so a wide row does not push
		// the right-hand columns beyond that gap.
		Spacer(modifier = Modifier
			.weight(1f)
			.sizeIn(maxWidth = maxWidth())
		)

		Column(
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			icon(inseminationIcon)
			label(
				value = inseminaitonDate.formatDate(),
			)
			label(
				value = inseminaitonDate
					.durationSince()
					.absoluteValue
					.formatDuration(),
			)
		}
		Spacer(modifier = Modifier.width(gap()))
		text(
			AppIcons.separator(),
			""
		)
		Spacer(modifier = Modifier.width(gap()))

		Column(
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// A confirmed pregnancy with a null date shows only the pregnancy icon. An unconfirmed
			// one shows "?" whatever the date holds.
			if (pregnancyConfirmationed) {
				icon(
					AppIcons.groups().animal().pregnancy()
				)
				if (pregnancyConfirmationDate != null) {
					label(
						value = pregnancyConfirmationDate.formatDate(),
					)
					label(
						value = pregnancyConfirmationDate
							.durationSince()
							.absoluteValue
							.formatDuration()
					)
				}
			} else {
				// The fixed questionWidth keeps the column width steady when only "?" is shown.
				Text(
					text = "?",
					modifier = Modifier.width(questionWidth()),
					textAlign = TextAlign.Center
				)
			}
		}

		Spacer(modifier = Modifier.width(gap()))

		text(
			AppIcons.separator(),
			""
		)

		Spacer(modifier = Modifier.width(gap()))

		DaysToEventSmallCircle(
			now,
			birthDate,
			averageBirthDays,
			birthIcon
		)
	}
}

/**
 * Turns the gap between now and eventDate into a whole-day count and a progress share, then draws
 * them with the icon.
 */
@Composable
fun DaysToEventSmallCircle(
		now: Instant,
		eventDate: Instant,
		averageTimeInterval: Int,
		icon: ImageVector
) {
		// A Duration that is negative when eventDate is already past, so the day label then shows
		// a minus sign.
		val daysFromEvent = eventDate - now
		// inWholeDays truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1. The day
		// count is placed between 0 and averageTimeInterval, then complemented, so the share grows
		// as the event nears. For example, if 7 of 0..21 is placed at one third, the share passed
		// on is two thirds.
		val eventProgress = Fraction.RangeMath.ratio(
				daysFromEvent.inWholeDays.toInt(),
				min = 0,
				max = averageTimeInterval
		).complement()
		// draw receives both the share and fromComplement of its complement, that is, the
		// days-left side of the same value.
		draw(
				icon,
				daysFromEvent.inWholeDays.toString(),
				stringResource(Res.Strings.conflictMessage),
				eventProgress,
				fromComplement(eventProgress.complement()),
				0f
		)
}

@Preview
@Composable
fun AnimalFutureHeatRowPreview() {
    // Fixed sample code and dates feed the heat row. now is derived by addDays(today, daysUntil)
    // rather than being today itself.
    val animalCode = AnimalCode(
            prefix = "ES12367823",
            suffix = "4578"
    )
    val daysUntil = 15
    val today = Instant.current()

	// nextHeatDate stays at the current instant while now is shifted by addDays, so the circle is
	// given an event date that differs from now.
	val nextHeatDate = Instant.current()
    val inseminaitonDate = Instant.current()
    val averageNextHeatDays = 32

    AnimalFutureHeatRow(
		"1",
		animalCode = animalCode,
		now = addDays(today, daysUntil),
		inseminationIcon = AppIcons.groups().animal().insemination(),
		inseminaitonDate = inseminaitonDate,
		nextHeatDate = nextHeatDate,
		averageNextHeatDays = averageNextHeatDays,
		onClick = {},
	)
}

@Preview
@Composable
fun AnimalFutureBirthRow2Preview() {
	// Runs the birth preview with no confirmation and no date, so the pregnancy column shows "?".
	AnimalFutureBirthRowPreview(
		pregnancyConfirmationDate = null,
		pregnancyConfirmationed = false
	)
}

@Suppress("SameParameterValue")
@Preview
@Composable
fun AnimalFutureBirthRowPreview(
	pregnancyConfirmationDate: Instant? = Instant.current(),
	pregnancyConfirmationed: Boolean = true
) {
	// All dates are taken from Instant.current(), so every elapsed-time label and the day count
	// come out near zero against averageBirthDays of 356.
	val animalCode = AnimalCode(
		prefix = "ES123678",
		suffix = "4784"
	)
	val inseminaitonDate = Instant.current()
	val birthDate = Instant.current()
	val averageBirthDays = 356
	val today = Instant.current()

	AnimalFutureBirthRow(
		"1",
		animalCode = animalCode,
		now = today,
		inseminationIcon = AppIcons.groups().animal().insemination(),
		inseminaitonDate = inseminaitonDate,
        pregnancyConfirmationed = pregnancyConfirmationed,
        pregnancyConfirmationDate = pregnancyConfirmationDate,
        birthDate = birthDate,
        averageBirthDays = averageBirthDays,
        birthIcon = AppIcons.birth(),
		onClick = {},
	)
}

@Preview
@Composable
fun VerticalProgressbarSample() {
	// Samples of 7 of 10 and 2 of 10, drawn side by side.
	val halfSize = Fraction.RangeMath.ratio(7, 10)
	val lowSize = Fraction.RangeMath.ratio(2, 10)
	Row (
		modifier = Modifier.height(IntrinsicSize.Max)
	){
		// An empty weighted box fills the spare width, pushing both bars to the row's end. The
		// row's IntrinsicSize.Max height gives their fillMaxHeight a bound.
		Box(modifier = Modifier.weight(1f),
			contentAlignment = Alignment.TopStart) {

		}
		// This bar sets inverseColor, so its color comes from the complement of its share rather
		// than the share itself.
		VerticalProgressbar(
			halfSize,
			AppIcons.birth(),
			text = "45d",
			inverseColor = true,
			Modifier.padding(5.dp)
		)
		VerticalProgressbar(
			lowSize,
			AppIcons.groups().animal().weight(),
			text = "45kg",
			modifier = Modifier.padding(5.dp)
		)
	}
}

/**
 * A 20 dp wide rounded, bordered bar whose colored fill rises from the bottom in proportion to
 * fraction.value, with an icon at the top and optional small text at the bottom.
 */
@Composable
fun VerticalProgressbar(
	fraction: Fraction,
	icon: ImageVector,
	text: String? = null,
	inverseColor: Boolean = false,
	modifier: Modifier = Modifier,
) {

		val color = if (!inverseColor) fromFraction(fraction)
		else fromFraction(fraction.complement())
		// BottomCenter content alignment anchors the fill and the text to the bottom, so a taller
		// fill grows upward.
		Box(
			modifier = modifier
				.fillMaxHeight()
				.width(20.dp)
				.clip(RoundedCornerShape(5.dp))
				.border(
					1.dp,
					Color.LightGray,
					RoundedCornerShape(5.dp)
				),
			contentAlignment = Alignment.BottomCenter
		) {
			// The icon's own TopCenter alignment overrides the box default. Because it is drawn
			// first, a fill reaching the top is painted over it.
			icon(icon, modifier = Modifier
				.size(16.dp)
				.align(Alignment.TopCenter)
			)
			// fillMaxHeight(fraction.value) sets the fill to that share of the bar height, e.g.
			// 0.7 of the bar for the 7-of-10 sample.
			Box(
				modifier = Modifier
					.fillMaxHeight(fraction.value)
					.fillMaxWidth()
					.background(color)
			)
			// Drawn last, so any text sits on top of the fill, padded up from the bottom edge.
			if (text != null) {
				Text(
					text,
					fontSize = 8.sp,
					modifier = Modifier
						.padding(bottom = spacing())
						,
				)
			}
		}
}

/** `Fraction.RangeMath`, reached through the share's companion as the rows call it. */
val ProgressFraction.Companion.RangeMath: ProgressFraction.RangeMath get() = ProgressFraction.RangeMath

/** [part] of [whole]. */
fun ProgressFraction.RangeMath.ratio(part: Number, whole: Number): ProgressFraction = ProgressFraction.ratio(part, whole)

/** Where [value] lies between [min] and [max]. */
fun ProgressFraction.RangeMath.ratio(value: Number, min: Number, max: Number): ProgressFraction = position(value, min, max)

/** The rest of the share up to 1. */
fun ProgressFraction.complement(): ProgressFraction = inverted()
