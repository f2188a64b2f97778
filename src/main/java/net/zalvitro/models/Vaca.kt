/*
 * Vaca is a Room entity and serializable record for one animal. It is indexed on its lookup ids
 * and codes. Getters turn nullable flags and enums into plain booleans, pick a birth date and
 * compute an age up to today. matchesQuery and matchesPrefix test scanned or typed search text
 * against the code, tag and transponder fields. uuid is kept out of both the table and the
 * serialized form.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import app.flow.combine.today
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.periodUntil
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import net.zalvitro.data.room.relations.EntityLinks
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.phone.PhoneNumberFormatter

@Serializable
@Entity(
    indices = [
        Index("poultryNumber"),
        Index("code"),
        Index("motherId"),
        Index("fatherId"),
        Index("raceId"),
        Index("herdId"),
        Index("exploitationId"),
        Index("consolidatedAnimalId")
    ]
)
@OptIn(ExperimentalUuidApi::class)
data class Vaca(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,

    val poultryNumber: String?,
    val code: String?,
    val birthDate: LocalDate?,
    override val gender: Gender?,
    val raceId: String?,
    val bornPlace: String? = null,
    val exploitationId: String?,
    val motherId: String?,
    val fatherId: String?,
    val state: VacaState?,
    val description: String? = null,
    val fucked: Boolean? = null,
    val pregnant: Boolean? = null,
    val sick: Boolean? = null,
    val missingEarTag: Boolean? = null,
    val nfcTagId: String? = null,
    val herdId: String?,
    val officialBirthDate: LocalDate?,
    val colorTag: Int? = 0,
    override val stage: Stage?,
    val species: Species,
    val coatColor: CoatColor? = null,
    val transponderCode: String? = null,
    val consolidatedAnimalId: String? = null
): AnimalBase(), EntityLinks {

    companion object {
        const val VERSION = 1L
        const val DEFAULT_CODE_LENGTH = 12
    }

    /**
     * Excluded from storage and serialization, so a reloaded or deserialized instance starts with
     * null until ensureUuid runs.
     */
    @Ignore
    @Transient
    var uuid : String? = null

    val isAdultFemale
        get() = stage == Stage.ADULT && gender == Gender.FEMALE

    val isAdultMale
        get() = stage == Stage.ADULT && gender == Gender.MALE

    val formattedCode get() = truncateToTail(code, species)
    val isFemale: Boolean get() = gender == Gender.FEMALE
    val isMale: Boolean get() = gender == Gender.MALE

    /**
     * officialBirthDate wins when set; null only when both dates are null.
     */
    val birthDateOrOfficial get() = officialBirthDate ?: birthDate
    /**
     * Only an explicit true counts; null and false both read as not sick.
     */
    val isSick get() = sick == true

    /**
     * Same condition as isAdultFemale; likewise the next line mirrors isAdultMale.
     */
    inline val isAdultFemaleAtStage: Boolean get() = stage == Stage.ADULT && gender == Gender.FEMALE
    inline val isAdultMaleAtStage: Boolean get() = stage == Stage.ADULT && gender == Gender.MALE

    override fun toString(): String {
        // A null code yields an empty string; a null poultryNumber with a code prints as "null -
        // code".
        return code?.let { "$poultryNumber - $code"} ?: ""
    }

    /**
     * Keeps an existing uuid and only assigns a random one when it is null, so repeated calls give
     * a stable value.
     */
    fun ensureUuid() {
        uuid?: run {
            uuid = Uuid.random().toString()
        }
    }

    val isMissingEarTag: Boolean get() = missingEarTag == true

    /**
     * A null stage, CALF and WEANED count as inactive.
     */
    val isActiveStage: Boolean get() = stage in setOf(Stage.ADULT, Stage.REPLACEMENT, Stage.FEEDER)

    val isCalf: Boolean get() = stage == Stage.CALF

    /**
     * A null state is neither active nor inactive.
     */
    val isActive: Boolean get() = state == VacaState.ACTIVE

    val isInactive: Boolean get() = state == VacaState.INACTIVE

    /**
     * Exact match for NFC / transponder scanning.
     * All exact matching is case-insensitive.
     */
    fun matchesQuery(cleanQuery: String): Boolean {
        // A query matches only when the whole field is equal. The last clause formats the query
        // for this species and compares that result with code.
        return transponderCode.equals(cleanQuery, ignoreCase = true) ||
                nfcTagId.equals(cleanQuery, ignoreCase = true) ||
                code.equals(cleanQuery, ignoreCase = true) ||
                PhoneNumberFormatter.formatNumber(cleanQuery, this.species).equals(code, ignoreCase = true)
    }

    /**
     * Prefix / contains match.
     */
    fun matchesPrefix(searchQuery: String): Boolean {
        // A blank query matches every animal.
        if (searchQuery.isBlank()) return true

        // The formatted code is only compared for queries without letters.
        val hasNoLetters = searchQuery.none { it.isLetter() }

        // description matches anywhere, and code, poultryNumber and transponderCode match by
        // prefix. nfcTagId must match whole. formattedCode is a case-sensitive prefix check, tried
        // for "0123" but not for "AB12".
        return description?.contains(searchQuery, ignoreCase = true) == true ||
                code?.startsWith(searchQuery, ignoreCase = true) == true ||
                poultryNumber?.startsWith(searchQuery, ignoreCase = true) == true ||
                transponderCode?.startsWith(searchQuery, ignoreCase = true) == true ||
                nfcTagId?.equals(searchQuery, ignoreCase = true) == true ||
                (hasNoLetters && formattedCode?.startsWith(searchQuery) == true)
    }

    /**
     * Uses birthDate only and is recomputed against today on each read; null without a birthDate.
     */
    val age: DatePeriod? get() {
        return birthDate?.periodUntil(LocalDate.today())
    }
}
