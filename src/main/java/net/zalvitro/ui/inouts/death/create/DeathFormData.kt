/*
 * Holds the death form's values and turns them into a Death. The date starts at today and the
 * location empty. toDeath stores a blank cause as null and splits the picked location into
 * latitude and longitude, both null when no place was picked. The lenses let inputs read one field
 * and write it back as a new form.
 */
package net.zalvitro.ui.inouts.death.create

import app.flow.combine.nullIfBlank
import app.flow.combine.today
import arrow.optics.PLens
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Death
import net.zalvitro.ui.location.input.GeoLocation

/**
 * The death form: date, cause, whether the corpse is inaccessible, and where it lies.
 */
data class DeathFormData(
    val date: LocalDate = LocalDate.today(),
    val cause: String = "",
    val isInaccessible: Boolean = false,
    val location: GeoLocation? = null,
) {
    /** A new Death row, "FAKE_ID" until the repository gives it an id. */
    fun toDeath(): Death = Death(
        id = "FAKE_ID",
        date = date,
        cause = cause.nullIfBlank(),
        inaccessible = isInaccessible,
        latitude = location?.latitude,
        longitude = location?.longitude,
    )

    /**
     * Each set returns a copy with one field replaced and the rest kept; causeLens.set(form,
     * "Fall") gives a form with cause "Fall" and the same date, flag and location.
     */
    companion object {
        val dateLens: PLens<DeathFormData, DeathFormData, LocalDate, LocalDate> =
            PLens(get = { it.date }, set = { form, value -> form.copy(date = value) })
        val causeLens: PLens<DeathFormData, DeathFormData, String, String> =
            PLens(get = { it.cause }, set = { form, value -> form.copy(cause = value) })
        val inaccessibleLens: PLens<DeathFormData, DeathFormData, Boolean, Boolean> =
            PLens(get = { it.isInaccessible }, set = { form, value -> form.copy(isInaccessible = value) })
        // Typed GeoLocation?, so setting null clears the picked place.
        val locationLens: PLens<DeathFormData, DeathFormData, GeoLocation?, GeoLocation?> =
            PLens(get = { it.location }, set = { form, value -> form.copy(location = value) })
    }
}
