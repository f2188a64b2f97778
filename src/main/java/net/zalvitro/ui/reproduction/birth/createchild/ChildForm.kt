package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.ChildGender
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.EarTaggedStatus

/**
 * The child form's fields: [name] the calf's official code as typed or scanned, [number] and [electronicCode] an
 * available code picked instead (the electronic code shown as [hint]), [subtitle] its transponder code, [value] its
 * farm number, [details] whether it carries its ear tag, [gender], [date] its race id, [place] its father's id,
 * [error] where it was born, [support] a description; [motherName], [motherCode] and [motherExploitationId] name the mother it is born to and her farm.
 */
data class ChildForm(
    val name: String = "",
    val subtitle: String = "",
    val hint: String = "",
    val value: String = "",
    val details: EarTaggedStatus? = null,
    val gender: ChildGender? = null,
    val date: String? = null,
    val place: String? = null,
    val error: String = "",
    val support: String = "",
    val number: String = "",
    val electronicCode: String = "",
    val motherName: String? = null,
    val motherCode: String? = null,
    val motherExploitationId: String? = null,
) {
    /**
     * The calf as a new animal of [motherSpecies], born to the mother with id [calfCode] (the record the form is for);
     * [motherCode] is the mother's official code. The code is the picked available code, else the typed one.
     */
    fun toVaca(motherCode: String?, motherSpecies: Species, calfCode: String): Vaca = Vaca(
        id = "FAKE_ID",
        poultryNumber = value.ifBlank { null },
        code = number.ifBlank { name }.ifBlank { null },
        birthDate = null,
        gender = gender?.toGenderModel(),
        raceId = date,
        bornPlace = error.ifBlank { null },
        exploitationId = motherExploitationId,
        motherId = calfCode,
        fatherId = place,
        state = VacaState.ACTIVE,
        description = support.ifBlank { null },
        missingEarTag = details?.isNo(),
        nfcTagId = electronicCode.ifBlank { hint }.ifBlank { null },
        herdId = null,
        officialBirthDate = null,
        stage = Stage.CALF,
        species = motherSpecies,
        transponderCode = subtitle.ifBlank { null },
    )
}

/** The name the child form's view gives the form. */
typealias AnimalDetails = ChildForm

/** The loaded form; throws while it is not loaded. */
fun UiRequest<ChildForm>.use(): ChildForm = checkNotNull(valueOrNull()) { "The child form is not loaded" }
