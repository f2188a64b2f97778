/*
 * Bundles the loaded fixes, the optional integration and a navigation callback for the compare
 * screen.
 */
package net.zalvitro.ui.tasks.comparegtranimals

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes

data class CompareGtrAnimalsState(
        val fixes: Fixes.AllFixes,
        val sirImpl: SirImpl?,
        val onNavigateToFix: () -> Unit,
)
