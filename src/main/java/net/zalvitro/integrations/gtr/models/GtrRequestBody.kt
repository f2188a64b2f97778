package net.zalvitro.integrations.gtr.models

import kotlinx.serialization.Serializable

/**
 * What every GTR web service answers: whether the operation was accepted and, if not, the error
 * codes the registry gave.
 */
@Serializable
abstract class GtrRequestBody {
    abstract val success: Boolean
    abstract val errors: List<GtrError>?

    val isSuccess: Boolean get() = success
}

@Serializable
data class GtrError(val code: String, val description: String? = null) {
    companion object {
        /** The code the GTR answers with when it refuses the user's login. */
        const val AUTHENTICATION = "AUTH"
    }
}

/** The answer of the GTR operations that return nothing else. */
@Serializable
data class GtrWsResult(
    override val success: Boolean,
    override val errors: List<GtrError>? = null,
) : GtrRequestBody()
