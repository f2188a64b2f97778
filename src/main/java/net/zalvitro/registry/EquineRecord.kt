/*
 * Parses equine identification strings into records by trying a strict 24-digit short form first
 * and falling back to a long form that starts with a word. Each form has its own regex and its own
 * helper that maps capture groups to fields and expands the two-digit year. A record takes its
 * gender from the parsed Sex and its race code from frName.
 */
package net.zalvitro.registry

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species

/**
 * Represents the structured data extracted from an equine records identification string.
 *
 * ---
 *
 * ### Usage Example:
 *
 * `val data = EquineRecord.parse(idString)`
 */
class EquineRecord(
    override var name: String,
    override var birthDate: LocalDate,
    var sex: Sex?,
    var frName: String?
) : AnimalRecord {

    override val species: Species
        get() = Species.Caballar

    /**
     * Neither equine format carries a secondary identifier, so this is always null.
     */
    override val secondaryId: String?
        get() = null

    override val gender: Gender?
        get() = sex?.toGender()

    /**
     * Built anew on each read, so it reflects later changes to frName, including null.
     */
    override val raceCode: RaceCode
        get() = RaceCode.RaceFrName(frName)

    /**
     * Sexo de los caballos
     *
     * - [1](code) MACHO
     * - [2](code) HEMBRA
     */
    enum class Sex(var code: String) {
        MACHO("1"),
        HEMBRA("2");

        fun toGender(): Gender? = when (this) {
            Sex.MACHO -> Gender.MALE
            Sex.HEMBRA -> Gender.FEMALE
            else -> null
        }

        companion object {
            fun parse(sex : String?) : Sex? {
                // Returns null for null input or any code other than "1" or "2".
                return Sex.entries.find { it.code == sex }
            }
        }
    }

    companion object {

        // chip(10) sex(1) (2) (2) frName(2) day(2) month(2) year(2) (1)
        private const val ENTRY_PATTERN_SOURCE = "(\\d{10})(\\d{1})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{1})"
        /**
         * Whole-string match: exactly 24 digits with no separators or whitespace.
         */
        private val ENTRY_PATTERN = ENTRY_PATTERN_SOURCE.toRegex()

        private const val SEPARATOR_PATTERN = "(?:[/&]?)"

        // name, whitespace, entryId(5) day(2) month(2) year(2) sex(1) frName(2) frName(2) (8)
        private const val ALT_PATTERN_SOURCE = "(\\w*)(?:[\\n\\s]+)(\\d{5})(\\d{2})(\\d{2})(\\d{2})(\\d{1})(\\d{2})(\\d{2})(\\d{8})"
        /**
         * A leading word, at least one whitespace character, then 24 digits.
         */
        private val ALT_PATTERN = ALT_PATTERN_SOURCE.toRegex()

        /**
         * Parses an equine identification string in its short or long form,
         * returning null when neither form matches.
         */
        fun parse(idString: String): EquineRecord? {
            // The short form allows no whitespace and the long form requires it, so at most one
            // pattern can match.
            val shortFormResult = ENTRY_PATTERN.matchEntire(idString)
            when (shortFormResult) {
                null -> {
                    val mediumFormResult = ALT_PATTERN.matchEntire(idString)
                    return when (mediumFormResult) {
                        null -> null
                        else -> parseLongForm(mediumFormResult)
                    }
                }
                else -> return parseShortForm(shortFormResult)
            }
        }

        /**
         * The leading word becomes the name; groups 2 and 9 are not used.
         */
        private fun parseLongForm(result: MatchResult): EquineRecord {
            val chip = result.groups[1]!!.value
            val entryId = result.groups[2]!!.value
            val sex = result.groups[6]!!.value
            val day = result.groups[3]!!.value.toInt()
            val month = result.groups[4]!!.value.toInt()
            val shortYear = result.groups[5]!!.value.toInt()
            // Years above 90 fall in the 1900s and the rest in the 2000s, so 95 becomes 1995 and
            // 07 becomes 2007.
            val century = if (shortYear > 90) 1900 else 2000
            val year = century + shortYear
            val frName1 = result.groups[7]!!.value
            val frName2 = result.groups[8]!!.value
            // The two copies must agree. For example, 12 and 12 give "12", while 12 and 13 give
            // null.
            val frName = if (frName1 == frName2) frName1 else { null }

            // LocalDate throws IllegalArgumentException for an impossible date such as day 31 of
            // month 02, so a matching string can still fail here.
            val date = LocalDate(year,month,day)

            return EquineRecord(
                name = chip,
                birthDate = date,
                sex = Sex.parse(sex),
                frName = frName,
            )
        }

        private fun parseShortForm(result: MatchResult): EquineRecord {
            // The short form has no name field, so the ten chip digits prefixed with "FR" serve as
            // the name.
            val chip = "FR" + result.groups[1]!!.value
            val sex = result.groups[2]!!.value
            val progeniesCode = result.groups[3]!!.value
            val progenieId = result.groups[4]!!.value
            val frName = result.groups[5]!!.value
            val day = result.groups[6]!!.value.toInt()
            val month = result.groups[7]!!.value.toInt()
            val shortYear =  result.groups[8]!!.value.toInt()
            // Same century rule as the long form.
            val century = if (shortYear > 90) 1900 else 2000
            val year = century + shortYear

            val date = LocalDate(year,month,day)

            return EquineRecord(
                name = chip,
                birthDate = date,
                sex = Sex.parse(sex),
                frName = frName,
            )
        }
    }
}
