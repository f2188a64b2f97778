package net.zalvitro

import net.zalvitro.models.enums.Species

/** Whether an animal's official code has the form of an official identifier. */
object ScheduleChecker {
    /**
     * The bovine identifiers the passports carry (as registry/BovineRecord reads them): ES and 8 characters or
     * 12 digits, FR and 10 digits, PT and digits, or another two-letter country prefix and digits.
     */
    private val BOVINE_ID = Regex("ES.{8}|ES\\d{12}|FR\\d{10}|PT\\d+|(?!(?:ES|FR|PT))[a-zA-Z][a-zA-Z]\\d\\w*")

    /** A bovine code must have one of those forms; the codes of the other species, whose forms the app does not hold, pass. */
    fun isValidCode(code: String, countryCode: String?, species: Species): Boolean =
        species != Species.Vacuno || BOVINE_ID.matches(code)
}
