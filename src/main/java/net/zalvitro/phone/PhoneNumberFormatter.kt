/*
 * Reduces input to exactly 15 digits, splits them into a 3-digit code and a 12-digit remainder,
 * maps the code to a two-letter prefix and reshapes the remainder by country and species. A wrong
 * digit count or an unknown code yields null rather than an exception.
 */
package net.zalvitro.phone

import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Species.Vacuno as CATTLE

/**
 * Converts a number that starts with a three-digit numeric country code into one prefixed
 * with the matching two-letter country code.
 *
 * Depending on the country, leading zeros are stripped or the national part is shortened;
 * for CATTLE the national part is kept or cut to its last digits instead.
 */
object PhoneNumberFormatter {

    private val countryCodes = mapOf(
        "040" to "AT",
        "056" to "BE",
        "100" to "BG",
        "191" to "HR",
        "196" to "CY",
        "203" to "CZ",
        "208" to "DK",
        "233" to "EE",
        "246" to "FI",
        "250" to "FR",
        "276" to "DE",
        "300" to "EL",
        "348" to "HU",
        "372" to "IE",
        "380" to "IT",
        "428" to "LV",
        "440" to "LT",
        "442" to "LU",
        "470" to "MT",
        "528" to "NL",
        "578" to "NO",
        "616" to "PL",
        "620" to "PT",
        "642" to "RO",
        "703" to "SK",
        "705" to "SI",
        "724" to "ES",
        "752" to "SE",
        "756" to "CH",
        "826" to "UK",
        "891" to "RS",
        "899" to "XI",
    )

    val MAX_DIGITS = 15 // 3-digit country code + 12-digit national number

    fun formatNumber(number: String, species: Species): String? {
        val digits = digitsOnly(number) ?: return null

        // For example, 372000123456789 gives code 372, mapped to IE, and remainder 000123456789.
        val countryCodeNumbers = digits.substring(0, 3)
        val subscriberNumber = digits.substring(3, MAX_DIGITS)
        // Codes absent from the map, such as 999, end the call with null.
        val countryCode = countryCodes[countryCodeNumbers] ?: return null

        return when (countryCode) {
            "UK", "XI" ->
                countryCode + stripLeadingZero(subscriberNumber, species)
            "IE" ->
                if (species != CATTLE) {
                    // Drops every leading zero, not just one: 000123456789 becomes IE123456789,
                    // while CATTLE keeps IE000123456789.
                    val strippedZeros = subscriberNumber.trimStart('0')
                    "IE" + strippedZeros
                } else {
                    countryCode + subscriberNumber
                }
            "AT", "NL" ->
                if (species == CATTLE) {
                    // Keeps the last 9 of the 12 remainder digits, so 000123456789 becomes
                    // 123456789.
                    countryCode + subscriberNumber.takeLast(9)
                } else {
                    countryCode + subscriberNumber
                }
            "BE", "FR" ->
                if (species == CATTLE) {
                    // Keeps the last 10 of the 12 remainder digits.
                    countryCode + subscriberNumber.takeLast(10)
                } else {
                    countryCode + subscriberNumber
                }
            else ->
                countryCode + subscriberNumber
        }
    }

    private fun digitsOnly(number: String): String? {
        val digits = number.replace(Regex("[^0-9]"), "")

        return when {
            digits.length == MAX_DIGITS -> digits
            // Longer input keeps only its trailing 15 digits and drops the rest; fewer than 15
            // gives null.
            digits.length > MAX_DIGITS -> digits.takeLast(MAX_DIGITS)
            else -> null
        }
    }

    private fun stripLeadingZero(number: String, species: Species): String {
        // Only one zero is removed, and only for species other than CATTLE, unlike the IE branch.
        if (species != CATTLE && number.startsWith("0")) {
            return number.substring(1)
        } else {
            return number
        }
    }
}
