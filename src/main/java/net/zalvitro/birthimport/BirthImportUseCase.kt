/*
 * Imports groups of calf records, each keyed by a mother's code, as births and calves. refresh
 * walks every group, looks up the mother, buckets her children with non-blank codes by birth date,
 * and creates the calves not yet stored. For each date that produced a new calf, it creates a
 * birth and hands it, with those calves, to RegisterBirthUseCase. Counters gathered across all
 * groups form the returned report.
 */
package net.zalvitro.birthimport

import app.flow.combine.toDateTime
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.rpc.v2.importing.ImportedBirthGroup
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class BirthImportUseCase(
    sessionController: SessionController,
    val dataSource: VacaRepository,
    val birthRepository: BirthRepository,
    val sink: RegisterBirthUseCase
) : ScopedAction<ImportBirthReportResult, BirthImportUseCase.Params>(sessionController) {

    /**
     * Example: new children A and B born on d1 plus an existing C born on d2 give birthsCreated 1,
     * childrenCreated 2 and childrenSkipped 1.
     */
    override suspend fun refresh(): ImportBirthReportResult {
        var birthsCreated = 0
        var childrenCreated = 0
        var childrenSkipped = 0
        val mothersNotFound = mutableListOf<String>()

        // The !! throws when value is null, so Params must be set before refresh runs.
        for (group in value!!.birthGroups) {
            // 1. Buscar madre
            val mother = dataSource.vacaDao.findByCode(group.motherCode)

            // An unknown mother code is reported once per group, and all of that group's children
            // are skipped without touching any counter.
            if (mother == null) {
                mothersNotFound.add(group.motherCode)
                continue
            }

            // 2. Agrupar por fecha de nacimiento
            val childrenByDate = group.children
                .filter { it.code.isNotBlank() }
                .groupBy { it.birthDate }

            // 3. Para cada fecha, crear un birth
            for ((date, children) in childrenByDate) {
                // Solo las vacas creadas aquí forman parte del birth
                val vacas = mutableListOf<Vaca>()
                for (child in children) {
                    var vaca = dataSource.vacaDao.findByCode(child.code)

                    if (vaca == null) {
                        // A child not found by its own code still counts as existing if a record
                        // matches this birth date and the mother's code.
                        vaca = dataSource.vacaDao.findByBirthDateAndCode(date, group.motherCode)
                    }
                    // 4. Si la vaca no existe aún, crearla
                    if (vaca == null) {
                        val newVaca = Vaca(
                            "FAKE_ID",
                            0,
                            null,
                            code = child.code,
                            birthDate = child.birthDate,
                            null,
                            null,
                            motherId = mother.id,
                            exploitationId = mother.exploitationId,
                            fatherId = null,
                            state = VacaState.ACTIVE,
                            herdId = mother.herdId,
                            officialBirthDate = child.birthDate,
                            stage = Stage.CALF,
                            species = mother.species
                        )
                        // The record returned by resolveAndFind is what joins the birth's calf
                        // list.
                        vaca = dataSource.resolveAndFind(newVaca)
                        vacas.add(vaca)

                        childrenCreated++
                    } else {
                        childrenSkipped++
                    }
                }

                // A date whose children all already existed creates no birth.
                if (vacas.isNotEmpty()) {
                    val birth = Birth(
                        "FAKE_ID",
                        difficultyOfBirth = null,
                        date = date
                    )

                    // The returned id ties the registration request to this birth.
                    val id = birthRepository.resolveAndFind(birth)
                    birthsCreated++

                    sink.submit(
                        RegisterBirthUseCase.BirthRequest(
                            date.toDateTime(),
                            vacas,
                            mother.id,
                            id,
                            false
                        )
                    )
                    // refresh runs the submitted request at once, so each birth is registered
                    // before the next date is handled.
                    sink.refresh()
                }
            }
        }

        // childrenSkipped carries the count of children that already existed.
        return ImportBirthReportResult(
            birthsCreated = birthsCreated,
            childrenCreated = childrenCreated,
            mothersNotFound = mothersNotFound,
            childrenSkipped = childrenSkipped,
        )
    }

    /**
     * An empty birthGroups list yields a report with zero counts and no missing mothers.
     */
    data class Params(
        val birthGroups: List<ImportedBirthGroup>
    )
}
