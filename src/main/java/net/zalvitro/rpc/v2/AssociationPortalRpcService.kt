/*
 * Declares the kRPC contract for the association portal, together with the serializable types that
 * carry its requests and results. kotlinx.rpc turns each suspend call into a remote request, so
 * every parameter and return type must stay serializable. Animal lists come back one page at a
 * time as PageRpc, driven by PaginationParamsRpc and, where offered, search and status filters.
 * Uploaded files travel as raw bytes. Imports answer with sealed results whose cases the caller
 * handles one by one.
 */
package net.zalvitro.rpc.v2

import kotlinx.datetime.LocalDate
import kotlinx.rpc.annotations.Rpc
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus

/**
 * The association portal on the app's server: members, consolidated animals and their pedigree,
 * and the validation of members' animals. Every call takes the user's auth token first.
 */
@Rpc
interface AssociationPortalRpcService {
    suspend fun getAssociationPortalDashboard(token: String, associationId: String): DashboardData

    suspend fun getAssociationPortalMembers(token: String, associationId: String): List<MemberRpc>

    suspend fun deleteAssociationPortalMember(token: String, memberId: String)

    suspend fun addAssociationPortalMember(token: String, associationId: String, userId: String, isAdmin: Boolean)

    suspend fun updateAssociationPortalMemberIsAdmin(token: String, memberId: String, isAdmin: Boolean)

    suspend fun updateAssociationPortalMemberUserCheck(token: String, memberId: String, isChecked: Boolean)

    /**
     * Pagination is required. search and status are nullable, so a call may leave out either
     * filter.
     */
    suspend fun getAssociationPortalAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
        status: ValidationStatus?,
    ): PageRpc<AnimalRpc>

    /**
     * Takes no status filter, unlike getAssociationPortalAnimals, but returns pages of the same
     * AnimalRpc type.
     */
    suspend fun getAssociationPortalAubracFranceAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
    ): PageRpc<AnimalRpc>

    /**
     * The answer is Success with the imported count, or one of the two Error objects, which carry
     * no detail.
     */
    suspend fun importAubracConsolidatedData(token: String, associationId: String, file: ByteArray): PedigreeFileImportResult

    /**
     * The detail holds parents only one level deep. The family tree below nests AnimalTreeNodeRpc
     * instead, and a null mother or father ends that branch.
     */
    suspend fun getAssociationPortalAnimal(token: String, associationId: String, animalId: String): ConsolidatedAnimalDetailRpc

    suspend fun getAssociationPortalAnimalFamilyTree(token: String, associationId: String, animalId: String): AnimalTreeNodeRpc

    suspend fun getMyUnconsolidatedIncompleteAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
    ): PageRpc<UnconsolidatedBirthRpc>

    /**
     * Resolves many codes in one call. Each match repeats the code and species next to the found
     * id, so results can be joined back to the request on both fields.
     */
    suspend fun getConsolidatedAnimalIdsByCode(token: String, codes: List<ConsolidatedAnimalCodeRef>): List<ConsolidatedAnimalIdMatch>

    suspend fun getMyConsolidatedAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
        status: ValidationStatus?,
    ): PageRpc<AnimalRpc>

    suspend fun getPendingAnimalsForUser(token: String, associationId: String, userId: String): List<AnimalRpc>

    suspend fun updateUserAnimalValidation(
        token: String,
        associationId: String,
        userId: String,
        animalId: String,
        status: ValidationStatus,
    )

    /**
     * The check and the import take the same arguments and return the same
     * PendingAnimalsImportCheck type, so one result handler can serve both.
     */
    suspend fun checkPendingAnimalsValidationImport(token: String, associationId: String, userId: String, file: ByteArray): PendingAnimalsImportCheck

    suspend fun importPendingAnimalsValidation(token: String, associationId: String, userId: String, file: ByteArray): PendingAnimalsImportCheck

    suspend fun getUserValidationSummary(token: String, associationId: String, userId: String): UserValidationSummary

    /** Registers the user's animals for validation; returns how many are pending. */
    suspend fun registerUserAnimalsForValidation(token: String, associationId: String, userId: String): Int

    /**
     * Both export calls return file contents as bytes, in the language given by the last
     * parameter.
     */
    suspend fun getPendingAnimalsXlsx(token: String, associationId: String, userId: String, language: ExportLanguage): ByteArray

    suspend fun getAssociationPortalPedigreePdf(token: String, associationId: String, animalId: String, language: PdfLanguage): ByteArray

    /**
     * Counts split across three age groups and two genders. total is sent as its own field, not
     * derived on this side.
     */
    @Serializable
    data class AnimalCountRpc(
        val neonatosM: Int,
        val neonatosF: Int,
        val jovenesM: Int,
        val jovenesF: Int,
        val adultosM: Int,
        val adultosF: Int,
        val total: Int,
    )

    @Serializable
    data class DashboardData(
        val animalCounts: AnimalCountRpc,
        val primaryCount: Int,
        val secondaryCount: Int,
        val optionalCount: Int,
        val additionalCount: Int,
    )

    @Serializable
    data class MemberRpc(
        val id: String,
        val userId: String,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val isAdmin: Boolean,
        val isActive: Boolean,
    )

    @Serializable
    data class ConsolidatedFarmRpc(
        val id: String,
        val code: String,
        val name: String?,
        val displayName: String?,
    )

    @Serializable
    data class AnimalRpc(
        val id: String,
        val code: String,
        val name: String?,
        val subtitle: String?,
        val gender: Gender?,
        val consolidatedFarm: ConsolidatedFarmRpc?,
        val species: Species?,
        val validationStatus: ValidationStatus,
        val birthDate: LocalDate?,
    )

    /**
     * mother and father default to null, so an animal with no known parent decodes even when those
     * fields are absent.
     */
    @Serializable
    data class ConsolidatedAnimalDetailRpc(
        val animal: AnimalRpc,
        val mother: AnimalRpc? = null,
        val father: AnimalRpc? = null,
    )

    @Serializable
    data class AnimalTreeNodeRpc(
        val animal: AnimalRpc,
        val mother: AnimalTreeNodeRpc? = null,
        val father: AnimalTreeNodeRpc? = null,
    )

    @Serializable
    data class UnconsolidatedBirthRpc(
        val id: String,
        val code: String,
        val birthDate: LocalDate?,
        val motherCode: String?,
        val fatherCode: String?,
    )

    @Serializable
    data class ConsolidatedAnimalCodeRef(val animalCode: String, val species: Species)

    @Serializable
    data class ConsolidatedAnimalIdMatch(val animalCode: String, val species: Species, val consolidatedAnimalId: String)

    /**
     * Sealed, so a when over the result must cover Success, UnsupportedFile and ImportFailed.
     */
    @Serializable
    sealed class PedigreeFileImportResult {
        @Serializable
        data class Success(val imported: Int) : PedigreeFileImportResult()

        @Serializable
        sealed class Error : PedigreeFileImportResult() {
            @Serializable
            data object UnsupportedFile : Error()

            @Serializable
            data object ImportFailed : Error()
        }
    }

    @Serializable
    enum class ImportIssueType { InvalidValue, UnknownAnimal, MissingIdentifier, DuplicateAnimal, NotInFile }

    @Serializable
    enum class AnimalsImportErrorCategory { LIMIT, BLOCKCHAIN_ADDRESS, GEOLOCATION, COLOR, ORIGIN, YEAR_OF_BIRTH, SEX, TYPE }

    /**
     * row, count and transportCode default to null, so an issue may carry a category alone. count
     * is a String, not a number.
     */
    @Serializable
    data class PendingAnimalsImportIssue(
        val category: AnimalsImportErrorCategory,
        val row: Int? = null,
        val count: String? = null,
        val transportCode: String? = null,
    )

    /**
     * Ready gives valid and invalid counts plus the issues behind the invalid ones. Errors lists
     * issues without counts, and FileError carries no data.
     */
    @Serializable
    sealed class PendingAnimalsImportCheck {
        @Serializable
        data class Ready(val validCount: Int, val invalidCount: Int, val invalidDetails: List<PendingAnimalsImportIssue>) : PendingAnimalsImportCheck()

        @Serializable
        data class Errors(val issues: List<PendingAnimalsImportIssue>) : PendingAnimalsImportCheck()

        @Serializable
        data object FileError : PendingAnimalsImportCheck()
    }

    /**
     * NotSharing and Empty carry no counts. Only Counts reports a total along with new, updated,
     * removed, unchanged, conflict and warning figures.
     */
    @Serializable
    sealed class UserValidationSummary {
        @Serializable
        data object NotSharing : UserValidationSummary()

        @Serializable
        data object Empty : UserValidationSummary()

        @Serializable
        data class Counts(
            val total: Int,
            val newCount: Int,
            val updatedCount: Int,
            val removedCount: Int,
            val unchangedCount: Int,
            val conflictCount: Int,
            val warningCount: Int,
        ) : UserValidationSummary()
    }
}
