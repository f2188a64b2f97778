/*
 * Builds the animal export. execute loads every animal and exploitation, turns exploitation and
 * parent ids into codes, sorts the animals by code and passes header and rows to CsvExport.write,
 * which writes, opens and returns the file.
 */
package net.zalvitro.usecases.export

import java.io.File
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.usecase.ParameterizedAction

/**
 * The data export: every animal of the farm with its main data, in animales.csv.
 */
class AnimalsExportUseCase(
    private val vacaDao: VacaDao,
    private val exploitationDao: ExploitationDao,
    private val export: CsvExport = CsvExport(),
) : ParameterizedAction<File, Unit>() {

    override suspend fun execute(): File {
        val animals = vacaDao.getAll()
        // Mother and father ids are resolved through this id-to-code map. A parent id not found
        // here gives null, which CsvExport writes as an empty cell.
        val codes = animals.associate { it.id to it.code }
        val exploitations = exploitationDao.getAll().associate { it.id to it.code }
        // Animals without a code sort as an empty string, so they come first.
        val rows = animals.sortedBy { it.code ?: "" }.map { vaca ->
            listOf(
                vaca.code, vaca.species, vaca.gender, vaca.stage, vaca.birthDate, vaca.state,
                vaca.exploitationId?.let { exploitations[it] }, vaca.motherId?.let { codes[it] },
                vaca.fatherId?.let { codes[it] }, vaca.transponderCode, vaca.description,
            )
        }
        return export.write(
            "animales.csv",
            listOf("Código", "Especie", "Sexo", "Etapa", "Nacimiento", "Estado", "Explotación", "Madre", "Padre", "Transpondedor", "Descripción"),
            rows,
        )
    }
}
