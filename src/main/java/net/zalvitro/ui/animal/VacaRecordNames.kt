package net.zalvitro.ui.animal

import kotlin.time.Instant
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.models.Vaca

// The names the animal rows read a record's fields by.
val VacaRecord.animal: Vaca get() = vaca
val VacaRecord.race: String? get() = raceName
val VacaRecord.lastSeenAt: Instant? get() = lastSeenInstant
