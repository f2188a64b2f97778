/*
 * Holds the animal-list filter in one MutableStateFlow and exposes it, together with the states of
 * five helper models, as a single AnimalListFilterState flow. Each helper model is built from a
 * projection of one filter field, so it sees only changes to that field. The public setters and
 * toggles all rewrite the filter through update with a copy, and the same functions are handed to
 * the UI through the callbacks bundled into every emitted state. Selecting cattle stages goes
 * through the multi-select component, which writes back via updateCattleStages.
 */
package net.zalvitro.ui.animal.filter

import app.flow.combine6
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.HerdDao
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.TagDao
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.repository.models.filters.ResettableText
import net.zalvitro.ui.composables.modelcomposables.race.UsedRaceListSource
import net.zalvitro.ui.composables.modelcomposables.tag.TagComposable
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.herds.location.HerdSearchModel
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.animal.status.ReproductiveStatus as PregnancyStatus
import unnamed.EnumMultiSelectFormDialogVmComponent
import kotlin.collections.emptySet

class AnimalListViewModel(
  private val navigator: NavigationEventQueue,
  private val initialFilter: AnimalListFilter,
  herdDao: HerdDao,
  raceDao: RaceDao,
  tagDao: TagDao,
  exploitationDao: ExploitationDao,
) {

  /**
   * Single source of truth: every setter below rewrites it, and the helper models and uiState all
   * read from it; it starts as initialFilter.
   */
  private val filterState = MutableStateFlow(initialFilter)

  /**
   * Each helper model gets only its own id, with distinctUntilChanged, so edits to other filter
   * fields do not re-emit to it.
   */
  private val locationViewModel = HerdSearchModel(
    filterState.map { it.herdId }.distinctUntilChanged(),
    herdDao,
    navigator,
    false
  )
  private val modelViewModel =
    UsedRaceListSource(filterState.map { it.raceId }.distinctUntilChanged(), raceDao)

  private val tagViewModel =
    TagComposable(filterState.map { it.tagId }.distinctUntilChanged(), tagDao, navigator)

  private val exploitationViewModel = ExploitationListViewModel(
    filterState.map { it.exploitationId }.distinctUntilChanged(),
    exploitationDao,
    true, navigator
  )
  /**
   * The component reports the chosen stages through updateCattleStages, which stores them in
   * filterState.stages.
   */
  private val cattleStageViewModel =
    EnumMultiSelectFormDialogVmComponent<Stage>({ updateCattleStages(it) })

  /**
   * Arguments are positional, so their order must match the parameter order of
   * AnimalListFilterState.Callbacks; only clearing stages is wired here, while selecting them goes
   * through cattleStageViewModel.
   */
  private val callbacks = AnimalListFilterState.Callbacks(
    ::setStringFilter,
    ::setRaceFilter,
    ::setHerdFilter,
    ::setTagFilter,
    ::onSetExploitationFilter,
    ::toggleSickFilter,
    ::updateMissingEarTag,
    ::updateGender,
    ::clearCattleStage,
    ::onUpdatePregnancyStatus,
    ::onToggleNotSeenFilter
  )
  /**
   * Emits a new AnimalListFilterState whenever the filter or any of the five helper states emits;
   * every emission carries the same callbacks instance.
   */
  val uiState: Flow<AnimalListFilterState> = combine6(
    filterState,
    locationViewModel.state,
    modelViewModel.state,
    tagViewModel.state,
    exploitationViewModel.state,
    cattleStageViewModel.state,
  ) { filter, herdInputState, raceInputState, tagInputState, exploitationInputState, selectState ->
    AnimalListFilterState(
      filter,
      herdInputState,
      raceInputState,
      tagInputState,
      exploitationInputState,
      selectState,
      callbacks
    )
  }

  /**
   * Calls setStringFilter only when there is text, so an already empty filter is left untouched.
   */
  fun clearStringFilter() {
    if (filterState.value.text.text.isNotEmpty()) {
      setStringFilter("")
    }
  }

  /**
   * Unlike setStringFilter, this builds a fresh ResettableText from s instead of deriving it from
   * the current one with withText.
   */
  fun replaceStringFilter(s: String) {
    filterState.update { f ->
      f.copy(text = ResettableText(s))
    }
  }

  fun setStringFilter(s: String) {
    filterState.update { f ->
      f.copy(text = f.text.withText(s))
    }
  }

  fun setRaceFilter(s: String?) {
    filterState.update { f ->
      f.copy(raceId = s)
    }
  }

  fun setHerdFilter(s: String?) {
    filterState.update { f ->
      f.copy(herdId = s)
    }
  }

  fun setTagFilter(s: String?) {
    filterState.update { f ->
      f.copy(tagId = s)
    }
  }

  fun onSetExploitationFilter(s: String?) {
    filterState.update { f ->
      f.copy(exploitationId = s)
    }
  }

  /**
   * Null becomes true, and any non-null value, false included, becomes null, so this toggle never
   * sets false.
   */
  fun toggleSickFilter() {
    filterState.update { f ->
      f.copy(sick = if (f.sick == null) true else null)
    }
  }

  fun updateMissingEarTag(missingEarTag: Boolean?) {
    filterState.update { f ->
      f.copy(missingEarTag = missingEarTag)
    }
  }

  fun updateGender(gender: Gender?) {
    filterState.update { f ->
      f.copy(gender = gender)
    }
  }

  fun clearCattleStage() {
    filterState.update { f -> f.copy(stages = emptySet()) }
  }

  /**
   * Same two-way toggle as toggleSickFilter: null becomes true and anything else becomes null.
   */
  fun onToggleNotSeenFilter() {
    filterState.update { f -> f.copy(notSeen = if (f.notSeen == null) true else null) }
  }

  fun onUpdatePregnancyStatus(pregnancyStatus: PregnancyStatus?) {
    filterState.update { f -> f.copy(pregnancyStatus = pregnancyStatus) }
  }

  private fun updateCattleStages(stages: Set<Stage>): Boolean {
    filterState.update { f ->
      f.copy(stages = stages)
    }
    // Always reports true once the new stage set is stored.
    return true
  }

}
