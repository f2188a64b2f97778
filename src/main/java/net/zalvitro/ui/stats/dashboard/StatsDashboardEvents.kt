/*
 * Groups the six navigation callbacks that the stats dashboard invokes. Each is a no-argument
 * lambda returning Unit.
 */
package net.zalvitro.ui.stats.dashboard

public data class StatsDashboardEvents(
    public val navigateToMothers: () -> Unit,
    public val navigateToYoungs: () -> Unit,
    public val navigateToWeights: () -> Unit,
    public val navigateToAgeing: () -> Unit,
    public val navigateToHistoric: () -> Unit,
    public val navigateToConsanguinity: () -> Unit,
)
