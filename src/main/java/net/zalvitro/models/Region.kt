package net.zalvitro.models

import kotlinx.serialization.Serializable

/** A Spanish province, identified by its INE code. */
@Serializable
data class Region(val id: Int, val name: String) {
    override fun toString(): String = name
}
