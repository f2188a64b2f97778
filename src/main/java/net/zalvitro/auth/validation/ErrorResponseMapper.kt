package net.zalvitro.auth.validation

import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.gtr.models.GtrRequestBody

/**
 * Maps the error codes of a GtrRequestBody to a SirResponse.Failure.SirErrorResponse.
 */
fun toErrorResponse(
    response: GtrRequestBody
): SirResponse.Failure.SirErrorResponse {
    // A missing errors list yields an empty code list rather than null.
    return SirResponse.Failure.SirErrorResponse(
        errors = response.errors?.map { error -> error.code } ?: emptyList()
    )
}
