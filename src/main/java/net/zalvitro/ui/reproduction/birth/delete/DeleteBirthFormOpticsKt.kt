/*
 * Arrow optics for DeleteBirthForm: one lens per field, plus extensions that append each lens to
 * an outer lens, optional or traversal focused on a form, so a field of a nested form can be read
 * or replaced without mutation.
 */
package net.zalvitro.ui.reproduction.birth.delete

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * The setter returns a new form through copy, so the other field keeps its value.
 */
public val DeleteBirthForm.Companion.understandTheRisks:
    PLens<DeleteBirthForm, DeleteBirthForm, Boolean, Boolean> get() = PLens(
    { form -> form.understandTheRisks },
    { form, understandTheRisks -> form.copy(understandTheRisks = understandTheRisks) })

/**
 * Composing with plus keeps the outer optic's kind, so a lens stays a lens and an optional stays
 * an optional.
 */
public fun <S> PLens<S, S, DeleteBirthForm, DeleteBirthForm>.understandTheRisksLens():
    PLens<S, S, Boolean, Boolean> = plus(DeleteBirthForm.understandTheRisks)

public fun <S> POptional<S, S, DeleteBirthForm, DeleteBirthForm>.understandTheRisksOptional():
    POptional<S, S, Boolean, Boolean> = plus(DeleteBirthForm.understandTheRisks)

public fun <S> PTraversal<S, S, DeleteBirthForm, DeleteBirthForm>.understandTheRisksTraversal():
    PTraversal<S, S, Boolean, Boolean> = plus(DeleteBirthForm.understandTheRisks)

public val DeleteBirthForm.Companion.motherCode: PLens<DeleteBirthForm, DeleteBirthForm, String, String> get() = PLens(
    { form -> form.motherCode },
    { form, motherCode -> form.copy(motherCode = motherCode) })

/**
 * Same composition as the understandTheRisks helpers, aimed at the code field.
 */
public fun <S> PLens<S, S, DeleteBirthForm, DeleteBirthForm>.motherCodeLens(): PLens<S, S, String, String> = plus(DeleteBirthForm.motherCode)

public fun <S> POptional<S, S, DeleteBirthForm, DeleteBirthForm>.motherCodeOptional(): POptional<S, S, String, String> = plus(DeleteBirthForm.motherCode)

public fun <S> PTraversal<S, S, DeleteBirthForm, DeleteBirthForm>.motherCodeTraversal(): PTraversal<S, S, String, String> = plus(DeleteBirthForm.motherCode)
