package net.zalvitro.rpc

/** The kRPC WebSocket paths of the app's server, one per service. */
class ServerEndpoints(
    val zalviTro: String,
    val sir: String,
    val associationPortal: String,
)

object ServerEndpointsFactory {
    fun fromBuildConfig(): ServerEndpoints = ServerEndpoints(
        zalviTro = "/rpc/zalvitro",
        sir = "/rpc/sir",
        associationPortal = "/rpc/association_portal",
    )
}
