/*
 * Provides Arrow lenses for each of SaleFormData's four fields, declared as extensions on its
 * companion; each reads the field directly and writes through copy, leaving the source instance
 * unchanged. The helper functions append a field lens with + to an outer PLens, POptional or
 * PTraversal focused on a SaleFormData, returning the same optic kind. For example,
 * outer.date().set(state, d) rebuilds state with only the nested form's date replaced.
 */
package net.zalvitro.ui.inouts.sales.createsale

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate

/**
 * The focus is nullable on both sides, so set(form, null) clears the date, which toValidFormData
 * then rejects with the missing-date message.
 */
internal inline val SaleFormData.Companion.date: PLens<SaleFormData, SaleFormData, LocalDate?, LocalDate?>
    inline get() = PLens(
        get = { saleFormData -> saleFormData.date },
        set = { saleFormData, value -> saleFormData.copy(date = value) },
    )

internal inline val SaleFormData.Companion.originExploitationId: PLens<SaleFormData, SaleFormData, String?, String?>
    inline get() = PLens(
        get = { saleFormData -> saleFormData.originExploitationId },
        set = { saleFormData, value -> saleFormData.copy(originExploitationId = value) },
    )

internal inline val SaleFormData.Companion.destinationExploitationId: PLens<SaleFormData, SaleFormData, String?, String?>
    inline get() = PLens(
        get = { saleFormData -> saleFormData.destinationExploitationId },
        set = { saleFormData, value -> saleFormData.copy(destinationExploitationId = value) },
    )

/**
 * Unlike the other three fields this focus is a non-null String, so an absent document number is
 * represented by the empty default rather than null.
 */
internal inline val SaleFormData.Companion.documentNumber: PLens<SaleFormData, SaleFormData, String, String>
    inline get() = PLens(
        get = { saleFormData -> saleFormData.documentNumber },
        set = { saleFormData, value -> saleFormData.copy(documentNumber = value) },
    )

internal inline fun <S> PLens<S, S, SaleFormData, SaleFormData>.date(): PLens<S, S, LocalDate?, LocalDate?> =
    this + SaleFormData.date

/**
 * Composing with a POptional keeps the result optional: when the outer optic finds no
 * SaleFormData, getOrNull yields null and modify returns the source unchanged.
 */
internal inline fun <S> POptional<S, S, SaleFormData, SaleFormData>.date(): POptional<S, S, LocalDate?, LocalDate?> =
    this + SaleFormData.date

/**
 * Through a traversal the field lens applies to every SaleFormData visited, so modify on a list of
 * forms updates each form's date.
 */
internal inline fun <S> PTraversal<S, S, SaleFormData, SaleFormData>.date(): PTraversal<S, S, LocalDate?, LocalDate?> =
    this + SaleFormData.date

internal inline fun <S> PLens<S, S, SaleFormData, SaleFormData>.originExploitationId(): PLens<S, S, String?, String?> =
    this + SaleFormData.originExploitationId

internal inline fun <S> POptional<S, S, SaleFormData, SaleFormData>.originExploitationId(): POptional<S, S, String?, String?> =
    this + SaleFormData.originExploitationId

internal inline fun <S> PTraversal<S, S, SaleFormData, SaleFormData>.originExploitationId(): PTraversal<S, S, String?, String?> =
    this + SaleFormData.originExploitationId

internal inline fun <S> PLens<S, S, SaleFormData, SaleFormData>.destinationExploitationId(): PLens<S, S, String?, String?> =
    this + SaleFormData.destinationExploitationId

internal inline fun <S> POptional<S, S, SaleFormData, SaleFormData>.destinationExploitationId(): POptional<S, S, String?, String?> =
    this + SaleFormData.destinationExploitationId

internal inline fun <S> PTraversal<S, S, SaleFormData, SaleFormData>.destinationExploitationId(): PTraversal<S, S, String?, String?> =
    this + SaleFormData.destinationExploitationId

internal inline fun <S> PLens<S, S, SaleFormData, SaleFormData>.documentNumber(): PLens<S, S, String, String> =
    this + SaleFormData.documentNumber

internal inline fun <S> POptional<S, S, SaleFormData, SaleFormData>.documentNumber(): POptional<S, S, String, String> =
    this + SaleFormData.documentNumber

internal inline fun <S> PTraversal<S, S, SaleFormData, SaleFormData>.documentNumber(): PTraversal<S, S, String, String> =
    this + SaleFormData.documentNumber
