/*
 * Exposes each editable field of PurchasedOrImportedAnimalFormData as an Arrow optic, so form
 * state can be read and rewritten one field at a time without hand-written copy calls. The code
 * works in three layers. Private get and set helpers at the bottom read one property or rebuild
 * the object with copy. Each PLens property on the companion wraps one helper pair. The compose
 * functions append such a lens to an existing lens, optional or traversal whose focus is the form
 * data. Nothing here holds state, and a new field follows the same recipe: a helper pair, a lens
 * and three compose functions.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PTraversal
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage

/**
 * Lens on the nullable stage. Get yields null while no stage is chosen, and set accepts null, so
 * one lens both picks and clears a stage. Because this is a getter, a new PLens is built on every
 * read of the property; keep the result in a local value where it is used many times.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.stage:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, Stage?, Stage?>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getStage()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, stage: Stage? ->
        receiver.setStage(stage)
      }
    
  )

/**
 * Lens on code. If set replaces "A1" in a form, a following get on the result returns "A1",
 * provided copy changes only the code field.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.code:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getCode()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setCode(value)
      }
    
  )

/**
 * Lens on electronicCode. It follows the same pattern as code, and because the type is non-null
 * String, set never clears the field.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.electronicCode:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getElectronicCode()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setElectronicCode(value)
      }
    
  )

/**
 * Lens on poultryNumber, which is held as a String rather than a number, so no parsing or range
 * check happens on the way in or out.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.poultryNumber:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getPoultryNumber()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setPoultryNumber(value)
      }
    
  )

/**
 * Lens on transponderCode. The set side hands back whatever setTransponderCode returns, so all
 * other fields travel through unchanged.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.transponderCode:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getTransponderCode()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setTransponderCode(value)
      }
    
  )

/**
 * Lens on the nullable gender. Set with null unsets it, so code that reads through this lens must
 * handle null as well as each Gender value.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.gender:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, Gender?, Gender?>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getGender()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, gender: Gender? ->
        receiver.setGender(gender)
      }
    
  )

/**
 * Lens on birthDate as a kotlinx LocalDate, nullable so the date can start empty. It carries no
 * time or zone, and no check against officialBirthDate is made here.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.birthDate:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, LocalDate?, LocalDate?>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getBirthDate()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, date: LocalDate? ->
        receiver.setBirthDate(date)
      }
    
  )

/**
 * Lens on officialBirthDate. This lens and the birthDate lens reach separate fields, so setting
 * one never touches the other.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.officialBirthDate:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, LocalDate?, LocalDate?>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getOfficialBirthDate()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, date: LocalDate? ->
        receiver.setOfficialBirthDate(date)
      }
    
  )

/**
 * Lens on the nullable raceId. It stores the id string only; nothing here checks that the id names
 * an existing race.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.raceId:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String?, String?>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getRaceId()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String? ->
        receiver.setRaceId(value)
      }
    
  )

/**
 * Lens on motherCode. It is a plain String copied as given; no lookup of the mother happens here.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.motherCode:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getMotherCode()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setMotherCode(value)
      }
    
  )

/**
 * Lens on fatherCode, shaped like the motherCode lens but writing only fatherCode.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.fatherCode:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getFatherCode()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setFatherCode(value)
      }
    
  )

/**
 * Lens on country, kept as free String text with no validation at this level.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.country:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getCountry()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setCountry(value)
      }
    
  )

/**
 * Lens on description, the last field given a lens. Its set, like the others, goes through a
 * private copy-based helper.
 */
@Suppress("RedundantVisibilityModifier", "PLEASE_USE_PUBLIC_FOR_USAGE_IN_PUBLIC_INLINE")
public val PurchasedOrImportedAnimalFormData.Companion.description:
  PLens<PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData, String, String>
  get() = PLens(
    get = { receiver: PurchasedOrImportedAnimalFormData ->
        receiver.getDescription()
      }
    ,
    set = { receiver: PurchasedOrImportedAnimalFormData, value: String ->
        receiver.setDescription(value)
      }
    
  )

/**
 * Appends the stage lens to a lens that already reaches the form from an outer state S. The result
 * is still a lens, so get always yields a stage, possibly null, and set rebuilds S around the
 * changed form.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeStage(
): PLens<S, S, Stage?, Stage?> = this.plus(PurchasedOrImportedAnimalFormData.stage)

/**
 * Starting from an optional, the result stays optional. Where the outer optional finds no form,
 * reading yields nothing and setting returns S unchanged. Because the focus is Stage?, a null read
 * through getOrNull cannot tell a missing form from a form with no stage.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeStage(
): POptional<S, S, Stage?, Stage?> = this.plus(PurchasedOrImportedAnimalFormData.stage)

/**
 * Starting from a traversal, the result visits the stage of every form it reaches. For example,
 * over three forms a set writes the same stage into all three; over zero forms it changes nothing.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeStage(
): PTraversal<S, S, Stage?, Stage?> = this.plus(PurchasedOrImportedAnimalFormData.stage)

/**
 * Lets a lens from state S to the form edit code in one step. For example,
 * stateLens.composeCode().set(state, "A1") rebuilds state with only that form's code replaced.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCode(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.code)

/**
 * Optional variant for code. The set is skipped silently when the optional does not reach a form,
 * so no error signals the miss.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCode(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.code)

/**
 * Traversal variant for code. Setting one value on many forms gives them all the same code, so use
 * it for per-form edits only through a traversal that reaches a single form.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCode(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.code)

/**
 * Lens variant for electronicCode, composed through plus just like the code functions.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeElectronicCode(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.electronicCode)

/**
 * Optional variant for electronicCode; a miss leaves S unchanged.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeElectronicCode(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.electronicCode)

/**
 * Traversal variant for electronicCode, touching each reached form.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeElectronicCode(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.electronicCode)

/**
 * Lens variant for poultryNumber.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composePoultryNumber(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.poultryNumber)

/**
 * Optional variant for poultryNumber; reads give no value when the form is absent.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composePoultryNumber(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.poultryNumber)

/**
 * Traversal variant for poultryNumber.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composePoultryNumber(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.poultryNumber)

/**
 * Lens variant for transponderCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeTransponderCode(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.transponderCode)

/**
 * Optional variant for transponderCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeTransponderCode(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.transponderCode)

/**
 * Traversal variant for transponderCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeTransponderCode(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.transponderCode)

/**
 * Lens variant for gender. The composed get can return null even when the form exists.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeGender(
): PLens<S, S, Gender?, Gender?> = this.plus(PurchasedOrImportedAnimalFormData.gender)

/**
 * Optional variant for gender. As with stage, a null read mixes up a missing form and an unset
 * gender.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeGender(
): POptional<S, S, Gender?, Gender?> = this.plus(PurchasedOrImportedAnimalFormData.gender)

/**
 * Traversal variant for gender. Setting null clears the gender on every reached form.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeGender(
): PTraversal<S, S, Gender?, Gender?> = this.plus(PurchasedOrImportedAnimalFormData.gender)

/**
 * Lens variant for birthDate.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeBirthDate(
): PLens<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.birthDate)

/**
 * Optional variant for birthDate, with the same null ambiguity as the other nullable foci.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeBirthDate(
): POptional<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.birthDate)

/**
 * Traversal variant for birthDate.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeBirthDate(
): PTraversal<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.birthDate)

/**
 * Lens variant for officialBirthDate.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeOfficialBirthDate(
): PLens<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.officialBirthDate)

/**
 * Optional variant for officialBirthDate.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeOfficialBirthDate(
): POptional<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.officialBirthDate)

/**
 * Traversal variant for officialBirthDate.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeOfficialBirthDate(
): PTraversal<S, S, LocalDate?, LocalDate?> = this.plus(PurchasedOrImportedAnimalFormData.officialBirthDate)

/**
 * Lens variant for raceId.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeRaceId(
): PLens<S, S, String?, String?> = this.plus(PurchasedOrImportedAnimalFormData.raceId)

/**
 * Optional variant for raceId; null from a read may mean either no form or no race.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeRaceId(
): POptional<S, S, String?, String?> = this.plus(PurchasedOrImportedAnimalFormData.raceId)

/**
 * Traversal variant for raceId.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeRaceId(
): PTraversal<S, S, String?, String?> = this.plus(PurchasedOrImportedAnimalFormData.raceId)

/**
 * Lens variant for motherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeMotherCode(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.motherCode)

/**
 * Optional variant for motherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeMotherCode(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.motherCode)

/**
 * Traversal variant for motherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeMotherCode(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.motherCode)

/**
 * Lens variant for fatherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeFatherCode(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.fatherCode)

/**
 * Optional variant for fatherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeFatherCode(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.fatherCode)

/**
 * Traversal variant for fatherCode.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeFatherCode(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.fatherCode)

/**
 * Lens variant for country.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCountry(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.country)

/**
 * Optional variant for country.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCountry(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.country)

/**
 * Traversal variant for country.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeCountry(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.country)

/**
 * Lens variant for description.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PLens<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeDescription(
): PLens<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.description)

/**
 * Optional variant for description.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> POptional<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeDescription(
): POptional<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.description)

/**
 * Traversal variant for description, the last of the thirty-nine compose functions.
 */
@Suppress("RedundantVisibilityModifier")
public fun <S> PTraversal<S, S, PurchasedOrImportedAnimalFormData, PurchasedOrImportedAnimalFormData>.composeDescription(
): PTraversal<S, S, String, String> = this.plus(PurchasedOrImportedAnimalFormData.description)

/**
 * Read helper called by the stage lens. Inside this extension the receiver is the form data, not
 * its companion, so stage resolves to the member property and not to the lens of the same name.
 */
private fun PurchasedOrImportedAnimalFormData.getStage(): Stage? = stage

/**
 * Write helper for the stage lens. It builds the result with copy, naming only stage, instead of
 * assigning to the receiver, which keeps the lens a pure function of its inputs.
 */
private fun PurchasedOrImportedAnimalFormData.setStage(stage: Stage?): PurchasedOrImportedAnimalFormData
    = copy(stage = stage)

/**
 * Read helper behind the code lens.
 */
private fun PurchasedOrImportedAnimalFormData.getCode(): String = code

/**
 * Write helper behind the code lens. Its named copy argument limits the change to code.
 */
private fun PurchasedOrImportedAnimalFormData.setCode(value: String): PurchasedOrImportedAnimalFormData
    = copy(code = value)

/**
 * Read helper behind the electronicCode lens.
 */
private fun PurchasedOrImportedAnimalFormData.getElectronicCode(): String = electronicCode

/**
 * Write helper for electronicCode; like every setter here, it returns the copied value for the
 * lens to pass on.
 */
private fun PurchasedOrImportedAnimalFormData.setElectronicCode(value: String): PurchasedOrImportedAnimalFormData
    = copy(electronicCode = value)

/**
 * Read helper behind the poultryNumber lens.
 */
private fun PurchasedOrImportedAnimalFormData.getPoultryNumber(): String = poultryNumber

/**
 * Write helper for poultryNumber, built with copy.
 */
private fun PurchasedOrImportedAnimalFormData.setPoultryNumber(value: String): PurchasedOrImportedAnimalFormData =
    copy(poultryNumber = value)

/**
 * Read helper behind the transponderCode lens.
 */
private fun PurchasedOrImportedAnimalFormData.getTransponderCode(): String = transponderCode

/**
 * Write helper for transponderCode, built with copy.
 */
private fun PurchasedOrImportedAnimalFormData.setTransponderCode(value: String): PurchasedOrImportedAnimalFormData =
    copy(transponderCode = value)

/**
 * Read helper behind the gender lens.
 */
private fun PurchasedOrImportedAnimalFormData.getGender(): Gender? = gender

/**
 * Write helper for gender. Passing null is allowed and yields a form with no gender.
 */
private fun PurchasedOrImportedAnimalFormData.setGender(gender: Gender?): PurchasedOrImportedAnimalFormData =
    copy(gender = gender)

/**
 * Read helper behind the birthDate lens.
 */
private fun PurchasedOrImportedAnimalFormData.getBirthDate(): LocalDate? = birthDate

/**
 * Write helper for birthDate. The parameter is named date, but only birthDate is copied.
 */
private fun PurchasedOrImportedAnimalFormData.setBirthDate(date: LocalDate?): PurchasedOrImportedAnimalFormData =
    copy(birthDate = date)

/**
 * Read helper behind the officialBirthDate lens.
 */
private fun PurchasedOrImportedAnimalFormData.getOfficialBirthDate(): LocalDate? = officialBirthDate

/**
 * Write helper for officialBirthDate, leaving birthDate as it was.
 */
private fun PurchasedOrImportedAnimalFormData.setOfficialBirthDate(date: LocalDate?): PurchasedOrImportedAnimalFormData =
    copy(officialBirthDate = date)

/**
 * Read helper behind the raceId lens.
 */
private fun PurchasedOrImportedAnimalFormData.getRaceId(): String? = raceId

/**
 * Write helper for raceId, taking null to clear it.
 */
private fun PurchasedOrImportedAnimalFormData.setRaceId(value: String?): PurchasedOrImportedAnimalFormData =
    copy(raceId = value)

/**
 * Read helper behind the motherCode lens.
 */
private fun PurchasedOrImportedAnimalFormData.getMotherCode(): String = motherCode

/**
 * Write helper for motherCode, built with copy.
 */
private fun PurchasedOrImportedAnimalFormData.setMotherCode(value: String): PurchasedOrImportedAnimalFormData =
    copy(motherCode = value)

/**
 * Read helper behind the fatherCode lens.
 */
private fun PurchasedOrImportedAnimalFormData.getFatherCode(): String = fatherCode

/**
 * Write helper for fatherCode, built with copy.
 */
private fun PurchasedOrImportedAnimalFormData.setFatherCode(value: String): PurchasedOrImportedAnimalFormData =
    copy(fatherCode = value)

/**
 * Read helper behind the country lens.
 */
private fun PurchasedOrImportedAnimalFormData.getCountry(): String = country

/**
 * Write helper for country, built with copy.
 */
private fun PurchasedOrImportedAnimalFormData.setCountry(value: String): PurchasedOrImportedAnimalFormData =
    copy(country = value)

/**
 * Read helper behind the description lens.
 */
private fun PurchasedOrImportedAnimalFormData.getDescription(): String = description

/**
 * Write helper for description, the last copy-based setter. Being private, these helpers can be
 * reached from outside only through the lenses above.
 */
private fun PurchasedOrImportedAnimalFormData.setDescription(value: String): PurchasedOrImportedAnimalFormData =
    copy(description = value)
