package net.zalvitro.ui.herds.create

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate

/**
 * Lens onto date. Setting it goes through copy, so destinationHerdId keeps its value.
 */
val HerdChangeFormData.Companion.dateLens: PLens<HerdChangeFormData, HerdChangeFormData, LocalDate?, LocalDate?>
    get() = PLens(
        get = { gg -> gg.date },
        set = { gg, f -> gg.copy(date = f) }
    )

/** Composes [dateLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> PLens<S, S, HerdChangeFormData, HerdChangeFormData>.focusDate(): PLens<S, S, LocalDate?, LocalDate?> =
    this + HerdChangeFormData.dateLens

/** Composes [dateLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> POptional<S, S, HerdChangeFormData, HerdChangeFormData>.focusDate(): POptional<S, S, LocalDate?, LocalDate?> =
    this + HerdChangeFormData.dateLens

/** Composes [dateLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> PTraversal<S, S, HerdChangeFormData, HerdChangeFormData>.focusDate(): PTraversal<S, S, LocalDate?, LocalDate?> =
    this + HerdChangeFormData.dateLens

/**
 * Lens onto destinationHerdId. Setting it goes through copy, so date keeps its value.
 */
val HerdChangeFormData.Companion.destinationHerdIdLens: PLens<HerdChangeFormData, HerdChangeFormData, String?, String?>
    get() = PLens(
        get = { gg -> gg.destinationHerdId },
        set = { gg, f -> gg.copy(destinationHerdId = f) }
    )

/** Composes [destinationHerdIdLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> PLens<S, S, HerdChangeFormData, HerdChangeFormData>.focusDestinationHerdId(): PLens<S, S, String?, String?> =
    this + HerdChangeFormData.destinationHerdIdLens

/** Composes [destinationHerdIdLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> POptional<S, S, HerdChangeFormData, HerdChangeFormData>.focusDestinationHerdId(): POptional<S, S, String?, String?> =
    this + HerdChangeFormData.destinationHerdIdLens

/** Composes [destinationHerdIdLens] onto an optic that focuses on [HerdChangeFormData].  */
fun <S> PTraversal<S, S, HerdChangeFormData, HerdChangeFormData>.focusDestinationHerdId(): PTraversal<S, S, String?, String?> =
    this + HerdChangeFormData.destinationHerdIdLens
