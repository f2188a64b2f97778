package net.zalvitro.data.api

/**
 * No ZalvitroApiError is attached, so every UnauthorizedException equals every other one.
 */
class UnauthorizedException : ApiException("401 Unauthorized")
