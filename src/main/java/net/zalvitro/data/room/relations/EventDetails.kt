package net.zalvitro.data.room.relations

import androidx.room.Embedded
import net.zalvitro.models.Event

/** An event with the code of the father it names and the name of the drug it names, if any. */
data class EventDetails(
    @Embedded val event: Event,
    val fatherCode: String?,
    val drugName: String?,
)
