package net.zalvitro.ui.user.countries

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * The countries a user can pick: the ISO 3166 codes, named in the current default locale (so in
 * the app's language once one is chosen), with their calling codes.
 */
class CountryRepository {

    private fun countries(): List<Country> = Locale.getISOCountries().map(::country).sortedBy { it.name }

    fun findByCode(code: String): Country? = countries().firstOrNull { it.code == code }

    suspend fun search(id: String): Country? = findByCode(id)

    fun searchByNameFlow(filter: String): Flow<List<Country>> = flow {
        emit(countries().filter { it.name.contains(filter.trim(), ignoreCase = true) })
    }

    fun observeCount(): Flow<Int> = flowOf(Locale.getISOCountries().size)

    object CountryCodes {
        fun spainCode(): String = COUNTRY_CODE_SPAIN
    }

    companion object {
        const val COUNTRY_CODE_SPAIN = "ES"

        /** Users in the default country must also pick their region (a Spanish province). */
        const val DEFAULT_COUNTRY_CODE = COUNTRY_CODE_SPAIN
        val defaultCountryCode: String = DEFAULT_COUNTRY_CODE
        val spainCountryCode: String = COUNTRY_CODE_SPAIN
        val mx: Country get() = country("MX")

        fun defaultCountryCode(): String = DEFAULT_COUNTRY_CODE

        private fun country(code: String) = Country(
            code = code,
            name = Locale.of("", code).displayCountry,
            dialCode = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(code),
        )
    }
}
