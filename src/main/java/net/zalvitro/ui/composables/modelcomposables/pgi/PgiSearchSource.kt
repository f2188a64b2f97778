/*
 * Feeds the Pgi DAO into the generic select-input component, with the given flow used as the
 * selected-id source and creation turned off.
 */
package net.zalvitro.ui.composables.modelcomposables.pgi

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.PgiDao
import net.zalvitro.models.Pgi
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent

/**
 * getById is passed as a plain reference, unlike the farmer association source, which takes the
 * first value of a Flow.
 */
internal class PgiSearchSource (
    searchQuery : Flow<String>,
    daoFik : PgiDao
) : SelectModelInputVMComponent<Pgi>(
    selectedIdFlow = searchQuery,
    onListWithFilter = daoFik::observeByKey,
    onFind = daoFik::getById,
    onCountOptions = daoFik::getCount,
    onCreateFun = {}
)
