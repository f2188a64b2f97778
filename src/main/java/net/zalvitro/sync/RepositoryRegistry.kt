/*
 * Maps each syncable model class to the repository that stores it, so that code which only knows a
 * record's class at runtime can still reach the right repository. Every repository arrives through
 * the constructor, and `repositoriesByModel` pairs each one with its model class once, when the
 * object is built. `getRepository` looks the class up in that map and returns the entry typed to
 * the caller's model. The `@get:JvmName` annotations make each Java-side getter use the bare
 * property name, such as `birthRepository()`, instead of `getBirthRepository()`. Nothing here
 * changes after construction, so the same instance can be shared by all callers.
 */
package net.zalvitro.sync

import kotlin.reflect.KClass
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.ExploitationAuthDatum
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.models.FarmerAssociationMember
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange
import net.zalvitro.models.Insemination
import net.zalvitro.models.InternalSale
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Pgi
import net.zalvitro.models.Purchase
import net.zalvitro.models.Race
import net.zalvitro.models.Sale
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.VacaTag
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.base.SyncableRecord
import net.zalvitro.repository.AvailableCodeRepository
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.ConsolidatedAnimalRepository
import net.zalvitro.repository.ConsolidatedAnimalScoreRepository
import net.zalvitro.repository.ConsolidatedFarmRepository
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.DrugRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationAuthRepository
import net.zalvitro.repository.ExploitationRepository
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
import net.zalvitro.repository.TagRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.repository.base.SyncRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository

/**
 * Holds one repository per model type, all supplied by the caller. Each constructor parameter
 * appears exactly once as a value in `repositoriesByModel`, so adding a new model type needs two
 * changes: a new parameter here and a matching entry in the map. Leaving out either one makes
 * `getRepository` throw for that model. `exploitationAuthDatumRepository` is typed
 * `ExploitationAuthRepository` and is keyed by `ExploitationAuthDatum`; the property and type
 * names differ, but the pairing in the map is what lookups depend on.
 */
class RepositoryRegistry(
    @get:JvmName("birthRepository")
    val birthRepository: BirthRepository,
    @get:JvmName("drugRepository")
    val drugRepository: DrugRepository,
    @get:JvmName("eventGroupRepository")
    val eventGroupRepository: EventGroupRepository,
    @get:JvmName("eventRepository")
    val eventRepository: EventRepository,
    @get:JvmName("exploitationRepository")
    val exploitationRepository: ExploitationRepository,
    @get:JvmName("herdRepository")
    val herdRepository: HerdRepository,
    @get:JvmName("inseminationRepository")
    val inseminationRepository: InseminationRepository,
    @get:JvmName("internalSaleRepository")
    val internalSaleRepository: InternalSaleRepository,
    @get:JvmName("medicineProviderRepository")
    val medicineProviderRepository: MedicineProviderRepository,
    @get:JvmName("officialDocumentRepository")
    val officialDocumentRepository: OfficialDocumentRepository,
    @get:JvmName("purchaseRepository")
    val purchaseRepository: PurchaseRepository,
    @get:JvmName("saleRepository")
    val saleRepository: SaleRepository,
    @get:JvmName("tagRepository")
    val tagRepository: TagRepository,
    @get:JvmName("vacaRepository")
    val vacaRepository: VacaRepository,
    @get:JvmName("vacaTagRepository")
    val vacaTagRepository: VacaTagRepository,
    @get:JvmName("vetRepository")
    val vetRepository: VetRepository,
    @get:JvmName("vetTreatmentRepository")
    val vetTreatmentRepository: VetTreatmentRepository,
    @get:JvmName("raceRepository")
    val raceRepository: RaceRepository,
    @get:JvmName("pgiRepository")
    val pgiRepository: PgiRepository,
    @get:JvmName("farmerAssociationRepository")
    val farmerAssociationRepository: FarmerAssociationRepository,
    @get:JvmName("farmerAssociationMemberRepository")
    val farmerAssociationMemberRepository: FarmerAssociationMemberRepository,
    @get:JvmName("taskRepository")
    val taskRepository: TaskRepository,
    @get:JvmName("availableCodeRepository")
    val availableCodeRepository: AvailableCodeRepository,
    @get:JvmName("deathRepository")
    val deathRepository: DeathRepository,
    @get:JvmName("herdChangeRepository")
    val herdChangeRepository: HerdChangeRepository,
    @get:JvmName("authDataRepository")
    val authDataRepository: AuthDataRepository,
    @get:JvmName("exploitationAuthDatumRepository")
    val exploitationAuthDatumRepository: ExploitationAuthRepository,
    @get:JvmName("movementRepository")
    val movementRepository: MovementRepository,
    @get:JvmName("consolidatedAnimalRepository")
    val consolidatedAnimalRepository: ConsolidatedAnimalRepository,
    @get:JvmName("consolidatedFarmRepository")
    val consolidatedFarmRepository: ConsolidatedFarmRepository,
    @get:JvmName("consolidatedAnimalScoreRepository")
    val consolidatedAnimalScoreRepository: ConsolidatedAnimalScoreRepository,
) {
    // Built once during construction from the properties above, so it holds those exact instances.
    // `mapOf` keeps insertion order when the map is iterated. Keys are exact `KClass` objects, so
    // a lookup matches only the listed class itself and not a subclass or superclass of it. If the
    // same key were listed twice, the later entry would silently replace the earlier one. The
    // value type is `SyncRepository<*>`, which drops each repository's model type; that is why
    // `getRepository` has to cast when it reads an entry back.
    @get:JvmName("repositoriesByModel")
    val repositoriesByModel =
        mapOf<KClass<*>, SyncRepository<*>>(
            Birth::class to birthRepository,
            Drug::class to drugRepository,
            EventGroup::class to eventGroupRepository,
            Event::class to eventRepository,
            Exploitation::class to exploitationRepository,
            Herd::class to herdRepository,
            Insemination::class to inseminationRepository,
            InternalSale::class to internalSaleRepository,
            MedicineProvider::class to medicineProviderRepository,
            OfficialDocument::class to officialDocumentRepository,
            Purchase::class to purchaseRepository,
            Sale::class to saleRepository,
            Tag::class to tagRepository,
            Vaca::class to vacaRepository,
            VacaTag::class to vacaTagRepository,
            Vet::class to vetRepository,
            VetTreatment::class to vetTreatmentRepository,
            Race::class to raceRepository,
            Pgi::class to pgiRepository,
            FarmerAssociation::class to farmerAssociationRepository,
            FarmerAssociationMember::class to farmerAssociationMemberRepository,
            Task::class to taskRepository,
            AvailableCode::class to availableCodeRepository,
            Death::class to deathRepository,
            HerdChange::class to herdChangeRepository,
            AuthData::class to authDataRepository,
            Movement::class to movementRepository,
            ExploitationAuthDatum::class to exploitationAuthDatumRepository,
            ConsolidatedAnimal::class to consolidatedAnimalRepository,
            ConsolidatedFarm::class to consolidatedFarmRepository,
            ConsolidatedAnimalScore::class to consolidatedAnimalScoreRepository,
        )

    /** Returns the repository registered for the given model class, or throws if there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : SyncableRecord> getRepository(modelClass: KClass<T>): SyncRepository<T> {
        // For example, `getRepository(Vaca::class)` finds `vacaRepository` and returns it as
        // `SyncRepository<Vaca>`. A class with no key, including a subclass of a listed model,
        // gets null from the map and falls through to the exception, whose message is the class's
        // `toString()`. The cast is unchecked because generic type arguments are erased at
        // runtime, so it cannot fail at this point. It is correct only because every key in the
        // map is paired with the repository for that same model class.
        return repositoriesByModel[modelClass]
            ?.let { it as SyncRepository<T> }
            ?: throw UnsupportedOperationException(modelClass.toString())
    }
}
