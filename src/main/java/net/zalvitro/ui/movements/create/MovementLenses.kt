/*
 * Defines Arrow optics over MovementFormData so form state can be read and replaced one field at a
 * time without hand-written copy calls. Each companion property builds a PLens from a getter and a
 * setter that calls form.copy with a single named argument. The extension properties then compose
 * that lens onto an outer PLens, POptional or PTraversal whose focus is MovementFormData, so
 * callers can reach a form field from inside a larger state value S. No state is held here, and
 * the lenses can be used in any order.
 */
package net.zalvitro.ui.movements.create

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import net.zalvitro.models.enums.TransportType
import kotlin.time.Instant

/**
 * Reads and writes sendNow; because the property has a custom get(), every access builds a new
 * PLens instead of reusing a stored instance.
 */
val MovementFormData.Companion.enabledLens: PLens<MovementFormData, MovementFormData, Boolean, Boolean>
    get() = PLens.invoke(
        { form -> form.sendNow },
        { form, value -> form.copy(sendNow = value) },
    )

/**
 * Targets temporalMovement; the focus is Boolean?, so setting null stores null in the form rather
 * than making the lens fail to match.
 */
val MovementFormData.Companion.selectedLens: PLens<MovementFormData, MovementFormData, Boolean?, Boolean?>
    get() = PLens.invoke(
        { form -> form.temporalMovement },
        { form, value -> form.copy(temporalMovement = value) },
    )

/**
 * Reads and writes departure; for example, set(form, someInstant) returns form.copy(departure =
 * someInstant) and leaves the arrival field as it was.
 */
val MovementFormData.Companion.startTimeLens: PLens<MovementFormData, MovementFormData, Instant?, Instant?>
    get() = PLens.invoke(
        { form -> form.departure },
        { form, value -> form.copy(departure = value) },
    )

/**
 * Reads and writes arrival; this lens does not check arrival against departure, so any ordering
 * rules must be enforced elsewhere.
 */
val MovementFormData.Companion.endTimeLens: PLens<MovementFormData, MovementFormData, Instant?, Instant?>
    get() = PLens.invoke(
        { form -> form.arrival },
        { form, value -> form.copy(arrival = value) },
    )

/**
 * Its focus is carrierCode; for example, set(form, "X") yields form.copy(carrierCode = "X"), and
 * get on that result returns "X", as the get-after-set lens law requires.
 */
val MovementFormData.Companion.titleLens: PLens<MovementFormData, MovementFormData, String, String>
    get() = PLens.invoke(
        { form -> form.carrierCode },
        { form, value -> form.copy(carrierCode = value) },
    )

/**
 * Reads and writes carrierName through copy, as the lens above does.
 */
val MovementFormData.Companion.subtitleLens: PLens<MovementFormData, MovementFormData, String, String>
    get() = PLens.invoke(
        { form -> form.carrierName },
        { form, value -> form.copy(carrierName = value) },
    )

/**
 * Focuses transportType; a null TransportType is a legal value to get or set.
 */
val MovementFormData.Companion.targetLens: PLens<MovementFormData, MovementFormData, TransportType?, TransportType?>
    get() = PLens.invoke(
        { form -> form.transportType },
        { form, value -> form.copy(transportType = value) },
    )

/**
 * Reads and writes vehicleLicensePlate as a non-null String, so clearing the field means setting
 * an empty string, not null.
 */
val MovementFormData.Companion.noteLens: PLens<MovementFormData, MovementFormData, String, String>
    get() = PLens.invoke(
        { form -> form.vehicleLicensePlate },
        { form, value -> form.copy(vehicleLicensePlate = value) },
    )

/**
 * Focuses driverPersonalId.
 */
val MovementFormData.Companion.codeLens: PLens<MovementFormData, MovementFormData, String, String>
    get() = PLens.invoke(
        { form -> form.driverPersonalId },
        { form, value -> form.copy(driverPersonalId = value) },
    )

/**
 * Focuses driverName.
 */
val MovementFormData.Companion.labelLens: PLens<MovementFormData, MovementFormData, String, String>
    get() = PLens.invoke(
        { form -> form.driverName },
        { form, value -> form.copy(driverName = value) },
    )

/**
 * Focuses originExploitationId as a String?, so both get and set may carry null.
 */
val MovementFormData.Companion.categoryLens: PLens<MovementFormData, MovementFormData, String?, String?>
    get() = PLens.invoke(
        { form -> form.originExploitationId },
        { form, value -> form.copy(originExploitationId = value) },
    )

/**
 * Focuses destinationExploitationId as a String?, mirroring the origin lens above.
 */
val MovementFormData.Companion.urlLens: PLens<MovementFormData, MovementFormData, String?, String?>
    get() = PLens.invoke(
        { form -> form.destinationExploitationId },
        { form, value -> form.copy(destinationExploitationId = value) },
    )

/**
 * Composes an outer lens with the form lens. Lens plus lens is again a lens, so get on S always
 * reaches sendNow, and set rebuilds the form and then S.
 */
val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.enabledLens: PLens<S, S, Boolean, Boolean> get() = this + MovementFormData.enabledLens

/**
 * Optional plus lens gives an optional. When the outer optional finds no MovementFormData in S,
 * get yields nothing and set returns S unchanged.
 */
val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.enabledLens: POptional<S, S, Boolean, Boolean> get() = this + MovementFormData.enabledLens

/**
 * Traversal plus lens gives a traversal. It visits sendNow in each MovementFormData the outer
 * traversal reaches, so a modify applies to all of them, and to none if the traversal is empty.
 */
val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.enabledLens: PTraversal<S, S, Boolean, Boolean> get() = this + MovementFormData.enabledLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.selectedLens: PLens<S, S, Boolean?, Boolean?> get() = this + MovementFormData.selectedLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.selectedLens: POptional<S, S, Boolean?, Boolean?> get() = this + MovementFormData.selectedLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.selectedLens: PTraversal<S, S, Boolean?, Boolean?> get() = this + MovementFormData.selectedLens

/**
 * The same three composition patterns repeat for each field below, differing only in the form lens
 * appended and the focus type.
 */
val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.startTimeLens: PLens<S, S, Instant?, Instant?> get() = this + MovementFormData.startTimeLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.startTimeLens: POptional<S, S, Instant?, Instant?> get() = this + MovementFormData.startTimeLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.startTimeLens: PTraversal<S, S, Instant?, Instant?> get() = this + MovementFormData.startTimeLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.endTimeLens: PLens<S, S, Instant?, Instant?> get() = this + MovementFormData.endTimeLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.endTimeLens: POptional<S, S, Instant?, Instant?> get() = this + MovementFormData.endTimeLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.endTimeLens: PTraversal<S, S, Instant?, Instant?> get() = this + MovementFormData.endTimeLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.titleLens: PLens<S, S, String, String> get() = this + MovementFormData.titleLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.titleLens: POptional<S, S, String, String> get() = this + MovementFormData.titleLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.titleLens: PTraversal<S, S, String, String> get() = this + MovementFormData.titleLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.subtitleLens: PLens<S, S, String, String> get() = this + MovementFormData.subtitleLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.subtitleLens: POptional<S, S, String, String> get() = this + MovementFormData.subtitleLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.subtitleLens: PTraversal<S, S, String, String> get() = this + MovementFormData.subtitleLens

/**
 * The focus type stays TransportType? after composition, so a composed set can still write null.
 */
val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.targetLens: PLens<S, S, TransportType?, TransportType?> get() = this + MovementFormData.targetLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.targetLens: POptional<S, S, TransportType?, TransportType?> get() = this + MovementFormData.targetLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.targetLens: PTraversal<S, S, TransportType?, TransportType?> get() = this + MovementFormData.targetLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.noteLens: PLens<S, S, String, String> get() = this + MovementFormData.noteLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.noteLens: POptional<S, S, String, String> get() = this + MovementFormData.noteLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.noteLens: PTraversal<S, S, String, String> get() = this + MovementFormData.noteLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.codeLens: PLens<S, S, String, String> get() = this + MovementFormData.codeLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.codeLens: POptional<S, S, String, String> get() = this + MovementFormData.codeLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.codeLens: PTraversal<S, S, String, String> get() = this + MovementFormData.codeLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.labelLens: PLens<S, S, String, String> get() = this + MovementFormData.labelLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.labelLens: POptional<S, S, String, String> get() = this + MovementFormData.labelLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.labelLens: PTraversal<S, S, String, String> get() = this + MovementFormData.labelLens

/**
 * With a POptional outer optic, a composed get can be absent for two reasons: no form was found,
 * or the form's originExploitationId is null. Telling these apart requires checking the outer
 * optional first.
 */
val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.categoryLens: PLens<S, S, String?, String?> get() = this + MovementFormData.categoryLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.categoryLens: POptional<S, S, String?, String?> get() = this + MovementFormData.categoryLens

val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.categoryLens: PTraversal<S, S, String?, String?> get() = this + MovementFormData.categoryLens

val <S : Any> PLens<S, S, MovementFormData, MovementFormData>.urlLens: PLens<S, S, String?, String?> get() = this + MovementFormData.urlLens

val <S : Any> POptional<S, S, MovementFormData, MovementFormData>.urlLens: POptional<S, S, String?, String?> get() = this + MovementFormData.urlLens

/**
 * Last of the traversal variants; like the others, it adds nothing beyond the plus composition of
 * the outer traversal and the companion lens.
 */
val <S : Any> PTraversal<S, S, MovementFormData, MovementFormData>.urlLens: PTraversal<S, S, String?, String?> get() = this + MovementFormData.urlLens
