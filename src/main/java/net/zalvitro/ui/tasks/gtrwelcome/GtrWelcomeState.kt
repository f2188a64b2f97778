/*
 * Holds a demo flag, three action callbacks and the current SirImpl integration, if any.
 */
package net.zalvitro.ui.tasks.gtrwelcome

import net.zalvitro.integrations.core.SirImpl

data class GtrWelcomeState(
    val isDemo: Boolean,
    val requestGtrPassword: () -> Unit,
    val sendEmail: () -> Unit,
    val onContinueDemo: () -> Unit,
    val sirImpl: SirImpl?
)
