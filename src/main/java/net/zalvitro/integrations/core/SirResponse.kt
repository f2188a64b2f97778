/*
 * Represents a registry call's result as either Success carrying its data or one of a fixed set of
 * Failure kinds, some with details. Being serializable, it can be sent and read back as JSON.
 */
package net.zalvitro.integrations.core

import kotlinx.serialization.Serializable

/**
 * The answer of an official registry (SIR) call, whether it ran on the device or on the server.
 */
@Serializable
sealed class SirResponse<out T> {

    @Serializable
    data class Success<out T>(val data: T) : SirResponse<T>()

    @Serializable
    sealed class Failure : SirResponse<Nothing>() {
        @Serializable data object Auth : Failure()
        @Serializable data object ServerUnavailable : Failure()
        @Serializable data class SirErrorResponse(val errors: List<String>) : Failure()
        @Serializable data object Unknown : Failure()
        @Serializable data object Timeout : Failure()
        @Serializable data object Cancelled : Failure()
        @Serializable data class FarmNotFound(val farmId: String) : Failure()
        @Serializable data object Maintenance : Failure()
        @Serializable data object Proxy : Failure()
        @Serializable data object NoConnection : Failure()
        @Serializable data class UntrustedServerCertificate(val reason: String, val details: String) : Failure()
    }

    /**
     * Transforms only a Success's data. Any Failure is returned unchanged, which type-checks
     * because Failure is a SirResponse<Nothing>.
     */
    fun <R> map(transform: (T) -> R): SirResponse<R> = when (this) {
        is Success -> Success(transform(data))
        is Failure -> this
    }
}
