/*
 * Base runtime exception; the one-argument form uses cause.toString() as its message.
 */
package net.zalvitro

open class AppException(message: String, cause: Throwable? = null) : RuntimeException(message, cause) {
    constructor(cause: Exception) : this(cause.toString(), cause)
}
