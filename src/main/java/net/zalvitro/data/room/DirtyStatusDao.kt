package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of DirtyCountDao: the number of rows not yet synced, summed over the synced
 * tables, and the number of deletions waiting to be reported. Both flows re-run when one of the
 * counted tables changes.
 */
public class DirtyStatusDao(
  private val __db: RoomDatabase,
) : DirtyCountDao {
  public override fun observeDirtyCount(): Flow<Int> =
      createFlow(__db, false, DIRTY_TABLES) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT ${DirtyCountDao.allDirtyCount} AS dirtyCount")
        try {
          if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
          _stmt.close()
        }
      }

  public override fun observeDeletedInstancesCount(): Flow<Int> =
      createFlow(__db, false, arrayOf("deleted_instances")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM deleted_instances")
        try {
          if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
          _stmt.close()
        }
      }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private val DIRTY_TABLES: Array<String> = arrayOf("birth", "drug", "eventGroup", "event",
        "exploitation", "herd", "insemination", "internalSale", "medicineProvider",
        "officialDocument", "purchase", "sale", "tag", "vaca", "vacaTag", "vet", "vetTreatment",
        "race", "pgi", "FarmerAssociation", "AvailableCode", "TasksTask", "Death", "TasksAuthData",
        "movement", "ExploitationAuthDatum", "HerdChange")
  }
}
