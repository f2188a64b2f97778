/*
 * Supplies the generic list view model with drugs: the query text goes straight to the DAO, and
 * taps on an item or on create are mapped to drug destinations.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.list

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.DrugDao
import net.zalvitro.models.Drug
import net.zalvitro.ui.commoncrud.list.ListViewModel
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.drugs.DrugDestinations

class DrugListSource(
  navigator: NavigationEventQueue,
  val drugDao: DrugDao
) : ListViewModel<Drug>(navigator) {

  /**
   * The DAO's flow is returned unchanged, so which drugs match a name and in what order is decided
   * by searchByName.
   */
  override fun loadModels(name: String): Flow<List<Drug>> = drugDao.searchByName(name)

  /**
   * Delegates to showDrugDestination so the detail route for an id is built in one place.
   */
  override fun getDetailDestination(id: String): Destination = showDrugDestination(id)

  override fun getCreateDestination(): Destination = DrugDestinations.CreateDestination

  fun showDrugDestination(id: String) = DrugDestinations.Show(id)
}
