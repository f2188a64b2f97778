/*
 * Lists the kinds of record that take part in synchronization, each paired with a name string.
 */
package net.zalvitro.data.api.models

/**
 * Every synchName spells exactly like its constant, so today it equals name; because the string is
 * stored separately, renaming a constant leaves the name it carries unchanged.
 */
enum class SyncEntity(val synchName: String) {
    Birth("Birth"),
    Drug("Drug"),
    EventGroup("EventGroup"),
    Event("Event"),
    Exploitation("Exploitation"),
    Herd("Herd"),
    Insemination("Insemination"),
    InternalSale("InternalSale"),
    MedicineProvider("MedicineProvider"),
    OfficialDocument("OfficialDocument"),
    Purchase("Purchase"),
    Sale("Sale"),
    Tag("Tag"),
    Vaca("Vaca"),
    VacaTag("VacaTag"),
    Vet("Vet"),
    VetTreatment("VetTreatment"),
    Pgi("Pgi"),
    FarmerAssociation("FarmerAssociation"),
    FarmerAssociationMember("FarmerAssociationMember"),
    Race("Race"),
    Task("Task"),
    AvailableCode("AvailableCode"),
    Death("Death"),
    HerdChange("HerdChange"),
    AuthData("AuthData"),
    Movement("Movement"),
    ExploitationAuthDatum("ExploitationAuthDatum"),
    ConsolidatedAnimal("ConsolidatedAnimal"),
    ConsolidatedFarm("ConsolidatedFarm"),
    ConsolidatedAnimalScore("ConsolidatedAnimalScore")
}
