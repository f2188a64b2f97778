package net.zalvitro.integrations.gtr.models

import kotlinx.serialization.Serializable

/** Per-request options of the GTR web services: the language of its messages. */
@Serializable
data class GtrSettings(val language: String) {
    companion object {
        val DEFAULT = GtrSettings("ca")
    }
}
