/*
 * Runs a Ktor request through safeApiCall: a 2xx response is decoded into the reified type, 401
 * becomes UnauthorizedException, and any other status goes to parseErrorResponse. That function
 * decodes the body as ZalvitroApiError, falling back to the status description. IOExceptions
 * become NetworkException.
 */
package net.zalvitro.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.data.api.models.ZalvitroApiError

@Suppress("NOTHING_TO_INLINE")
suspend inline fun <reified T> safeApiCall(client: HttpClient, function: (client: HttpClient) -> HttpResponse): T {
    return try {
        val response = function(client)

        // Don't return a success on a non-2xx status code
        when (response.status.value) {
            in 200..299 -> return response.body()

            // Handle 401 specifically
            401 -> throw UnauthorizedException()

            else -> throw parseErrorResponse(response)
        }
    } catch (e: IOException) {
        // Only IOException is wrapped; the ApiExceptions thrown above extend Exception and
        // propagate unchanged.
        throw NetworkException(e)
    }
}

@PublishedApi
internal suspend fun parseErrorResponse(response: HttpResponse): ApiException {
    return try {
        val error = response.body<ZalvitroApiError>()
        ApiException(error)
    } catch (e: Exception) {
        // Rethrows CancellationException if the coroutine was cancelled, so the broad catch
        // doesn't swallow cancellation.
        currentCoroutineContext().ensureActive()
        ApiException(response.status.description)
    }
}

/**
 * The extension compiles to the same JVM signature as the function above, so it needs a distinct
 * JvmName.
 */
@PublishedApi
@JvmName("parseErrorResponseOf")
internal suspend fun HttpResponse.parseErrorResponse(): ApiException = parseErrorResponse(this)
