/*
 * Provides Arrow optics for InternalSaleFormData. Each field gets a Lens built from a private
 * getter and a copy-based setter. Each field also gets composeX helpers, which extend an existing
 * Lens, Optional or Traversal whose focus is the form down to that single field. Because every
 * setter goes through copy, an update returns a new form and leaves the original untouched, which
 * suits immutable state held by the UI.
 */
package net.zalvitro.ui.inouts.internalsale.composables

import arrow.optics.Lens
import arrow.optics.Optional
import arrow.optics.PLens
import arrow.optics.Traversal
import kotlinx.datetime.LocalDate

/**
 * These are getters, so each access builds a fresh PLens, and two reads give equal behaviour but
 * not the same instance.
 */
val InternalSaleFormData.Companion.date: Lens<InternalSaleFormData, LocalDate?> get() = PLens(::getDate, ::setDate)
val InternalSaleFormData.Companion.originExploitationId: Lens<InternalSaleFormData, String?> get() = PLens(::getOriginExploitationId, ::setOriginExploitationId)
val InternalSaleFormData.Companion.destinationExploitationId: Lens<InternalSaleFormData, String?> get() = PLens(::getDestinationExploitationId, ::setDestinationExploitationId)
/**
 * This is the only lens with a non-null focus, because documentNumber uses an empty string instead
 * of null for "no value".
 */
val InternalSaleFormData.Companion.documentNumber: Lens<InternalSaleFormData, String> get() = PLens(::getDocumentNumber, ::setDocumentNumber)


private fun getDate(from: InternalSaleFormData): LocalDate? = from.date
/**
 * Only date changes. For example, setting 2024-05-01 on a form with origin "A" gives a copy with
 * origin "A" still present.
 */
private fun setDate(from: InternalSaleFormData, date: LocalDate?): InternalSaleFormData = from.copy(date = date)
private fun getOriginExploitationId(from: InternalSaleFormData): String? = from.originExploitationId
private fun setOriginExploitationId(from: InternalSaleFormData, id: String?): InternalSaleFormData = from.copy(originExploitationId = id)
private fun getDestinationExploitationId(from: InternalSaleFormData): String? = from.destinationExploitationId
private fun setDestinationExploitationId(from: InternalSaleFormData, id: String?): InternalSaleFormData = from.copy(destinationExploitationId = id)
private fun getDocumentNumber(from: InternalSaleFormData): String = from.documentNumber
private fun setDocumentNumber(from: InternalSaleFormData, number: String): InternalSaleFormData = from.copy(documentNumber = number)


/**
 * The + operator chains the outer optic with the field lens. Lens plus Lens stays a Lens, so for a
 * Lens from a screen state to its form, composeDate().set(state, d) rebuilds the state with only
 * the form's date replaced.
 */
fun <S> Lens<S, InternalSaleFormData>.composeDate(): Lens<S, LocalDate?> = this + InternalSaleFormData.date

/**
 * An Optional may have no form to focus on. In that case get yields nothing and set returns the
 * source unchanged.
 */
fun <S> Optional<S, InternalSaleFormData>.composeDate(): Optional<S, LocalDate?> = this + InternalSaleFormData.date

/**
 * A Traversal may focus zero or more forms. A modify through it updates the date of every focused
 * form.
 */
fun <S> Traversal<S, InternalSaleFormData>.composeDate(): Traversal<S, LocalDate?> = this + InternalSaleFormData.date

fun <S> Lens<S, InternalSaleFormData>.composeOriginExploitationId(): Lens<S, String?> = this + InternalSaleFormData.originExploitationId

fun <S> Optional<S, InternalSaleFormData>.composeOriginExploitationId(): Optional<S, String?> = this + InternalSaleFormData.originExploitationId

fun <S> Traversal<S, InternalSaleFormData>.composeOriginExploitationId(): Traversal<S, String?> = this + InternalSaleFormData.originExploitationId

fun <S> Lens<S, InternalSaleFormData>.composeDestinationExploitationId(): Lens<S, String?> = this + InternalSaleFormData.destinationExploitationId

fun <S> Optional<S, InternalSaleFormData>.composeDestinationExploitationId(): Optional<S, String?> = this + InternalSaleFormData.destinationExploitationId

fun <S> Traversal<S, InternalSaleFormData>.composeDestinationExploitationId(): Traversal<S, String?> = this + InternalSaleFormData.destinationExploitationId

fun <S> Lens<S, InternalSaleFormData>.composeDocumentNumber(): Lens<S, String> = this + InternalSaleFormData.documentNumber

fun <S> Optional<S, InternalSaleFormData>.composeDocumentNumber(): Optional<S, String> = this + InternalSaleFormData.documentNumber

fun <S> Traversal<S, InternalSaleFormData>.composeDocumentNumber(): Traversal<S, String> = this + InternalSaleFormData.documentNumber
