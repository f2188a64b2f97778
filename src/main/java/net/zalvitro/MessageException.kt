/*
 * Declares an AppException subtype that carries only a message string.
 */
package net.zalvitro

class MessageException(message: String) : AppException(message)
