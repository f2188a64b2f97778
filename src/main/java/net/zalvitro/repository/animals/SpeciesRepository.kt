package net.zalvitro.repository.animals

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.zalvitro.LocalSettings
import net.zalvitro.data.room.selection.SelectedSpecieDao
import net.zalvitro.data.settings.LocalSettingsStore
import net.zalvitro.models.SpeciesSelection
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.UserRepository

/**
 * Keeps track of the '[Species]'
 * that is currently selected by the user.
 */
class SpeciesRepository(
    var selectionDao: SelectedSpecieDao,
    var userSession: LocalSettingsStore,
    var settingsRepo: UserRepository
) {

    /**
     * Persists `chosenSpecies` as the current selection.
     */
    suspend fun selectSpecies(chosenSpecies: Species) {
        saveSelection(SpeciesSelection(chosenSpecies))
    }

    /**
     * Stores `newSelection` in the local settings and in the database.
     */
    suspend fun saveSelection(newSelection: SpeciesSelection) {
        // Settings are written before the database. loadSelection and currentSelection read only
        // the settings, while the flows below read only the database.
        userSession.saveSelection(newSelection)
        this.saveEntries(newSelection)
    }

    suspend fun saveEntries(newSelection: SpeciesSelection) {
        val result: MutableList<OwnerEntry> = mutableListOf();
        // Each species becomes one OwnerEntry, in list order. selectedSpeciesId treats the first
        // entry as the selected species.
        newSelection.getSpeciesListOrDefault().forEach { res ->
            result.add(OwnerEntry(res))
        }
        selectionDao.replaceSpecies(result)
    }

    @VisibleForTesting
    suspend fun loadEntries(): List<OwnerEntry> {
        return selectionDao.getAllSpecies();
    }

    /**
     * Loads the persisted [SpeciesSelection]; when there is none,
     * the user's first species is selected first.
     * @return [SpeciesSelection]
     */
    suspend fun loadSelection(): SpeciesSelection? {

        val persisted = userSession.getSpeciesSelection()

        if(persisted != null){
            return persisted
        }

        // Falls back to the user's first species. The result stays null when there is no current
        // user or the user has no species.
        selectFirstSpecies()
        return userSession.getSpeciesSelection()
    }

    fun currentSelection(): SpeciesSelection? {
        return userSession.getSpeciesSelection();
    }

    private suspend fun selectFirstSpecies() {
        val curSpecies = getUserSpecies()
        if(curSpecies.isNotEmpty()){
            this.saveSelection(SpeciesSelection(curSpecies[0]))
        }
    }

    /**
     * Loads the [SpeciesSelection] first, then returns the [LocalSettings].
     */
    @Deprecated(message = "")
    suspend fun reloadSelection(): LocalSettings {
        this.loadSelection();
        return this.userSession.getLocalSettings();
    }

    private fun getUserSpecies(): MutableList<Species> {
        val user = settingsRepo.getCurrentUser()

        if(user != null){
            // A current user must have farmSettings, or this throws a NullPointerException.
            return user.farmSettings!!.species.toMutableList()
        }

        return mutableListOf<Species>();
    }

    /** Stream of the full [SpeciesSelection] as it changes. */
    fun selection(): Flow<SpeciesSelection> =
        this.selectionDao.observeAllSpecies().map { entries -> toSelection(entries) }

    private fun toSelection(entries: List<OwnerEntry>): SpeciesSelection {
        return SpeciesSelection.fromEntries(entries)
    }

    fun observeEntries(): Flow<List<OwnerEntry>> {
        return this.selectionDao.observeAllSpecies();
    }

    /**
     * Emits the currently selected species, or null if none.
     * "Selected" is the first element of the list.
     */
    fun selectedSpeciesId(): Flow<Species?> =
        this.observeEntries().map { entries -> entries.firstOrNull()?.owner }.distinctUntilChanged()

    /** The name most callers use for [selectedSpeciesId]. */
    fun observeFirstSpecies(): Flow<Species?> = selectedSpeciesId()

    /** The stored species entries, whose first is the selected one. */
    fun observeSelectedSettings(): Flow<List<OwnerEntry>> = observeEntries()

    /** Loads the selection and returns its species. */
    suspend fun loadSpecies(): Species? {
        // Returns null when loadSelection returns null, that is, when nothing is persisted and the
        // user has no species.
        return this.loadSelection()?.firstSpecies;
    }

    /**
     * Unlike loadSpecies, this never picks a default and returns null when nothing is persisted.
     */
    fun currentSpecies(): Species? {
        return this.currentSelection()?.firstSpecies;
    }
}

/** The first species of the selection; throws on an empty one. */
val SpeciesSelection.firstSpecies: Species get() = getFirstSpecie()

/** The selection held by the stored species entries, in their order. */
fun SpeciesSelection.Companion.fromEntries(entries: List<OwnerEntry>): SpeciesSelection =
    SpeciesSelection(entries.map { it.owner }.toMutableList())

/** The selection kept in the local settings, or null when none was stored. */
fun LocalSettingsStore.getSpeciesSelection(): SpeciesSelection? = speciesSelection

/** The local settings; throws when none were stored. */
fun LocalSettingsStore.getLocalSettings(): LocalSettings = localSettings!!
