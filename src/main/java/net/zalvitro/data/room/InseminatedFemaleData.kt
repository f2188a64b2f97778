/*
 * One row of the insemination queries: the embedded Vaca columns plus the aliased insemination
 * date, type and race name.
 */
package net.zalvitro.data.room

import androidx.room.Embedded
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.InseminationType

data class InseminatedFemaleData(
    @Embedded val female: Vaca,
    val inseminationDate: LocalDate,
    val inseminationType: InseminationType,
    val raceName: String?,
)
