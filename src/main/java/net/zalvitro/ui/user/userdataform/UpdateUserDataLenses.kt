/*
 * Defines one Arrow optics lens per UpdateUserDataForm property, plus helpers that extend an optic
 * already focused on a form down to a single field. Each lens reads its property directly and
 * writes it by calling copy, so a set returns a new form and leaves the old one unchanged. The
 * Through helpers use Arrow's + composition to join an outer PLens, POptional or PTraversal with a
 * field lens, and the result is the same kind as the outer optic. Lenses are exposed as getter
 * properties, so each access builds a fresh PLens instead of sharing one instance.
 */
package net.zalvitro.ui.user.userdataform

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import net.zalvitro.models.Region

/**
 * The get and set pair follows the lens laws: reading right after a set returns the value just
 * set, and setting the value just read returns an equal form. For example, setting "Ana" on a form
 * whose name is "" gives a copy with name "Ana" and every other field unchanged.
 */
val UpdateUserDataForm.Companion.nameLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.name },
        set = { formData, newValue ->
            formData.copy(
                name = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.surnamesLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.surnames },
        set = { formData, newValue ->
            formData.copy(
                surnames = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.nifLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.nif },
        set = { formData, newValue ->
            formData.copy(
                nif = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.addressLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.address },
        set = { formData, newValue ->
            formData.copy(
                address = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.postalCodeLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.postalCode },
        set = { formData, newValue ->
            formData.copy(
                postalCode = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.cityLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.city },
        set = { formData, newValue ->
            formData.copy(
                city = newValue
            )
        }
    )

val UpdateUserDataForm.Companion.phoneLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String, String>
    get() = PLens(
        get = { it.phone },
        set = { formData, newValue ->
            formData.copy(
                phone = newValue
            )
        }
    )

/**
 * The focus is nullable, so setting null clears the country code. Region is not touched here:
 * changing the country through this lens keeps the old region, and only toLocalized checks that
 * region against the new code.
 */
val UpdateUserDataForm.Companion.countryCodeLens: PLens<UpdateUserDataForm, UpdateUserDataForm, String?, String?>
    get() = PLens(
        get = { it.countryCode },
        set = { formData, newValue ->
            formData.copy(
                countryCode = newValue
            )
        }
    )

/**
 * Setting null clears the region; a non-null region is stored as given, with no check against the
 * current country code.
 */
val UpdateUserDataForm.Companion.regionLens: PLens<UpdateUserDataForm, UpdateUserDataForm, Region?, Region?>
    get() = PLens(
        get = { it.region },
        set = { formData, newValue ->
            formData.copy(
                region = newValue
            )
        }
    )

/**
 * If the outer lens leads from some state T to its form, the result leads from T to the name. A
 * set rebuilds the form with the new name and then the state with that form, in a single step.
 */
fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.nameThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.nameLens

/**
 * An optional may find no form. In that case getOrNull on the composed optic gives null, and a set
 * returns the source unchanged instead of creating a form.
 */
fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.nameThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.nameLens

/**
 * A traversal may focus on many forms, for example each form in a list. The composed traversal
 * then reads or changes the name in every one of them, and a modify applies its function once per
 * form.
 */
fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.nameThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.nameLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.surnamesThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.surnamesLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.surnamesThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.surnamesLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.surnamesThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.surnamesLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.nifThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.nifLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.nifThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.nifLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.nifThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.nifLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.addressThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.addressLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.addressThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.addressLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.addressThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.addressLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.postalCodeThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.postalCodeLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.postalCodeThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.postalCodeLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.postalCodeThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.postalCodeLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.cityThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.cityLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.cityThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.cityLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.cityThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.cityLens

fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.phoneThrough(): PLens<T, T, String, String> =
    this + UpdateUserDataForm.phoneLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.phoneThrough(): POptional<T, T, String, String> =
    this + UpdateUserDataForm.phoneLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.phoneThrough(): PTraversal<T, T, String, String> =
    this + UpdateUserDataForm.phoneLens

/**
 * Composition keeps the nullable String focus, so callers read and write null through the outer
 * optic just as they do through countryCodeLens.
 */
fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.countryCodeThrough(): PLens<T, T, String?, String?> =
    this + UpdateUserDataForm.countryCodeLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.countryCodeThrough(): POptional<T, T, String?, String?> =
    this + UpdateUserDataForm.countryCodeLens

fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.countryCodeThrough(): PTraversal<T, T, String?, String?> =
    this + UpdateUserDataForm.countryCodeLens

/**
 * Like the other PLens helpers, a region set through this composed lens is written without
 * comparing it to the country code in the same form.
 */
fun <T> PLens<T, T, UpdateUserDataForm, UpdateUserDataForm>.regionThrough(): PLens<T, T, Region?, Region?> =
    this + UpdateUserDataForm.regionLens

fun <T> POptional<T, T, UpdateUserDataForm, UpdateUserDataForm>.regionThrough(): POptional<T, T, Region?, Region?> =
    this + UpdateUserDataForm.regionLens

/**
 * The traversal version sets the same region in every focused form, even when those forms hold
 * different country codes.
 */
fun <T> PTraversal<T, T, UpdateUserDataForm, UpdateUserDataForm>.regionThrough(): PTraversal<T, T, Region?, Region?> =
    this + UpdateUserDataForm.regionLens
