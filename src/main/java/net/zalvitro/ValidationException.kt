package net.zalvitro

/**
 * Validation exception
 */
class ValidationException(message: String) : AppException(message)
