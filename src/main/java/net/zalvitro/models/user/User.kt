/*
 * Holds a serializable account record that fulfils the SyncableRecord contract through userId and
 * derives account state from optional fields: a fallback country, region validity via
 * SpeciesCatalog, remaining validity time, guest status and profile completeness. Dirty-status
 * tracking is unsupported.
 */
package net.zalvitro.models.user

import androidx.compose.ui.text.intl.Locale
import app.flow.combine.DateTimeUtils
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.SpeciesCatalog
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.base.SyncableRecord

@Serializable
data class User(
    @SerialName("id") var userId: String,
    val email: String,
    val password: String? = null,
    val guest: Boolean? = false,
    val authToken: String,

    val languageCode: String? = null,
    val countryCode: String? = null,
    val promotionalCode: String? = null,
    val shareCode: String? = null,
    val phoneNumber: String? = null,
    val regionId: Int? = null,
    val farmSettings: FarmSettings? = null,
    val validUntil: Instant? = null,
    val name: String? = null,
    val surnames: String? = null,
    val nif: String? = null,
    val address: String? = null,
    val postalCode: String? = null,
    val city: String? = null
) : SyncableRecord{
    /**
     * Reads and writes userId, so setting id also changes the value serialized as "id".
     */
    override var id: String
        get() = userId
        set(value) {
            userId = value
        }

    /**
     * Every read or write throws UnsupportedOperationException, so generic sync code must not
     * touch this on a User.
     */
    override var dirtyStatus: Int
        get() = throw UnsupportedOperationException()
        set(value) {
            throw UnsupportedOperationException()
        }

    override fun toString(): String {
        return email
    }

    /**
     * The JvmName avoids a JVM signature clash with the generated getter of the countryCode
     * property.
     */
    @JvmName("countryCodeOf")
    fun getCountryCode(): String? = countryCode

    /**
     * With countryCode null: no languageCode on a French device gives "FR", no languageCode on
     * other devices or "ca" gives "ES", and "en" gives "UNKNOWN".
     */
    val countryOrDefault: String
        get() = countryCode ?: run {
            val lang = Locale.current.language
            if(languageCode == null && lang == "fr") {
                "FR"
            } else if(languageCode == null || languageCode == "es" || languageCode == "ca") {
                "ES"
            } else {
                "UNKNOWN"
            }
        }

    val isRegionValid: Boolean get() = this.regionId != null && SpeciesCatalog.isSpecialId(this.regionId)

    // Without an expiry date the remaining time is negative, i.e. already expired.
    val remainingDuration: Duration
        get() = validUntil?.let { DateTimeUtils.timeUntil(it) }
            ?: -(1.toDuration(DurationUnit.DAYS))

    /**
     * Only a strictly positive duration counts, so zero remaining or a missing validUntil yields
     * false.
     */
    val hasTimeLeft: Boolean get() = remainingDuration.isPositive()

    // A demo account: the e-mail matches the demo pattern, or the account holds the fixed token.
    val isValidAccount: Boolean get() = UserStore.demoEmailRegex.matches(email)
            || authToken == "<AUTH_TOKEN>"

    fun hasValidRegion() = isRegionValid

    /** A guest account; a missing flag counts as no guest. */
    val isGuest: Boolean get() = guest == true

    /**
     * All seven fields must be non-null for the profile to count as complete.
     */
    fun isComplete() = name != null &&
            surnames != null &&
            nif != null &&
            address != null &&
            postalCode != null &&
            city != null &&
            countryCode != null
}
