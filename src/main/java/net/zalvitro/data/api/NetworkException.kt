/*
 * Wraps an IOException, keeping its message and cause.
 */
package net.zalvitro.data.api

import java.io.IOException

class NetworkException(cause: IOException) : ApiException(null, cause.message, cause)
