/*
 * Gives the update-movement form a set of Arrow lenses, one per editable field, and helpers that
 * chain each lens onto an outer optic. Each lens pairs a private getter with a setter that returns
 * formData.copy(...) with one field replaced, so the input instance is left as it was. The helper
 * functions append a field lens to a PLens, POptional or PTraversal that is already focused on
 * UpdateMovementFormData, and the result keeps the outer optic's kind. Lens names do not match the
 * fields they reach: nameLens reads and writes destinationExploitationId, and the private
 * functions at the end hold the full mapping.
 */
package net.zalvitro.ui.movements.update

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlin.time.Instant
import net.zalvitro.models.enums.TransportType

/**
 * Focuses destinationExploitationId, a nullable String, so setting null clears it. For example,
 * set(form, "X") yields a copy whose destinationExploitationId is "X", and get on that copy
 * returns "X", while form itself still holds its old value.
 */
fun UpdateMovementFormData.Companion.nameLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String?, String?> {
    return PLens(
        ::getName,
        ::setName,
    )
}

/**
 * Focuses the nullable temporal flag, so three states can be reached: true, false and null.
 */
public fun UpdateMovementFormData.Companion.activeLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, Boolean?, Boolean?> {
    return PLens(
        ::getActive,
        ::setActive,
    )
}

/**
 * Focuses departure; startDateLens and endDateLens work independently, so setting one never checks
 * it against the other.
 */
public fun UpdateMovementFormData.Companion.startDateLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, Instant?, Instant?> {
    return PLens(
        ::getStartDate,
        ::setStartDate,
    )
}

/**
 * Focuses arrival, a nullable Instant.
 */
public fun UpdateMovementFormData.Companion.endDateLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, Instant?, Instant?> {
    return PLens(
        ::getEndDate,
        ::setEndDate,
    )
}

/**
 * Focuses carrierCode; unlike the lenses above, its type is non-null String, so an empty value has
 * to be passed as a string rather than null.
 */
public fun UpdateMovementFormData.Companion.notesLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String, String> {
    return PLens(
        ::getNotes,
        ::setNotes,
    )
}

/**
 * Focuses carrierName as a non-null String.
 */
public fun UpdateMovementFormData.Companion.referenceLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String, String> {
    return PLens(
        ::getReference,
        ::setReference,
    )
}

/**
 * Focuses transportType; the focus type is TransportType?, not Species.
 */
public fun UpdateMovementFormData.Companion.speciesLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, TransportType?, TransportType?> {
    return PLens(
        ::getSpecies,
        ::setSpecies,
    )
}

/**
 * Focuses vehicleLicensePlate.
 */
public fun UpdateMovementFormData.Companion.codeLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String, String> {
    return PLens(
        ::getCode,
        ::setCode,
    )
}

/**
 * Focuses driverPersonalId.
 */
public fun UpdateMovementFormData.Companion.labelLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String, String> {
    return PLens(
        ::getLabel,
        ::setLabel,
    )
}

/**
 * Focuses driverName.
 */
public fun UpdateMovementFormData.Companion.descriptionLens(): PLens<UpdateMovementFormData, UpdateMovementFormData, String, String> {
    return PLens(
        ::getDescription,
        ::setDescription,
    )
}

/**
 * Composes with Arrow's plus operator: the outer lens finds the form inside S and nameLens then
 * finds the field, so a set rebuilds both levels and returns a new S. Each call builds a fresh
 * nameLens, so nothing is cached between calls.
 */
public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.nameOf(): PLens<S, S, String?, String?> {
    return this + UpdateMovementFormData.nameLens()
}

/**
 * Composing an optional with a lens stays optional: when the outer optic finds no form in S,
 * getOrNull yields null and a set returns S unchanged. For this String? field that null cannot be
 * told apart from a present form whose destinationExploitationId is null.
 */
public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.nameOf(): POptional<S, S, String?, String?> {
    return this + UpdateMovementFormData.nameLens()
}

/**
 * On a traversal the field lens is applied to every form the traversal reaches, so a modify over a
 * list of three forms changes the field in all three.
 */
public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.nameOf(): PTraversal<S, S, String?, String?> {
    return this + UpdateMovementFormData.nameLens()
}

/**
 * The remaining helpers repeat the same three-way pattern for each field lens; the kind of the
 * outer optic decides whether the result is a lens, an optional or a traversal.
 */
public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.activeOf(): PLens<S, S, Boolean?, Boolean?> {
    return this + UpdateMovementFormData.activeLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.activeOf(): POptional<S, S, Boolean?, Boolean?> {
    return this + UpdateMovementFormData.activeLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.activeOf(): PTraversal<S, S, Boolean?, Boolean?> {
    return this + UpdateMovementFormData.activeLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.startDateOf(): PLens<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.startDateLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.startDateOf(): POptional<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.startDateLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.startDateOf(): PTraversal<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.startDateLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.endDateOf(): PLens<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.endDateLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.endDateOf(): POptional<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.endDateLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.endDateOf(): PTraversal<S, S, Instant?, Instant?> {
    return this + UpdateMovementFormData.endDateLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.notesOf(): PLens<S, S, String, String> {
    return this + UpdateMovementFormData.notesLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.notesOf(): POptional<S, S, String, String> {
    return this + UpdateMovementFormData.notesLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.notesOf(): PTraversal<S, S, String, String> {
    return this + UpdateMovementFormData.notesLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.referenceOf(): PLens<S, S, String, String> {
    return this + UpdateMovementFormData.referenceLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.referenceOf(): POptional<S, S, String, String> {
    return this + UpdateMovementFormData.referenceLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.referenceOf(): PTraversal<S, S, String, String> {
    return this + UpdateMovementFormData.referenceLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.speciesOf(): PLens<S, S, TransportType?, TransportType?> {
    return this + UpdateMovementFormData.speciesLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.speciesOf(): POptional<S, S, TransportType?, TransportType?> {
    return this + UpdateMovementFormData.speciesLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.speciesOf(): PTraversal<S, S, TransportType?, TransportType?> {
    return this + UpdateMovementFormData.speciesLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.codeOf(): PLens<S, S, String, String> {
    return this + UpdateMovementFormData.codeLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.codeOf(): POptional<S, S, String, String> {
    return this + UpdateMovementFormData.codeLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.codeOf(): PTraversal<S, S, String, String> {
    return this + UpdateMovementFormData.codeLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.labelOf(): PLens<S, S, String, String> {
    return this + UpdateMovementFormData.labelLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.labelOf(): POptional<S, S, String, String> {
    return this + UpdateMovementFormData.labelLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.labelOf(): PTraversal<S, S, String, String> {
    return this + UpdateMovementFormData.labelLens()
}

public fun <S> PLens<S, S, UpdateMovementFormData, UpdateMovementFormData>.descriptionOf(): PLens<S, S, String, String> {
    return this + UpdateMovementFormData.descriptionLens()
}

public fun <S> POptional<S, S, UpdateMovementFormData, UpdateMovementFormData>.descriptionOf(): POptional<S, S, String, String> {
    return this + UpdateMovementFormData.descriptionLens()
}

public fun <S> PTraversal<S, S, UpdateMovementFormData, UpdateMovementFormData>.descriptionOf(): PTraversal<S, S, String, String> {
    return this + UpdateMovementFormData.descriptionLens()
}

/**
 * These getters and setters are the only place that ties lens names to form fields, so changing a
 * field's name or type here changes every lens and every composed helper above.
 */
private fun getName(formData: UpdateMovementFormData): String? {
    return formData.destinationExploitationId
}

/**
 * Relies on data class copy, which replaces only destinationExploitationId and carries the other
 * constructor properties over from formData.
 */
private fun setName(formData: UpdateMovementFormData, name: String?): UpdateMovementFormData {
    return formData.copy(destinationExploitationId = name)
}

private fun getActive(formData: UpdateMovementFormData): Boolean? {
    return formData.temporal
}

/**
 * Writes the given value into temporal, null included.
 */
private fun setActive(formData: UpdateMovementFormData, active: Boolean?): UpdateMovementFormData {
    return formData.copy(temporal = active)
}

private fun getStartDate(formData: UpdateMovementFormData): Instant? {
    return formData.departure
}

/**
 * Departure is set without reference to arrival.
 */
private fun setStartDate(formData: UpdateMovementFormData, startDate: Instant?): UpdateMovementFormData {
    return formData.copy(departure = startDate)
}

private fun getEndDate(formData: UpdateMovementFormData): Instant? {
    return formData.arrival
}

private fun setEndDate(formData: UpdateMovementFormData, endDate: Instant?): UpdateMovementFormData {
    return formData.copy(arrival = endDate)
}

private fun getNotes(formData: UpdateMovementFormData): String {
    return formData.carrierCode
}

/**
 * notes is stored in carrierCode.
 */
private fun setNotes(formData: UpdateMovementFormData, notes: String): UpdateMovementFormData {
    return formData.copy(carrierCode = notes)
}

private fun getReference(formData: UpdateMovementFormData): String {
    return formData.carrierName
}

/**
 * reference is stored in carrierName.
 */
private fun setReference(formData: UpdateMovementFormData, reference: String): UpdateMovementFormData {
    return formData.copy(carrierName = reference)
}

private fun getSpecies(formData: UpdateMovementFormData): TransportType? {
    return formData.transportType
}

/**
 * Writes transportType under the species lens name.
 */
private fun setSpecies(formData: UpdateMovementFormData, transportType: TransportType?): UpdateMovementFormData {
    return formData.copy(transportType = transportType)
}

private fun getCode(formData: UpdateMovementFormData): String {
    return formData.vehicleLicensePlate
}

/**
 * code is stored in vehicleLicensePlate.
 */
private fun setCode(formData: UpdateMovementFormData, code: String): UpdateMovementFormData {
    return formData.copy(vehicleLicensePlate = code)
}

private fun getLabel(formData: UpdateMovementFormData): String {
    return formData.driverPersonalId
}

/**
 * label is stored in driverPersonalId.
 */
private fun setLabel(formData: UpdateMovementFormData, label: String): UpdateMovementFormData {
    return formData.copy(driverPersonalId = label)
}

private fun getDescription(formData: UpdateMovementFormData): String {
    return formData.driverName
}

/**
 * description is stored in driverName; like the other setters, it returns a new instance and
 * leaves formData unchanged.
 */
private fun setDescription(formData: UpdateMovementFormData, description: String): UpdateMovementFormData {
    return formData.copy(driverName = description)
}
