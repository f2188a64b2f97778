package net.zalvitro.client

import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.ZalviTroRpcService
import net.zalvitro.rpc.v2.sir.SirRpcService

interface ZalviTroRpcClient {
  /**
   * Only ZalviTroRpcService is reached through a block; the other services are exposed directly.
   */
  suspend fun <T> callZalviTro(block: suspend ZalviTroRpcService.(ZalviTroRpcService) -> T): T

  fun getSirRpcService(): SirRpcService

  fun getAssociationPortalService(): AssociationPortalRpcService
}
