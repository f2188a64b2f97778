/*
 * Fetches the valid-app-versions JSON and maps HTTP outcomes to exceptions. A 2xx body is
 * deserialized into ValidAppVersions, 401 becomes UnauthorizedException, other statuses become the
 * error parsed from the response, and an IOException is wrapped in NetworkException.
 */
package net.zalvitro.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import java.io.IOException

/**
 * Valid app versions checker API.
 */
class ValidAppVersionsApi(
    val client: HttpClient
) {

    suspend fun fetchValidAppVersions(): ValidAppVersions {
        try {
            val statement = client.prepareGet("valid_app_versions.json")     // relative to the default request's base URL
            val httpResponse = statement.execute()
            val status = httpResponse.status
            // Any 2xx status, including 204, goes to body decoding, while 304 or 404 goes to
            // parseErrorResponse.
            if (status.value !in 200..299) {
                when (status.value) {
                    401 -> throw UnauthorizedException()
                    else -> throw httpResponse.parseErrorResponse()
                }
            } else {
                return httpResponse.body()
            }
        } catch (ex: IOException) {
            throw NetworkException(ex)
        }
    }
}
