package net.zalvitro.data.room.models

import net.zalvitro.data.room.relations.VacaRecord

/** The name the selection screens give an animal list row. */
typealias IAnimalListData = VacaRecord
