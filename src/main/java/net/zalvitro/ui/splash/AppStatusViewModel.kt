/*
 * Works out which startup status the splash flow should show and whether an app update should be
 * suggested. execute first records the install version and applies the stored language, then
 * fetches the list of valid versions. A build that is too old, or a blocking message for this
 * platform, ends the run at once. Otherwise resolveAppStatus runs upgrade initializers, saves the
 * build as the current version, and then checks, in order, the user, account and license, country,
 * farm settings, pending import, active records and remaining time.
 */
package net.zalvitro.ui.splash

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.config.AppConfig
import net.zalvitro.data.api.ValidAppVersions
import net.zalvitro.data.api.ValidAppVersionsApi
import net.zalvitro.data.settings.AppVersionSettings
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.enums.VacaState
import net.zalvitro.platform.PlatformType
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.language2.LanguageManager
import net.zalvitro.ui.startup.StartupWorker
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.planning.ExpiryStatus
import net.zalvitro.planning.ExpiryStatusProvider

class AppStatusViewModel(
        val versionApi: ValidAppVersionsApi,
        val userStore: UserStore,
        val profileRepository: VacaRepository,
        val appStateStore: AppVersionSettings,
        val importDataHolder: ImportAnimalFormSettings,
        val subscriptionManagerProvider: () -> SessionController,
        val updateNotifier: StartupWorker,
        val importRepository: UserRepository,
        val launchTracker: LanguageManager,
        val licenseStateProvider: ExpiryStatusProvider,
        val nowProvider: () -> Instant = { Clock.System.now() },
) : ParameterizedAction<AppStatusViewModel.Result, AppStatusViewModel.Params>() {
    // Lazy, so the provider is only called once a logged-in user reaches the account checks; users
    // who are not logged in never create a SessionController.
    val subscriptionManager: SessionController by lazy {
        subscriptionManagerProvider()
    }

    data class Params(
            val jobStatusLogger: JobStatusHolder,
    )

    data class Result(
            val appStatus: AppStatus,
            val recommendUpdate: Boolean = false,
    )

    // The version check runs before any user state is read. If the fetch failed, validVersions is
    // null, which skips both the blocking check and the update recommendation.
    override suspend fun execute(): Result {
        appStateStore.initInstallVersion()
        launchTracker.applyStoredLanguage()

        val validVersions = fetchValidAppVersions()
        val versionStatus = validVersions?.let { versions ->
            mapVersionStatus(versions)
        }

        /**
         * A non-null status means the build is rejected or blocked, so recommendUpdate is left at
         * its default of false.
         */
        if (versionStatus != null) {
            return Result(appStatus = versionStatus)
        }

        return Result(
                appStatus = resolveAppStatus(),
                recommendUpdate = validVersions?.let { isUpdateRecommended(it) } ?: false,
        )
    }

    // Passes the build number as launchCount and the recommended version as maxLaunches to
    // ExpiryPolicy, along with postponedAt and the injected clock, so tests can fix the current
    // time through nowProvider.
    private fun isUpdateRecommended(versions: ValidAppVersions): Boolean =
            ExpiryPolicy.isExpired(
                    launchCount = AppConfig.buildNumber,
                    maxLaunches = versions.currentRecommendedVersion(),
                    firstStartedAt = appStateStore.postponedAt,
                    now = nowProvider(),
            )

    private suspend fun resolveAppStatus(): AppStatus {
        // Params must be set before execute runs; if it is not, the !! throws.
        val jobStatusLogger = value!!.jobStatusLogger

        profileRepository.clearStaleRecords("NO_ID")

        val prevVersion = appStateStore.currentVersion
        AppLogger.logger.d { "SplashScreen: previous vestion $prevVersion" }

        // A null previous version skips the initializer. For example, a previous version of 40 on
        // build 42 runs it with 40. If runInitializer throws, the save below is not reached, so
        // the next launch sees 40 again.
        if (prevVersion != null && prevVersion != AppConfig.buildNumber) {
            updateNotifier.runInitializer(prevVersion, jobStatusLogger)
        }
        appStateStore.saveBuildAsCurrentVersion()

        val user = userStore.getUser() ?: return AppStatus.STATUS_NOT_LOGGED


        // An invalid account is reset when its session has expired and disconnected otherwise. A
        // valid account is refreshed, and an expired license returns DEMO_EXPIRED before any
        // configuration checks.
        if (!user.isValidAccount) {
            if (subscriptionManager.isExpired()) {
                subscriptionManager.reset()
            } else {
                subscriptionManager.disconnect()
            }
        } else {
            subscriptionManager.refresh()

            if (licenseStateProvider.currentStatus() == ExpiryStatus.Expired) {
                importRepository.syncAfterAuth(false)
                return AppStatus.DEMO_EXPIRED
            }
        }
        val country = user.countryCode

        // && binds tighter than ||, so this fails on a null country, or on the default country
        // with no region. The default country with a region passes.
        if (country == null || country == CountryRepository.DEFAULT_COUNTRY_CODE && user.regionId == null) {
            return AppStatus.STATUS_COUNTRY_NOT_CONFIGURED
        }

        val farmSettings = user.farmSettings
        // If farmSettings is null, the first test is already true, so the second clause only runs
        // on a non-null value.
        if (farmSettings?.species.isNullOrEmpty()
                || farmSettings.speciesSettings.isEmpty()
        ) {
            return AppStatus.STATUS_NOT_CONFIG
        }
        if (importDataHolder.load().isNotEmpty()) {
            return AppStatus.IMPORT_NOT_FINISHED
        }
        // Having no ACTIVE records is treated as no import done yet.
        if (profileRepository.vacaDao.countByState(VacaState.ACTIVE) == 0) {
            return AppStatus.STATUS_NO_IMPORT
        }

        if (!user.hasTimeLeft) {
            return AppStatus.SUBSCRIPTION_FINISHED
        }
        // Only valid accounts can report an expiring license. Any status other than Expiring
        // becomes null through as? and falls back to STATUS_OK.
        val subscriptionStatus = if (user.isValidAccount) {
            licenseStateProvider.currentStatus() as? ExpiryStatus.Expiring
        } else {
            null
        }

        return subscriptionStatus?.let { status ->
            AppStatus.STATUS_OK_DEMO_EXPIRING(daysLeft = status.daysLeft)
        } ?: AppStatus.STATUS_OK
    }

    private suspend fun isTokenInvalid(): Boolean {
        return try {
            !importRepository.isSessionValid()
        } catch (e: Throwable) {
            currentCoroutineContext().ensureActive()
            val message = "Not valid token"
            AppLogger.logger.e(e) { message }
            Sentry.captureException(e)
            e.printStackTrace()
            false
        }
    }

    // Any failure gives null, but ensureActive rethrows when the coroutine was cancelled, so a
    // cancellation is not mistaken for a failed fetch.
    private suspend fun fetchValidAppVersions(): ValidAppVersions? {
        return try {
            versionApi.fetchValidAppVersions()
        } catch (e: Throwable) {
            currentCoroutineContext().ensureActive()

            e.printStackTrace()

            null
        }
    }

    private fun mapVersionStatus(versions: ValidAppVersions): AppStatus? {
        // A build below currentVersion is rejected; for example, build 40 against a current
        // version of 42 gives STATUS_INVALID_APK.
        if (AppConfig.buildNumber < versions.currentVersion()) return AppStatus.STATUS_INVALID_APK

        val message = versions.findMessage(
                platform = PlatformType.current,
                version = AppConfig.buildNumber,
        )
        // A message matching this platform and build blocks startup; no match returns null and
        // execute goes on.
        return message?.let { AppStatus.STATUS_SYSTEM_BLOCKING_MESSAGE(it) }
    }

    // Every result execute can return. Only the expiring status and the blocking message carry
    // data.
    sealed interface AppStatus {
        data object STATUS_NOT_LOGGED : AppStatus
        data object STATUS_NOT_CONFIG : AppStatus
        data object STATUS_NO_IMPORT : AppStatus
        data object STATUS_OK : AppStatus
        data object DEMO_EXPIRED : AppStatus
        data object STATUS_INVALID_APK : AppStatus
        data object SUBSCRIPTION_FINISHED : AppStatus

        data class STATUS_OK_DEMO_EXPIRING(
                val daysLeft: Int,
        ) : AppStatus

        data class STATUS_SYSTEM_BLOCKING_MESSAGE(
                val message: ValidAppVersions.Message,
        ) : AppStatus

        data object STATUS_COUNTRY_NOT_CONFIGURED : AppStatus
        data object IMPORT_NOT_FINISHED : AppStatus
    }
}
