package net.zalvitro.ui.inouts.purchases.create

/**
 * Converts an optional string into a [DocumentNumber] or null.
 *
 * - An absent or blank document number becomes `null`.
 * - A non-blank value becomes a [DocumentNumber].
 */
val String?.nullIfBlank: DocumentNumber?
    get() {
        // The blank check must run first, because DocumentNumber throws on blank input. For
        // example, "  " gives null, while " A1 " is kept untrimmed.
        return if (this == null || this.isBlank())
            null
        else
            DocumentNumber(this)
    }

/** The document number of a form field, null when blank. */
fun documentNumberOrNull(value: String?): DocumentNumber? = value.nullIfBlank

/** A document number field as the forms hold it: plain text, blank when there is none. */
typealias OptionalDocumentNumber = String

/** The [DocumentNumber] of an optional field, null when absent or blank. */
fun OptionalDocumentNumber(value: String?): DocumentNumber? = value.nullIfBlank

/** The [DocumentNumber] of this optional field, null when blank. */
fun OptionalDocumentNumber?.toDocumentNumberOrNull(): DocumentNumber? = nullIfBlank
