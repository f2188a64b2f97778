/*
 * Bundles the loaded animals, a total count and whether another page is loading.
 */
package net.zalvitro.ui.associationportal.animals

import net.zalvitro.rpc.v2.AssociationPortalRpcService

data class AnimalsData(
    val animals: List<AssociationPortalRpcService.AnimalRpc>,
    val totalCount: Int,
    val isLoadingMore: Boolean,
)
