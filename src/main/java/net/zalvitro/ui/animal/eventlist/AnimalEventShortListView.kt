/*
 * Renders a section with a caller-given title that lists at most five events from the state, each
 * as a clickable row of icon, label and date. The header's action button and a trailing ellipsis
 * both call viewFullList, while each row passes its event id to showEvent. The state's species
 * guides the choice of icon.
 */
package net.zalvitro.ui.animal.eventlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.zalvitro.data.room.relations.EventWithGroupAndVacas
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText2
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.animal2.buildEventLabel
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.base.asString
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun AnimalEventShortListViewPreview() {
    // The preview supplies six copies of one sample event, one more than the row limit, so the
    // trailing ellipsis is drawn as well.
    AnimalEventShortListView(
        "Title", state = AnimalEventShortListState(
            events = (0..5).map { SampleData.sampleEventDetail },
            species = Species.Vacuno,
            viewFullList = {},
            showEvent = {}
        )
    )
}

@Composable
fun AnimalEventShortListView(
    title: String,
    state: AnimalEventShortListState,
    modifier: Modifier = Modifier
) {
    val events = state.events
    val species = state.species
    AppScaffold.Section(
        modifier, title = title,
        inlineAction = { EventListHeader(state) }
    ) {
        EventRows(events, state, species)
    }
}

@Composable
private fun EventListHeader(state: AnimalEventShortListState) {
    ActionButton(
        icon = AppIcons.viewList(),
        onClick = state.viewFullList
    )
}

@Composable
private fun EventRows(
    events: List<EventWithGroupAndVacas>,
    state: AnimalEventShortListState,
    species: Species
) {
    // Only the first five events are shown; the rest are reachable through the full list.
    events.take(5).forEach { event ->
        Row(
            modifier = Modifier
                .clickable { state.showEvent(event.event.id) }
                .padding(Dimens.spacing()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing())
        ) {
            // The icon is picked from the event type together with the state's species.
            AppText2.Icon(
                icon = getIcon(event.event.eventType, species),
            )
            // Weight 1f gives the label all width left over after the icon and date, which pushes
            // the date to the row's end.
            AppText3.Text(
                text = buildEventLabel(event).asString(),
                modifier = Modifier.weight(1f)
            )
            AppText3.Text(DateFormatter.format(event.event.eventDate))
        }
    }
    // This check uses the same limit of five as take, so six events give five rows followed by a
    // centered ellipsis, and five or fewer add nothing.
    if (events.size > 5) {
        // The ellipsis fills the full width, so the whole line is a tap target for the full list.
        AppText3.AlignedText(
            "...", Modifier
                .fillMaxWidth()
                .clickable { state.viewFullList() },
            textAlign = TextAlign.Center
        )
    }
}
