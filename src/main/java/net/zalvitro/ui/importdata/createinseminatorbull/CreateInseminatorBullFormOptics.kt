/*
 * Arrow optics for CreateInseminatorBullFormData: one lens per field, each reading that field and
 * writing through copy so the other field is kept, plus extensions that compose those lenses onto
 * an outer Lens, Optional or Traversal focused on the form data.
 */
@file:Suppress("unused", "UnusedReceiverParameter")

package net.zalvitro.ui.importdata.createinseminatorbull

import arrow.optics.Lens
import arrow.optics.Optional
import arrow.optics.Traversal

/**
 * For example, setting "A1" on a form whose raceId is "r" yields a copy with code "A1" and raceId
 * still "r".
 */
val CreateInseminatorBullFormData.Companion.Lens_code: Lens<CreateInseminatorBullFormData, String>
    get() = Lens(get = { it.code }, set = { source, target -> source.copy(code = target) })

val CreateInseminatorBullFormData.Companion.Lens_raceId: Lens<CreateInseminatorBullFormData, String?>
    get() = Lens(get = { it.raceId }, set = { source, target -> source.copy(raceId = target) })

/**
 * Composing with + keeps the outer optic's kind, so a Lens stays a Lens, an Optional stays an
 * Optional and a Traversal stays a Traversal.
 */
val <S> Lens<S, CreateInseminatorBullFormData>.Lens_code: Lens<S, String>
    get() = this + CreateInseminatorBullFormData.Lens_code

val <S> Optional<S, CreateInseminatorBullFormData>.Lens_code: Optional<S, String>
    get() = this + CreateInseminatorBullFormData.Lens_code

val <S> Traversal<S, CreateInseminatorBullFormData>.Lens_code: Traversal<S, String>
    get() = this + CreateInseminatorBullFormData.Lens_code

val <S> Lens<S, CreateInseminatorBullFormData>.Lens_raceId: Lens<S, String?>
    get() = this + CreateInseminatorBullFormData.Lens_raceId

val <S> Optional<S, CreateInseminatorBullFormData>.Lens_raceId: Optional<S, String?>
    get() = this + CreateInseminatorBullFormData.Lens_raceId

val <S> Traversal<S, CreateInseminatorBullFormData>.Lens_raceId: Traversal<S, String?>
    get() = this + CreateInseminatorBullFormData.Lens_raceId
