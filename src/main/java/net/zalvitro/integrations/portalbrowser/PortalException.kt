package net.zalvitro.integrations.portalbrowser

/** A portal could not be used: its page failed or the work on it was stopped. */
open class PortalException(message: String? = null) : Exception(message)

/** The portal's browser was closed; its session can't be used again. */
class PortalClosedException : PortalException("The portal browser was closed")
