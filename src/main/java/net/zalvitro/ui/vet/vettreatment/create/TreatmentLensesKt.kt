/*
 * Builds Arrow optics lenses that each read one field of VetTreatmentFormData and write it back
 * through copy, so every update returns a new form and leaves the old one as it was. Each lens is
 * a computed property on the companion, so each access builds a fresh Lens. The extension
 * functions append one of these lenses to an outer PLens, POptional or PTraversal that is already
 * focused on a whole form, which turns a path to a form into a path to one field. The last group
 * republishes the lenses under the names the form view reads. Nothing here holds state or needs
 * calls in a set order.
 */
package net.zalvitro.ui.vet.vettreatment.create

import arrow.optics.Lens
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Administration

// =============================================================================
// 🔍 LENSES - Navigation immutable sur VetTreatmentFormData
// =============================================================================

/**
 * Lens pour accéder au champ prescriptionDate
 */
val VetTreatmentFormData.Companion.startDateLens: Lens<VetTreatmentFormData, LocalDate?>
    get() = Lens(
        get = { treatment -> treatment.prescriptionDate },
        set = { treatment, date -> treatment.copy(prescriptionDate = date) }
    )

/**
 * Lens pour accéder au champ administrationDate
 */
val VetTreatmentFormData.Companion.endDateLens: Lens<VetTreatmentFormData, LocalDate?>
    get() = Lens(
        get = { treatment -> treatment.administrationDate },
        set = { treatment, date -> treatment.copy(administrationDate = date) }
    )

/**
 * Lens pour accéder au champ administration (de type Administration)
 */
val VetTreatmentFormData.Companion.categoryLens: Lens<VetTreatmentFormData, Administration?>
    get() = Lens(
        get = { treatment -> treatment.administration },
        set = { treatment, category -> treatment.copy(administration = category) }
    )

/**
 * Lens pour accéder au champ drugId
 */
val VetTreatmentFormData.Companion.titleLens: Lens<VetTreatmentFormData, String?>
    get() = Lens(
        get = { treatment -> treatment.drugId },
        set = { treatment, title -> treatment.copy(drugId = title) }
    )

/**
 * Lens pour accéder au champ dosage
 */
val VetTreatmentFormData.Companion.weightLens: Lens<VetTreatmentFormData, Double?>
    get() = Lens(
        get = { treatment -> treatment.dosage },
        set = { treatment, weight -> treatment.copy(dosage = weight) }
    )

/**
 * Lens pour accéder au champ treatedCondition
 */
val VetTreatmentFormData.Companion.descriptionLens: Lens<VetTreatmentFormData, String>
    get() = Lens(
        get = { treatment -> treatment.treatedCondition },
        set = { treatment, description -> treatment.copy(treatedCondition = description) }
    )

/**
 * Lens pour accéder au champ treatmentDuration
 */
val VetTreatmentFormData.Companion.quantityLens: Lens<VetTreatmentFormData, Int?>
    get() = Lens(
        get = { treatment -> treatment.treatmentDuration },
        set = { treatment, quantity -> treatment.copy(treatmentDuration = quantity) }
    )

/**
 * Lens pour accéder au champ waitTimeMilk
 */
val VetTreatmentFormData.Companion.countLens: Lens<VetTreatmentFormData, Int?>
    get() = Lens(
        get = { treatment -> treatment.waitTimeMilk },
        set = { treatment, count -> treatment.copy(waitTimeMilk = count) }
    )

/**
 * Lens pour accéder au champ waitTimeMeat
 */
val VetTreatmentFormData.Companion.repeatCountLens: Lens<VetTreatmentFormData, Int?>
    get() = Lens(
        get = { treatment -> treatment.waitTimeMeat },
        set = { treatment, repeatCount -> treatment.copy(waitTimeMeat = repeatCount) }
    )

/**
 * Lens pour accéder au champ vetId
 */
val VetTreatmentFormData.Companion.codeLens: Lens<VetTreatmentFormData, String?>
    get() = Lens(
        get = { treatment -> treatment.vetId },
        set = { treatment, code -> treatment.copy(vetId = code) }
    )

/**
 * Lens pour accéder au champ medicineProviderId
 */
val VetTreatmentFormData.Companion.labelLens: Lens<VetTreatmentFormData, String?>
    get() = Lens(
        get = { treatment -> treatment.medicineProviderId },
        set = { treatment, label -> treatment.copy(medicineProviderId = label) }
    )

/**
 * Lens pour accéder au champ prescriptionByExploitationId
 */
val VetTreatmentFormData.Companion.tagsLens: Lens<VetTreatmentFormData, Map<String, String>>
    get() = Lens(
        get = { treatment -> treatment.prescriptionByExploitationId },
        set = { treatment, tags -> treatment.copy(prescriptionByExploitationId = tags) }
    )

// =============================================================================
// 🔍 COMPOSITIONS - Lenses via PLens, POptional et PTraversal
// =============================================================================

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.startDateThrough(): PLens<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.startDateLens

/**
 * A lens composed with a lens is still a lens, here from S to administrationDate. For example,
 * outer.endDateThrough().set(s, d) reads the form with outer.get(s), copies it with
 * administrationDate = d, and passes that copy to the outer setter to rebuild s.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.endDateThrough(): PLens<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.endDateLens

/**
 * get always yields the form's administration, but that value can itself be null because the focus
 * type is Administration?.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.categoryThrough(): PLens<S, S, Administration?, Administration?> =
    this + VetTreatmentFormData.categoryLens

/**
 * The focus is drugId. Setting null through this lens stores null, because the lens setter copies
 * whatever value it is given.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.titleThrough(): PLens<S, S, String?, String?> =
    this + VetTreatmentFormData.titleLens

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.weightThrough(): PLens<S, S, Double?, Double?> =
    this + VetTreatmentFormData.weightLens

/**
 * treatedCondition is the only non-nullable focus here, so set can replace it with another String
 * but can never clear it to null.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.descriptionThrough(): PLens<S, S, String, String> =
    this + VetTreatmentFormData.descriptionLens

/**
 * treatmentDuration, waitTimeMilk and waitTimeMeat, the targets of this function and the next two,
 * are all Int?. The compiler therefore cannot tell one from another, so the field named inside
 * each lens decides which one is changed.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.quantityThrough(): PLens<S, S, Int?, Int?> =
    this + VetTreatmentFormData.quantityLens

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.countThrough(): PLens<S, S, Int?, Int?> =
    this + VetTreatmentFormData.countLens

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.repeatCountThrough(): PLens<S, S, Int?, Int?> =
    this + VetTreatmentFormData.repeatCountLens

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.codeThrough(): PLens<S, S, String?, String?> =
    this + VetTreatmentFormData.codeLens

inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.labelThrough(): PLens<S, S, String?, String?> =
    this + VetTreatmentFormData.labelLens

/**
 * The focus is the whole prescriptionByExploitationId map, and set replaces it outright. To change
 * one entry, call modify with a function that returns a copy of the map holding the new entry.
 */
inline fun <S> PLens<S, S, VetTreatmentFormData, VetTreatmentFormData>.tagsThrough(): PLens<S, S, Map<String, String>, Map<String, String>> =
    this + VetTreatmentFormData.tagsLens

/**
 * A POptional composed with a lens stays a POptional. getOrNull gives null when the outer optic
 * finds no form, and set then returns S unchanged. A null result can also mean the form exists but
 * prescriptionDate is null.
 */
inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.startDateThrough(): POptional<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.startDateLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.endDateThrough(): POptional<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.endDateLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.categoryThrough(): POptional<S, S, Administration?, Administration?> =
    this + VetTreatmentFormData.categoryLens

/**
 * Through an optional, a null from getOrNull cannot be told apart from a drugId stored as null.
 * Use the outer optic's own getOrNull first when that difference matters.
 */
inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.titleThrough(): POptional<S, S, String?, String?> =
    this + VetTreatmentFormData.titleLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.weightThrough(): POptional<S, S, Double?, Double?> =
    this + VetTreatmentFormData.weightLens

/**
 * Even though treatedCondition is non-nullable, getOrNull still returns String?, because the outer
 * optional may have no form to read.
 */
inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.descriptionThrough(): POptional<S, S, String, String> =
    this + VetTreatmentFormData.descriptionLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.quantityThrough(): POptional<S, S, Int?, Int?> =
    this + VetTreatmentFormData.quantityLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.countThrough(): POptional<S, S, Int?, Int?> =
    this + VetTreatmentFormData.countLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.repeatCountThrough(): POptional<S, S, Int?, Int?> =
    this + VetTreatmentFormData.repeatCountLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.codeThrough(): POptional<S, S, String?, String?> =
    this + VetTreatmentFormData.codeLens

inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.labelThrough(): POptional<S, S, String?, String?> =
    this + VetTreatmentFormData.labelLens

/**
 * modify runs its function only when the outer optional reaches a form; otherwise the map is left
 * untouched and S comes back unchanged.
 */
inline fun <S> POptional<S, S, VetTreatmentFormData, VetTreatmentFormData>.tagsThrough(): POptional<S, S, Map<String, String>, Map<String, String>> =
    this + VetTreatmentFormData.tagsLens

/**
 * A traversal composed with a lens reaches the field in every form the outer traversal visits. If
 * it reaches three forms, set(s, d) gives each of the three copies prescriptionDate = d.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.startDateThrough(): PTraversal<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.startDateLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.endDateThrough(): PTraversal<S, S, LocalDate?, LocalDate?> =
    this + VetTreatmentFormData.endDateLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.categoryThrough(): PTraversal<S, S, Administration?, Administration?> =
    this + VetTreatmentFormData.categoryLens

/**
 * modify applies the function once to each reached form's drugId, and each form is rebuilt with
 * copy on its own.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.titleThrough(): PTraversal<S, S, String?, String?> =
    this + VetTreatmentFormData.titleLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.weightThrough(): PTraversal<S, S, Double?, Double?> =
    this + VetTreatmentFormData.weightLens

/**
 * getAll returns one treatedCondition per reached form, in the outer traversal's order, and an
 * empty list when the traversal reaches no form.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.descriptionThrough(): PTraversal<S, S, String, String> =
    this + VetTreatmentFormData.descriptionLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.quantityThrough(): PTraversal<S, S, Int?, Int?> =
    this + VetTreatmentFormData.quantityLens

/**
 * Sets waitTimeMilk on every reached form. This is the countLens target, not treatmentDuration.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.countThrough(): PTraversal<S, S, Int?, Int?> =
    this + VetTreatmentFormData.countLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.repeatCountThrough(): PTraversal<S, S, Int?, Int?> =
    this + VetTreatmentFormData.repeatCountLens

/**
 * Sets vetId on every form the traversal reaches.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.codeThrough(): PTraversal<S, S, String?, String?> =
    this + VetTreatmentFormData.codeLens

inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.labelThrough(): PTraversal<S, S, String?, String?> =
    this + VetTreatmentFormData.labelLens

/**
 * Setting through this traversal gives every reached form the same map instance as its
 * prescriptionByExploitationId.
 */
inline fun <S> PTraversal<S, S, VetTreatmentFormData, VetTreatmentFormData>.tagsThrough(): PTraversal<S, S, Map<String, String>, Map<String, String>> =
    this + VetTreatmentFormData.tagsLens

/** The lenses under the names the form view reads. */
val VetTreatmentFormData.Companion.startDate get() = startDateLens
/**
 * Each read calls the endDateLens getter, so this alias also returns a new Lens every time; it
 * reads and writes administrationDate.
 */
val VetTreatmentFormData.Companion.endDate get() = endDateLens
/**
 * Resolves to categoryLens, which targets administration.
 */
val VetTreatmentFormData.Companion.treatmentKind get() = categoryLens
/**
 * Resolves to titleLens, which targets drugId.
 */
val VetTreatmentFormData.Companion.drug get() = titleLens
/**
 * Resolves to weightLens, which targets dosage.
 */
val VetTreatmentFormData.Companion.dose get() = weightLens
/**
 * Resolves to descriptionLens, so notes edits treatedCondition.
 */
val VetTreatmentFormData.Companion.notes get() = descriptionLens
/**
 * Resolves to quantityLens, which targets treatmentDuration.
 */
val VetTreatmentFormData.Companion.durationDays get() = quantityLens
/**
 * Resolves to countLens, not quantityLens, so quantity reads and writes waitTimeMilk.
 */
val VetTreatmentFormData.Companion.quantity get() = countLens
/**
 * Resolves to repeatCountLens, which targets waitTimeMeat.
 */
val VetTreatmentFormData.Companion.withdrawalDays get() = repeatCountLens
/**
 * Resolves to codeLens, which targets vetId.
 */
val VetTreatmentFormData.Companion.vet get() = codeLens
/**
 * Resolves to labelLens, which targets medicineProviderId.
 */
val VetTreatmentFormData.Companion.medicineProvider get() = labelLens
