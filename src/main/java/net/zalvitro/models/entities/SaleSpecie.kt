package net.zalvitro.models.entities

import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species

/** One species entry of a sale, as SpeciesSelection.fromSaleList reads it. */
@Serializable
data class SaleSpecie(val specie: Species)
