/*
 * Streams the settings of the selected entry's owner from this repository, and emits null while
 * nothing is selected.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.user.FarmSpecieSettings

fun SpecieSettingsRepository.observeFarmSpecieSettings(): Flow<FarmSpecieSettings?> =
    MappedSettingsFlow(
        selectionSource.observeSelectedSettings(),
        this
    )
