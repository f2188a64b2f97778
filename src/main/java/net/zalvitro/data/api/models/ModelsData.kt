/*
 * Holds one batch of farm records as one nullable mutable list per entity kind plus a single user,
 * and is serialized with kotlinx.serialization. Each property maps to a JSON key of the same name,
 * except tasks, authData and exploitationAuthData, which use the slash-separated names in their
 * SerialName annotations. Every property defaults to null, so a payload that omits a key leaves
 * that list null. getList and setList let generic code read and fill a list by its SyncEntity
 * value instead of by property name. isAllEmpty tells whether the batch carries anything at all.
 */
package net.zalvitro.data.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
import net.zalvitro.models.user.User

/**
 * Full models data.
 */
@Serializable
open class ModelsData(
    var births: MutableList<Birth>? = null,
    var drugs: MutableList<Drug>? = null,
    var eventGroups: MutableList<EventGroup>? = null,
    var events: MutableList<Event>? = null,

    var exploitations: MutableList<Exploitation>? = null,
    var herds: MutableList<Herd>? = null,

    var inseminations: MutableList<Insemination>? = null,
    var internalSales: MutableList<InternalSale>? = null,

    var medicineProviders: MutableList<MedicineProvider>? = null,
    var officialDocuments: MutableList<OfficialDocument>? = null,
    var purchases: MutableList<Purchase>? = null,
    var sales: MutableList<Sale>? = null,
    var tags: MutableList<Tag>? = null,

    var vacas: MutableList<Vaca>? = null,
    var vacaTags: MutableList<VacaTag>? = null,

    var vets: MutableList<Vet>? = null,
    var vetTreatments: MutableList<VetTreatment>? = null,

    var pgis: MutableList<Pgi>? = null,
    var farmerAssociations: MutableList<FarmerAssociation>? = null,
    var farmerAssociationMembers: MutableList<FarmerAssociationMember>? = null,
    var races: MutableList<Race>? = null,
    @SerialName(value = "tasks/tasks") var tasks: MutableList<Task>? = null,
    var availableCodes: MutableList<AvailableCode>? = null,

    var deaths: MutableList<Death>? = null,
    var herdChanges: MutableList<HerdChange>? = null,

    @SerialName(value = "tasks/auth_datum") var authData: MutableList<AuthData>? = null,
    @SerialName(value = "tasks/exploitation_auth_datum") var exploitationAuthData: MutableList<ExploitationAuthDatum>? = null,
    var user: User? = null,
    var movements: MutableList<Movement>? = null,

    var consolidatedAnimals: MutableList<ConsolidatedAnimal>? = null,
    var consolidatedFarms: MutableList<ConsolidatedFarm>? = null,
    var consolidatedAnimalScores: MutableList<ConsolidatedAnimalScore>? = null,
) {

    // Returns true only when every list is null or empty and user is null, and the && chain stops
    // at the first list holding data. For example, a batch with only user set returns false. A new
    // property must be added to this chain as well, or a batch holding only that property would
    // count as empty.
    fun isAllEmpty(): Boolean {
        return isEmpty(births) &&
                isEmpty(drugs) &&
                isEmpty(eventGroups) &&
                isEmpty(events) &&
                isEmpty(exploitations) &&
                isEmpty(herds) &&
                isEmpty(inseminations) &&
                isEmpty(internalSales) &&
                isEmpty(medicineProviders) &&
                isEmpty(officialDocuments) &&
                isEmpty(purchases) &&
                isEmpty(sales) &&
                isEmpty(tags) &&
                isEmpty(vacas) &&
                isEmpty(vacaTags) &&
                isEmpty(vets) &&
                isEmpty(vetTreatments) &&
                isEmpty(pgis) &&
                isEmpty(farmerAssociations) &&
                isEmpty(farmerAssociationMembers) &&
                isEmpty(races) &&
                isEmpty(tasks) &&
                isEmpty(availableCodes) &&
                isEmpty(deaths) &&
                isEmpty(herdChanges) &&
                isEmpty(authData) &&
                user == null &&
                isEmpty(movements) &&
                isEmpty(exploitationAuthData) &&
                isEmpty(consolidatedAnimals) &&
                isEmpty(consolidatedFarms) &&
                isEmpty(consolidatedAnimalScores)
    }

    // Treats null and an empty list alike, so an omitted key and an empty array in the payload
    // both count as no data.
    private fun isEmpty(list: List<*>?): Boolean {
        return list.isNullOrEmpty()
    }


    // Maps a SyncEntity to its property and returns that list cast to the caller's T. Because
    // generics are erased, the cast checks nothing about the elements: asking for the wrong T
    // succeeds here and fails with ClassCastException only when an element is read as T. The list
    // returned is the stored object itself, so changes made through it show up in the property.
    @Suppress("UNCHECKED_CAST")
    fun <T> getList(synsTable: SyncEntity): List<T> {
        // This when is used as an expression and has no else branch, so it must cover every
        // SyncEntity value. Adding a constant to SyncEntity therefore breaks compilation until a
        // branch is added here.
        val list = when (synsTable) {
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
            SyncEntity.Death -> deaths
            SyncEntity.HerdChange -> herdChanges
            SyncEntity.AuthData -> authData
            SyncEntity.ExploitationAuthDatum -> exploitationAuthData
            SyncEntity.Movement -> movements
            SyncEntity.ConsolidatedAnimal -> consolidatedAnimals
            SyncEntity.ConsolidatedFarm -> consolidatedFarms
            SyncEntity.ConsolidatedAnimalScore -> consolidatedAnimalScores
        }

        // A null property becomes an empty list, so callers never receive null. For example,
        // births left null by the payload yields an empty list for SyncEntity.Birth.
        return list as List<T>? ?: emptyList<T>()
    }

    // Stores list into the property matching synsTable and is the write counterpart of getList.
    // The cast does not check element types, so a list of the wrong kind is stored without error
    // and fails only later, when the property's elements are used as their declared type.
    @Suppress("UNCHECKED_CAST")
    fun <T> setList(synsTable: SyncEntity, list: List<T>?) {
        // Null or empty input returns before any assignment, so this never clears a property.
        // Setting an empty list for Herd leaves herds as it was, whether null or holding earlier
        // data.
        if (list.isNullOrEmpty()) return

        // Assigns the given list object itself, replacing any previous list for that entity rather
        // than appending to it.
        when (synsTable) {
            SyncEntity.Birth -> births = list as MutableList<Birth>?
            SyncEntity.Drug -> drugs = list as MutableList<Drug>?
            SyncEntity.EventGroup -> eventGroups = list as MutableList<EventGroup>?
            SyncEntity.Event -> events = list as MutableList<Event>?
            SyncEntity.Exploitation -> exploitations = list as MutableList<Exploitation>?
            SyncEntity.Herd -> herds = list as MutableList<Herd>?
            SyncEntity.Insemination -> inseminations = list as MutableList<Insemination>?
            SyncEntity.InternalSale -> internalSales = list as MutableList<InternalSale>?
            SyncEntity.MedicineProvider -> medicineProviders = list as MutableList<MedicineProvider>?
            SyncEntity.OfficialDocument -> officialDocuments = list as MutableList<OfficialDocument>?
            SyncEntity.Purchase -> purchases = list as MutableList<Purchase>?
            SyncEntity.Sale -> sales = list as MutableList<Sale>?
            SyncEntity.Tag -> tags = list as MutableList<Tag>?
            SyncEntity.Vaca -> vacas = list as MutableList<Vaca>?
            SyncEntity.VacaTag -> vacaTags = list as MutableList<VacaTag>?
            SyncEntity.Vet -> vets = list as MutableList<Vet>?
            SyncEntity.VetTreatment -> vetTreatments = list as MutableList<VetTreatment>?
            SyncEntity.FarmerAssociation -> farmerAssociations = list as MutableList<FarmerAssociation>?
            SyncEntity.FarmerAssociationMember -> farmerAssociationMembers = list as MutableList<FarmerAssociationMember>?
            SyncEntity.Pgi -> pgis = list as MutableList<Pgi>?
            SyncEntity.Race -> races = list as MutableList<Race>?
            SyncEntity.Task -> tasks = list as MutableList<Task>?
            SyncEntity.AvailableCode -> availableCodes = list as MutableList<AvailableCode>?
            SyncEntity.Death -> deaths = list as MutableList<Death>?
            SyncEntity.HerdChange -> herdChanges = list as MutableList<HerdChange>?
            SyncEntity.AuthData -> authData = list as MutableList<AuthData>?
            SyncEntity.ExploitationAuthDatum -> exploitationAuthData = list as MutableList<ExploitationAuthDatum>?
            SyncEntity.Movement -> movements = list as MutableList<Movement>?
            SyncEntity.ConsolidatedAnimal -> consolidatedAnimals = list as MutableList<ConsolidatedAnimal>?
            SyncEntity.ConsolidatedFarm -> consolidatedFarms = list as MutableList<ConsolidatedFarm>?
            SyncEntity.ConsolidatedAnimalScore -> consolidatedAnimalScores = list as MutableList<ConsolidatedAnimalScore>?
        }
    }
}
