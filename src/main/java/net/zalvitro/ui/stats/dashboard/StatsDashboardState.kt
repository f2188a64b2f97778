/*
 * Holds the dashboard's data: the current species, each exploitation paired with an instant, and a
 * weight flag.
 */
package net.zalvitro.ui.stats.dashboard

import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.Species
import kotlin.time.Instant

public data class StatsDashboardState(
    public val species: Species,
    public val exploitations: List<Pair<Exploitation, Instant>>,
    public val isWeight: Boolean,
)
