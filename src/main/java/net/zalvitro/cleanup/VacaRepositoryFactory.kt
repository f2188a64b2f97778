/*
 * Builds a VacaRepository for a selection, all sharing the one settings instance given here.
 */
package net.zalvitro.cleanup

import com.russhwolf.settings.ObservableSettings

class VacaRepositoryFactory(settings: ObservableSettings) {

    val settings: ObservableSettings = settings

    fun create(selection: SelectionType): VacaRepository {
        return VacaRepository(selection, settings)
    }
}
