/*
 * Represents the three outcomes of an expiry check; only Expiring carries the days that remain.
 */
package net.zalvitro.planning

sealed interface ExpiryStatus {
    data object Active : ExpiryStatus
    data class Expiring(val daysLeft: Int) : ExpiryStatus
    data object Expired : ExpiryStatus
}
