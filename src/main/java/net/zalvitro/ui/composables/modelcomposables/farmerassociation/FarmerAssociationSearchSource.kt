/*
 * Connects the farmer association DAO to the generic select-input component: the given flow feeds
 * selectedIdFlow, filtering and counting go to the DAO, and creation does nothing.
 */
package net.zalvitro.ui.composables.modelcomposables.farmerassociation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import net.zalvitro.data.room.FarmerAssociationDao
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent

/**
 * findById yields a Flow, so onFind suspends for its first emission and returns that single value.
 */
internal class FarmerAssociationSearchSource (
    searchQuery : Flow<String>,
    daoFik : FarmerAssociationDao
) : SelectModelInputVMComponent<FarmerAssociation>(
    selectedIdFlow = searchQuery,
    onListWithFilter = daoFik::observeByKey,
    onFind = { daoFik.findById(it).first() },
    onCountOptions = daoFik::countAll,
    onCreateFun = {}
)
