package net.zalvitro.models

import kotlinx.serialization.Serializable

/** A Spanish province, identified by its INE code. */
@Serializable
data class Region(val id: Int, val name: String) {
    /** The province's code, as official files name it. */
    val code: String get() = id.toString()

    override fun toString(): String = name
}
