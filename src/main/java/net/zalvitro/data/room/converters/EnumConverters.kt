/*
 * Converts between the integer codes stored in the database and enum values that implement
 * CodedEnum. Every code-to-enum function scans the enum's entries in declaration order and returns
 * the first whose code matches, so a code that no entry has throws NoSuchElementException instead
 * of returning null. Every enum-to-code function only reads the code property. Many names are
 * given to the same two operations so that each caller's chosen name resolves here.
 */
package net.zalvitro.data.room.converters

import net.zalvitro.models.base.CodedEnum
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/** The enum <-> stored code conversions under the names part of the generated DAO code uses. */
object EnumConverters {
    /**
     * Example: if no CoatColor entry has code 99, passing 99 throws; if two entries shared a code,
     * the one declared first would be returned.
     */
    fun coatColorFromCode(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    fun codeToCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    fun codeToGender(code: Int): Gender = Gender.entries.first { it.code == code }
    fun codeToSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun codeToStage(code: Int): Stage = Stage.entries.first { it.code == code }
    fun codeToVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    /**
     * The parameter is any CodedEnum and is not tied to one enum type, so a Gender and a Stage
     * both pass here and in every other code extractor below.
     */
    fun extractCode(value: CodedEnum): Int = value.code
    @JvmName("extractCodeOrNull") fun extractCode(value: CodedEnum?): Int? = value?.code
    fun extractCodeFromInt(value: CodedEnum): Int = value.code
    @JvmName("extractCodeFromIntOrNull") fun extractCodeFromInt(value: CodedEnum?): Int? = value?.code
    /**
     * Being inline with a reified T, it needs the concrete enum type at the call site; enumValues
     * builds a fresh array on each call.
     */
    inline fun <reified T> fromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun fromEventType(value: CodedEnum): Int = value.code
    @JvmName("fromEventTypeOrNull") fun fromEventType(value: CodedEnum?): Int? = value?.code
    fun fromGender(value: CodedEnum): Int = value.code
    @JvmName("fromGenderOrNull") fun fromGender(value: CodedEnum?): Int? = value?.code
    fun fromStage(value: CodedEnum): Int = value.code
    @JvmName("fromStageOrNull") fun fromStage(value: CodedEnum?): Int? = value?.code
    fun genderFromCode(code: Int): Gender = Gender.entries.first { it.code == code }
    fun genderToCode(value: CodedEnum): Int = value.code
    @JvmName("genderToCodeOrNull") fun genderToCode(value: CodedEnum?): Int? = value?.code
    fun intToCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    fun intToGender(code: Int): Gender = Gender.entries.first { it.code == code }
    fun intToSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun intToStage(code: Int): Stage = Stage.entries.first { it.code == code }
    fun intToVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    fun parseToCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    fun parseToGender(code: Int): Gender = Gender.entries.first { it.code == code }
    fun parseToSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun parseToStage(code: Int): Stage = Stage.entries.first { it.code == code }
    fun parseToVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    fun speciesFromCode(code: Int): Species = Species.entries.first { it.code == code }
    fun stageToCode(value: CodedEnum): Int = value.code
    @JvmName("stageToCodeOrNull") fun stageToCode(value: CodedEnum?): Int? = value?.code
    /**
     * Works the same as fromCode: the first entry of T whose code matches, or an exception.
     */
    inline fun <reified T> stateFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun stateToCode(value: CodedEnum): Int = value.code
    @JvmName("stateToCodeOrNull") fun stateToCode(value: CodedEnum?): Int? = value?.code
    fun toCode(value: CodedEnum): Int = value.code
    @JvmName("toCodeOrNull") fun toCode(value: CodedEnum?): Int? = value?.code
    fun vacaStateToCode(value: CodedEnum): Int = value.code
    @JvmName("vacaStateToCodeOrNull") fun vacaStateToCode(value: CodedEnum?): Int? = value?.code
}
