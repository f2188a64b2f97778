package net.zalvitro.ui.animal.familytree

import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.rpc.v2.AssociationPortalRpcService

/**
 * Unified animal source for the family tree — either a local Vaca,
 * a remote AnimalRpc, or a consolidated animal.
 */
sealed class AnimalSource {
    abstract val label: String
    abstract val subtitle: String?
    abstract val detail: String?

    /** A locally-stored animal. */
    data class LocalSource(val vaca: Vaca, val race: Race?) : AnimalSource() {
        override val label: String get() = vaca.id
        /** The id a parent is linked to (the family tree lists call it so). */
        val remoteId: String get() = vaca.id
        // Parent ids are shown as text lines: subtitle holds the mother's id and detail the
        // father's id, null when the vaca has none.
        override val subtitle: String? get() = vaca.motherId
        override val detail: String? get() = vaca.fatherId
    }

    /** A remote animal from the association portal service. */
    data class RemoteSource(val animal: AssociationPortalRpcService.AnimalRpc) : AnimalSource() {
        override val label: String get() = animal.id
        /**
         * A remote animal exposes no parent ids here, so both lines stay null and the entry shows
         * only its label.
         */
        override val subtitle: String? get() = null
        override val detail: String? get() = null
    }

    /**
     * Consolidated animal source.
     */
    data class ConsolidatedSource(
        val animal: ConsolidatedAnimal,
        val race: Race?
    ) : AnimalSource() {
        override val label: String get() = animal.id
        /**
         * Same mapping as Local: mother id as subtitle, father id as detail.
         */
        override val subtitle: String? get() = animal.motherId
        override val detail: String? get() = animal.fatherId
    }
}
