/*
 * Wraps the association portal client so callers pass only ids, paging, filters and file bytes,
 * while each remote call receives the session token read from the user store. Most methods forward
 * one client call and return its result unchanged. The pedigree import and the member-activity
 * change also force a sync and wait for it, so they return only after local data has been
 * resynchronised. Exports fetch bytes from the client and hand them to the file transfer, which
 * writes them into a chosen platform file. A stored token must exist before any remote method is
 * called.
 */
package net.zalvitro.ui.associationportal

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.AppException
import net.zalvitro.data.api.AssociationPortalClient
import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.repository.UserRepository
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalTreeNodeRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedAnimalDetailRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.DashboardData
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PedigreeFileImportResult
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UnconsolidatedBirthRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.rpc.v2.PageRpc
import net.zalvitro.rpc.v2.PaginationParamsRpc
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.sync.SyncManager2

class AssociationPortalRepository(
    private val api: AssociationPortalClient,
    private val session: UserStore,
    private val scope: SyncManager2,
    private val memberDao: FarmerAssociationMemberDao,
    private val userRepository: UserRepository,
    private val fileUploader: FileTransfer,
) {


    /**
     * The token is read on every call rather than cached, so a token replaced in the store is used
     * by the next request. With no stored token, the non-null assertion throws
     * NullPointerException before any request is sent.
     */
    private fun getSessionToken(): String {
        return session.getToken()!!
    }

    suspend fun getDashboard(associationId: String): DashboardData {
        return api.getAssociationDashboard(getSessionToken(), associationId)
    }

    suspend fun getMembers(associationId: String)
        = api.getAssociationMembers(getSessionToken(), associationId)

    suspend fun removeMember(memberId: String) {
        api.deleteAssociationMember(getSessionToken(), memberId)
    }

    suspend fun getAnimalsPage(
        associationId: String,
        pagination: PaginationParamsRpc,
        searchQuery: String?,
        validationStatus: ValidationStatus?,
    ): PageRpc<AnimalRpc> {
        // The search query and validation status may be null and are passed through as given.
        return api.getAssociationAnimals(getSessionToken(), associationId, pagination, searchQuery, validationStatus)
    }

    suspend fun updateMemberFlag(associationId: String, memberId: String, flag: Boolean) {
        // The flag goes through the client's add-member call, not through the admin-update call
        // that setMemberFlag uses.
        api.addAssociationMember(getSessionToken(), associationId, memberId, flag)
    }

    suspend fun setMemberFlag(memberId: String, isAdmin: Boolean) {
        api.updateAssociationMemberIsAdmin(getSessionToken(), memberId, isAdmin)
    }

    suspend fun getAnimalsPageUnfiltered(
        associationId: String,
        pagination: PaginationParamsRpc,
        searchQuery: String?,
    ): PageRpc<AnimalRpc> {
        return api.getAssociationRegistryAnimals(getSessionToken(), associationId, pagination, searchQuery)
    }

    suspend fun importPedigreeFile(associationId: String, bytes: ByteArray): PedigreeFileImportResult {
        val result = api.importConsolidatedData(getSessionToken(), associationId, bytes)
        // The import result is returned only after this forced sync completes, so callers that
        // read local data next see the synced state.
        scope.synchronizeAsync(force = true).await()
        return result
    }

    suspend fun getAnimalDetail(associationId: String, animalId: String): ConsolidatedAnimalDetailRpc {
        return api.getAssociationAnimal(getSessionToken(), associationId, animalId)
    }

    suspend fun getAnimalTree(associationId: String, animalId: String): AnimalTreeNodeRpc {
        return api.getAssociationAnimalFamilyTree(getSessionToken(), associationId, animalId)
    }

    suspend fun getUnconsolidatedBirthsPage(
        associationId: String,
        pagination: PaginationParamsRpc,
    ): PageRpc<UnconsolidatedBirthRpc> {
        return api.getMyUnconsolidatedIncompleteAnimals(getSessionToken(), associationId, pagination)
    }

    suspend fun setMemberActive(userId: String, active: Boolean) {
        // The current user's id serves as the association id for the local member lookup. A
        // missing current user throws from the non-null assertion. A missing member row throws
        // AppException naming both ids, and in either case no remote call is made.
        val associationId = userRepository.getCurrentUser()!!.id
        val memberId = memberDao.findMember(associationId, userId)?.id
            ?: throw AppException("Member not found $associationId $userId")

        api.updateAssociationMemberUserCheck(getSessionToken(), memberId, active)
        // This is the same forced, awaited sync as after a pedigree import, so local member data
        // is refreshed before the method returns.
        scope.synchronizeAsync(force = true).await()
    }

    suspend fun getAnimalsPageByFilter(
        associationId: String,
        pagination: PaginationParamsRpc,
        searchQuery: String?,
        validationStatus: ValidationStatus?,
    ): PageRpc<AnimalRpc> {
        // It takes the same parameters as getAnimalsPage but is served by the client's
        // consolidated-animals call for the current user.
        return api.getMyConsolidatedAnimals(
            getSessionToken(),
            associationId,
            pagination,
            searchQuery,
            validationStatus
        )
    }

    suspend fun getAnimalsForMember(
        associationId: String,
        userId: String,
    ): List<AnimalRpc> {
        return api.getPendingAnimalsForUser(getSessionToken(), associationId, userId)
    }

    suspend fun saveAnimal(
        associationId: String,
        userId: String,
        animalId: String,
        validationStatus: ValidationStatus,
    ) {
        api.updateUserAnimalValidation(getSessionToken(), associationId, userId, animalId, validationStatus)
    }

    suspend fun checkAnimalsImport(
        associationId: String,
        userId: String,
        bytes: ByteArray,
    ): PendingAnimalsImportCheck {
        // This method and validateAnimalsImport take the same bytes and return the same result
        // type. This one goes to the client's check call, the other to its import call.
        return api.checkPendingAnimalsValidationImport(getSessionToken(), associationId, userId, bytes)
    }

    suspend fun validateAnimalsImport(
        associationId: String,
        userId: String,
        bytes: ByteArray,
    ): PendingAnimalsImportCheck {
        return api.importPendingAnimalsValidation(getSessionToken(), associationId, userId, bytes)
    }

    suspend fun getUserValidation(associationId: String, userId: String): UserValidationSummary {
        return api.getUserValidationSummary(getSessionToken(), associationId, userId)
    }

    suspend fun getPendingCount(associationId: String, userId: String): Int {
        // The count is whatever the client's registerUserAnimalsForValidation call returns.
        return api.registerUserAnimalsForValidation(getSessionToken(), associationId, userId)
    }

    fun getCurrentUserEmail(): String? {
        // The email is read from the stored user without a remote call and is null when no user is
        // stored.
        return session.getUser()?.email
    }

    suspend fun uploadAnimalsFile(associationId: String, animalId: String, file: PlatformFile, language: PdfLanguage) {
        // Fetches the animal's pedigree PDF in the given language and writes the bytes to the
        // chosen file.
        val data = api.getAssociationPedigreePdf(getSessionToken(), associationId, animalId, language)
        fileUploader.saveBytes(file, data)
    }

    suspend fun uploadPedigreeFile(associationId: String, animalId: String, file: PlatformFile, language: ExportLanguage) {
        // Fetches the pending-animals spreadsheet, passing animalId as the third argument, and
        // writes the returned bytes to the chosen file.
        val data = api.getPendingAnimalsXlsx(getSessionToken(), associationId, animalId, language)
        fileUploader.saveBytes(file, data)
    }
}
