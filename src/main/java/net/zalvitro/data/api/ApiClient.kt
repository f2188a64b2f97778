/*
 * Wraps a Ktor HttpClient in suspend calls for the sync upload, sync download, reference-data and
 * animal-ID matching endpoints. Each public method builds one request from a relative path and
 * adds query parameters through the private URLBuilder extensions. It then checks the status: 401
 * becomes UnauthorizedException, any other non-2xx status throws whatever parseErrorResponse
 * builds, and a 2xx body is deserialized into the declared return type. An IOException raised
 * anywhere inside the try is rethrown wrapped in NetworkException.
 */
package net.zalvitro.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.contentType
import java.io.IOException
import net.zalvitro.data.api.models.DownloadedModelsData
import net.zalvitro.data.api.models.SynchUploadData
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.Pgi
import net.zalvitro.models.Race

class ApiClient(val client: HttpClient) {

    /**
     * Sends the upload as a JSON PUT body and returns the SynchUploadData the server replies with.
     * Both the token and apiVersion travel in the query string rather than in headers.
     */
    suspend fun uploadSynchData(token: String, data: SynchUploadData?, apiVersion: Int): SynchUploadData {
        try {
            val response = client.put {
                url("synch/upload")
                url { addAuthTokenAndApiVersion(token, apiVersion) }
                contentType(io.ktor.http.ContentType.Application.Json)
                setBody(data)
            }
            // Any status from 200 to 299 inclusive counts as success, so 204 passes while 304 does
            // not. 401 is tested first so it never reaches parseErrorResponse. A 404, for example,
            // falls through to the generic error path.
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    suspend fun downloadSynchData(token: String): DownloadedModelsData {
        try {
            val response = client.get {
                url("synch/download")
                url { addAuthTokenForDownload(token) }
                // Only the download widens the per-request timeout, to two minutes expressed in
                // milliseconds. The other calls keep whatever timeout the client already has.
                timeout {
                    requestTimeoutMillis = Durations.twoMinutes.inWholeMilliseconds
                }
            }
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    suspend fun getPgis(token: String): List<Pgi> {
        try {
            val response = client.get {
                url("pgis")
                url { addAuthTokenForPgis(token) }
            }
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    suspend fun getFarmerAssociations(token: String): List<FarmerAssociation> {
        try {
            val response = client.get {
                url("farmer_associations")
                url { addAuthTokenForFarmers(token) }
            }
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    /**
     * Races are requested without any token or query parameters. The 401 branch here therefore
     * fires only if the server itself rejects unauthenticated access.
     */
    suspend fun getRaces(): List<Race> {
        try {
            val response = client.get { url("races") }
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    /**
     * Posts the lookup request as JSON and returns every ConsolidatedAnimalIdMatch the server
     * lists. The call is a POST even though it only reads data.
     */
    suspend fun findConsolidatedAnimalIdsByCode(
        token: String,
        request: ConsolidatedAnimalIdRequest,
    ): List<ConsolidatedAnimalIdMatch> {
        try {
            val response = client.post {
                url("synch/consolidated_animal_ids_by_code")
                url { addAuthTokenForMatches(token) }
                contentType(io.ktor.http.ContentType.Application.Json)
                setBody(request)
            }
            if (response.status.value !in 200..299) {
                if (response.status.value == 401) throw UnauthorizedException()
                throw parseErrorResponse(response)
            }
            return response.call.body()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    /**
     * append adds a value instead of replacing one, so each call adds its own auth_token entry.
     * The API version is sent as its decimal string, for example 3 becomes "3".
     */
    private fun io.ktor.http.URLBuilder.addAuthTokenAndApiVersion(token: String, apiVersion: Int) {
        parameters.append("auth_token", token)
        parameters.append("api_version", apiVersion.toString())
    }

    /**
     * This and the three helpers below it are identical, and each appends only the auth_token
     * parameter.
     */
    private fun io.ktor.http.URLBuilder.addAuthTokenForDownload(token: String) {
        parameters.append("auth_token", token)
    }

    private fun io.ktor.http.URLBuilder.addAuthTokenForPgis(token: String) {
        parameters.append("auth_token", token)
    }

    private fun io.ktor.http.URLBuilder.addAuthTokenForFarmers(token: String) {
        parameters.append("auth_token", token)
    }

    private fun io.ktor.http.URLBuilder.addAuthTokenForMatches(token: String) {
        parameters.append("auth_token", token)
    }
}
