/*
 * Exception carrying an optional decoded ZalvitroApiError, built from an error, a message or a
 * cause.
 */
package net.zalvitro.data.api

import net.zalvitro.data.api.models.ZalvitroApiError

open class ApiException(
    val error: ZalvitroApiError? = null,
    message: String?,
    cause: Throwable?
) : Exception(message, cause) {
    constructor(zalvitroApiError: ZalvitroApiError) : this(zalvitroApiError, zalvitroApiError.error, null)
    constructor(message: String) : this(null, message, null)
    constructor(cause: Throwable) : this(null, null, cause)

    /**
     * Only the concrete class and error are compared, so message and cause never affect equality.
     */
    override fun equals(other: Any?) = javaClass == other?.javaClass && (other as ApiException).error == error

    override fun hashCode() = error.hashCode()
}
