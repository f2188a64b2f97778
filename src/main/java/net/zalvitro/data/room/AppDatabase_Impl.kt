/*
 * Supplies the concrete database behind AppDatabase: each DAO accessor returns one implementation
 * object that is built on its first call and then kept for the life of this database instance.
 * Every DAO implementation receives this database as its constructor argument, so all of them
 * share its connections and its invalidation tracker. Room calls the protected hooks while
 * building and opening the database: the open delegate, the tracker with its list of observed
 * tables, the converter classes each DAO needs, and the schema migrations. The companion exposes
 * the schema version and a static hook that starts the tracker on a given connection.
 */
package net.zalvitro.data.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.jvm.JvmField
import kotlin.reflect.KClass
import net.zalvitro.data.room.dao.DeathDao
import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.data.room.selection.AnimalDaoImpl
import net.zalvitro.data.room.selection.SelectedSpecieDao
import net.zalvitro.data.room.selection.SelectedSpecieDaoImpl
import net.zalvitro.data.room.selection.WeightedAnimalDao
import net.zalvitro.data.room.selection.WeightedAnimalDaoImpl
import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.data.room.task.AuthDaoImpl
import net.zalvitro.data.room.task.TaskDao
import net.zalvitro.data.room.task.TaskDaoImpl
import net.zalvitro.ui.importdata.animal2.AnimalToImportDao
import net.zalvitro.ui.importdata.animal2.AnimalToImportDaoImpl
import net.zalvitro.ui.importdata.animal2.FarmToImportDao
import net.zalvitro.ui.importdata.animal2.ImportAnimalDao
import net.zalvitro.ui.movements.create.CustomFilteredAnimalDao
import net.zalvitro.ui.movements.create.FilteredAnimalDaoImpl

/**
 * Overrides AppDatabase's abstract DAO accessors and Room's setup hooks; the only state it keeps
 * is the set of lazy DAO holders below, so no DAO exists until it is first asked for.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy synchronizes its first initialization by default, so concurrent first calls to
   * deletedEntryDao() still create a single DeletedEntryDaoImpl, and every later call returns that
   * same object.
   */
  private val _deletedEntryDao: Lazy<DeletedEntryDao> = lazy {
      DeletedEntryDaoImpl(this)
  }

  /**
   * The declared interface and the class built here have different names; dirtyCountDao() hands
   * out a DirtyStatusDao typed as DirtyCountDao, and getRequiredTypeConverterClasses pairs the
   * same two, so both places must change together.
   */
  private val _dirtyCountDao: Lazy<DirtyCountDao> = lazy {
      DirtyStatusDao(this)
  }

  private val _extendedAnimalDao: Lazy<ExtendedAnimalDao> = lazy {
      BirthRoomDao(this)
  }

  private val _drugDao: Lazy<DrugDao> = lazy {
      DrugDaoImpl(this)
  }

  private val _eventGroupDao: Lazy<EventGroupDao> = lazy {
      EventGroupDaoImpl(this)
  }

  private val _eventDao: Lazy<EventDao> = lazy {
      EventDaoImpl(this)
  }

  private val _exploitationDao: Lazy<ExploitationDao> = lazy {
      ExploitationDaoImpl(this)
  }

  private val _herdDao: Lazy<HerdDao> = lazy {
      HerdDao2(this)
  }

  private val _inseminationDao: Lazy<InseminationDao> = lazy {
      InseminationDaoImpl(this)
  }

  private val _internalSaleDao: Lazy<InternalSaleDao> = lazy {
      InternalSaleDaoImpl(this)
  }

  private val _medicineProviderDao: Lazy<MedicineProviderDao> = lazy {
      MedicineProviderRoomDao(this)
  }

  private val _officialDocumentDao: Lazy<OfficialDocumentDao> = lazy {
      OfficialDocumentDaoImpl(this)
  }

  private val _purchaseVacaDao: Lazy<PurchaseVacaDao> = lazy {
      PurchaseDaoImpl(this)
  }

  private val _saleDao: Lazy<SaleDao> = lazy {
      SaleDaoImpl(this)
  }

  private val _tagDao: Lazy<TagDao> = lazy {
      TagDaoImpl(this)
  }

  private val _vacaDao: Lazy<VacaDao> = lazy {
      VacaDaoImpl(this)
  }

  private val _vacaTagDao: Lazy<VacaTagDao> = lazy {
      VacaTagDaoImpl(this)
  }

  private val _vetDao: Lazy<VetDao> = lazy {
      VetDao2(this)
  }

  private val _vetTreatmentDao: Lazy<VetTreatmentDao> = lazy {
      VetTreatmentDaoImpl(this)
  }

  private val _raceDao: Lazy<RaceDao> = lazy {
      RaceDaoImpl(this)
  }

  private val _unconsolidatedAnimalDao: Lazy<UnconsolidatedAnimalDao> = lazy {
      VacaDaoImpl2(this)
  }

  private val _farmerAssociationDao: Lazy<FarmerAssociationDao> = lazy {
      FarmerAssociationDao2(this)
  }

  private val _farmerAssociationMemberDao: Lazy<FarmerAssociationMemberDao> = lazy {
      FarmerAssociationMemberDaoImpl(this)
  }

  private val _pgiDao: Lazy<PgiDao> = lazy {
      PgiDaoImpl(this)
  }

  private val _eventStatsDao: Lazy<EventStatsDao> = lazy {
      EventStatsDaoImpl(this)
  }

  private val _animalDao: Lazy<AnimalDao> = lazy {
      AnimalDaoImpl(this)
  }

  private val _weightedAnimalDao: Lazy<WeightedAnimalDao> = lazy {
      WeightedAnimalDaoImpl(this)
  }

  private val _selectedSpecieDao: Lazy<SelectedSpecieDao> = lazy {
      SelectedSpecieDaoImpl(this)
  }

  private val _importAnimalDao: Lazy<ImportAnimalDao> = lazy {
      FarmToImportDao(this)
  }

  private val _animalToImportDao: Lazy<AnimalToImportDao> = lazy {
      AnimalToImportDaoImpl(this)
  }

  private val _taskDao: Lazy<TaskDao> = lazy {
      TaskDaoImpl(this)
  }

  private val _availableCodeDao: Lazy<AvailableCodeDao> = lazy {
      AvailableCodeDaoImpl(this)
  }

  private val _consolidatedFarmDao: Lazy<ConsolidatedFarmDao> = lazy {
      ConsolidatedFarmDaoImpl(this)
  }

  private val _deathDao: Lazy<DeathDao> = lazy {
      DeathDaoImpl(this)
  }

  private val _emptyDao: Lazy<EmptyDao> = lazy {
      HerdChangeDaoImpl(this)
  }

  private val _movementDao: Lazy<MovementDao> = lazy {
      MovementDaoImpl(this)
  }

  private val _customFilteredAnimalDao: Lazy<CustomFilteredAnimalDao> = lazy {
      FilteredAnimalDaoImpl(this)
  }

  private val _authDataDao: Lazy<AuthDataDao> = lazy {
      AuthDaoImpl(this)
  }

  private val _consolidatedAnimalDao: Lazy<ConsolidatedAnimalDao> = lazy {
      ConsolidatedAnimalDaoImpl(this)
  }

  /**
   * This holder and _consolidatedAnimalScoreDao each run their own lazy block, so
   * consolidatedAnimalScoreDao2() and consolidatedAnimalScoreDao() return two separate
   * ConsolidatedAnimalScoreDaoImpl objects, even though one class serves both interfaces.
   */
  private val _consolidatedAnimalScoreDao2: Lazy<ConsolidatedAnimalScoreDao2> = lazy {
      ConsolidatedAnimalScoreDaoImpl(this)
  }

  private val _consolidatedAnimalScoreDao: Lazy<ConsolidatedAnimalScoreDao> = lazy {
      ConsolidatedAnimalScoreDaoImpl(this)
  }

  private val _exploitationAuthDatumDao: Lazy<ExploitationAuthDatumDao> = lazy {
      ExploitationAuthDaoImpl(this)
  }

  /**
   * DatabaseOpenDelegate receives this instance so that it can reach the database from the
   * callbacks Room runs on open, such as creating the tables and validating the schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = DatabaseOpenDelegate(this)
    return _openDelegate
  }

  /**
   * Lists every table whose writes notify observable queries so that they run again; a table left
   * out of this list can still be read and written, but changes to it would notify no observer.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty, so no table name is mapped to another one when changes are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Empty, so no view name is expanded into the tables beneath it when an observer subscribes.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The entries must match the SQL table names exactly, not the DAO names; for example,
    // deleted_instances is the name that DeletedEntryDao queries.
    return InvalidationTracker(
      this,
      _shadowTablesMap,
      _viewTables,
      "deleted_instances",
      "Birth",
      "Drug",
      "EventGroup",
      "Event",
      "Exploitation",
      "Herd",
      "Insemination",
      "InternalSale",
      "MedicineProvider",
      "OfficialDocument",
      "Purchase",
      "Sale",
      "Tag",
      "Vaca",
      "VacaTag",
      "Vet",
      "VetTreatment",
      "Race",
      "AnimalSelection",
      "WeightedAnimal",
      "SelectedSpecie",
      "Pgi",
      "FarmerAssociation",
      "FarmerAssociationMember",
      "AvailableCode",
      "TasksTask",
      "Death",
      "TasksAuthData",
      "AnimalToImport",
      "FarmToImport",
      "Movement",
      "CustomFilteredAnimal",
      "ConsolidatedAnimal",
      "ConsolidatedFarm",
      "ConsolidatedAnimalScore",
      "ExploitationAuthDatum",
      "HerdChange",
    )
  }

  /**
   * Keyed by DAO interface, with the converters its implementation needs. Room uses this to check
   * that those converter instances were supplied. Each entry must name the same implementation
   * class that the matching lazy field builds; for example, ConsolidatedFarmDao pairs with
   * ConsolidatedFarmDaoImpl both here and in its field.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // getRequiredConverters() is called on the implementation class rather than on an instance, so
    // building this map does not create any DAO.
    _typeConvertersMap.put(DeletedEntryDao::class, DeletedEntryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DirtyCountDao::class, DirtyStatusDao.getRequiredConverters())
    _typeConvertersMap.put(ExtendedAnimalDao::class, BirthRoomDao.getRequiredConverters())
    _typeConvertersMap.put(DrugDao::class, DrugDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EventGroupDao::class, EventGroupDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EventDao::class, EventDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ExploitationDao::class, ExploitationDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(HerdDao::class, HerdDao2.getRequiredConverters())
    _typeConvertersMap.put(InseminationDao::class, InseminationDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(InternalSaleDao::class, InternalSaleDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MedicineProviderDao::class, MedicineProviderRoomDao.getRequiredConverters())
    _typeConvertersMap.put(OfficialDocumentDao::class, OfficialDocumentDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PurchaseVacaDao::class, PurchaseDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SaleDao::class, SaleDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class, TagDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VacaDao::class, VacaDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VacaTagDao::class, VacaTagDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(VetDao::class, VetDao2.getRequiredConverters())
    _typeConvertersMap.put(VetTreatmentDao::class, VetTreatmentDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(RaceDao::class, RaceDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(UnconsolidatedAnimalDao::class, VacaDaoImpl2.getRequiredConverters())
    _typeConvertersMap.put(FarmerAssociationDao::class, FarmerAssociationDao2.getRequiredConverters())
    _typeConvertersMap.put(FarmerAssociationMemberDao::class, FarmerAssociationMemberDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PgiDao::class, PgiDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EventStatsDao::class, EventStatsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AnimalDao::class, AnimalDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(WeightedAnimalDao::class, WeightedAnimalDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SelectedSpecieDao::class, SelectedSpecieDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ImportAnimalDao::class, FarmToImportDao.getRequiredConverters())
    _typeConvertersMap.put(AnimalToImportDao::class, AnimalToImportDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TaskDao::class, TaskDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AvailableCodeDao::class, AvailableCodeDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ConsolidatedFarmDao::class, ConsolidatedFarmDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DeathDao::class, DeathDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EmptyDao::class, HerdChangeDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MovementDao::class, MovementDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CustomFilteredAnimalDao::class, FilteredAnimalDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AuthDataDao::class, AuthDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ConsolidatedAnimalDao::class, ConsolidatedAnimalDaoImpl.getRequiredConverters())
    // ConsolidatedAnimalScoreDao2 and ConsolidatedAnimalScoreDao both take
    // ConsolidatedAnimalScoreDaoImpl's list, because that one class is what both lazy fields
    // build.
    _typeConvertersMap.put(ConsolidatedAnimalScoreDao2::class, ConsolidatedAnimalScoreDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ConsolidatedAnimalScoreDao::class, ConsolidatedAnimalScoreDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ExploitationAuthDatumDao::class, ExploitationAuthDaoImpl.getRequiredConverters())
    // Room checks these classes against the converter instances given to its builder when it
    // initializes the database; a listed converter class with no matching instance makes that
    // initialization fail with an exception.
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room needs no AutoMigrationSpec instances from the builder, and the
   * map passed to createAutoMigrations is not read there.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Creates new Migration objects on every call; Room indexes each Migration by the start and end
   * versions it carries and chains them from the stored schema version up to the current one, so
   * the order of this list does not decide which step runs first.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // The class names carry version pairs, but Room goes by the start and end versions set inside
    // each Migration object, not by its class name.
    _autoMigrations.add(AvailableCodeMigration23To24())
    _autoMigrations.add(RaceTableRebuildMigration24To25())
    _autoMigrations.add(AnimalToImportMigration25To26())
    _autoMigrations.add(AnimalToImportRebuildMigration26To27())
    _autoMigrations.add(ConsolidatedTablesMigration27To28())
    _autoMigrations.add(ExploitationAuthDatumMigration28To29())
    _autoMigrations.add(ConsolidationOriginMigration29To30())
    _autoMigrations.add(FarmerAssociationMigration30To31())
    _autoMigrations.add(Migration31To32())
    _autoMigrations.add(Migration32To33())
    _autoMigrations.add(Migration33To34())
    return _autoMigrations
  }

  /**
   * Reading .value runs the lazy block on the first call only; every accessor below works the same
   * way, so repeated calls return the same object, and a DAO the app never asks for is never
   * constructed.
   */
  public override fun deletedEntryDao(): DeletedEntryDao = _deletedEntryDao.value

  public override fun dirtyCountDao(): DirtyCountDao = _dirtyCountDao.value

  public override fun extendedAnimalDao(): ExtendedAnimalDao = _extendedAnimalDao.value

  public override fun drugDao(): DrugDao = _drugDao.value

  public override fun eventGroupDao(): EventGroupDao = _eventGroupDao.value

  public override fun eventDao(): EventDao = _eventDao.value

  public override fun exploitationDao(): ExploitationDao = _exploitationDao.value

  public override fun herdDao(): HerdDao = _herdDao.value

  public override fun inseminationDao(): InseminationDao = _inseminationDao.value

  public override fun internalSaleDao(): InternalSaleDao = _internalSaleDao.value

  public override fun medicineProviderDao(): MedicineProviderDao = _medicineProviderDao.value

  public override fun officialDocumentDao(): OfficialDocumentDao = _officialDocumentDao.value

  public override fun purchaseVacaDao(): PurchaseVacaDao = _purchaseVacaDao.value

  public override fun saleDao(): SaleDao = _saleDao.value

  public override fun tagDao(): TagDao = _tagDao.value

  public override fun vacaDao(): VacaDao = _vacaDao.value

  public override fun vacaTagDao(): VacaTagDao = _vacaTagDao.value

  public override fun vetDao(): VetDao = _vetDao.value

  public override fun vetTreatmentDao(): VetTreatmentDao = _vetTreatmentDao.value

  public override fun raceDao(): RaceDao = _raceDao.value

  public override fun unconsolidatedAnimalDao(): UnconsolidatedAnimalDao = _unconsolidatedAnimalDao.value

  public override fun farmerAssociationDao(): FarmerAssociationDao = _farmerAssociationDao.value

  public override
      fun farmerAssociationMemberDao(): FarmerAssociationMemberDao = _farmerAssociationMemberDao.value

  public override fun pgiDao(): PgiDao = _pgiDao.value

  public override fun eventStatsDao(): EventStatsDao = _eventStatsDao.value

  public override fun animalDao(): AnimalDao = _animalDao.value

  public override fun weightedAnimalDao(): WeightedAnimalDao = _weightedAnimalDao.value

  public override fun selectedSpecieDao(): SelectedSpecieDao = _selectedSpecieDao.value

  public override fun importAnimalDao(): ImportAnimalDao = _importAnimalDao.value

  public override fun animalToImportDao(): AnimalToImportDao = _animalToImportDao.value

  public override fun taskDao(): TaskDao = _taskDao.value

  public override fun availableCodeDao(): AvailableCodeDao = _availableCodeDao.value

  public override fun consolidatedFarmDao(): ConsolidatedFarmDao = _consolidatedFarmDao.value

  public override fun deathDao(): DeathDao = _deathDao.value

  /**
   * emptyDao() is typed EmptyDao, but the object it returns is a HerdChangeDaoImpl; its converter
   * entry also uses HerdChangeDaoImpl, so a change of implementation must update both.
   */
  public override fun emptyDao(): EmptyDao = _emptyDao.value

  public override fun movementDao(): MovementDao = _movementDao.value

  public override fun customFilteredAnimalDao(): CustomFilteredAnimalDao = _customFilteredAnimalDao.value

  public override fun authDataDao(): AuthDataDao = _authDataDao.value

  public override fun consolidatedAnimalDao(): ConsolidatedAnimalDao = _consolidatedAnimalDao.value

  public override
      fun consolidatedAnimalScoreDao2(): ConsolidatedAnimalScoreDao2 = _consolidatedAnimalScoreDao2.value

  public override fun consolidatedAnimalScoreDao(): ConsolidatedAnimalScoreDao = _consolidatedAnimalScoreDao.value

  public override fun exploitationAuthDatumDao(): ExploitationAuthDatumDao = _exploitationAuthDatumDao.value

  /**
   * These members need no database instance and are reachable from Java as statics.
   */
  public companion object {
    @JvmField
    public val VERSION: Int = AppDatabase.VERSION

    @JvmStatic
    public fun initTracker(impl: AppDatabase_Impl, connection: SQLiteConnection): Unit =
        impl.internalInitInvalidationTracker(connection)
  }
}
