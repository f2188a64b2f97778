package net.zalvitro.ui.vet.sanitation.create

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate

/**
 * Getter reads only date. Setter returns a copy with date replaced and other fields unchanged, so
 * the input form is never mutated.
 */
public fun SanitationFormData.Companion.dateLens(): PLens<SanitationFormData, SanitationFormData, LocalDate?, LocalDate?> = PLens({ q -> q.date }) { q, v -> q.copy(date = v) }

/**
 * Same pattern for vetName. Setting then getting returns exactly the value just set, which the
 * composed lenses below depend on.
 */
public fun SanitationFormData.Companion.vetNameLens(): PLens<SanitationFormData, SanitationFormData, String, String> = PLens({ q -> q.vetName }) { q, v -> q.copy(vetName = v) }

/**
 *  A computed lens [S] -> [LocalDate] via `dateLens` on [SanitationFormData]
 *  @receiver PLens of [S] to [SanitationFormData]
 */
public inline fun <S> PLens<S, S, SanitationFormData, SanitationFormData>.dateThroughLens(): PLens<S, S, LocalDate?, LocalDate?> = this + SanitationFormData.dateLens()

/**
 *  A computed optional [S] -> [LocalDate] via `dateLens` on [SanitationFormData]
 *  @receiver POptional of [S] to [SanitationFormData]
 */
public inline fun <S> POptional<S, S, SanitationFormData, SanitationFormData>.dateThroughOptional(): POptional<S, S, LocalDate?, LocalDate?> = this + SanitationFormData.dateLens()

/**
 *  A computed traversal [S] -> [LocalDate] via `dateLens` on [SanitationFormData]
 *  @receiver PTraversal of [S] to [SanitationFormData]
 */
public inline fun <S> PTraversal<S, S, SanitationFormData, SanitationFormData>.dateThroughTraversal(): PTraversal<S, S, LocalDate?, LocalDate?> = this + SanitationFormData.dateLens()

/**
 *  A computed lens [S] -> [String] via `vetNameLens` on [SanitationFormData]
 *  @receiver PLens of [S] to [SanitationFormData]
 */
public inline fun <S> PLens<S, S, SanitationFormData, SanitationFormData>.vetNameThroughLens(): PLens<S, S, String, String> = this + SanitationFormData.vetNameLens()

/**
 *  A computed optional [S] -> [String] via `vetNameLens` on [SanitationFormData]
 *  @receiver POptional of [S] to [SanitationFormData]
 */
public inline fun <S> POptional<S, S, SanitationFormData, SanitationFormData>.vetNameThroughOptional(): POptional<S, S, String, String> = this + SanitationFormData.vetNameLens()

/**
 *  A computed traversal [S] -> [String] via `vetNameLens` on [SanitationFormData]
 *  @receiver PTraversal of [S] to [SanitationFormData]
 */
public inline fun <S> PTraversal<S, S, SanitationFormData, SanitationFormData>.vetNameThroughTraversal(): PTraversal<S, S, String, String> = this + SanitationFormData.vetNameLens()

/** The lenses under the names the form view reads. */
val SanitationFormData.Companion.date get() = dateLens()
val SanitationFormData.Companion.vetName get() = vetNameLens()
