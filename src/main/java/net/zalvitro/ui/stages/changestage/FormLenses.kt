/*
 * Defines Arrow optics lenses on the ChangeStageFormData companion for its date, moveAnimals and
 * destinationHerdId fields, each pairing a getter with a copy-based setter so an update returns a
 * new form instead of changing the old one. The focus functions join an outer optic that reaches a
 * ChangeStageFormData to one of these lenses with plus. The result keeps the outer optic's kind,
 * and each field has a lens, optional and traversal overload.
 */
package net.zalvitro.ui.stages.changestage

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate

/**
 * Lenses for ChangeStageFormData fields.
 */
val ChangeStageFormData.Companion.date: PLens<ChangeStageFormData, ChangeStageFormData, LocalDate?, LocalDate?>
    get() = PLens(
        get = { it.date },
        set = { it, newDate -> it.copy(date = newDate) },
    )

val ChangeStageFormData.Companion.moveAnimals: PLens<ChangeStageFormData, ChangeStageFormData, Boolean, Boolean>
    get() = PLens(
        get = { it.moveAnimals },
        set = { it, newFlag -> it.copy(moveAnimals = newFlag) },
    )

/**
 * The destination lens reads and writes destinationHerdId, and a null herd id passes through
 * unchanged in both directions.
 */
val ChangeStageFormData.Companion.destination: PLens<ChangeStageFormData, ChangeStageFormData, String?, String?>
    get() = PLens(
        get = { it.destinationHerdId },
        set = { it, newText -> it.copy(destinationHerdId = newText) },
    )

/**
 * Joining a lens to a lens gives a lens, so the date is always present in S, though it may be
 * null.
 */
fun <S> focusDate(
    optics: PLens<S, S, ChangeStageFormData, ChangeStageFormData>,
): PLens<S, S, LocalDate?, LocalDate?> = optics.plus(ChangeStageFormData.date)

/**
 * Through an optional, the date exists only when the outer optic finds a form, and a set on a miss
 * leaves S as it is.
 */
fun <S> focusDate(
    optics: POptional<S, S, ChangeStageFormData, ChangeStageFormData>,
): POptional<S, S, LocalDate?, LocalDate?> = optics.plus(ChangeStageFormData.date)

/**
 * Through a traversal, a set writes the same date into every form the outer optic reaches.
 */
fun <S> focusDate(
    optics: PTraversal<S, S, ChangeStageFormData, ChangeStageFormData>,
): PTraversal<S, S, LocalDate?, LocalDate?> = optics.plus(ChangeStageFormData.date)

fun <S> focusFlag(
    optics: PLens<S, S, ChangeStageFormData, ChangeStageFormData>,
): PLens<S, S, Boolean, Boolean> = optics.plus(ChangeStageFormData.moveAnimals)

fun <S> focusFlag(
    optics: POptional<S, S, ChangeStageFormData, ChangeStageFormData>,
): POptional<S, S, Boolean, Boolean> = optics.plus(ChangeStageFormData.moveAnimals)

fun <S> focusFlag(
    optics: PTraversal<S, S, ChangeStageFormData, ChangeStageFormData>,
): PTraversal<S, S, Boolean, Boolean> = optics.plus(ChangeStageFormData.moveAnimals)

fun <S> focusText(
    optics: PLens<S, S, ChangeStageFormData, ChangeStageFormData>,
): PLens<S, S, String?, String?> = optics.plus(ChangeStageFormData.destination)

fun <S> focusText(
    optics: POptional<S, S, ChangeStageFormData, ChangeStageFormData>,
): POptional<S, S, String?, String?> = optics.plus(ChangeStageFormData.destination)

fun <S> focusText(
    optics: PTraversal<S, S, ChangeStageFormData, ChangeStageFormData>,
): PTraversal<S, S, String?, String?> = optics.plus(ChangeStageFormData.destination)
