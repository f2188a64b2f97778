/*
 * Gives each PurchaseFormData field an Arrow lens built from a private reader and a private
 * writer, then lifts every lens onto any lens, optional or traversal whose focus is a
 * PurchaseFormData. Writers go through copy, so setting a field returns a new form and leaves the
 * old one as it was. No writer checks its value: a null date or a blank document number is stored
 * as given and is only looked at later, when toPurchaseRequest builds a ValidPurchaseFormData.
 */
package net.zalvitro.ui.inouts.purchases.create

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate

// ------------------------------------------
// Direct lenses for each PurchaseFormData field
// ------------------------------------------

fun PurchaseFormData.Companion.dateLens():
        PLens<PurchaseFormData, PurchaseFormData, LocalDate?, LocalDate?> {
    // Reading after writing gives back the written value, and writing back the value just read
    // gives an equal form, because each writer changes only its own field through copy.
    return PLens(
        ::readDate,
        ::writeDate,
    )
}

private fun readDate(data: PurchaseFormData): LocalDate? = data.date

/**
 * Passing null clears the date; toPurchaseRequest then hands that null to requireNotNull with
 * purchase_date_required.
 */
private fun writeDate(data: PurchaseFormData, date: LocalDate?): PurchaseFormData =
    data.copy(
        date = date
    )

fun PurchaseFormData.Companion.originExploitationIdLens():
        PLens<PurchaseFormData, PurchaseFormData, String?, String?> {
    return PLens(
        ::readOriginExploitationId,
        ::setOriginExploitationId,
    )
}

private fun readOriginExploitationId(data: PurchaseFormData): String? =
    data.originExploitationId

private fun setOriginExploitationId(data: PurchaseFormData, s: String?): PurchaseFormData =
    data.copy(
        originExploitationId = s
    )

fun PurchaseFormData.Companion.destinationExploitationIdLens():
        PLens<PurchaseFormData, PurchaseFormData, String?, String?> {
    return PLens(
        ::readDestinationExploitationId,
        ::writeDestinationExploitationId,
    )
}

private fun readDestinationExploitationId(data: PurchaseFormData): String? =
    data.destinationExploitationId

/**
 * A null written here reaches toPurchaseRequest, which passes it to requireNotNull with
 * purchase_destination_required.
 */
private fun writeDestinationExploitationId(data: PurchaseFormData, s: String?): PurchaseFormData =
    data.copy(
        destinationExploitationId = s
    )

/**
 * Unlike the other fields, the focus is a non-null String, so the empty string rather than null
 * means there is no document number; toPurchaseRequest turns any blank value into null through
 * nullIfBlank.
 */
fun PurchaseFormData.Companion.documentNumberLens():
        PLens<PurchaseFormData, PurchaseFormData, String, String> {
    return PLens(
        ::readDocumentNumber,
        ::writeDocumentNumber,
    )
}

private fun readDocumentNumber(data: PurchaseFormData): String = data.documentNumber

private fun writeDocumentNumber(data: PurchaseFormData, s: String): PurchaseFormData =
    data.copy(
        documentNumber = s
    )

fun PurchaseFormData.Companion.destinationHerdIdLens():
        PLens<PurchaseFormData, PurchaseFormData, String?, String?> {
    return PLens(
        ::readDestinationHerdId,
        ::writeDestinationHerdId,
    )
}

private fun readDestinationHerdId(data: PurchaseFormData): String? = data.destinationHerdId

/**
 * The herd id is optional and is copied into ValidPurchaseFormData as it is, null included.
 */
private fun writeDestinationHerdId(
    data: PurchaseFormData,
    s: String?
): PurchaseFormData = data.copy(
    destinationHerdId = s
)

// ------------------------------------------
// Field lenses composed onto optics that focus a PurchaseFormData
// ------------------------------------------

fun <S> PLens<S, S, PurchaseFormData, PurchaseFormData>.composeDateLens():
        PLens<S, S, LocalDate?, LocalDate?> =
    this + PurchaseFormData.dateLens()

/**
 * A lens composed after an optional yields an optional. When the outer optic finds no form,
 * setting the date leaves S unchanged, and getOrNull returns null both then and when the date
 * itself is null.
 */
fun <S> POptional<S, S, PurchaseFormData, PurchaseFormData>.composeDateOptional():
        POptional<S, S, LocalDate?, LocalDate?> =
    this + PurchaseFormData.dateLens()

/**
 * Through a traversal, the date lens applies to every form the traversal focuses. For example,
 * modify over two forms changes both dates.
 */
fun <S> PTraversal<S, S, PurchaseFormData, PurchaseFormData>.composeDateTraversal():
        PTraversal<S, S, LocalDate?, LocalDate?> =
    this + PurchaseFormData.dateLens()

/**
 * Each PLens receiver here stays a lens after composition, so get and set always reach the field,
 * with no absent case.
 */
fun <S> PLens<S, S, PurchaseFormData, PurchaseFormData>.composeOriginExploitationIdLens():
        PLens<S, S, String?, String?> =
    this + PurchaseFormData.originExploitationIdLens()

fun <S> POptional<S, S, PurchaseFormData, PurchaseFormData>.composeOriginExploitationIdOptional():
        POptional<S, S, String?, String?> =
    this + PurchaseFormData.originExploitationIdLens()

fun <S> PTraversal<S, S, PurchaseFormData, PurchaseFormData>.composeOriginExploitationIdTraversal():
        PTraversal<S, S, String?, String?> =
    this + PurchaseFormData.originExploitationIdLens()

fun <S> PLens<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationExploitationIdLens():
        PLens<S, S, String?, String?> =
    this + PurchaseFormData.destinationExploitationIdLens()

fun <S> POptional<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationExploitationIdOptional():
        POptional<S, S, String?, String?> =
    this + PurchaseFormData.destinationExploitationIdLens()

fun <S> PTraversal<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationExploitationIdTraversal():
        PTraversal<S, S, String?, String?> =
    this + PurchaseFormData.destinationExploitationIdLens()

fun <S> PLens<S, S, PurchaseFormData, PurchaseFormData>.composeDocumentNumberLens():
        PLens<S, S, String, String> =
    this + PurchaseFormData.documentNumberLens()

/**
 * Here the focus is a non-null String, so getOrNull returning null can only mean the outer optic
 * found no form.
 */
fun <S> POptional<S, S, PurchaseFormData, PurchaseFormData>.composeDocumentNumberOptional():
        POptional<S, S, String, String> =
    this + PurchaseFormData.documentNumberLens()

fun <S> PTraversal<S, S, PurchaseFormData, PurchaseFormData>.composeDocumentNumberTraversal():
        PTraversal<S, S, String, String> =
    this + PurchaseFormData.documentNumberLens()

fun <S> PLens<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationHerdIdLens():
        PLens<S, S, String?, String?> =
    this + PurchaseFormData.destinationHerdIdLens()

fun <S> POptional<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationHerdIdOptional():
        POptional<S, S, String?, String?> =
    this + PurchaseFormData.destinationHerdIdLens()

fun <S> PTraversal<S, S, PurchaseFormData, PurchaseFormData>.composeDestinationHerdIdTraversal():
        PTraversal<S, S, String?, String?> =
    this + PurchaseFormData.destinationHerdIdLens()
