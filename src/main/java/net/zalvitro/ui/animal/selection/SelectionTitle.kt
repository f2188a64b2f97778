package net.zalvitro.ui.animal.selection

import androidx.compose.runtime.Composable
import kotlin.time.Instant
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.resources.Res
import net.zalvitro.resources.last_seen_ago
import net.zalvitro.ui.animal2.DateFormatter.formatDuration
import net.zalvitro.ui.animal2.DateFormatter.timeSince
import org.jetbrains.compose.resources.stringResource

/** The heading of an animal selection on phones: how long ago the group was last seen; nothing when it never was. */
@Composable
fun SelectionTitle(currentDate: Instant?) {
    if (currentDate != null) SectionTitle(stringResource(Res.string.last_seen_ago, formatDuration(timeSince(currentDate))))
}
