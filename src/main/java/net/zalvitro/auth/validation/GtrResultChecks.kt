package net.zalvitro.auth.validation

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.gtr.models.GtrError
import net.zalvitro.integrations.gtr.models.GtrRequestBody
import net.zalvitro.sir.failure.SirFailureMapper

/**
 * Throws when the GTR refused the farm's login, so the user is sent to fix the credentials; any
 * other refusal is left to the caller, which keeps it on the task.
 */
fun requireResult(result: GtrRequestBody) {
    if (result.errors.orEmpty().any { it.code == GtrError.AUTHENTICATION }) {
        throw SirFailureMapper.toException(SirResponse.Failure.Auth, SirImpl.GENERAL)
    }
}

fun checkGtrResult(result: GtrRequestBody) = requireResult(result)

fun GtrRequestBody.require() = requireResult(this)
