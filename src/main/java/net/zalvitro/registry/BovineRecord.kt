package net.zalvitro.registry

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species

/**
 * Represents the structured data extracted from a bovine identification string.
 *
 * ---
 *
 * ### Usage Example:
 *
 * `val data = BovineRecord.parse(idString)`
 *
 * ---
 *
 * ### Data Map:
 *
 * | Short | Property    |
 * |---    |---          |
 * | I.    | name        |
 * | II.   | Day         |
 * | III.  | Month       |
 * | IV.   | Year        |
 * | V.    | sex         |
 * | VI.   | dibCode     |
 * | VII.  | secondaryId |
 */
class BovineRecord(
    override var name: String,
    override var birthDate: LocalDate,
    val sex: Sex?,
    val dibCode: String,
    override var secondaryId: String?
) : AnimalRecord {
    override val species: Species
        get() = Species.Vacuno

    override val gender: Gender?
        get() = sex?.toGender()

    override val raceCode: RaceCode
        get() = toDibCode()

    fun toDibCode() : RaceCode.RaceDibCode {
        return RaceCode.RaceDibCode(dibCode)
    }

    /**
     * Sexo de los bovinos
     *
     * - [01](code) MACHO
     * - [02](code) HEMBRA
     * - [03](code) MACHO CASTRADO
     * - [04](code) VACA
     * - [00](code) DESCONOCIDO
     */
    enum class Sex(var code: String) {
        MACHO("01"),
        HEMBRA("02"),
        MACHO_CASTRADO("03"),
        VACA("04"),
        DESCONOCIDO("00");

        fun toGender(): Gender? = when (this) {
            Sex.MACHO -> Gender.MALE
            Sex.HEMBRA -> Gender.FEMALE
            Sex.MACHO_CASTRADO -> Gender.MALE
            Sex.VACA -> Gender.FEMALE
            Sex.DESCONOCIDO -> null
        }

        companion object {
            /**
             * Returns null for a null or unlisted code.
             */
            fun parse(sex : String?) : Sex? {
                return Sex.entries.find { it.code == sex }
            }
        }
    }

    companion object {
        /**
         * Allows zero or more '&' or whitespace characters between fields, so fields may also be
         * joined directly.
         */
        private const val SEPARATOR_PATTERN = "(?:[&\\s]*)?"
        private val ID_PATTERN_SOURCE : String = run {
            // Identifier: ES#8 | ES#12 | FR#10 | PT#ANY | other two-letter prefix
            val globalField = "(" + "ES.{8}|" + "ES\\d{12}|" + "FR\\d{10}|" + "PT\\d+|" + "(?!(?:ES|FR|PT))[a-zA-Z][a-zA-Z]\\d\\w*" + ")"
            // date = dd mm yyyy
            val birthdayField = "(\\d{2})$SEPARATOR_PATTERN(\\d{2})$SEPARATOR_PATTERN(\\d{4})"
            // Two-digit sex code directly followed by a four-digit race code: "012345" gives sex
            // "01" and dibCode "2345".
            val dibCode = "(\\d{2})(\\d{4})$SEPARATOR_PATTERN"     // sex, RaceCode
            // Same alternatives as the identifier but optional, so group 7 is null when no
            // reference follows.
            val reference = "(ES.{8}|ES\\d{12}|FR\\d{10}|PT\\d+|(?!(?:ES|FR|PT))[a-zA-Z][a-zA-Z]\\d\\w*)?"
            // Group numbers 1–7 follow the data map above; adding a capturing group shifts every
            // index read in parse.
            globalField + SEPARATOR_PATTERN + birthdayField + dibCode + reference
        }
        private val ID_PATTERN : Regex = ID_PATTERN_SOURCE.toRegex()

        /**
         * Parses a bovine identification string, returning null when it does not match.
         */
        fun parse(idString: String) : BovineRecord? {
            // matchEntire requires the whole string to match; any unmatched leading or trailing
            // text yields null.
            val result = ID_PATTERN.matchEntire(idString)
            if (result == null) { return null }
            val entryId = result.groups[1]!!.value
            val day = result.groups[2]!!.value.toInt()
            val month = result.groups[3]!!.value.toInt()
            val year = result.groups[4]!!.value.toInt()
            // An impossible date such as 31 02 2020 makes the LocalDate constructor throw instead
            // of returning null.
            val date = LocalDate(year,month,day)

            val sex = result.groups[5]!!.value
            val raceCode = result.groups[6]!!.value
            // An unlisted code gives a null sex; "00" gives DESCONOCIDO, whose gender is null.
            val parsedSex = Sex.parse(sex)
            val secondaryId = if (result.groups.size > 6) result.groups[7]?.value else null

            return BovineRecord(
                name = entryId,
                birthDate = date,
                sex = parsedSex,
                dibCode = raceCode,
                secondaryId = secondaryId
            )
        }
    }
}
