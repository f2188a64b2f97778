/*
 * Error for a server 401 rejection of a user's token, keeping the cause.
 */
package net.zalvitro.data.api

class AuthRejectedException(userId: String, cause: Throwable) :
    ApiException(null, "Server rejected auth token of user $userId (401)", cause)
