/*
 * Holds what the animal show screen renders: the animal detail result and the chosen PDF language.
 */
package net.zalvitro.ui.associationportal.animalshow

import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.ui.networkresult.NetworkResultState

data class AssociationPortalAnimalShowData(
    val networkResult: NetworkResultState<AssociationPortalRpcService.ConsolidatedAnimalDetailRpc>,
    val pdfLanguage: PdfLanguage
)
