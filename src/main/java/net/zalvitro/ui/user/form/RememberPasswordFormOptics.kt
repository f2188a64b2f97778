/*
 * Defines Arrow optics that focus on the remember-password form's email string. A lens built from
 * the companion reads the field and writes it back through copy. Helpers append that lens to an
 * outer optic on a larger state S, so callers reach the email without unpacking the form.
 */
package net.zalvitro.ui.user.form

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * A lens composed with a lens stays a lens, so every S has exactly one email.
 */
fun <S> composeEmailLens(o: PLens<S, S, RememberPasswordForm, RememberPasswordForm>): PLens<S, S, String, String> =
    o + RememberPasswordForm.emailLens()

/**
 * When the outer optional finds no form, getting yields nothing and setting leaves S unchanged.
 */
fun <S> composeEmailOptional(o: POptional<S, S, RememberPasswordForm, RememberPasswordForm>): POptional<S, S, String, String> =
    o + RememberPasswordForm.emailLens()

/**
 * Each form the traversal visits has its email read or replaced.
 */
fun <S> composeEmailTraversal(o: PTraversal<S, S, RememberPasswordForm, RememberPasswordForm>): PTraversal<S, S, String, String> =
    o + RememberPasswordForm.emailLens()

// Lens focusing on the form's email.
fun RememberPasswordForm.Companion.emailLens(): PLens<RememberPasswordForm, RememberPasswordForm, String, String> =
    PLens(
        get = RememberPasswordForm::email,
        set = { rememberPasswordForm: RememberPasswordForm, email: String ->
            rememberPasswordForm.copy(email = email)
        }
    )

/** The e-mail lens as the optics plugin names it, which the screen reads. */
val RememberPasswordForm.Companion.email: PLens<RememberPasswordForm, RememberPasswordForm, String, String>
    get() = emailLens()
