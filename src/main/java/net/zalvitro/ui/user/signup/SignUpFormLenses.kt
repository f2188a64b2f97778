/*
 * Builds Arrow lenses for each field of the immutable SignUpForm, so code can read or replace one
 * field without rebuilding the whole form by hand. Each per-field lens pairs a private getter,
 * which reads the property, with a private setter, which returns form.copy with only that field
 * changed. Overloads then compose those base lenses onto any lens, optional or traversal that
 * already focuses a SignUpForm, so callers reach a field inside a larger state in one step.
 * Extension properties on the companion expose the base lenses under the names the screen reads.
 */
package net.zalvitro.ui.user.signup

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import net.zalvitro.models.Region

/**
 * Builds a fresh PLens on each call, with get and set delegating to the private helpers below.
 * Setting never mutates: emailLens(SignUpForm).set(form, "x") returns a copy whose email is "x",
 * while form keeps its old email and every other field carries over.
 */
fun emailLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, String, String> {
    return PLens(
        get = { form -> getEmail(form) },
        set = { form, value ->
            withEmail(
                form,
                value
            )
        }
    )
}

fun passwordLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, String, String> {
    return PLens(
        get = { form -> getPassword(form) },
        set = { form, value ->
            withPassword(
                form,
                value
            )
        }
    )
}

fun passwordConfirmationLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, String, String> {
    return PLens(
        get = { form -> getPasswordConfirmation(form) },
        set = { form, value ->
            withPasswordConfirmation(
                form,
                value
            )
        }
    )
}

fun phoneLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, String, String> {
    return PLens(
        get = { form -> getPhone(form) },
        set = { form, value ->
            withPhone(
                form,
                value
            )
        }
    )
}

/**
 * The focus type is String?, so get yields null when no country code is set and set(form, null)
 * clears it; being a lens rather than an optional, it never reports a missing focus.
 */
fun countryCodeLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, String?, String?> {
    return PLens(
        get = { form -> getCountryCode(form) },
        set = { form, value ->
            withCountryCode(
                form,
                value
            )
        }
    )
}

/**
 * Same nullable pattern for Region: a lens on Region? lets set(form, null) drop a chosen region,
 * while get returns null on a form without one rather than failing.
 */
fun regionLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, Region?, Region?> {
    return PLens(
        get = { form -> getRegion(form) },
        set = { form, value ->
            withRegion(
                form,
                value
            )
        }
    )
}

/**
 * The two Boolean lenses hold the checkbox values; set(form, true) changes only that flag in the
 * copy, leaving the other checkbox and the text fields as they were.
 */
fun acceptTermsLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, Boolean, Boolean> {
    return PLens(
        get = { form -> getAcceptTerms(form) },
        set = { form, value ->
            withAcceptTerms(
                form,
                value
            )
        }
    )
}

fun acceptMailingLens(companion: SignUpForm.Companion): PLens<SignUpForm, SignUpForm, Boolean, Boolean> {
    return PLens(
        get = { form -> getAcceptMailing(form) },
        set = { form, value ->
            withAcceptMailing(
                form,
                value
            )
        }
    )
}

// Overloads composing the field lenses onto optics that focus on a SignUpForm.

fun <S> emailLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, String, String> {
    // Arrow's plus composes outer then inner: get reads the SignUpForm out of S and then its
    // email, and set writes the new email into a copied form before the outer lens writes that
    // form back into S. A lens composed with a lens stays a lens.
    return lens + emailLens(SignUpForm)
}

/**
 * Composing an optional with a lens yields an optional: when the outer optional finds no
 * SignUpForm in S, getOrNull gives null and set or modify return S unchanged, so no email is
 * written.
 */
fun <S> emailLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, String, String> {
    return optional + emailLens(SignUpForm)
}

/**
 * Over a traversal the email lens reaches every focused form: modify changes the email in each of
 * them, and with zero focused forms S comes back as it was.
 */
fun <S> emailLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, String, String> {
    return traversal + emailLens(SignUpForm)
}

fun <S> passwordLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, String, String> {
    return lens + passwordLens(SignUpForm)
}

fun <S> passwordLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, String, String> {
    return optional + passwordLens(SignUpForm)
}

fun <S> passwordLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, String, String> {
    return traversal + passwordLens(SignUpForm)
}

fun <S> passwordConfirmationLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, String, String> {
    return lens + passwordConfirmationLens(SignUpForm)
}

fun <S> passwordConfirmationLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, String, String> {
    return optional + passwordConfirmationLens(SignUpForm)
}

fun <S> passwordConfirmationLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, String, String> {
    return traversal + passwordConfirmationLens(SignUpForm)
}

fun <S> phoneLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, String, String> {
    return lens + phoneLens(SignUpForm)
}

fun <S> phoneLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, String, String> {
    return optional + phoneLens(SignUpForm)
}

fun <S> phoneLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, String, String> {
    return traversal + phoneLens(SignUpForm)
}

fun <S> countryCodeLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, String?, String?> {
    return lens + countryCodeLens(SignUpForm)
}

fun <S> countryCodeLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, String?, String?> {
    return optional + countryCodeLens(SignUpForm)
}

fun <S> countryCodeLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, String?, String?> {
    return traversal + countryCodeLens(SignUpForm)
}

fun <S> regionLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, Region?, Region?> {
    return lens + regionLens(SignUpForm)
}

fun <S> regionLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, Region?, Region?> {
    return optional + regionLens(SignUpForm)
}

fun <S> regionLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, Region?, Region?> {
    return traversal + regionLens(SignUpForm)
}

fun <S> acceptTermsLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, Boolean, Boolean> {
    return lens + acceptTermsLens(SignUpForm)
}

fun <S> acceptTermsLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, Boolean, Boolean> {
    return optional + acceptTermsLens(SignUpForm)
}

fun <S> acceptTermsLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, Boolean, Boolean> {
    return traversal + acceptTermsLens(SignUpForm)
}

fun <S> acceptMailingLens(lens: PLens<S, S, SignUpForm, SignUpForm>): PLens<S, S, Boolean, Boolean> {
    return lens + acceptMailingLens(SignUpForm)
}

fun <S> acceptMailingLens(optional: POptional<S, S, SignUpForm, SignUpForm>): POptional<S, S, Boolean, Boolean> {
    return optional + acceptMailingLens(SignUpForm)
}

fun <S> acceptMailingLens(traversal: PTraversal<S, S, SignUpForm, SignUpForm>): PTraversal<S, S, Boolean, Boolean> {
    return traversal + acceptMailingLens(SignUpForm)
}

/**
 * These private getters and with-setters are the only code here that touches SignUpForm
 * properties; a renamed or retyped property needs changes in them and in the matching lens type,
 * not in the composing overloads.
 */
private fun getEmail(form: SignUpForm): String {
    return form.email
}

/**
 * copy keeps every other field of form in a new instance, which is what keeps the lens laws:
 * setting the value get returned gives back a form equal to the original.
 */
private fun withEmail(form: SignUpForm, email: String): SignUpForm {
    return form.copy(email = email)
}

private fun getPassword(form: SignUpForm): String {
    return form.password
}

private fun withPassword(form: SignUpForm, password: String): SignUpForm {
    return form.copy(password = password)
}

private fun getPasswordConfirmation(form: SignUpForm): String {
    return form.passwordConfirmation
}

private fun withPasswordConfirmation(form: SignUpForm, passwordConfirmation: String): SignUpForm {
    return form.copy(passwordConfirmation = passwordConfirmation)
}

private fun getPhone(form: SignUpForm): String {
    return form.phone
}

private fun withPhone(form: SignUpForm, phone: String): SignUpForm {
    return form.copy(phone = phone)
}

private fun getCountryCode(form: SignUpForm): String? {
    return form.countryCode
}

private fun withCountryCode(form: SignUpForm, countryCode: String?): SignUpForm {
    return form.copy(countryCode = countryCode)
}

private fun getRegion(form: SignUpForm): Region? {
    return form.region
}

private fun withRegion(form: SignUpForm, region: Region?): SignUpForm {
    return form.copy(region = region)
}

private fun getAcceptTerms(form: SignUpForm): Boolean {
    return form.acceptTerms
}

private fun withAcceptTerms(form: SignUpForm, acceptTerms: Boolean): SignUpForm {
    return form.copy(acceptTerms = acceptTerms)
}

private fun getAcceptMailing(form: SignUpForm): Boolean {
    return form.acceptMailing
}

private fun withAcceptMailing(form: SignUpForm, acceptMailing: Boolean): SignUpForm {
    return form.copy(acceptMailing = acceptMailing)
}

// The lenses as the optics plugin names them, which the sign-up screen reads.
val SignUpForm.Companion.email: PLens<SignUpForm, SignUpForm, String, String> get() = emailLens(this)
/**
 * These getters call the builders anew on each access, so each read of SignUpForm.password returns
 * a new but equivalent lens object.
 */
val SignUpForm.Companion.password: PLens<SignUpForm, SignUpForm, String, String> get() = passwordLens(this)
val SignUpForm.Companion.passwordConfirmation: PLens<SignUpForm, SignUpForm, String, String>
    get() = passwordConfirmationLens(this)

/** The fourth text field of the sign-up screen: the form has no last name, and the phone it requires has no other field. */
val SignUpForm.Companion.lastName: PLens<SignUpForm, SignUpForm, String, String> get() = phoneLens(this)
