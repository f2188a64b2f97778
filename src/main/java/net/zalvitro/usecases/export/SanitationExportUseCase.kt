/*
 * Exports sanitations. execute maps exploitation ids to codes, keeps only SANITATION event groups,
 * sorts them by instant and writes one row per group through CsvExport.
 */
package net.zalvitro.usecases.export

import java.io.File
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.usecase.ParameterizedAction

/**
 * The sanitations of the farm: date, exploitation and vet of each sanitation group, in
 * saneamientos.csv.
 */
class SanitationExportUseCase(
    private val eventGroupDao: EventGroupDao,
    private val exploitationDao: ExploitationDao,
    private val export: CsvExport = CsvExport(),
) : ParameterizedAction<File, Unit>() {

    override suspend fun execute(): File {
        val exploitations = exploitationDao.getAll().associate { it.id to it.code }
        // Each group's instant becomes a date in the system's current time zone, so a group
        // recorded near midnight can land on a different day depending on where the export runs.
        // The comments field fills the vet column.
        val rows = eventGroupDao.getAll()
            .filter { it.eventType == EventType.SANITATION }
            .sortedBy { it.date }
            .map { group ->
                listOf(
                    group.date.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                    group.exploitationId?.let { exploitations[it] }, group.comments,
                )
            }
        return export.write("saneamientos.csv", listOf("Fecha", "Explotación", "Veterinario"), rows)
    }
}
