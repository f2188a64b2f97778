package net.zalvitro.ui.composables.modelcomposables.race

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.RaceDao
import net.zalvitro.models.Race
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent

/** Provides used races matching the filter for filter contexts. */
class UsedRaceListSource(
    flow: Flow<String?>,
    raceDao: RaceDao,
) : SelectModelInputVMComponent<Race>(flow, raceDao::searchRacesByVaca, raceDao::getById, raceDao::countRaces, {})
