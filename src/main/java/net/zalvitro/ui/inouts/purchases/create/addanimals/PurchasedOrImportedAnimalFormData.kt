/*
 * Holds the entries of a form for adding a purchased or imported animal and turns them into a
 * Vaca. An empty form is the default value, and the class is serializable. toVaca first checks the
 * required fields, then fills in the rest. Optional text fields become null through nullIfBlank.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import app.flow.combine.nullIfBlank
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.requireValue
import net.zalvitro.resources.Res
import net.zalvitro.resources.birthDateRequired
import net.zalvitro.resources.codeRequired
import net.zalvitro.resources.genderRequired
import net.zalvitro.resources.raceIdRequired
import net.zalvitro.resources.stageRequired

/**
 * Every string defaults to an empty string and every nullable field to null, so a new instance is
 * a blank form.
 */
@Serializable
data class PurchasedOrImportedAnimalFormData(
    val stage: Stage? = null,
    val code: String = "",
    val electronicCode: String = "",
    val poultryNumber: String = "",
    val transponderCode: String = "",
    val gender: Gender? = null,
    val birthDate: LocalDate? = null,
    val officialBirthDate: LocalDate? = null,
    val raceId: String? = null,
    val motherCode: String = "",
    val fatherCode: String = "",
    val country: String = "",
    val description: String = "",
) {
    /**
     * Species, parent IDs and herd ID come from the caller, not from the form fields.
     */
    fun toVaca(
        species: Species,
        motherId: String?,
        fatherId: String?,
        herdId: String?
    ): Vaca {
        // Required fields are checked in this order; the first missing one fails with its own message.
        val checkedStage = requireValue(stage, Res.string.stageRequired)
        // The code passes through nullIfBlank before the check, so any value that helper maps to
        // null fails with codeRequired.
        val checkedCode = requireValue(code.nullIfBlank(), Res.string.codeRequired)
        val checkedGender = requireValue(gender, Res.string.genderRequired)
        val checkedBirthDate = requireValue(birthDate, Res.string.birthDateRequired)
        // Only null is rejected here, so an empty raceId string passes, unlike code.
        val checkedRaceId = requireValue(raceId, Res.string.raceIdRequired)
        // The new animal starts ACTIVE with all health and breeding flags false. When
        // officialBirthDate is null, the birthDate field is used instead.
        return Vaca(
            id = "FAKE_ID",
            0,
            poultryNumber = poultryNumber.nullIfBlank(),
            code = checkedCode,
            birthDate = checkedBirthDate,
            gender = checkedGender,
            raceId = checkedRaceId,
            bornPlace = country.nullIfBlank(),
            exploitationId = null,
            motherId = motherId,
            fatherId = fatherId,
            herdId = herdId,
            state = VacaState.ACTIVE,
            description = description.nullIfBlank(),
            fucked = false,
            pregnant = false,
            sick = false,
            missingEarTag = false,
            nfcTagId = electronicCode.nullIfBlank(),
            officialBirthDate = officialBirthDate ?: birthDate,
            stage = checkedStage,
            species = species,
            transponderCode = transponderCode.nullIfBlank()
        )
    }
}
