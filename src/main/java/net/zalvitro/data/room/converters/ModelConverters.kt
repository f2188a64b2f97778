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
     * Every ToCode converter stores this code, not the ordinal or name. Reordering or renaming
     * entries therefore leaves stored rows readable, but changing a code does not.
     */
    private fun extractCode(codedEnum: CodedEnum): Int {
        return codedEnum.code
    }

    /**
     * Each FromCode converter scans entries in declaration order. When no entry has the code, the
     * !! throws NullPointerException, for example for a row written while the enum held a value it
     * no longer has. Codes must be unique within an enum: with a duplicate, the first matching
     * entry wins and the later one reads back as the wrong value.
     */
    @TypeConverter
    fun animalValidatorFromCode(code: Int): AnimalValidator =
        AnimalValidator.entries.firstOrNull { it.code == code }!!

    /**
     * fromCode(toCode(x)) == x holds only while codes stay unique within the enum.
     */
    @TypeConverter
    fun animalValidatorToCode(value: AnimalValidator): Int =
        extractCode(value)

    /**
     * Each read scans the whole entries list in the worst case, which is linear in the number of
     * entries per value decoded.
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

    /**
     * SpeciesSelectionConverters also uses speciesToCode, so changing a Species code affects the
     * species columns and the stored selection lists alike.
     */
    @TypeConverter
    fun speciesFromCode(code: Int): Species =
        Species.entries.firstOrNull { it.code == code }!!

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
}
