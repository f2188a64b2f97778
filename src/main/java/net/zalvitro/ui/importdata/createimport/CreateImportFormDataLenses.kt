/*
 * Builds Arrow lenses that focus a CreateImportFormData on its code or its name, and extensions
 * that extend an outer optic down to those strings. Each lens reads the property directly and
 * writes it through copy, so a write returns a new form and leaves the other field as it was. The
 * extensions compose an outer PLens, POptional or PTraversal that focuses on the form with the
 * matching field lens, and declare a result of the same optic kind.
 */
package net.zalvitro.ui.importdata.createimport

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal

/**
 * The companion argument only selects the call form exploitationCodeLens(CreateImportFormData);
 * the lens itself comes from the private read and write functions.
 */
fun exploitationCodeLens(companion: CreateImportFormData.Companion): PLens<CreateImportFormData, CreateImportFormData, String, String> =
    PLens(::readExploitationCode, ::writeExploitationCode)

fun exploitationNameLens(companion: CreateImportFormData.Companion): PLens<CreateImportFormData, CreateImportFormData, String, String> =
    PLens(::readExploitationName, ::writeExploitationName)

private fun readExploitationCode(formData: CreateImportFormData): String = formData.exploitationCode

/**
 * For example, writing "B2" into a form holding code "A1" and name "Farm" gives a form with code
 * "B2" and name "Farm", so reading the code back yields "B2".
 */
private fun writeExploitationCode(
    formData: CreateImportFormData,
    value: String,
): CreateImportFormData = formData.copy(exploitationCode = value)

private fun readExploitationName(formData: CreateImportFormData): String = formData.exploitationName

private fun writeExploitationName(
    formData: CreateImportFormData,
    value: String,
): CreateImportFormData = formData.copy(exploitationName = value)

/**
 * A lens on some state S that points at the form becomes a lens on that state's code, so an update
 * to the code rebuilds both the form and S.
 */
fun <S> PLens<S, S, CreateImportFormData, CreateImportFormData>.toCode():
    PLens<S, S, String, String> = compose(exploitationCodeLens(CreateImportFormData))

fun <S> POptional<S, S, CreateImportFormData, CreateImportFormData>.toCode():
    POptional<S, S, String, String> = compose(exploitationCodeLens(CreateImportFormData))

fun <S> PTraversal<S, S, CreateImportFormData, CreateImportFormData>.toCode():
    PTraversal<S, S, String, String> = compose(exploitationCodeLens(CreateImportFormData))

fun <S> PLens<S, S, CreateImportFormData, CreateImportFormData>.toName():
    PLens<S, S, String, String> = compose(exploitationNameLens(CreateImportFormData))

fun <S> POptional<S, S, CreateImportFormData, CreateImportFormData>.toName():
    POptional<S, S, String, String> = compose(exploitationNameLens(CreateImportFormData))

fun <S> PTraversal<S, S, CreateImportFormData, CreateImportFormData>.toName():
    PTraversal<S, S, String, String> = compose(exploitationNameLens(CreateImportFormData))
