/*
 * Builds and hands out the app's shared objects from one container: a coroutine scope, one
 * settings node, the HTTP and RPC clients, the Room database with its DAOs, the repositories, the
 * sync and session managers and the use cases. Members held with by lazy are made on first read
 * and then shared by every reader. Members written as getters or functions build a new object on
 * each access. Data flows from settings and the database through DAOs into repositories, nearly
 * all sharing deletedEntryRepository, then into the registry, the sync managers and the use cases.
 * Where two members need each other, one of them receives a lambda instead of the value.
 */
package net.zalvitro

import net.zalvitro.cleanup2.ValidateVacaUseCase
import net.zalvitro.cleanup2.VacaValidator
import net.zalvitro.herdname.MoveCheckUseCase
import net.zalvitro.herdname.HerdEventSyncUseCase
import net.zalvitro.ui.movements.applymovement.asherdmovement.ApplyMovementUseCase
import net.zalvitro.ui.movements.checklist.DiffScreenState
import net.zalvitro.ui.movements.update.SyncMovementsUseCase
import net.zalvitro.ui.herds.seen.SelectSeenAnimalsUseCase
import net.zalvitro.sync2.AnimalSyncService
import net.zalvitro.usecases.purchase.CreateCattleUseCase
import net.zalvitro.usecases.purchase.CreatePurchaseUseCase
import net.zalvitro.birthimport.LoadTagsUseCase
import net.zalvitro.paging.VacaEditor
import net.zalvitro.state.refresh.SourceSelectionUseCase
import net.zalvitro.sync3.ActivateVacaUseCase
import net.zalvitro.sync3.DeactivateVacaUseCase
import net.zalvitro.animal.status.CancelledTask
import net.zalvitro.animal.status.InactiveTask
import net.zalvitro.animal.status.PassthroughStatusUpdater
import net.zalvitro.animal.status.PregnancyTask
import net.zalvitro.events.BirthEligibilityChecker
import net.zalvitro.events.DailyEventValueLoader
import net.zalvitro.events.EventListFetcher
import net.zalvitro.events.VacaEventLoader
import net.zalvitro.events2.AnimalStageChange
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.events2.StageChangeHandler
import net.zalvitro.events2.DeletedEventSync
import net.zalvitro.events2.DescriptionRequiredStage
import net.zalvitro.events2.EventGroupSync
import net.zalvitro.state.refresh.FetchGroupUseCase
import net.zalvitro.tags.RepositoryTagTask
import net.zalvitro.tags.TagListSyncer
import net.zalvitro.tags.TagSyncer
import net.zalvitro.usecase.vaca.ClearVacaFlagUseCase
import net.zalvitro.usecase.vaca.MarkVacaUseCase
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.cleanup.CreateEventGroupUseCase
import net.zalvitro.groups.GroupIdLoader
import net.zalvitro.cleanup.DeleteEventGroupUseCase
import net.zalvitro.cleanup.EventGroupUpdater
import net.zalvitro.animal.status.AnimalStatusUpdater
import net.zalvitro.animal.status.StatusResolver
import net.zalvitro.domain.sale.ProcessSaleEventsUseCase
import net.zalvitro.domain.sale.SellVacaUseCase
import net.zalvitro.events2.StageUpdateUseCase
import net.zalvitro.events2.VacaStateResolver
import net.zalvitro.usecase.vaca.VacaEventSyncUseCase
import net.zalvitro.paging.EventRefreshUseCase
import net.zalvitro.sync3.VacaSyncUseCase
import net.zalvitro.sync3.VacaEventHandler
import net.zalvitro.herdname.MoveExecuteUseCase
import net.zalvitro.usecase.event.EventGroupVacaUpdateUseCase
import net.zalvitro.usecases.purchase.VacaEventsUseCase
import net.zalvitro.sales.ApplyEventGroupUseCase
import net.zalvitro.state.refresh.ArchiveGroupUseCase
import net.zalvitro.state.refresh.RestoreGroupUseCase
import net.zalvitro.usecase.vettreatment.VetTreatmentUseCase
import net.zalvitro.ui.movements.MovementSyncUseCase
import net.zalvitro.ui.movements.applymovement.assale.ApplyMovementAsSaleUseCase
import net.zalvitro.domain.sale.SaleManager
import net.zalvitro.domain.sale.SellAnimalsUseCase
import net.zalvitro.sales.GetInternalSaleUseCase
import net.zalvitro.sales.InternalSaleService
import net.zalvitro.ui.inouts.purchases.create.addanimals.AnimalFormStore

import net.zalvitro.ui.stats.ageingstats.AgeingStatsSource
import net.zalvitro.ui.stats.dashboard.ExploitationStats
import net.zalvitro.ui.stats.birthstats.AnimalStatsUseCase
import net.zalvitro.ui.stats.birthstats.BirthStatsLoader
import net.zalvitro.ui.stats.consanguinitywatch.MatchStatsProvider
import net.zalvitro.ui.stats.historicstats.StatsViewModel
import net.zalvitro.ui.stats.weightstats.GrowthStatsInteractor
import net.zalvitro.ui.stats.youngstats.YoungStatsQuery
import net.zalvitro.ui.vet.vettreatment.drugs.create.DrugFormLoader
import net.zalvitro.ui.vet.vettreatment.medicineprovider.create.MedicineProviderFetcher
import net.zalvitro.ui.vet.vettreatment.vets.vetcreate.CreateVetUseCase
import net.zalvitro.auth.validation.BaseExploitationUseCase
import net.zalvitro.auth.validation.TaskScheduler
import net.zalvitro.cleanup.EventGroupCleaner
import net.zalvitro.usecase.event.FakeEventCreator
import net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath.RelationFinder
import net.zalvitro.usecases.export.AnimalsExportUseCase
import net.zalvitro.usecases.export.ExploitationBookExportUseCase
import net.zalvitro.usecases.export.SanitationExportUseCase
import net.zalvitro.usecases.export.VetTreatmentExportUseCase
import net.zalvitro.auth.validation.BirthRegistrationSender
import net.zalvitro.auth.validation.DeathRegistrationUseCase
import net.zalvitro.auth.validation.FarmCodeSyncUseCase
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.auth.validation.GuideRegistrationUseCase
import net.zalvitro.auth.validation.MarkTaskDone
import net.zalvitro.auth.validation.ModifyAnimalDateTask
import net.zalvitro.auth.validation.ModifyAnimalTask
import net.zalvitro.auth.validation.SirAuthValidator
import net.zalvitro.auth.validation.TaskNotifier
import net.zalvitro.auth.validation.AuthValidationUseCase
import net.zalvitro.auth.validation.ExploitationAuthSyncUseCase
import net.zalvitro.jcyl.PortalStateHolder
import net.zalvitro.ui.tasks.fixgtrdiffs.SirAnimalsSync
import net.zalvitro.integrations.jcyl.JcylPortal
import net.zalvitro.portalbrowser.PortalCertificateStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.paging.EventGroupPagingSource
import net.zalvitro.ui.tasks.TaskIntegrationFlows
import net.zalvitro.portalbrowser.PortalBrowserController
import net.zalvitro.jcyl.createPortal
import net.zalvitro.animal2.createAnimalPortal
import net.zalvitro.animal.animalFlow
import com.russhwolf.settings.ObservableSettings
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.zalvitro.data.api.AssociationPortalClient
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.client.ZalviTroClientProvider
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.data.api.ApiClient
import net.zalvitro.data.api.ApiClientFactory
import net.zalvitro.data.api.InvoiceApi
import net.zalvitro.data.api.TutorialVideoRepository
import net.zalvitro.data.api.UserApi
import net.zalvitro.data.api.ValidAppVersionsApi
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.data.settings.AppVersionSettings
import net.zalvitro.data.settings.DemoStartDateStore
import net.zalvitro.data.settings.LocalSettingsStore
import net.zalvitro.data.settings.createSettings
import net.zalvitro.data.settings2.BetaFeaturesStore
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.flow.RfidManager
import net.zalvitro.flow.createRfidManager
import net.zalvitro.planning.ExpiryStatusProvider
import net.zalvitro.portalbrowser.PortalBrowserSettings
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.ConsolidatedAnimalRepository
import net.zalvitro.repository.ConsolidatedAnimalScoreRepository
import net.zalvitro.repository.ConsolidatedFarmRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.ExploitationAuthRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.FarmerAssociationMemberRepository
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.InternalSaleRepository
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.PgiRepository
import net.zalvitro.repository.PurchaseRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.SaleRepository
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.SyncStatusRepository
import net.zalvitro.repository.TagRepository
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.reset.DataResetter
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.sync.RepositoryRegistry
import net.zalvitro.sync.RevokedTokenReporter
import net.zalvitro.sync.SessionController
import net.zalvitro.sync.SyncManager2
import net.zalvitro.sync.SyncManager3
import net.zalvitro.ui.language2.LanguageManager
import net.zalvitro.ui.language2.LanguagePreferences
import net.zalvitro.ui.updateapp.UpdateAction
import net.zalvitro.ui.composables.modelcomposables.tag.create.CreateTagUseCase
import net.zalvitro.ui.composables.modelcomposables.tag.show.LoadTagUseCase
import net.zalvitro.ui.herds.location.create.CreateHerdUseCase
import net.zalvitro.herdname.HerdChangeUseCase
import net.zalvitro.herdname.HerdRefresher
import net.zalvitro.birthimport.BirthEventUseCase
import net.zalvitro.birthimport.RegisterBirthUseCase
import net.zalvitro.birthimport.BirthImportUseCase
import net.zalvitro.planning.VacaPlanner
import net.zalvitro.ui.importdata.animal.ImportAnimalFormSettings
import net.zalvitro.ui.splash.AppStatusViewModel
import net.zalvitro.ui.startup.SessionInitializer
import net.zalvitro.ui.startup.StartupWorker
import net.zalvitro.cleanup.VacaRepositoryFactory
import net.zalvitro.t.insemination.InseminationUseCase
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.ui.user.invoices.InvoiceRepository
import net.zalvitro.usecases.export.UriHandlerManager
import net.zalvitro.ui.user.countrydata.CountryUpdateAction
import net.zalvitro.ui.user.form.SendRecoveryEmailUseCase
import net.zalvitro.ui.user.log.SignInAction
import net.zalvitro.ui.user.signup.SignUpUseCase
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.rpc.v2.sir.SirRpcService
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.auth.validation.CompleteTaskWithDocument
import net.zalvitro.cleanup.EventDateShifter
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.state.refresh.SyncEventGroupUseCase
import net.zalvitro.ui.movements.ApproveDocumentUseCase
import net.zalvitro.ui.movements.create.ListAnimalsLocatedInFromSirUseCase
import net.zalvitro.ui.movements.create.MovementSubmitter
import net.zalvitro.usecase.herd.MoveHerdUseCase
import net.zalvitro.ui.importdata.excel.DataImporter
import net.zalvitro.ui.importdata.excel.ImportSync
import net.zalvitro.ui.importdata.excel.SirImportUseCase
import net.zalvitro.integrations.registreexplotacionscat.CatalanRegistry

/**
 * Repository for animal export operations
 */
class AnimalExportRepository() {

    // ---- Process-wide scope, settings and clients ----

    /** Lives as long as the app; SupervisorJob keeps one failing job from cancelling the others. */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns the scope itself, not a child scope, so a caller that cancels what this returns
     * cancels every job launched on it, not only its own.
     */
    fun coroutineScope(): CoroutineScope = scope

    /** One controller per registry portal; no embedded browser is handed in where the platform has none. */
    val portalBrowserControllers: List<PortalBrowserController<*>> by lazy {
        // Order matters: portalStateHolder takes first() and treats it as the JCyL controller, so
        // putting another controller first would hand the holder the wrong portal without any
        // error at that point.
        listOf(createPortal(null), createAnimalPortal(null), animalFlow(null))
    }

    /** One settings node holds every store's keys; the stores use distinct key names. */
    val settings: ObservableSettings by lazy { createSettings("zalvitro") }

    /** What CacheResetTool clears besides the data directory: the stores' keys, all in this one node of Java preferences. */
    fun animals(): ObservableSettings = settings
    /**
     * Both functions return the same object as settings, so keys removed through either one are
     * gone for every store built on settings.
     */
    fun exports(): ObservableSettings = settings

    /**
     * One Ktor client, made on first read, is shared by apiClient, userApi and
     * validAppVersionsApi; gtrService does not use it and gets its own client through
     * HttpClientProvider.
     */
    val httpClient: HttpClient by lazy { ApiClientFactory.createHttpClient() }
    val apiClient: ApiClient by lazy { ApiClient(httpClient) }
    val userApi: UserApi by lazy { UserApi(httpClient) }
    val validAppVersionsApi: ValidAppVersionsApi by lazy { ValidAppVersionsApi(httpClient) }
    /**
     * The RPC client behind invoiceApi, tutorialVideoRepository, the association portal clients
     * and every getSirRpcService() call in this class.
     */
    val rpcClient: ZalviTroRpcClient by lazy { ZalviTroClientProvider() }
    /**
     * A getter, not a second client: both names return the same rpcClient instance.
     */
    val rpcServiceProvider: ZalviTroRpcClient get() = rpcClient
    val invoiceApi: InvoiceApi by lazy { InvoiceApi(rpcClient) }
    /**
     * One FileTransfer, shared by invoiceRepository and associationPortalRepository.
     */
    val fileTransfer: FileTransfer by lazy { FileTransfer() }

    // ---- Settings stores ----

    val userStore: UserStore by lazy { UserStore(settings) }
    /**
     * Returns userStore itself under a second name; no separate store is made.
     */
    val authTokenProvider: UserStore get() = userStore
    /**
     * Every store below is built on the one shared settings node, and none is constructed until
     * its first read.
     */
    val localSettingsStore: LocalSettingsStore by lazy { LocalSettingsStore(settings) }
    val betaFeaturesStore: BetaFeaturesStore by lazy { BetaFeaturesStore(settings) }
    val demoStartDateStore: DemoStartDateStore by lazy { DemoStartDateStore(settings) }
    val languagePreferences: LanguagePreferences by lazy { LanguagePreferences(settings) }
    val portalBrowserSettings: PortalBrowserSettings by lazy { PortalBrowserSettings(settings) }
    /**
     * Private, so other classes reach it only through appVersionSettings(); appStatusViewModel
     * also receives it as appStateStore.
     */
    private val appVersionSettings: AppVersionSettings by lazy { AppVersionSettings(settings) }

    fun appVersionSettings(): AppVersionSettings = appVersionSettings
    /**
     * Returns the public property of the same name, so both ways of reading give one instance.
     */
    fun portalBrowserSettings(): PortalBrowserSettings = portalBrowserSettings

    // ---- Database and DAOs ----

    val database: AppDatabase by lazy { getRoomDatabase() }

    /**
     * The first call to either accessor opens the database through getRoomDatabase(); later calls
     * return the same object. The init block further down hands BaseExploitationUseCase a lambda
     * over this property, so that code opens the database only when it calls the lambda. Because
     * the lambda is stored on the class rather than on this container, building a second container
     * replaces it.
     */
    fun database(): AppDatabase = database
    /**
     * The property database already compiles to a JVM getter named getDatabase, so this function
     * takes the JVM name databaseOf to avoid a clashing signature; Kotlin callers still write
     * getDatabase().
     */
    @JvmName("databaseOf")
    fun getDatabase(): AppDatabase = database

    /**
     * These ten DAOs are fetched once and cached; the members below that call database.xxxDao()
     * directly ask the database again on every call.
     */
    val vacaDao by lazy { database.vacaDao() }
    val eventDao by lazy { database.eventDao() }
    val eventGroupDao by lazy { database.eventGroupDao() }
    val animalDao by lazy { database.animalDao() }
    val raceDao by lazy { database.raceDao() }
    val exploitationDao by lazy { database.exploitationDao() }
    val pgiDao by lazy { database.pgiDao() }
    val farmerAssociationDao by lazy { database.farmerAssociationDao() }
    val medicineProviderDao by lazy { database.medicineProviderDao() }
    val consolidatedAnimalDao by lazy { database.consolidatedAnimalDao() }

    /**
     * The accessors of cached DAOs return the lazy values, so a DAO read through the function or
     * through the property is the same object.
     */
    fun vacaDao() = vacaDao
    fun eventDao() = eventDao
    fun eventGroupDao() = eventGroupDao
    fun animalDao() = animalDao
    fun raceDao() = raceDao
    fun exploitationDao() = exploitationDao
    /**
     * From here on each accessor fetches its DAO from the database on every call instead of
     * keeping it.
     */
    fun unconsolidatedAnimalDao() = database.unconsolidatedAnimalDao()
    fun weightedAnimalDao() = database.weightedAnimalDao()
    fun vetDao() = database.vetDao()
    fun taskDao() = database.taskDao()
    fun tagDao() = database.tagDao()
    fun selectedSpecieDao() = database.selectedSpecieDao()
    fun movementDao() = database.movementDao()
    fun inseminationDao() = database.inseminationDao()
    fun drugDao() = database.drugDao()
    fun availableCodeDao() = database.availableCodeDao()
    fun authDataDao() = database.authDataDao()

    // ---- Repositories ----

    val deletedEntryRepository by lazy { DeletedEntryRepository(database.deletedEntryDao()) }
    /**
     * Like most repositories here it receives deletedEntryRepository, one instance shared by all
     * of them.
     */
    val vacaRepository by lazy { VacaRepository(vacaDao, deletedEntryRepository) }
    val birthRepository by lazy { BirthRepository(database.extendedAnimalDao(), deletedEntryRepository) }
    val drugRepository by lazy { DrugRepository(database.drugDao(), deletedEntryRepository) }
    /**
     * Takes a lambda for eventGroupRepository rather than the value, because
     * eventGroupRepository's initializer reads eventRepository; passing the value would make each
     * lazy initializer start the other and recurse without end. The explicit type is required
     * because the two initializers refer to each other.
     */
    val eventRepository: EventRepository by lazy { EventRepository(eventDao, deletedEntryRepository) { eventGroupRepository } }
    /**
     * Receives eventRepository as a value, while eventRepository points back to this one only
     * through the lambda above.
     */
    val eventGroupRepository: EventGroupRepository by lazy {
        EventGroupRepository(eventGroupDao, deletedEntryRepository, eventRepository, eventDao)
    }
    val exploitationRepository by lazy { ExploitationRepository(exploitationDao, deletedEntryRepository) }
    val herdRepository by lazy { HerdRepository(database.herdDao(), deletedEntryRepository) }
    val inseminationRepository by lazy { InseminationRepository(database.inseminationDao(), deletedEntryRepository) }
    val internalSaleRepository by lazy { InternalSaleRepository(database.internalSaleDao(), deletedEntryRepository) }
    val medicineProviderRepository by lazy { MedicineProviderRepository(medicineProviderDao, deletedEntryRepository) }
    val officialDocumentRepository by lazy { OfficialDocumentRepository(database.officialDocumentDao(), deletedEntryRepository) }
    val purchaseRepository by lazy { PurchaseRepository(database.purchaseVacaDao(), deletedEntryRepository) }
    val saleRepository by lazy { SaleRepository(database.saleDao(), deletedEntryRepository) }
    val tagRepository by lazy { TagRepository(database.tagDao(), deletedEntryRepository) }
    val vacaTagRepository by lazy { VacaTagRepository(database.vacaTagDao(), deletedEntryRepository) }
    val vetRepository by lazy { VetRepository(database.vetDao(), deletedEntryRepository) }
    val vetTreatmentRepository by lazy { VetTreatmentRepository(database.vetTreatmentDao(), deletedEntryRepository) }
    val raceRepository by lazy { RaceRepository(raceDao, deletedEntryRepository) }
    val pgiRepository by lazy { PgiRepository(pgiDao, deletedEntryRepository) }
    val farmerAssociationRepository by lazy { FarmerAssociationRepository(farmerAssociationDao, deletedEntryRepository) }
    val farmerAssociationMemberRepository by lazy {
        FarmerAssociationMemberRepository(database.farmerAssociationMemberDao(), deletedEntryRepository)
    }
    val taskRepository by lazy { TaskRepository(database.taskDao(), deletedEntryRepository) }
    val availableCodeRepository by lazy { AvailableCodeRepository(database.availableCodeDao(), deletedEntryRepository) }
    val deathRepository by lazy { DeathRepository(database.deathDao(), deletedEntryRepository) }
    /**
     * Built on database.emptyDao() and the shared deletedEntryRepository; it is listed in
     * repositoryRegistry like the others.
     */
    val herdChangeRepository by lazy { HerdChangeRepository(database.emptyDao(), deletedEntryRepository) }
    val authDataRepository by lazy { AuthDataRepository(database.authDataDao(), deletedEntryRepository) }
    val exploitationAuthRepository by lazy {
        ExploitationAuthRepository(database.exploitationAuthDatumDao(), deletedEntryRepository)
    }
    val movementRepository by lazy { MovementRepository(database.movementDao(), deletedEntryRepository) }
    val consolidatedAnimalRepository by lazy { ConsolidatedAnimalRepository(consolidatedAnimalDao, deletedEntryRepository) }
    val consolidatedFarmRepository by lazy { ConsolidatedFarmRepository(database.consolidatedFarmDao(), deletedEntryRepository) }
    val consolidatedAnimalScoreRepository by lazy {
        ConsolidatedAnimalScoreRepository(database.consolidatedAnimalScoreDao(), deletedEntryRepository)
    }
    /**
     * Unlike the others it takes no deletedEntryRepository and is not in repositoryRegistry; it
     * combines animalDao with vacaRepository and vacaDao.
     */
    val animalRepository by lazy { AnimalRepository(animalDao, vacaRepository, vacaDao) }
    /**
     * Reads its counts from dirtyCountDao; it is also outside the registry, and syncManager
     * receives it directly.
     */
    val syncStatusRepository by lazy { SyncStatusRepository(database.dirtyCountDao()) }
    /**
     * Lists the repositories built on deletedEntryRepository, so its first read builds each of
     * them and fetches each of their DAOs. It is handed to syncManager3, so a repository left out
     * of this list is not among those syncManager3 receives through it.
     */
    val repositoryRegistry by lazy {
        RepositoryRegistry(
            birthRepository, drugRepository, eventGroupRepository, eventRepository, exploitationRepository,
            herdRepository, inseminationRepository, internalSaleRepository, medicineProviderRepository,
            officialDocumentRepository, purchaseRepository, saleRepository, tagRepository, vacaRepository,
            vacaTagRepository, vetRepository, vetTreatmentRepository, raceRepository, pgiRepository,
            farmerAssociationRepository, farmerAssociationMemberRepository, taskRepository, availableCodeRepository,
            deathRepository, herdChangeRepository, authDataRepository, exploitationAuthRepository, movementRepository,
            consolidatedAnimalRepository, consolidatedFarmRepository, consolidatedAnimalScoreRepository,
        )
    }

    /**
     * The function accessors below return the lazy properties above, so each name yields one
     * shared instance.
     */
    fun exploitationRepository() = exploitationRepository

    fun animalRepository() = animalRepository
    fun herdRepository() = herdRepository
    fun taskRepository() = taskRepository
    fun tagRepository() = tagRepository
    fun drugRepository() = drugRepository
    fun movementRepository() = movementRepository
    fun raceRepository() = raceRepository
    fun farmerAssociationRepository() = farmerAssociationRepository
    fun syncStatusRepository() = syncStatusRepository

    // ---- User, session and sync ----

    val userRepository: UserRepository by lazy {
        // sessionController, syncManager, speciesRepository and dataResetter are passed as lambdas
        // because each leads back here. speciesRepository takes userRepository, syncManager goes
        // through syncManager3, which takes userRepository, and dataResetter takes syncManager.
        // Passing the values would start those initializers inside this one.
        UserRepository(userApi, userStore, { sessionController }, { syncManager }, { speciesRepository }, { dataResetter })
    }
    /**
     * Needs the explicit type because its initializer and userRepository's refer to each other.
     */
    val speciesRepository: SpeciesRepository by lazy {
        SpeciesRepository(database.selectedSpecieDao(), localSettingsStore, userRepository)
    }
    /**
     * A getter over the process-wide singleton, so every read returns the same catalog and this
     * container keeps no reference of its own.
     */
    val speciesCatalog: SpeciesCatalog get() = SpeciesCatalog.getInstance()
    /**
     * One instance, shared by specieSettingsRepository and by each authValidationUseCase() call.
     */
    val taskIntegrationFlows by lazy { TaskIntegrationFlows(userRepository, speciesCatalog, betaFeaturesStore, speciesRepository) }
    val specieSettingsRepository by lazy {
        SpecieSettingsRepository(userRepository, speciesRepository, betaFeaturesStore, taskIntegrationFlows)
    }
    /**
     * The lower sync layer, which takes the registry, the deleted entries and the database
     * directly. syncManager wraps it, while authValidationUseCase() receives it without that
     * wrapper.
     */
    val syncManager3: SyncManager3 by lazy {
        SyncManager3(apiClient, deletedEntryRepository, repositoryRegistry, userRepository, userStore, rpcClient, betaFeaturesStore, database)
    }
    /**
     * Gets userApi::validateToken as a bound reference, so it checks tokens through the shared
     * userApi without receiving the whole API.
     */
    val revokedTokenReporter by lazy { RevokedTokenReporter(userStore, settings, userApi::validateToken) }
    /**
     * Wraps syncManager3 together with the settings, the dirty counts and the revoked-token
     * reporter; userRepository, dataResetter and several use cases receive this wrapper.
     */
    val syncManager: SyncManager2 by lazy { SyncManager2(settings, syncManager3, syncStatusRepository, revokedTokenReporter) }

    /** Schedules uploads and the periodic sync while a user is signed in. */
    val sessionController: SessionController by lazy { ServiceLocator.getServices().stateMapper(this) }
    /**
     * Receives syncManager as a value; userRepository reaches dataResetter only through a lambda,
     * which keeps the two from building each other.
     */
    val dataResetter by lazy { DataResetter(database, settings, syncManager) }
    /**
     * Built on demoStartDateStore; appStatusViewModel receives it as licenseStateProvider.
     */
    val expiryStatusProvider by lazy { ExpiryStatusProvider(demoStartDateStore) }
    /**
     * appStatusViewModel receives this one instance as launchTracker.
     */
    val languageManager by lazy { LanguageManager(languagePreferences) }
    val countryRepository by lazy { CountryRepository() }
    /**
     * Combines the RPC-based invoiceApi with the user store and the shared fileTransfer.
     */
    val invoiceRepository by lazy { InvoiceRepository(invoiceApi, userStore, fileTransfer) }
    val tutorialVideoRepository by lazy { TutorialVideoRepository(rpcClient) }

    fun userRepository() = userRepository
    fun syncManager() = syncManager
    fun speciesRepository() = speciesRepository
    fun specieSettingsRepository() = specieSettingsRepository
    fun taskIntegrationFlows() = taskIntegrationFlows
    fun speciesCatalog() = speciesCatalog
    fun languageManager() = languageManager
    fun countryRepository() = countryRepository
    fun invoiceRepository() = invoiceRepository
    fun tutorialVideoRepository() = tutorialVideoRepository

    // ---- Use cases of the start and the sign-in ----

    // ---- Use cases and stores of the feature screens ----

    val booleanFlagStore by lazy { BooleanFlagStore(settings) }
    fun settingsStore() = exploitationDao
    fun authDataRepository() = authDataRepository

    // ---- Platform ----

    /** Keys from a reader in keyboard emulation reach it through the window's key handler. */
    val rfidManager: RfidManager by lazy { createRfidManager(scope) }
    val uriHandlerManager: UriHandlerManager by lazy { UriHandlerManager() }

    /**
     * uriHandlerManager() and uriProvider() both return the one lazy manager, so the two names
     * give the same object.
     */
    fun uriHandlerManager(): UriHandlerManager = uriHandlerManager
    fun uriProvider(): UriHandlerManager = uriHandlerManager

    /**
     * Obtained from the service locator with this container passed in, like sessionController. It
     * is private, so it is read only through updateAction().
     */
    private val updateAction: UpdateAction by lazy { ServiceLocator.getServices().screenMapper(this) }

    fun updateAction(): UpdateAction = updateAction

    // tasks
    init {
        // The registry senders read the app's own database.
        BaseExploitationUseCase.databaseProvider = { database }
    }
    /**
     * Built through HttpClientProvider, so it has its own Ktor client with the configured base URL
     * and, in the debug build, logging of every request. It does not share httpClient.
     */
    val gtrService: GtrService by lazy { HttpClientProvider.createClient() }
    /**
     * One validator shared by the five registry senders, exploitationAuthSyncUseCase,
     * listAnimalsLocatedInFromSirUseCase and each movementSubmitter.
     */
    private val sirAuthValidator by lazy {
        SirAuthValidator(authDataRepository, exploitationAuthRepository, rpcClient.getSirRpcService(), userRepository, syncManager)
    }
    /**
     * Shared: completeTaskWithDocument() receives this instance rather than a new one.
     */
    private val markTaskDone by lazy { MarkTaskDone(sessionController, taskRepository) }
    /**
     * Built once with its five senders, each made here and shared with no other member. They share
     * gtrService, sirAuthValidator and the repositories. The senders are passed by position, so
     * their order has to follow TaskNotifier's constructor.
     */
    private val taskNotifier by lazy {
        TaskNotifier(
            taskRepository,
            BirthRegistrationSender(sessionController, taskRepository, vacaRepository, authDataRepository, raceRepository, eventRepository,
                userStore, gtrService, exploitationRepository, sirAuthValidator),
            DeathRegistrationUseCase(sessionController, taskRepository, vacaRepository, authDataRepository, eventRepository,
                userStore, gtrService, exploitationRepository, sirAuthValidator),
            ModifyAnimalDateTask(sessionController, taskRepository, vacaRepository, authDataRepository, raceRepository, eventRepository,
                userStore, gtrService, exploitationRepository, sirAuthValidator),
            GuideRegistrationUseCase(sessionController, taskRepository, vacaRepository, authDataRepository, eventRepository,
                userStore, eventGroupDao, gtrService, movementRepository, officialDocumentRepository, exploitationRepository,
                sirAuthValidator),
            ModifyAnimalTask(sessionController, taskRepository, vacaRepository, authDataRepository, eventRepository,
                userStore, gtrService, exploitationRepository, sirAuthValidator),
        )
    }
    /**
     * Made once and shared; it reads animals through vacaDao and the SIR service taken from
     * rpcClient.
     */
    val gtrZalviTroDiffUseCase by lazy {
        GtrZalviTroDiffUseCase(sessionController, exploitationRepository, vacaDao, userStore, rpcClient.getSirRpcService())
    }

    fun sirAuthValidator() = sirAuthValidator
    fun markTaskDone() = markTaskDone
    fun taskNotifier() = taskNotifier
    /**
     * Private and lazy, reached through farmCodeSyncUseCase(); the authData DAO it gets is fetched
     * from the database when this is first built.
     */
    private val farmCodeSyncUseCase by lazy {
        FarmCodeSyncUseCase(
            sessionController, exploitationRepository, availableCodeRepository, userStore, rpcClient.getSirRpcService(),
            database.authDataDao(),
        )
    }
    fun farmCodeSyncUseCase() = farmCodeSyncUseCase
    // A new use case per call, since each holds its params until it runs.
    fun authValidationUseCase() = AuthValidationUseCase(sessionController, authDataRepository, userStore,
        rpcClient.getSirRpcService(), taskIntegrationFlows, exploitationDao, exploitationAuthRepository, syncManager3)
    /**
     * A new sync use case per call, built on the shared sirAuthValidator.
     */
    fun exploitationAuthSyncUseCase() = ExploitationAuthSyncUseCase(sessionController, userStore, authDataRepository,
        exploitationRepository, exploitationAuthRepository, sirAuthValidator)
    /** The JCyL portal's device certificate: the platform's importer (Linux only) and the first portal controller. */
    private val portalStateHolder by lazy {
        // The suppression covers the cast below: generic types are erased, so the cast cannot
        // check that the first controller is the JCyL one.
        @Suppress("UNCHECKED_CAST")
        PortalStateHolder(ServiceLocator.getServices().device, null,
            portalBrowserControllers.first() as PortalBrowserController<JcylPortal>, PortalCertificateStore(settings, "jcyl"))
    }
    fun portalStateHolder() = portalStateHolder
    /**
     * Built once from the registry service and the local DAOs, including the task DAO fetched from
     * the database at first read.
     */
    private val sirAnimalsSync by lazy {
        SirAnimalsSync(exploitationRepository, vacaDao, taskDao(), userStore, rpcClient.getSirRpcService(), raceDao)
    }
    fun sirAnimalsSync() = sirAnimalsSync
    // vetstats
    val relationFinder by lazy { RelationFinder(vacaDao) }
    /**
     * One vet creator, shared by every caller of createVetUseCase().
     */
    private val createVetUseCase by lazy { CreateVetUseCase(sessionController, vetRepository) }
    fun createVetUseCase() = createVetUseCase
    /**
     * Unlike createVetUseCase(), the drug and medicine provider loaders are new on every call.
     */
    fun drugFormLoader() = DrugFormLoader(sessionController, drugRepository)
    fun medicineProviderFetcher() = MedicineProviderFetcher(sessionController, medicineProviderRepository)
    /**
     * The stats sources read the DAOs and vacaRepository directly; the lazy ones are shared, and
     * those written as functions are rebuilt per call.
     */
    val statsViewModel by lazy { StatsViewModel(vacaDao, vacaRepository, exploitationDao, eventDao, speciesRepository) }
    private val youngStatsQuery by lazy { YoungStatsQuery(vacaDao, vacaRepository, exploitationDao) }
    fun youngStatsQuery() = youngStatsQuery
    val ageingStatsRepository by lazy { AgeingStatsSource(vacaDao, vacaRepository) }
    /**
     * Internal, so only this module can ask for it; each call builds a new one.
     */
    internal fun growthStatsInteractor() = GrowthStatsInteractor(vacaDao, vacaRepository, exploitationDao)
    fun matchStatsProvider() = MatchStatsProvider(vacaDao, consolidatedAnimalDao, vacaRepository)
    val animalStatsUseCase by lazy { AnimalStatsUseCase(vacaDao, vacaRepository) }
    /**
     * The birth stats loader, held under the name StatsModule; one shared instance.
     */
    val StatsModule by lazy { BirthStatsLoader(vacaDao, vacaRepository, exploitationDao) }
    fun exploitationStats() = ExploitationStats(exploitationDao, speciesRepository)
    /**
     * The four export use cases are rebuilt on each call and read only DAOs, not repositories.
     */
    fun exportDataUseCase() = AnimalsExportUseCase(vacaDao, exploitationDao)
    fun exportExploitationBookUseCase() = ExploitationBookExportUseCase(vacaDao, exploitationDao, raceDao)
    fun exportAssociationsUseCase() = SanitationExportUseCase(eventGroupDao, exploitationDao)
    fun exportVetTreatmentsUseCase() =
        VetTreatmentExportUseCase(database.vetTreatmentDao(), vetDao(), medicineProviderDao, exploitationDao)
    // A new use case per read, since each holds its params until it runs.
    val groupIdLoader get() = GroupIdLoader(sessionController, CreateEventGroupUseCase(sessionController, eventGroupRepository),
        animalRepository, eventRepository)
    /**
     * Reads eventCreator, which is declared further down. This works because every member except
     * scope is lazy, a getter or a function, and none is read while the container is being
     * constructed. An eager initializer that read a later lazy member during construction would
     * find its delegate not yet set.
     */
    private val vetTreatmentUseCase by lazy {
        VetTreatmentUseCase(sessionController, vetTreatmentRepository, eventCreator, vacaRepository, animalRepository)
    }
    /**
     * Returns the vet treatment use case under this name; the property draftStore further down is
     * a different member and returns importAnimalFormSettings.
     */
    fun draftStore() = vetTreatmentUseCase
    fun treatmentDao() = animalDao
    fun providerDao() = medicineProviderDao
    // The event group detail's actions; a new use case per call, since each holds its params until it runs.
    private val herdNameResolver get() =
        HerdNameResolver(eventRepository, eventDao, vacaRepository, database.herdDao(), database.emptyDao())
    /**
     * A new updater per read, with a new StatusResolver inside; deleteEventGroupUseCase() reads it
     * once per call.
     */
    private val animalStatusUpdater get() = AnimalStatusUpdater(sessionController, vacaRepository, eventGroupDao,
        eventGroupRepository, eventRepository, eventGroupCleaner, StatusResolver(eventDao, vacaRepository))
    /**
     * Each call builds a whole new graph of use cases. herdNameResolver is a getter, so the three
     * use cases here that read it get three separate resolvers, and eventCleanupUseCase() and
     * importChildrenUseCase() add fresh objects of their own. Only the lazy members, such as
     * eventGroupCleaner, sessionController, the repositories and the DAOs, are shared with other
     * callers. The arguments are positional, so their order has to match DeleteEventGroupUseCase.
     */
    fun deleteEventGroupUseCase() = DeleteEventGroupUseCase(
        sessionController, eventGroupDao,
        ProcessSaleEventsUseCase(sessionController, saleRepository, eventGroupCleaner, eventGroupDao, herdNameResolver, vacaRepository),
        animalStatusUpdater, eventGroupCleaner,
        StageUpdateUseCase(sessionController, vacaRepository, eventRepository, eventGroupDao, eventGroupCleaner, VacaStateResolver(vacaDao, eventDao)),
        VacaEventSyncUseCase(sessionController, vacaRepository, eventDao, eventGroupDao, eventGroupCleaner),
        EventRefreshUseCase(sessionController, eventGroupDao, eventGroupCleaner),
        VacaSyncUseCase(sessionController, vacaRepository, eventGroupDao, eventGroupCleaner, VacaEventHandler(eventRepository, vacaRepository)),
        MoveExecuteUseCase(sessionController, eventGroupDao, eventGroupCleaner, herdNameResolver),
        EventGroupVacaUpdateUseCase(sessionController, vacaRepository, eventRepository, eventGroupCleaner, taskRepository, herdNameResolver),
        VacaEventsUseCase(sessionController, vacaRepository, eventGroupCleaner, eventGroupDao, eventCleanupUseCase()),
        ApplyEventGroupUseCase(sessionController, vacaRepository, eventGroupCleaner, eventGroupDao),
        ArchiveGroupUseCase(sessionController, vacaRepository, eventGroupCleaner, eventGroupDao),
        RestoreGroupUseCase(sessionController, vacaRepository, eventGroupCleaner, eventGroupDao),
        importChildrenUseCase(),
    )
    /**
     * Built on repositories only, with no session controller; a new one on each call.
     */
    fun eventGroupUpdater() = EventGroupUpdater(eventGroupRepository, saleRepository, purchaseRepository)
    /**
     * Reads herdNameResolver once, so each call gets its own new resolver.
     */
    fun sellVacaUseCase() =
        SellVacaUseCase(sessionController, eventGroupCleaner, eventGroupDao, herdNameResolver, vacaRepository, eventRepository)
    // repro
    val loadTagUseCase by lazy { LoadTagUseCase(sessionController, tagRepository, vacaTagRepository) }
    /**
     * The tag creator and the tag loader above both work on tagRepository and vacaTagRepository.
     */
    private val createTagUseCase by lazy { CreateTagUseCase(sessionController, tagRepository, vacaTagRepository) }
    private val createHerdUseCase by lazy { CreateHerdUseCase(sessionController, herdRepository) }
    fun createTagUseCase() = createTagUseCase
    fun createHerdUseCase() = createHerdUseCase
    /**
     * Shared; it records its events through the common eventCreator.
     */
    val inseminationUseCase by lazy { InseminationUseCase(sessionController, inseminationRepository, eventCreator, vacaRepository) }
    private val herdRefresher by lazy { HerdRefresher(sessionController, vacaRepository, herdRepository) }
    /**
     * One paging source per container, shared by every caller of eventGroupPagingSource(); its
     * weightedAnimal DAO is fetched when it is first built.
     */
    private val eventGroupPagingSource by lazy {
        EventGroupPagingSource(sessionController, eventGroupRepository, eventRepository, database.weightedAnimalDao())
    }
    fun herdRefresher() = herdRefresher
    fun eventGroupPagingSource() = eventGroupPagingSource
    /**
     * One instance, shared by birthEventUseCase, vacaPlanner, importSync, birthImportUseCase and
     * createBirthFromGtr().
     */
    val registerBirthUseCase by lazy { RegisterBirthUseCase(sessionController, eventGroupRepository, eventRepository, vacaRepository) }
    /**
     * Builds its own TaskScheduler from the same four dependencies as taskScheduler instead of
     * taking that shared instance.
     */
    val birthEventUseCase by lazy {
        BirthEventUseCase(sessionController, birthRepository, eventCreator, vacaRepository, registerBirthUseCase,
            TaskScheduler(specieSettingsRepository, taskRepository, vacaRepository, eventGroupDao))
    }
    /** A new checker on each read, as the function form below: it holds its params until it runs. */
    val birthEligibilityChecker: BirthEligibilityChecker get() = birthEligibilityChecker()
    /**
     * Built on the shared settings node, so its keys live beside those of every other store.
     */
    val vacaRepositoryFactory by lazy { VacaRepositoryFactory(settings) }
    /** A new stage change on each call: it holds its params until it runs. */
    fun changeStageUseCase() = ChangeStageUseCase(
        sessionController,
        StageChangeHandler(sessionController, HerdChangeUseCase(eventCreator, vacaRepository, herdRepository, herdChangeRepository),
            eventGroupSync(), descriptionRequiredStage(), animalStageChange(), deletedEventSync()),
        animalRepository,
    )
    /** A new delete-birth use case per call: it and the two it runs hold their params until they run. */
    fun importChildrenUseCase() = net.zalvitro.birthimport.ImportChildrenUseCase(
        sessionController, vacaRepository,
        net.zalvitro.animal.status.AnimalStatusUpdater(sessionController, vacaRepository, eventGroupDao, eventGroupRepository,
            eventRepository, eventGroupCleaner, net.zalvitro.animal.status.StatusResolver(eventDao, vacaRepository)),
        eventGroupDao,
        net.zalvitro.cleanup2.EventCleanupUseCase(vacaRepository, sessionController, eventRepository, eventGroupRepository,
            taskRepository, eventGroupCleaner),
    )
    /** The future-births calendar's loader (from the last insemination) and the future-heats one. */
    fun inseminationSchedule() =
        net.zalvitro.animal.loader.InseminationSchedule(vacaRepository, database.eventStatsDao(), specieSettingsRepository)
    /**
     * Both schedules read eventStatsDao, fetched anew on each call; only the insemination one also
     * needs specieSettingsRepository.
     */
    fun pregnancySchedule() = net.zalvitro.animal.loader.PregnancySchedule(vacaRepository, database.eventStatsDao())
    // inouts
    val eventCreator by lazy { EventCreator(eventGroupRepository, eventRepository, officialDocumentRepository) }
    /** The purchased animals being entered, kept in the settings until the purchase is saved. */
    val animalFormStore by lazy { AnimalFormStore(settings) }
    /**
     * One sale service, shared by getInternalSaleUseCase and applyMovementAsSaleUseCase.
     */
    val internalSaleService by lazy { InternalSaleService(internalSaleRepository, eventCreator, vacaRepository, exploitationDao) }
    val getInternalSaleUseCase by lazy {
        GetInternalSaleUseCase(sessionController, eventCreator, vacaRepository, animalRepository, internalSaleService)
    }
    /**
     * One sale manager, shared by sellAnimalsUseCase and applyMovementAsSaleUseCase.
     */
    val saleManager by lazy { SaleManager(saleRepository, eventCreator, vacaRepository, exploitationDao) }
    val sellAnimalsUseCase by lazy {
        SellAnimalsUseCase(sessionController, saleRepository, eventCreator, vacaRepository, animalRepository, saleManager)
    }
    val applyMovementAsSaleUseCase by lazy {
        ApplyMovementAsSaleUseCase(sessionController, movementRepository, eventGroupDao, saleManager, internalSaleService)
    }
    /**
     * Shared; the movement DAO it holds is fetched from the database once, when this is first
     * read.
     */
    val movementSyncUseCase by lazy {
        MovementSyncUseCase(sessionController, movementRepository, movementDao(), eventGroupRepository, eventRepository,
            taskRepository, officialDocumentRepository)
    }
    fun animalFormStore() = animalFormStore
    fun applyMovementAsSaleUseCase() = applyMovementAsSaleUseCase
    fun movementSyncUseCase() = movementSyncUseCase
    /**
     * Builds its own AnimalSyncService with a new AssociationPortalClient over rpcClient;
     * animalSaveUseCase() builds another one on each call.
     */
    val createCattleUseCase by lazy {
        CreateCattleUseCase(eventCreator, vacaRepository, AnimalSyncService(AssociationPortalClient(rpcClient), userStore,
            vacaRepository, farmerAssociationMemberRepository, farmerAssociationRepository))
    }
    /**
     * Reads animalFormStore, the purchase draft kept in settings, and the shared
     * createCattleUseCase. Its HerdChangeUseCase and MoveCheckUseCase are made here, once.
     */
    val createPurchaseUseCase by lazy {
        CreatePurchaseUseCase(sessionController, purchaseRepository, vacaRepository, animalFormStore, createCattleUseCase,
            HerdChangeUseCase(eventCreator, vacaRepository, herdRepository, herdChangeRepository),
            MoveCheckUseCase(vacaRepository, animalRepository))
    }
    /** A new one per call: it holds the animal it checks until it runs. */
    fun validateVacaUseCase() = ValidateVacaUseCase(VacaValidator(vacaDao, userRepository))
    // portal
    fun farmerAssociationMemberRepository() = farmerAssociationMemberRepository
    /**
     * Both import DAOs are fetched from the database on each call; dataImporter(), importSync()
     * and sirImportUseCase() fetch their own as well.
     */
    fun importAnimalDao() = database.importAnimalDao()
    fun animalToImportDao() = database.animalToImportDao()
    // core
    val eventGroupCleaner by lazy {
        // One cleaner, built from eleven repositories and shared by the event group, delete, sale,
        // cleanup and status use cases.
        EventGroupCleaner(
            officialDocumentRepository, eventRepository, eventGroupRepository, purchaseRepository, saleRepository,
            vetTreatmentRepository, internalSaleRepository, birthRepository, inseminationRepository, deathRepository,
            herdChangeRepository,
        )
    }
    /**
     * The shared scheduler, read by fakeEventCreator, vacaUpdateUseCase(),
     * deactivateVacaUseCase(), movementSubmitter and syncMovementsUseCase.
     */
    private val taskScheduler by lazy { TaskScheduler(specieSettingsRepository, taskRepository, vacaRepository, eventGroupDao) }
    fun taskScheduler() = taskScheduler
    val fakeEventCreator by lazy {
        FakeEventCreator(vacaRepository, eventRepository, sessionController, eventGroupRepository, taskScheduler, deathRepository)
    }
    fun fakeEventCreator() = fakeEventCreator
    /**
     * The import form's settings, kept in the shared node. dataImporter(), importSync(),
     * createExploitationFromImport() and appStatusViewModel read them, and the property draftStore
     * returns them.
     */
    val importAnimalFormSettings: ImportAnimalFormSettings by lazy { ImportAnimalFormSettings(settings) }
    /**
     * Takes most repositories together with its own HerdChangeUseCase; the SessionInitializer
     * built in appStatusViewModel is the only member here that reads it.
     */
    val vacaPlanner by lazy {
        VacaPlanner(
            userRepository, apiClient, raceRepository, vacaRepository, herdRepository, exploitationRepository,
            birthRepository, availableCodeRepository, eventCreator,
            registerBirthUseCase,
            purchaseRepository, saleRepository, inseminationRepository, vetTreatmentRepository, drugRepository,
            vetRepository, medicineProviderRepository, deathRepository, eventGroupRepository, eventRepository,
            HerdChangeUseCase(eventCreator, vacaRepository, herdRepository, herdChangeRepository), demoStartDateStore,
        )
    }
    /**
     * Named arguments tie each member to its role in AppStatusViewModel. sessionController is
     * passed as a lambda, so it is built only when the view model calls that lambda.
     */
    private val appStatusViewModel by lazy {
        AppStatusViewModel(
            versionApi = validAppVersionsApi,
            userStore = userStore,
            profileRepository = vacaRepository,
            appStateStore = appVersionSettings,
            importDataHolder = importAnimalFormSettings,
            subscriptionManagerProvider = { sessionController },
            updateNotifier = StartupWorker(SessionInitializer(userStore, database, speciesRepository, vacaPlanner)),
            importRepository = userRepository,
            launchTracker = languageManager,
            licenseStateProvider = expiryStatusProvider,
        )
    }
    /**
     * Internal accessor; the StartupWorker and SessionInitializer inside are made once, together
     * with the view model.
     */
    internal fun appStatusViewModel(): AppStatusViewModel = appStatusViewModel
    // shell
    private val signInAction by lazy { SignInAction(userRepository) }
    private val sendRecoveryEmailUseCase by lazy { SendRecoveryEmailUseCase(userRepository) }
    val signUpUseCase by lazy { SignUpUseCase(userRepository) }

    /**
     * The sign-in, recovery and sign-up actions each wrap only userRepository and are shared.
     */
    fun signInAction(): SignInAction = signInAction
    fun sendRecoveryEmailUseCase(): SendRecoveryEmailUseCase = sendRecoveryEmailUseCase
    /**
     * Private; it is reached through tutorialPathViewModel() below, under that name.
     */
    private val countryUpdateAction by lazy { CountryUpdateAction(sessionController, userRepository) }

    /** The action that saves the country form's country and region to the profile. */
    fun tutorialPathViewModel(): CountryUpdateAction = countryUpdateAction
    /**
     * Receives only sessionController and userStore; one shared instance.
     */
    val updateUserDataUseCase by lazy {
        net.zalvitro.ui.user.userdataform.UpdateUserDataAction(sessionController, userStore)
    }
    val saveSpeciesSelectionUseCase by lazy {
        net.zalvitro.usecase.SaveSpeciesSelectionUseCase(sessionController, userStore, speciesRepository, farmerAssociationRepository, pgiRepository)
    }

    // animals
    // The animal detail's actions and stage changes: a new use case per call, since each holds
    // its own params until it runs.
    fun pregnancyTask() = PregnancyTask(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    /**
     * Built from the same four shared members as pregnancyTask().
     */
    fun cancelledTask() = CancelledTask(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    fun inactiveTask() = InactiveTask(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    fun passthroughStatusUpdater() =
        PassthroughStatusUpdater(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    fun vacaEventStore() = VacaEventLoader(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    fun clearVacaFlagUseCase() = ClearVacaFlagUseCase(vacaRepository, sessionController)
    fun markVacaUseCase() = MarkVacaUseCase(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    fun fetchGroupUseCase() = FetchGroupUseCase(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    /**
     * Besides vacaRepository, the event repositories and sessionController it reads userStore and
     * herdRepository; changeStageUseCase() builds one through this function.
     */
    fun eventGroupSync() =
        EventGroupSync(sessionController, vacaRepository, eventGroupRepository, eventRepository, userStore, herdRepository)
    fun animalStageChange() = AnimalStageChange(sessionController, vacaRepository, eventGroupRepository, eventRepository)
    fun descriptionRequiredStage() =
        DescriptionRequiredStage(sessionController, vacaRepository, eventGroupRepository, eventRepository)
    /**
     * Besides the common members it queries eventDao directly.
     */
    fun deletedEventSync() = DeletedEventSync(sessionController, vacaRepository, eventGroupRepository, eventRepository, eventDao)
    /**
     * Needs tagRepository only.
     */
    fun repositoryTagTask() = RepositoryTagTask(tagRepository)
    fun tagSyncer() = TagSyncer(sessionController, vacaTagRepository)
    fun tagListSyncer() = TagListSyncer(sessionController, vacaTagRepository)
    /**
     * Needs only animalRepository and vacaRepository, with no session controller.
     */
    fun moveHerdUseCase() = MoveHerdUseCase(animalRepository, vacaRepository)
    fun herdDao() = database.herdDao()
    /**
     * Reads only the event and vaca DAOs; the property birthEligibilityChecker calls this function
     * on each read.
     */
    fun birthEligibilityChecker() = BirthEligibilityChecker(eventDao, vacaDao)
    /**
     * Gives the loader a new EventListFetcher over eventDao on each call.
     */
    fun dailyEventValueLoader() = DailyEventValueLoader(EventListFetcher(eventDao), eventRepository, vacaRepository)
    fun sourceSelectionUseCase() = SourceSelectionUseCase(vacaRepository, eventRepository, sessionController, eventGroupRepository)
    fun activateVacaUseCase() = ActivateVacaUseCase(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    /**
     * Unlike its siblings it also gets the shared taskScheduler.
     */
    fun deactivateVacaUseCase() =
        DeactivateVacaUseCase(vacaRepository, eventRepository, eventGroupRepository, sessionController, taskScheduler())
    fun vacaEditor() = VacaEditor(vacaRepository, eventRepository, eventGroupRepository, sessionController)
    /**
     * Reads eventStatsDao, fetched anew on each call.
     */
    fun loadTagsUseCase() = LoadTagsUseCase(vacaRepository, database.eventStatsDao())
    /** Deletes an animal with its events and tasks; a new one per call, as it holds its params until it runs. */
    fun eventCleanupUseCase() = net.zalvitro.cleanup2.EventCleanupUseCase(
        vacaRepository, sessionController, eventRepository, eventGroupRepository, taskRepository, eventGroupCleaner,
    )
    /** Saves the animal edit form; a new one per call, as it holds its params until it runs. */
    fun vacaUpdateUseCase() = net.zalvitro.cleanup2.VacaUpdateUseCase(
        sessionController, vacaRepository, eventRepository, VacaValidator(vacaDao, userRepository), taskScheduler, eventDao,
        EventDateShifter(
            eventGroupRepository, eventRepository, birthRepository, saleRepository, internalSaleRepository,
            purchaseRepository, vetTreatmentRepository, inseminationRepository, deathRepository, herdChangeRepository,
        ),
    )
    /** Stores a new inseminator bull; a new one per read, as it holds its form until it runs. */
    val createInseminatorBullViewModel
        get() = net.zalvitro.ui.importdata.createinseminatorbull.CreateInseminatorBullViewModel(
            sessionController, vacaRepository, VacaValidator(vacaDao, userRepository), speciesRepository,
        )
    /**
     * One repository shared by all readers, built with its own AssociationPortalClient over
     * rpcClient.
     */
    val associationPortalRepository by lazy {
        AssociationPortalRepository(
            AssociationPortalClient(rpcClient), userStore, syncManager, database.farmerAssociationMemberDao(), userRepository, fileTransfer,
        )
    }
    fun associationPortalRepository() = associationPortalRepository
    /**
     * Caches the member DAO for readers of this property; associationPortalRepository fetched its
     * own from the database.
     */
    val farmerAssociationMemberDao by lazy { database.farmerAssociationMemberDao() }
    // import
    /** A new one per read: it holds its params until it runs. */
    val birthImportUseCase get() = BirthImportUseCase(sessionController, vacaRepository, birthRepository, registerBirthUseCase)
    /**
     * A new importer per call, with its own CatalanRegistry. sirImportUseCase() calls this
     * function, so each of its calls also builds a new importer and a second registry.
     */
    fun dataImporter() = DataImporter(
        userRepository, speciesCatalog, importAnimalFormSettings, exploitationDao, database.importAnimalDao(),
        database.animalToImportDao(), exploitationRepository, raceDao, speciesRepository, rpcClient, CatalanRegistry(), vacaDao,
    )
    /** Stores the staged farms and animals the user chose; a new one per read. */
    fun importSync() = ImportSync(
        userRepository, tutorialVideoRepository, importAnimalFormSettings, database.importAnimalDao(), database.animalToImportDao(),
        exploitationRepository, vacaDao, vacaRepository, eventCreator, sessionController, registerBirthUseCase, birthRepository,
        exploitationAuthRepository, rpcClient.getSirRpcService(), userStore, database.authDataDao(), availableCodeRepository,
    )
    /** The single-animal import form's store and check, under the names its view model factory reads. */
    val draftStore: ImportAnimalFormSettings get() = importAnimalFormSettings
    /**
     * A getter over validateVacaUseCase(), so each read gives a new use case with a new
     * VacaValidator.
     */
    val validateVacaUseCase: ValidateVacaUseCase get() = validateVacaUseCase()
    /** Creates the farm of a barcode/manual import with its animals; a new one per call, as it holds its params. */
    fun createExploitationFromImport() = net.zalvitro.ui.importdata.createimport.CreateExploitationFromImport(
        importAnimalFormSettings, exploitationRepository, vacaRepository, eventCreator, sessionController,
    )
    /** Stages a farm's animals from the registry (SIR) for the import. */
    fun sirImportUseCase() = SirImportUseCase(
        userRepository, exploitationDao, database.importAnimalDao(), database.animalToImportDao(), speciesRepository,
        rpcClient.getSirRpcService(), userStore, CatalanRegistry(), dataImporter(), syncManager, database.authDataDao(),
    )
    // moves
    fun approveDocumentUseCase() =
        ApproveDocumentUseCase(officialDocumentRepository, eventGroupDao, movementRepository, sessionController)
    /**
     * Receives the shared markTaskDone rather than a new one.
     */
    fun completeTaskWithDocument() =
        CompleteTaskWithDocument(sessionController, taskRepository, markTaskDone, eventGroupDao, officialDocumentRepository)
    /** Moves an event group and every record it links to to another day; holds its params until it runs. */
    fun syncEventGroupUseCase() = SyncEventGroupUseCase(
        eventGroupRepository,
        EventDateShifter(
            eventGroupRepository, eventRepository, birthRepository, saleRepository, internalSaleRepository,
            purchaseRepository, vetTreatmentRepository, inseminationRepository, deathRepository, herdChangeRepository,
        ),
        HerdNameResolver(eventRepository, eventDao, vacaRepository, database.herdDao(), database.emptyDao()),
    )
    /** The animals the registry places on each of the user's farms; a new one per read. */
    val listAnimalsLocatedInFromSirUseCase: ListAnimalsLocatedInFromSirUseCase
        get() = ListAnimalsLocatedInFromSirUseCase(
            sessionController, authDataRepository, exploitationRepository, vacaDao, userStore, gtrService, sirAuthValidator,
            database.exploitationAuthDatumDao(), CatalanRegistry(),
        )
    /** Saves a new movement with its groups and guides; a new one per read, as it holds its params until it runs. */
    val movementSubmitter: MovementSubmitter
        get() = MovementSubmitter(
            sessionController, movementRepository, eventCreator, vacaRepository, animalRepository, taskScheduler,
            GuideRegistrationUseCase(sessionController, taskRepository, vacaRepository, authDataRepository, eventRepository,
                userStore, eventGroupDao, gtrService, movementRepository, officialDocumentRepository, exploitationRepository,
                sirAuthValidator),
        )
    /** Moves a herd's selected animals to another herd; a new one per call, as it holds its params until it runs. */
    fun herdEventSyncUseCase() = HerdEventSyncUseCase(
        sessionController, CreateEventGroupUseCase(sessionController, eventGroupRepository), vacaRepository,
        animalRepository, herdRepository, MoveCheckUseCase(vacaRepository, animalRepository),
        HerdChangeUseCase(eventCreator, vacaRepository, herdRepository, herdChangeRepository),
    )
    /** Records the seen animals of a herd; a new one per read, as it holds its params until it runs. */
    val selectSeenAnimalsUseCase: SelectSeenAnimalsUseCase
        get() = SelectSeenAnimalsUseCase(sessionController, CreateEventGroupUseCase(sessionController, eventGroupRepository),
            animalRepository, database.herdDao(), eventRepository)
    /** Saves a movement's form and brings its events in line with the picked animals; a new one per read, as it holds its params. */
    val syncMovementsUseCase: SyncMovementsUseCase
        get() = SyncMovementsUseCase(sessionController, movementRepository, database.movementDao(), animalDao, eventRepository,
            eventCreator, taskScheduler)
    /** The animals a movement may pick from (those the registry places on its origin farm). */
    val customFilteredAnimalDao get() = database.customFilteredAnimalDao()
    /** Takes the animals a movement's checklist did not see out of the movement; holds its update until it runs. */
    fun checklistRepository() = DiffScreenState(database.movementDao(), eventRepository)
    /** Applies a movement's animals to herds; a new one per call, as it holds its params until it runs. */
    fun applyMovementUseCase() = ApplyMovementUseCase(
        sessionController, movementRepository, database.movementDao(),
        HerdChangeUseCase(eventCreator, vacaRepository, herdRepository, herdChangeRepository), officialDocumentRepository,
    )
    // familytree
    fun consolidatedDao() = consolidatedAnimalDao
    /** Links a parent, picked or new, to an animal of the family tree; holds its params until it runs. */
    fun animalSaveUseCase() = net.zalvitro.ui.animal.familytree.AnimalSaveUseCase(sessionController, vacaDao, vacaRepository,
        AnimalSyncService(AssociationPortalClient(rpcClient), userStore, vacaRepository, farmerAssociationMemberRepository,
            farmerAssociationRepository))
    // weighing
    /** The weigh selection's stores, under the names its view model factory reads. */
    fun weighingRepository() = weightedAnimalDao()
    /**
     * Returns the shared speciesRepository, the same instance on every call.
     */
    fun animalSortPreferences() = speciesRepository
    /**
     * Returns the cached vaca DAO.
     */
    fun groupRepository() = vacaDao
    /**
     * Returns the one BooleanFlagStore built over the shared settings.
     */
    fun featureDialogPreferences() = booleanFlagStore
    /**
     * Returns the single RFID manager, built on first read with the container's scope.
     */
    fun rfidReader() = rfidManager
    // tasks
    /** Makes the calf a registry animal stands for, born of its farm mother; holds its params until it runs. */
    fun createBirthFromGtr() = net.zalvitro.birthimport.AnimalBirthLoader(sessionController, birthRepository, vacaRepository, registerBirthUseCase)
}
