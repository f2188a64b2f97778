/*
 * Arrow optics lenses for the form's email and password, built from private read helpers and
 * copy-based write helpers. The extensions below compose any lens, optional or traversal that
 * focuses a form with these field lenses, so optics over larger state can reach the fields
 * directly.
 */
package net.zalvitro.ui.user.log

import arrow.optics.Lens
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * A new lens is built on each access; setting returns a copy with only email replaced, so password
 * is kept.
 */
val UserLogForm.Companion.email: Lens<UserLogForm, String>
    get() = PLens(
        get = UserLogForm::readEmail,
        set = UserLogForm::writeEmail
    )

val UserLogForm.Companion.password: Lens<UserLogForm, String>
    get() = PLens(
        get = UserLogForm::readPassword,
        set = UserLogForm::writePassword
    )

// Compositions that focus further from an optic onto the form into its fields
val <S> PLens<S, S, UserLogForm, UserLogForm>.email: PLens<S, S, String, String>
    get() = this + UserLogForm.email

/**
 * Composition keeps the outer optic's kind: an optional may find no form, a traversal updates
 * every form it reaches.
 */
val <S> POptional<S, S, UserLogForm, UserLogForm>.email: POptional<S, S, String, String>
    get() = this + UserLogForm.email

val <S> PTraversal<S, S, UserLogForm, UserLogForm>.email: PTraversal<S, S, String, String>
    get() = this + UserLogForm.email

val <S> PLens<S, S, UserLogForm, UserLogForm>.password: PLens<S, S, String, String>
    get() = this + UserLogForm.password

val <S> POptional<S, S, UserLogForm, UserLogForm>.password: POptional<S, S, String, String>
    get() = this + UserLogForm.password

val <S> PTraversal<S, S, UserLogForm, UserLogForm>.password: PTraversal<S, S, String, String>
    get() = this + UserLogForm.password

private fun UserLogForm.readEmail(): String = email

private fun UserLogForm.writeEmail(value: String): UserLogForm = copy(email = value)

private fun UserLogForm.readPassword(): String = password

private fun UserLogForm.writePassword(value: String): UserLogForm = copy(password = value)
