package net.zalvitro.data.room

import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail

// This excerpt holds the callbacks that forward each batch of keys to the matching relation
// loader, plus the companion's list of dependencies. The loaders below are declared elsewhere
// in the class and are used here:
//   private fun loadHerds(connection: SQLiteConnection, map: Map<String, Herd>)
//   private fun loadRaces(connection: SQLiteConnection, map: Map<String, Race>)
//   private fun loadFarms(connection: SQLiteConnection, map: Map<String, ConsolidatedFarm>)
//   private fun loadAnimalScores(connection: SQLiteConnection, map: Map<String, List<ConsolidatedAnimalScore>>)
//   private fun loadAnimals(connection: SQLiteConnection, map: Map<String, ConsolidatedAnimal>)
//   private fun loadAnimalBundles(connection: SQLiteConnection, map: Map<String, ConsolidatedAnimalDetail>)
//   private fun findTagsByMovementId(connection: SQLiteConnection, map: Map<String, List<Tag>>)
class MovementDaoImpl(
) : MovementDao {
    
    companion object {
        
        /**
         * Always returns an empty list, so this class reports no other classes it depends on.
         */
        fun getDependencies(): List<KClass<*>> {
            return emptyList()
        }
    }
    
    /**
     * Each write callback hands the connection and the keyed map straight to one loader, adding no
     * filtering or ordering of its own.
     */
    private fun writeHerds(_connection: SQLiteConnection, _result: Map<String, Herd>) {
        loadHerds(_connection, _result)
    }
    
    private fun writeRaces(_connection: SQLiteConnection, _result: Map<String, Race>) {
        loadRaces(_connection, _result)
    }
    
    private fun writeFarms(_connection: SQLiteConnection, _result: Map<String, ConsolidatedFarm>) {
        loadFarms(_connection, _result)
    }
    
    /**
     * Map is covariant in its value type, so this map of mutable lists is accepted where the
     * loader expects lists. The loader gets the same map object.
     */
    private fun writeAnimalScores(_connection: SQLiteConnection,
            _result: Map<String, MutableList<ConsolidatedAnimalScore>>) {
        loadAnimalScores(_connection, _result)
    }
    
    private fun writeAnimals(_connection: SQLiteConnection,
            _result: Map<String, ConsolidatedAnimal>) {
        loadAnimals(_connection, _result)
    }
    
    private fun writeAnimalRecords(_connection: SQLiteConnection,
            _result: Map<String, ConsolidatedAnimalDetail>) {
        loadAnimalBundles(_connection, _result)
    }
    
    /**
     * Tag lists are forwarded to findTagsByMovementId, not to a load-named loader.
     */
    private fun writeTags(_connection: SQLiteConnection, _result: Map<String, List<Tag>>) {
        findTagsByMovementId(_connection, _result)
    }
}
