/*
 * Translates each coded enum to and from the Int stored for it, using the enum's code property as
 * the stored value. Encoding reads code, either through extractCode or directly. Decoding scans
 * the enum's entries in declaration order, returns the first whose code matches, and throws when
 * none does. The @TypeConverter functions give Room one read/write pair per enum type. The
 * unannotated functions after them repeat the same two operations under other names: concrete
 * decoders, reified generic decoders whose target enum is the caller's expected type, and encoders
 * with nullable overloads. No state is kept between calls apart from the read-only EnumConverters
 * property.
 */
package net.zalvitro.data.room.converters

import androidx.room.TypeConverter
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.base.CodedEnum
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.AuthSource
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.TransportType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

/**
 * Room converters between coded enums and the integer codes stored in the database.
 * Decoding an unknown code fails.
 */
public object ModelConverters {
    /**
     * Stores the code property itself, and every decoder here matches stored values against that
     * same property. A written entry therefore reads back as the same entry as long as no other
     * entry in its enum declares the same code.
     */
    fun extractCode(codedEnum: CodedEnum): Int {
        return codedEnum.code
    }

    @TypeConverter
    fun animalValidatorFromCode(code: Int): AnimalValidator =
        AnimalValidator.entries.firstOrNull { it.code == code }!!

    /**
     * Room writes with this and reads with animalValidatorFromCode. Changing an entry's code
     * leaves rows written earlier either unreadable or decoded as whichever entry now declares the
     * old code.
     */
    @TypeConverter
    fun animalValidatorToCode(value: AnimalValidator): Int =
        extractCode(value)

    /**
     * Each decode is a linear scan with no lookup table, so its cost grows with the number of
     * ValidationStatus entries; the same holds for every decoder in this object.
     */
    @TypeConverter
    fun validationStatusFromCode(code: Int): ValidationStatus =
        ValidationStatus.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun validationStatusToCode(value: ValidationStatus): Int =
        extractCode(value)

    @TypeConverter
    fun consolidationOriginFromCode(code: Int): ConsolidationOrigin =
        ConsolidationOrigin.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun consolidationOriginToCode(value: ConsolidationOrigin): Int =
        extractCode(value)

    @TypeConverter
    fun administrationFromCode(code: Int): Administration =
        Administration.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun administrationToCode(value: Administration): Int =
        extractCode(value)

    /**
     * Room registers only annotated functions as converters, so this pair is the only one it uses
     * for Stage. codeToStage, intToStage, toStage, fromCodeStage and the Stage-named encoders
     * further down compute the same results but are plain functions.
     */
    @TypeConverter
    fun stageFromCode(code: Int): Stage =
        Stage.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun stageToCode(value: Stage): Int =
        extractCode(value)

    @TypeConverter
    fun coatColorFromCode(code: Int): CoatColor =
        CoatColor.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun coatColorToCode(value: CoatColor): Int =
        extractCode(value)

    @TypeConverter
    fun birthDifficultyFromCode(code: Int): BirthDifficulty =
        BirthDifficulty.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun birthDifficultyToCode(value: BirthDifficulty): Int =
        extractCode(value)

    @TypeConverter
    fun eventTypeFromCode(code: Int): EventType =
        EventType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun eventTypeToCode(value: EventType): Int =
        extractCode(value)

    @TypeConverter
    fun genderFromCode(code: Int): Gender =
        Gender.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun genderToCode(value: Gender): Int =
        extractCode(value)

    @TypeConverter
    fun inseminationTypeFromCode(code: Int): InseminationType =
        InseminationType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun inseminationTypeToCode(value: InseminationType): Int =
        extractCode(value)

    @TypeConverter
    fun locationTypeFromCode(code: Int): LocationType =
        LocationType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun locationTypeToCode(value: LocationType): Int =
        extractCode(value)

    @TypeConverter
    fun speciesFromCode(code: Int): Species =
        Species.entries.firstOrNull { it.code == code }!!

    /**
     * Also called for each list element by SpeciesSelectionConverters.toIntegerList, so species
     * inside a selection get the same codes as single Species columns.
     */
    @TypeConverter
    fun speciesToCode(value: Species): Int =
        extractCode(value)

    @TypeConverter
    fun transportTypeFromCode(code: Int): TransportType =
        TransportType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun transportTypeToCode(value: TransportType): Int =
        extractCode(value)

    @TypeConverter
    fun vacaStateFromCode(code: Int): VacaState =
        VacaState.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun vacaStateToCode(value: VacaState): Int =
        extractCode(value)

    /**
     * One-line form of the same scan followed by !!, so an unknown TaskStatus code also throws
     * NullPointerException.
     */
    @TypeConverter
    fun taskStatusFromCode(code: Int): TaskStatus = TaskStatus.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun taskStatusToCode(value: TaskStatus): Int = extractCode(value)

    @TypeConverter
    fun taskTypeFromCode(code: Int): TaskType = TaskType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun taskTypeToCode(value: TaskType): Int = extractCode(value)

    @TypeConverter
    fun authSourceFromCode(code: Int): AuthSource =
        AuthSource.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun authSourceToCode(value: AuthSource): Int =
        extractCode(value)

    @TypeConverter
    fun authTypeFromCode(code: Int): AuthType =
        AuthType.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun authTypeToCode(value: AuthType): Int =
        extractCode(value)

    @TypeConverter
    fun approbationStatusFromCode(code: Int): ApprobationStatus =
        ApprobationStatus.entries.firstOrNull { it.code == code }!!

    @TypeConverter
    fun approbationStatusToCode(value: ApprobationStatus): Int =
        extractCode(value)

    // The names the generated DAO code calls the same conversions by.
    fun codeToBirthDifficulty(code: Int): BirthDifficulty = BirthDifficulty.entries.first { it.code == code }
    /**
     * Like codeToBirthDifficulty just above, this uses first rather than firstOrNull with !!. An
     * unknown code therefore throws NoSuchElementException instead of the NullPointerException the
     * annotated decoders throw, and a caller catching one type will miss the other. Every
     * unannotated decoder from here down, concrete or generic, fails this way. For a known code,
     * each returns the same entry as the matching annotated decoder.
     */
    fun codeToCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    /**
     * T comes from the call site, as in val d: BirthDifficulty = codeToDifficulty(code). Because T
     * is reified, enumValues<T>() can list that enum's entries once the body is inlined into the
     * caller. The bounds reject at compile time any T that is not both an Enum and a CodedEnum,
     * and the name does not restrict T to one enum. Every reified decoder below has this same body
     * and differs only in name.
     */
    inline fun <reified T> codeToDifficulty(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun codeToEventType(code: Int): EventType = EventType.entries.first { it.code == code }
    fun codeToGender(code: Int): Gender = Gender.entries.first { it.code == code }
    fun codeToLocationType(code: Int): LocationType = LocationType.entries.first { it.code == code }
    fun codeToSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun codeToStage(code: Int): Stage = Stage.entries.first { it.code == code }
    inline fun <reified T> codeToState(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> codeToStatus(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun codeToTaskStatus(code: Int): TaskStatus = TaskStatus.entries.first { it.code == code }
    fun codeToTaskType(code: Int): TaskType = TaskType.entries.first { it.code == code }
    fun codeToVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    /**
     * The parameter is the shared CodedEnum interface, so this accepts any coded enum, not only
     * BirthDifficulty. Every encoder from here down likewise returns value.code for whatever enum
     * it is given.
     */
    fun difficultyToCode(value: CodedEnum): Int = value.code
    @JvmName("difficultyToCodeOrNull") fun difficultyToCode(value: CodedEnum?): Int? = value?.code
    /**
     * Despite the from prefix this encodes: fromAdministration(entry) returns entry.code, exactly
     * as toCode does.
     */
    fun fromAdministration(value: CodedEnum): Int = value.code
    @JvmName("fromAdministrationOrNull") fun fromAdministration(value: CodedEnum?): Int? = value?.code
    fun fromApprobationStatus(value: CodedEnum): Int = value.code
    @JvmName("fromApprobationStatusOrNull") fun fromApprobationStatus(value: CodedEnum?): Int? = value?.code
    fun fromAuthType(value: CodedEnum): Int = value.code
    @JvmName("fromAuthTypeOrNull") fun fromAuthType(value: CodedEnum?): Int? = value?.code
    /**
     * Decodes, unlike the from-prefixed encoders around it. It gives the same result as
     * toCoatColor and codeToCoatColor for any code, including throwing on an unknown one.
     */
    fun fromCodeCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    /**
     * The target enum is chosen only by the caller's expected type, as in codeToDifficulty.
     */
    inline fun <reified T> fromCodeD(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> fromCodeE(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun fromCodeGender(code: Int): Gender = Gender.entries.first { it.code == code }
    inline fun <reified T> fromCodeK(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> fromCodeL(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> fromCodeO(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> fromCodeQ(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun fromCodeSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun fromCodeStage(code: Int): Stage = Stage.entries.first { it.code == code }
    inline fun <reified T> fromCodeState(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun fromCodeTaskStatus(code: Int): TaskStatus = TaskStatus.entries.first { it.code == code }
    fun fromCodeTaskType(code: Int): TaskType = TaskType.entries.first { it.code == code }
    fun fromEventType(value: CodedEnum): Int = value.code
    @JvmName("fromEventTypeOrNull") fun fromEventType(value: CodedEnum?): Int? = value?.code
    fun fromGender(value: CodedEnum): Int = value.code
    @JvmName("fromGenderOrNull") fun fromGender(value: CodedEnum?): Int? = value?.code
    fun fromSpecies(value: CodedEnum): Int = value.code
    @JvmName("fromSpeciesOrNull") fun fromSpecies(value: CodedEnum?): Int? = value?.code
    fun fromStage(value: CodedEnum): Int = value.code
    @JvmName("fromStageOrNull") fun fromStage(value: CodedEnum?): Int? = value?.code
    fun fromTaskStatus(value: CodedEnum): Int = value.code
    @JvmName("fromTaskStatusOrNull") fun fromTaskStatus(value: CodedEnum?): Int? = value?.code
    fun fromTaskType(value: CodedEnum): Int = value.code
    @JvmName("fromTaskTypeOrNull") fun fromTaskType(value: CodedEnum?): Int? = value?.code
    fun fromVacaState(value: CodedEnum): Int = value.code
    @JvmName("fromVacaStateOrNull") fun fromVacaState(value: CodedEnum?): Int? = value?.code
    fun fromValidationStatus(value: CodedEnum): Int = value.code
    @JvmName("fromValidationStatusOrNull") fun fromValidationStatus(value: CodedEnum?): Int? = value?.code
    fun genderToInt(value: CodedEnum): Int = value.code
    @JvmName("genderToIntOrNull") fun genderToInt(value: CodedEnum?): Int? = value?.code
    fun intToCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    fun intToGender(code: Int): Gender = Gender.entries.first { it.code == code }
    fun intToSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun intToStage(code: Int): Stage = Stage.entries.first { it.code == code }
    inline fun <reified T> intToState(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun intToVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    inline fun <reified T> originFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    /**
     * Encodes any CodedEnum, not only ConsolidationOrigin; originFromCode or toConsolidationOrigin
     * reads the value back.
     */
    fun originToCode(value: CodedEnum): Int = value.code
    @JvmName("originToCodeOrNull") fun originToCode(value: CodedEnum?): Int? = value?.code
    inline fun <reified T> specieFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    /**
     * Decodes despite the bare name: species(c) returns the first Species entry whose code is c,
     * and throws NoSuchElementException when no entry has it.
     */
    fun species(code: Int): Species = Species.entries.first { it.code == code }
    fun stageToInt(value: CodedEnum): Int = value.code
    @JvmName("stageToIntOrNull") fun stageToInt(value: CodedEnum?): Int? = value?.code
    inline fun <reified T> stateFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun stateToCode(value: CodedEnum): Int = value.code
    @JvmName("stateToCodeOrNull") fun stateToCode(value: CodedEnum?): Int? = value?.code
    fun stateToInt(value: CodedEnum): Int = value.code
    @JvmName("stateToIntOrNull") fun stateToInt(value: CodedEnum?): Int? = value?.code
    fun statusToCode(value: CodedEnum): Int = value.code
    @JvmName("statusToCodeOrNull") fun statusToCode(value: CodedEnum?): Int? = value?.code
    fun toAdministration(code: Int): Administration = Administration.entries.first { it.code == code }
    /**
     * Nothing ties T to one particular enum; any Enum that is a CodedEnum can be requested. A code
     * read with the wrong T may decode to an unrelated entry of that enum or throw.
     */
    inline fun <reified T> toAnimalSpeciesType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toAnimalState(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toAnimalStateType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toAnimalValidator(code: Int): AnimalValidator = AnimalValidator.entries.first { it.code == code }
    fun toApprobationStatus(code: Int): ApprobationStatus = ApprobationStatus.entries.first { it.code == code }
    fun toAuthType(code: Int): AuthType = AuthType.entries.first { it.code == code }
    fun toBirthDifficulty(code: Int): BirthDifficulty = BirthDifficulty.entries.first { it.code == code }
    fun toCoatColor(code: Int): CoatColor = CoatColor.entries.first { it.code == code }
    inline fun <reified T> toCoatColorType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    /**
     * For a non-null argument, this, extractCode and every other encoder in the object return the
     * same Int. They differ only in name and, for the OrNull overloads, in accepting null.
     */
    fun toCode(value: CodedEnum): Int = value.code
    @JvmName("toCodeOrNull") fun toCode(value: CodedEnum?): Int? = value?.code
    fun toCodeCoatColor(value: CodedEnum): Int = value.code
    @JvmName("toCodeCoatColorOrNull") fun toCodeCoatColor(value: CodedEnum?): Int? = value?.code
    fun toCodeD(value: CodedEnum): Int = value.code
    @JvmName("toCodeDOrNull") fun toCodeD(value: CodedEnum?): Int? = value?.code
    fun toCodeGender(value: CodedEnum): Int = value.code
    @JvmName("toCodeGenderOrNull") fun toCodeGender(value: CodedEnum?): Int? = value?.code
    fun toCodeL(value: CodedEnum): Int = value.code
    @JvmName("toCodeLOrNull") fun toCodeL(value: CodedEnum?): Int? = value?.code
    fun toCodeO(value: CodedEnum): Int = value.code
    @JvmName("toCodeOOrNull") fun toCodeO(value: CodedEnum?): Int? = value?.code
    fun toCodeP(value: CodedEnum): Int = value.code
    @JvmName("toCodePOrNull") fun toCodeP(value: CodedEnum?): Int? = value?.code
    fun toCodeQ(value: CodedEnum): Int = value.code
    @JvmName("toCodeQOrNull") fun toCodeQ(value: CodedEnum?): Int? = value?.code
    fun toCodeSpecies(value: CodedEnum): Int = value.code
    @JvmName("toCodeSpeciesOrNull") fun toCodeSpecies(value: CodedEnum?): Int? = value?.code
    fun toCodeStage(value: CodedEnum): Int = value.code
    @JvmName("toCodeStageOrNull") fun toCodeStage(value: CodedEnum?): Int? = value?.code
    fun toCodeState(value: CodedEnum): Int = value.code
    @JvmName("toCodeStateOrNull") fun toCodeState(value: CodedEnum?): Int? = value?.code
    fun toCodeTaskStatus(value: CodedEnum): Int = value.code
    @JvmName("toCodeTaskStatusOrNull") fun toCodeTaskStatus(value: CodedEnum?): Int? = value?.code
    /**
     * Generic despite the name, so T is not restricted to CoatColor; toCoatColor above is the
     * concrete form.
     */
    inline fun <reified T> toColor(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toConsolidatedAnimalValidation(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toConsolidatedAnimalValidator(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toConsolidationLevelType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toConsolidationMethodType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toConsolidationOrigin(code: Int): ConsolidationOrigin = ConsolidationOrigin.entries.first { it.code == code }
    inline fun <reified T> toEventGroupType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toEventType(code: Int): EventType = EventType.entries.first { it.code == code }
    fun toGender(code: Int): Gender = Gender.entries.first { it.code == code }
    inline fun <reified T> toGenderType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toHealthStatusType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toInseminationType(code: Int): InseminationType = InseminationType.entries.first { it.code == code }
    fun toLocationType(code: Int): LocationType = LocationType.entries.first { it.code == code }
    inline fun <reified T> toMovementStatus(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toNameStrategyType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toOrigin(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toProductiveStage(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toS4DType(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toSpecies(code: Int): Species = Species.entries.first { it.code == code }
    fun toStage(code: Int): Stage = Stage.entries.first { it.code == code }
    inline fun <reified T> toState(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toStateCode(value: CodedEnum): Int = value.code
    @JvmName("toStateCodeOrNull") fun toStateCode(value: CodedEnum?): Int? = value?.code
    fun toTaskStatus(code: Int): TaskStatus = TaskStatus.entries.first { it.code == code }
    fun toTaskType(code: Int): TaskType = TaskType.entries.first { it.code == code }
    inline fun <reified T> toTransportMeans(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toTransportType(code: Int): TransportType = TransportType.entries.first { it.code == code }
    inline fun <reified T> toVacaSpecies(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toVacaStage(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun toVacaState(code: Int): VacaState = VacaState.entries.first { it.code == code }
    inline fun <reified T> toValidation(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toValidationStatus(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    inline fun <reified T> toValidator(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun typeToCode(value: CodedEnum): Int = value.code
    @JvmName("typeToCodeOrNull") fun typeToCode(value: CodedEnum?): Int? = value?.code
    fun vacaStateToInt(value: CodedEnum): Int = value.code
    @JvmName("vacaStateToIntOrNull") fun vacaStateToInt(value: CodedEnum?): Int? = value?.code
    /**
     * Same body as codeToDifficulty: an unknown code throws NoSuchElementException, and the result
     * enum is whatever T the caller expects.
     */
    inline fun <reified T> validationFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun validationToCode(value: CodedEnum): Int = value.code
    @JvmName("validationToCodeOrNull") fun validationToCode(value: CodedEnum?): Int? = value?.code
    inline fun <reified T> validatorFromCode(code: Int): T where T : Enum<T>, T : CodedEnum = enumValues<T>().first { it.code == code }
    fun validatorToCode(value: CodedEnum): Int = value.code
    /**
     * validatorToCode(null) returns null, while a non-null argument binds to the overload above
     * and returns its code.
     */
    @JvmName("validatorToCodeOrNull") fun validatorToCode(value: CodedEnum?): Int? = value?.code

    /**
     * Exposes the package's EnumConverters object as a read-only property, so it can be reached as
     * ModelConverters.EnumConverters; the property holds that object itself.
     */
    val EnumConverters: net.zalvitro.data.room.converters.EnumConverters = net.zalvitro.data.room.converters.EnumConverters
}
