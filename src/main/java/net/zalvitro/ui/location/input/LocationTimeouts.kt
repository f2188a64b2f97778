/*
 * Defines how long a location request waits before reporting failure.
 */
package net.zalvitro.ui.location.input

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

val timeout: Duration = 15.seconds
