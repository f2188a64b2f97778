package net.zalvitro.data.room.relations

import net.zalvitro.models.Vaca

/** An animal found by one of its identifiers, with its mother (whose number tags a calf without its own). */
data class CompositeAnimalByIdentifier(
    val animal: Vaca,
    val mother: Vaca?,
)
