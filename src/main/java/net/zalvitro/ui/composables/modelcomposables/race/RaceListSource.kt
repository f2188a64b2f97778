package net.zalvitro.ui.composables.modelcomposables.race

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.RaceDao
import net.zalvitro.models.Race
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent

/** Provides races matching the filter for race pickers. */
class RaceListSource(
    flow: Flow<String?>,
    raceDao: RaceDao,
) : SelectModelInputVMComponent<Race>(flow, raceDao::searchRacesBySpecies, raceDao::getById, raceDao::countRaces, {})
