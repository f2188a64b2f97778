/*
 * Wraps a Ktor HttpClient to call the user account endpoints: password reset, sign-up, sign-in,
 * token validation and account deletion. Each request method sends one request and maps any 2xx
 * status to a decoded body. A 401 becomes UnauthorizedException, any other status throws whatever
 * parseErrorResponse returns, and an IOException is rethrown wrapped in NetworkException.
 * validateToken and requestAccountDeletion also catch UnauthorizedException and return false
 * instead.
 */
package net.zalvitro.data.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import net.zalvitro.models.user.User
import java.io.IOException

class UserApi(val client: HttpClient) {

    /**
     * Each text is matched as a substring of the server's reply, so it must keep the server's
     * spelling exactly as written here; changing a value stops that reply from matching.
     */
    enum class PasswordResetStatus(val text: String) {
        EMAIL_SENT("email_send"),
        EMAIL_ALREADY_SENT("email_allready_sent"),
        UNEXISING_EMAIL("unexiting_email")
    }

    // Picks the first status whose text occurs in the server message; fails if none matches.
    fun findStatusByMessage(message: String): PasswordResetStatus {
        // Entries are tried in declaration order, so a message containing both "email_send" and
        // another text resolves to EMAIL_SENT; when nothing matches, the !! throws
        // NullPointerException.
        return PasswordResetStatus.entries.firstOrNull { message.contains(it.text) }!!
    }

    suspend fun requestPasswordReset(email: String): PasswordResetStatus {
        try {
            // The email travels as a query parameter on a GET, so it is URL-encoded by the builder
            // rather than sent in a body.
            val response = client.get("user/request_password") {
                url {
                    parameters.append("email", email)
                }
            }

            // 401 lies outside 200..299, so it reaches its own branch; statuses such as 404 or 500
            // fall to the else branch.
            when (response.status.value) {
                in 200..299 -> {
                    val message = response.body<String>()
                    return findStatusByMessage(message)
                }

                401 -> {
                    throw UnauthorizedException()
                }

                else -> {
                    // The value returned by parseErrorResponse is thrown, so it must be a
                    // Throwable built from the response.
                    throw parseErrorResponse(response)
                }
            }
        } catch (ex: IOException) {
            // Only IOException is rewrapped; the exceptions thrown in the when branches leave this
            // method unchanged.
            throw NetworkException(ex)
        }
    }

    suspend fun signUp(user: SignUpUser): User {
        try {
            val response = client.post("users/sign_up") {
                // The user is sent wrapped in SignUpUserContainer rather than as a bare object.
                setBody(SignUpUserContainer(user))
            }

            when (response.status.value) {
                in 200..299 -> {
                    // The body type User is inferred from the return type.
                    return response.body()
                }

                401 -> {
                    throw UnauthorizedException()
                }

                else -> {
                    throw parseErrorResponse(response)
                }
            }
        } catch (ex: IOException) {
            throw NetworkException(ex)
        }
    }

    suspend fun signIn(user: SignInUser): User {
        try {
            val response = client.post("users/sign_in") {
                setBody(SignInUserContainer(user))
            }

            when (response.status.value) {
                in 200..299 -> {
                    return response.body()
                }

                401 -> {
                    throw UnauthorizedException()
                }

                else -> {
                    throw parseErrorResponse(response)
                }
            }
        } catch (ex: IOException) {
            throw NetworkException(ex)
        }
    }

    /**
     * Yields the server's Boolean on 2xx and false on 401; network failures and other statuses
     * still throw.
     */
    suspend fun validateToken(code: String): Boolean {
        try {
            // The inner try turns IOException into NetworkException, and the outer one catches the
            // UnauthorizedException raised for 401, which makes a 401 return false.
            try {
                val response = client.get("users/data") {
                    url {
                        parameters.append("auth_token", code)
                    }
                }

                when (response.status.value) {
                    in 200..299 -> {
                        return response.body<Boolean>()
                    }

                    401 -> {
                        throw UnauthorizedException()
                    }

                    else -> {
                        throw parseErrorResponse(response)
                    }
                }
            } catch (ex: IOException) {
                throw NetworkException(ex)
            }
        } catch (_: UnauthorizedException) {
            return false
        }
    }


    /** [requestAccountDeletion] with the token as receiver, as the account screen calls it. */
    @JvmName("requestAccountDeletionOf")
    suspend fun String.requestAccountDeletion(): Boolean = requestAccountDeletion(this)

    /**
     * Mirrors validateToken against the deletion endpoint: a 401 gives false, while
     * NetworkException and parsed errors propagate to the caller.
     */
    suspend fun requestAccountDeletion(token: String): Boolean {
        try {
            try {
                val response = client.get("users/ask_delete_user") {
                    url {
                        parameters.append("auth_token", token)
                    }
                }

                when (response.status.value) {
                    in 200..299 -> {
                        return response.body<Boolean>()
                    }

                    401 -> {
                        throw UnauthorizedException()
                    }

                    else -> {
                        throw parseErrorResponse(response)
                    }
                }
            } catch (ex: IOException) {
                throw NetworkException(ex)
            }
        } catch (_: UnauthorizedException) {
            return false
        }
    }
}
