/*
 * Wraps an export repository and UI module in private, unexposed properties.
 */
package net.zalvitro.ui.animal

import net.zalvitro.AnimalExportRepository
import net.zalvitro.ui.UiModule

class AnimalDependencies(private val store: AnimalExportRepository, private val host: UiModule)
