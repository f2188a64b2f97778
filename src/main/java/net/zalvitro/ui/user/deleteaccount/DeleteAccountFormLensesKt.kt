/*
 * Builds Arrow optics for the two DeleteAccountForm fields. Each field gets one lens, built from a
 * private getter and a copy-based setter. Helpers append that lens to an outer lens, optional or
 * traversal focused on a form, so the field can be read or replaced inside a larger structure S.
 */
package net.zalvitro.ui.user.deleteaccount

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * Setting true on DeleteAccountForm(false, "a") gives DeleteAccountForm(true, "a") and leaves the
 * original unchanged.
 */
fun DeleteAccountForm.Companion.understandTheRisksLens(): PLens<DeleteAccountForm, DeleteAccountForm, Boolean, Boolean> =
  PLens(get = ::readUnderstandTheRisks, set = ::withUnderstandTheRisks)

fun DeleteAccountForm.Companion.emailLens(): PLens<DeleteAccountForm, DeleteAccountForm, String, String> =
  PLens(get = ::readEmail, set = ::withEmail)

fun <S> composeUnderstandTheRisksLens(outer: PLens<S, S, DeleteAccountForm, DeleteAccountForm>):
    PLens<S, S, Boolean, Boolean> = outer + DeleteAccountForm.understandTheRisksLens()

/**
 * A lens after an optional stays an optional: when outer finds no form, reading yields nothing and
 * set returns S unchanged.
 */
fun <S> composeUnderstandTheRisksOptional(outer: POptional<S, S, DeleteAccountForm,
    DeleteAccountForm>): POptional<S, S, Boolean, Boolean> = outer + DeleteAccountForm.understandTheRisksLens()

/**
 * Sets or modifies the flag in every form the outer traversal focuses on.
 */
fun <S> composeUnderstandTheRisksTraversal(outer: PTraversal<S, S, DeleteAccountForm,
    DeleteAccountForm>): PTraversal<S, S, Boolean, Boolean> = outer + DeleteAccountForm.understandTheRisksLens()

/**
 * These are the same three compositions as for the flag, applied to email.
 */
fun <S> composeEmailLens(outer: PLens<S, S, DeleteAccountForm, DeleteAccountForm>):
    PLens<S, S, String, String> = outer + DeleteAccountForm.emailLens()

fun <S> composeEmailOptional(outer: POptional<S, S, DeleteAccountForm, DeleteAccountForm>):
    POptional<S, S, String, String> = outer + DeleteAccountForm.emailLens()

fun <S> composeEmailTraversal(outer: PTraversal<S, S, DeleteAccountForm, DeleteAccountForm>):
    PTraversal<S, S, String, String> = outer + DeleteAccountForm.emailLens()

private fun readUnderstandTheRisks(form: DeleteAccountForm): Boolean = form.understandTheRisks

private fun withUnderstandTheRisks(form: DeleteAccountForm, value: Boolean): DeleteAccountForm =
  form.copy(understandTheRisks = value)

private fun readEmail(form: DeleteAccountForm): String = form.email

private fun withEmail(form: DeleteAccountForm, value: String): DeleteAccountForm = form.copy(email = value)
