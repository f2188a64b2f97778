/*
 * Turns one GTR animal record into a registered birth for the Vaca named by the input. It reads
 * that mother Vaca, builds a calf Vaca and a Birth from the record, and passes both to their
 * repositories' resolveAndFind. The results go to RegisterBirthUseCase, which is then run. The
 * resolved Birth is returned, and the sink's own result is ignored.
 */
package net.zalvitro.birthimport

import app.flow.combine.toInstant
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData

class AnimalBirthLoader(
    sessionController: SessionController,
    private val birthRepository: BirthRepository,
    private val vacaRepository: VacaRepository,
    private val sink: RegisterBirthUseCase,
) : ScopedAction<Birth, AnimalBirthLoader.AnimalInput>(sessionController) {

    class AnimalInput(
        val name: String,
        val animal: AnimalData
    )

    override suspend fun refresh(): Birth {
        /**
         * A missing input throws NullPointerException. The name is both the mother's Vaca id and
         * the calf's motherId.
         */
        val name = input!!.name
        val animalData = input!!.animal
        /**
         * The mother must already be stored. Her species and herdId are copied to the calf.
         */
        val serverVaca = vacaRepository.findById(name)!!
        /**
         * A record without a birth date stops the load with IllegalStateException before any
         * resolve call.
         */
        val birthDate = animalData.birthDate ?: error("GTR animal has no birth date")

        /**
         * The calf starts as an ACTIVE CALF with no father. Its official and actual birth dates
         * are both the record's date.
         */
        val fakeVaca = Vaca(
            id = "FAKE_ID",
            poultryNumber = null,
            exploitationId = animalData.exploitation.id,
            raceId = animalData.raceId,
            gender = animalData.gender,
            code = animalData.code,
            motherId = name,
            fatherId = null,
            officialBirthDate = birthDate,
            species = serverVaca.species,
            stage = Stage.CALF,
            state = VacaState.ACTIVE,
            herdId = serverVaca.herdId,
            birthDate = birthDate,
        )

        val fakeBirth = Birth(
            id = "FAKE_ID",
            difficultyOfBirth = null,
            date = birthDate
        )

        val serverBirth = birthRepository.resolveAndFind(fakeBirth)

        val serverVacas = vacaRepository.resolveAndFind(fakeVaca)

        /**
         * The request holds exactly one calf, the resolved Vaca.
         */
        sink.withValue(
            RegisterBirthUseCase.BirthRequest(
                birthDate.toInstant(),
                listOf(serverVacas),
                name,
                serverBirth
            )
        )
        sink.refresh()

        return serverBirth
    }
}
