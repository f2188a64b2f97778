/*
 * Maps an API error code to localized UI text, with a generic fallback.
 */
package net.zalvitro.ui.base

import net.zalvitro.data.api.models.ZalvitroApiError
import net.zalvitro.resources.Res
import net.zalvitro.resources.duplicateEmail
import net.zalvitro.resources.genericError
import net.zalvitro.resources.invalidLogin

fun toErrorMessage(apiError: ZalvitroApiError?): UiText = buildErrorMessage(apiError)

/**
 * A null apiError or null error code falls through to else, giving genericError.
 */
private fun buildErrorMessage(apiError: ZalvitroApiError?): UiText = when (apiError?.error) {
    "duplicate_email" -> Res.string.duplicateEmail
    "invalid_login" -> Res.string.invalidLogin
    else -> Res.string.genericError
}.withArgs()
