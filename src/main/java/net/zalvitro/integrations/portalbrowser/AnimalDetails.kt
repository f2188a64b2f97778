package net.zalvitro.integrations.portalbrowser

import kotlinx.coroutines.flow.Flow

/** A portal driven through a [PortalSession]. */
interface AnimalDetails {
    /** The phases the portal goes through; never completes. */
    fun phases(): Flow<PortalPhase>

    /** Opens the portal's start page and waits until it is signed in. */
    suspend fun start()
}
