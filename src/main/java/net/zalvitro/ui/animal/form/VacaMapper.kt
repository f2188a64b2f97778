/*
 * Converts a Vaca into an editable UpdateAnimalForm and writes an edited form back onto a Vaca.
 * toSnapshot fills absent text fields with empty strings so the form holds no nulls. applySnapshot
 * copies the form onto the given Vaca, so properties the form lacks keep their existing values.
 */
package net.zalvitro.ui.animal.form

import app.flow.combine.nullIfBlank
import net.zalvitro.models.Vaca
import net.zalvitro.requireValue
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res

/** The callers reach these functions through this name. */
object VacaMapper {

/**
 * Non-text fields such as the dates, gender and ids pass through unchanged, null included.
 */
fun toSnapshot(vaca: Vaca): UpdateAnimalForm = UpdateAnimalForm(
    code = vaca.code.orEmpty(),
    electronicCode = vaca.nfcTagId.orEmpty(),
    poultryNumber = vaca.poultryNumber.orEmpty(),
    transponderCode = vaca.transponderCode.orEmpty(),
    birthDate = vaca.birthDate,
    officialBirthDate = vaca.officialBirthDate,
    gender = vaca.gender,
    raceId = vaca.raceId,
    fatherId = vaca.fatherId,
    country = vaca.bornPlace.orEmpty(),
    description = vaca.description.orEmpty()
)

/**
 * Text fields go through nullIfBlank before copying, as the counterpart of the orEmpty defaults in
 * toSnapshot.
 */
fun applySnapshot(b: UpdateAnimalForm, vaca: Vaca): Vaca =
    vaca.copy(
        code = b.code.nullIfBlank(),
        nfcTagId = b.electronicCode.nullIfBlank(),
        poultryNumber = b.poultryNumber.nullIfBlank(),
        transponderCode = b.transponderCode.nullIfBlank(),

        // the birth date is mandatory; a missing one is reported with the given message resource
        birthDate = requireValue(b.birthDate, Res.string.ConflictMessage),

        officialBirthDate = b.officialBirthDate,
        gender = b.gender,
        raceId = b.raceId,
        fatherId = b.fatherId,
        bornPlace = b.country.nullIfBlank(),
        description = b.description.nullIfBlank()
    )
}
