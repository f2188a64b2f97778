/*
 * Serializable form data for an inseminator bull and its conversion into a Vaca record; toVaca
 * fixes stage, gender and state to bull, male and inseminator, and leaves lineage, birth and herd
 * fields null.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import app.flow.combine.StringUtils
import kotlinx.serialization.Serializable
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Serializable
data class CreateInseminatorBullFormData(
    val code: String = "",
    val raceId: String? = null,
    // Race is required, but this ensures the input is empty at the start
) {
    /**
     * Empty, but gives the lens extension properties a receiver, as in
     * CreateInseminatorBullFormData.Lens_code.
     */
    companion object;

    fun toVaca(
        species: Species,
        farmName: String?,
        farmId: String?,
    ): Vaca {
        // The code is stored only after StringUtils.normalize, while raceId is passed on
        // unchanged, even when it is null.
        val codeStored = StringUtils.normalize(code)

        return Vaca(
            code = codeStored,
            raceId = raceId,
            stage = Stage.BULL,
            species = species,
            gender = Gender.MALE,
            state = VacaState.INSEMINATOR,
            poultryNumber = null,
            birthDate = null,
            exploitationId = farmId,
            motherId = null,
            fatherId = null,
            herdId = null,
            officialBirthDate = null,

            id = "FAKE_ID"
        )
    }
}
