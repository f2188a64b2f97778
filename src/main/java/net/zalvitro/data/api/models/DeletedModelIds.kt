/*
 * Models a kotlinx-serialization payload listing, per synced entity kind, the ids reported as
 * deleted, plus an optional user. Most lists map to JSON keys by their property names, while three
 * task-related lists use slash-qualified keys set through @SerialName. getIdsFor and setIdsFor
 * route a SyncEntity to its matching list, so callers can loop over entity kinds without naming
 * each field. isEmpty tells whether the payload carries anything at all.
 */
package net.zalvitro.data.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.zalvitro.models.user.User

/**
 * Every property defaults to null, so a payload that omits a key still decodes. The getter and
 * isEmpty then treat such a missing list the same as an empty one.
 */
@Serializable
class DeletedModelIds(
    var births: List<IdContainter>? = null,
    var drugs: List<IdContainter>? = null,
    var eventGroups: List<IdContainter>? = null,
    var events: List<IdContainter>? = null,
    var exploitations: List<IdContainter>? = null,
    var herds: List<IdContainter>? = null,
    var inseminations: List<IdContainter>? = null,
    var internalSales: List<IdContainter>? = null,
    var medicineProviders: List<IdContainter>? = null,
    var officialDocuments: List<IdContainter>? = null,
    var purchases: List<IdContainter>? = null,
    var sales: List<IdContainter>? = null,
    var tags: List<IdContainter>? = null,
    var vacas: List<IdContainter>? = null,
    var vacaTags: List<IdContainter>? = null,
    var vets: List<IdContainter>? = null,
    var vetTreatments: List<IdContainter>? = null,
    var pgis: List<IdContainter>? = null,
    var farmerAssociations: List<IdContainter>? = null,
    var farmerAssociationMembers: List<IdContainter>? = null,
    var races: List<IdContainter>? = null,

    @SerialName("tasks/tasks") var tasks: List<IdContainter>? = null,
    var availableCodes: List<IdContainter>? = null,
    var deaths: List<IdContainter>? = null,
    var herdChanges: List<IdContainter>?=null,
    var movements: List<IdContainter>?=null,

    @SerialName("tasks/auth_datum") var authData: List<IdContainter>?=null,
    var user: User? = null,
    var consolidatedAnimals: List<IdContainter>? = null,
    var consolidatedFarms: List<IdContainter>? = null,
    var consolidatedAnimalScores: List<IdContainter>? = null,

    @SerialName("tasks/exploitation_auth_datum") var exploitationAuthData: List<IdContainter>? = null,
    ) {

    // The when is used as an expression with no else branch, so the compiler requires a branch for
    // every SyncEntity case; adding a kind without mapping it here fails to compile. The user
    // property has no SyncEntity case and is reachable only directly.
    fun getIdsFor(entity: SyncEntity): List<IdContainter> {
        return when (entity) {
            SyncEntity.Birth -> births
            SyncEntity.Drug -> drugs
            SyncEntity.EventGroup -> eventGroups
            SyncEntity.Event -> events
            SyncEntity.Exploitation -> exploitations
            SyncEntity.Herd -> herds
            SyncEntity.Insemination -> inseminations
            SyncEntity.InternalSale -> internalSales
            SyncEntity.MedicineProvider -> medicineProviders
            SyncEntity.OfficialDocument -> officialDocuments
            SyncEntity.Purchase -> purchases
            SyncEntity.Sale -> sales
            SyncEntity.Tag -> tags
            SyncEntity.Vaca -> vacas
            SyncEntity.VacaTag -> vacaTags
            SyncEntity.Vet -> vets
            SyncEntity.VetTreatment -> vetTreatments
            SyncEntity.FarmerAssociation -> farmerAssociations
            SyncEntity.FarmerAssociationMember -> farmerAssociationMembers
            SyncEntity.Pgi -> pgis
            SyncEntity.Race -> races
            SyncEntity.Task -> tasks
            SyncEntity.AvailableCode -> availableCodes
            SyncEntity.Movement -> movements
            SyncEntity.Death -> deaths
            SyncEntity.HerdChange -> herdChanges
            SyncEntity.AuthData -> authData
            SyncEntity.ConsolidatedAnimal -> consolidatedAnimals
            SyncEntity.ConsolidatedFarm -> consolidatedFarms
            SyncEntity.ConsolidatedAnimalScore -> consolidatedAnimalScores
            SyncEntity.ExploitationAuthDatum -> exploitationAuthData
        } ?: emptyList()
    }

    // An empty list leaves the current value untouched.
    fun setIdsFor(entity: SyncEntity, ids: List<IdContainter>) {
        // Because of this early return, a call can replace a list but never clear it. A list set
        // earlier survives a later call that passes [], and a null field stays null.
        if (ids.isEmpty()) return
        when (entity) {
            SyncEntity.Birth -> births = ids
            SyncEntity.Drug -> drugs = ids
            SyncEntity.EventGroup -> eventGroups = ids
            SyncEntity.Event -> events = ids
            SyncEntity.Exploitation -> exploitations = ids
            SyncEntity.Herd -> herds = ids
            SyncEntity.Insemination -> inseminations = ids
            SyncEntity.InternalSale -> internalSales = ids
            SyncEntity.MedicineProvider -> medicineProviders = ids
            SyncEntity.OfficialDocument -> officialDocuments = ids
            SyncEntity.Purchase -> purchases = ids
            SyncEntity.Sale -> sales = ids
            SyncEntity.Tag -> tags = ids
            SyncEntity.Vaca -> vacas = ids
            SyncEntity.VacaTag -> vacaTags = ids
            SyncEntity.Vet -> vets = ids
            SyncEntity.VetTreatment -> vetTreatments = ids
            SyncEntity.FarmerAssociation -> farmerAssociations = ids
            SyncEntity.FarmerAssociationMember -> farmerAssociationMembers = ids
            SyncEntity.Pgi -> pgis = ids
            SyncEntity.Race -> races = ids
            SyncEntity.Task -> tasks = ids
            SyncEntity.AvailableCode -> availableCodes = ids
            SyncEntity.Movement -> movements = ids
            SyncEntity.Death -> deaths = ids
            SyncEntity.HerdChange -> herdChanges = ids
            SyncEntity.AuthData -> authData = ids
            SyncEntity.ConsolidatedAnimal -> consolidatedAnimals = ids
            SyncEntity.ConsolidatedFarm -> consolidatedFarms = ids
            SyncEntity.ConsolidatedAnimalScore -> consolidatedAnimalScores = ids
            SyncEntity.ExploitationAuthDatum -> exploitationAuthData = ids
        }
    }

    // The result is true only when every list is null or empty and user is null. For example,
    // herds = [] with everything else null gives true, while a non-null user alone gives false.
    // The && chain stops at the first field that holds data.
    fun isEmpty(): Boolean {
        return isListEmpty(births) &&
               isListEmpty(drugs) &&
               isListEmpty(eventGroups) &&
               isListEmpty(events) &&
               isListEmpty(exploitations) &&
               isListEmpty(herds) &&
               isListEmpty(inseminations) &&
               isListEmpty(internalSales) &&
               isListEmpty(medicineProviders) &&
               isListEmpty(officialDocuments) &&
               isListEmpty(purchases) &&
               isListEmpty(sales) &&
               isListEmpty(tags) &&
               isListEmpty(vacas) &&
               isListEmpty(vacaTags) &&
               isListEmpty(vets) &&
               isListEmpty(vetTreatments) &&
               isListEmpty(pgis) &&
               isListEmpty(farmerAssociations) &&
               isListEmpty(farmerAssociationMembers) &&
               isListEmpty(races) &&
               isListEmpty(tasks) &&
               isListEmpty(availableCodes) &&
               isListEmpty(deaths) &&
               isListEmpty(herdChanges) &&
               isListEmpty(movements) &&
               isListEmpty(authData) &&
               user == null &&
               isListEmpty(consolidatedAnimals) &&
               isListEmpty(consolidatedFarms) &&
               isListEmpty(consolidatedAnimalScores) &&
               isListEmpty(exploitationAuthData)
    }

    // The List<Any?>? parameter accepts a list of any element type, so one helper serves every
    // field. Null and an empty list both count as empty.
    private fun isListEmpty(list: List<Any?>?): Boolean {
        return list == null || list.isEmpty()
    }
}
