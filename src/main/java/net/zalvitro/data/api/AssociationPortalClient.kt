/*
 * Gives the association portal screens one suspend call per remote operation: dashboard, members,
 * animal lists and details, validation of a user's pending animals, data imports, and XLSX or PDF
 * exports. Every public method follows the same route: it runs a block through `RpcCall.callRpc`,
 * and inside that block it looks up the portal service and forwards its own arguments unchanged.
 * The class holds no state of its own apart from the provider it gets at construction. No method
 * relies on another having been called first, apart from the caller supplying a token and ids.
 */
package net.zalvitro.data.api

import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.rpc.v2.PaginationParamsRpc
import net.zalvitro.rpc.v2.PdfLanguage

/**
 * Built around one `ZalviTroRpcClient`, which is the only source of the
 * `AssociationPortalRpcService` used by all calls; the class caches nothing and can be shared
 * wherever that provider can.
 */
public class AssociationPortalClient(
    private val serviceProvider: net.zalvitro.client.ZalviTroRpcClient,
) {
    /**
     * Asks the provider for the service on every call instead of keeping it in a field, so any
     * reuse or replacement of the service instance is decided by the provider.
     */
    private fun getService(): AssociationPortalRpcService {
        return serviceProvider.getAssociationPortalService()
    }

    public suspend fun getAssociationDashboard(
        token: String,
        associationId: String,
    ): AssociationPortalRpcService.DashboardData {
        // The service lookup runs inside the block given to `callRpc`, so a failure in
        // `getService()` happens within that wrapper, just like a failure of the remote call
        // itself.
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalDashboard(token, associationId)
        }
    }

    public suspend fun getAssociationMembers(
        token: String,
        associationId: String,
    ): List<AssociationPortalRpcService.MemberRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalMembers(token, associationId)
        }
    }

    /**
     * A member is identified by `memberId` alone here, unlike the add call, which takes
     * `associationId` and `userId`; the same holds for the admin and user-check updates below.
     */
    public suspend fun deleteAssociationMember(
        token: String,
        memberId: String,
    ): Unit {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().deleteAssociationPortalMember(token, memberId)
        }
    }

    /**
     * `search` and `status` are forwarded exactly as given, null included; this class does no
     * filtering of its own.
     */
    public suspend fun getAssociationAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
        status: net.zalvitro.models.enums.ValidationStatus?,
    ): net.zalvitro.rpc.v2.PageRpc<AssociationPortalRpcService.AnimalRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalAnimals(token, associationId, pagination, search, status)
        }
    }

    public suspend fun addAssociationMember(
        token: String,
        associationId: String,
        userId: String,
        isAdmin: Boolean,
    ): Unit {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().addAssociationPortalMember(token, associationId, userId, isAdmin)
        }
    }

    public suspend fun updateAssociationMemberIsAdmin(
        token: String,
        memberId: String,
        isAdmin: Boolean,
    ): Unit {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().updateAssociationPortalMemberIsAdmin(token, memberId, isAdmin)
        }
    }

    /**
     * Forwards to `getAssociationPortalAubracFranceAnimals`, a service method whose name differs
     * from this one, and takes no `status` filter, unlike the other paged animal queries.
     */
    public suspend fun getAssociationRegistryAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
    ): net.zalvitro.rpc.v2.PageRpc<AssociationPortalRpcService.AnimalRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalAubracFranceAnimals(token, associationId, pagination, search)
        }
    }

    /**
     * The whole file is sent as one byte array in a single call, so its full size must fit in
     * memory on the caller's side.
     */
    public suspend fun importConsolidatedData(
        token: String,
        associationId: String,
        file: ByteArray,
    ): AssociationPortalRpcService.PedigreeFileImportResult {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().importAubracConsolidatedData(token, associationId, file)
        }
    }

    public suspend fun getAssociationAnimal(
        token: String,
        associationId: String,
        animalId: String,
    ): AssociationPortalRpcService.ConsolidatedAnimalDetailRpc {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalAnimal(token, associationId, animalId)
        }
    }

    public suspend fun getAssociationAnimalFamilyTree(
        token: String,
        associationId: String,
        animalId: String,
    ): AssociationPortalRpcService.AnimalTreeNodeRpc {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalAnimalFamilyTree(token, associationId, animalId)
        }
    }

    /**
     * Paged like the other animal lists but with no search or status arguments; only `pagination`
     * shapes the result.
     */
    public suspend fun getMyUnconsolidatedIncompleteAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
    ): net.zalvitro.rpc.v2.PageRpc<AssociationPortalRpcService.UnconsolidatedBirthRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getMyUnconsolidatedIncompleteAnimals(token, associationId, pagination)
        }
    }

    /**
     * The whole list of code references goes in one request, and an empty list is still forwarded
     * as a call rather than answered locally.
     */
    public suspend fun getConsolidatedAnimalIdsByCode(
        token: String,
        codes: List<AssociationPortalRpcService.ConsolidatedAnimalCodeRef>,
    ): List<AssociationPortalRpcService.ConsolidatedAnimalIdMatch> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getConsolidatedAnimalIdsByCode(token, codes)
        }
    }

    public suspend fun updateAssociationMemberUserCheck(
        token: String,
        memberId: String,
        isChecked: Boolean,
    ): Unit {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().updateAssociationPortalMemberUserCheck(token, memberId, isChecked)
        }
    }

    /**
     * Same parameters and page type as `getAssociationAnimals`, but it calls
     * `getMyConsolidatedAnimals` on the service.
     */
    public suspend fun getMyConsolidatedAnimals(
        token: String,
        associationId: String,
        pagination: PaginationParamsRpc,
        search: String?,
        status: net.zalvitro.models.enums.ValidationStatus?,
    ): net.zalvitro.rpc.v2.PageRpc<AssociationPortalRpcService.AnimalRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getMyConsolidatedAnimals(token, associationId, pagination, search, status)
        }
    }

    public suspend fun getPendingAnimalsForUser(
        token: String,
        associationId: String,
        userId: String,
    ): List<AssociationPortalRpcService.AnimalRpc> {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getPendingAnimalsForUser(token, associationId, userId)
        }
    }

    /**
     * Here `status` is non-null, unlike in the list queries, because it is the value being set
     * rather than a filter.
     */
    public suspend fun updateUserAnimalValidation(
        token: String,
        associationId: String,
        userId: String,
        animalId: String,
        status: net.zalvitro.models.enums.ValidationStatus,
    ): Unit {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().updateUserAnimalValidation(token, associationId, userId, animalId, status)
        }
    }

    /**
     * Takes the same arguments and returns the same `PendingAnimalsImportCheck` type as
     * `importPendingAnimalsValidation`; the two differ only in the service method they call.
     */
    public suspend fun checkPendingAnimalsValidationImport(
        token: String,
        associationId: String,
        userId: String,
        file: ByteArray,
    ): AssociationPortalRpcService.PendingAnimalsImportCheck {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().checkPendingAnimalsValidationImport(token, associationId, userId, file)
        }
    }

    public suspend fun importPendingAnimalsValidation(
        token: String,
        associationId: String,
        userId: String,
        file: ByteArray,
    ): AssociationPortalRpcService.PendingAnimalsImportCheck {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().importPendingAnimalsValidation(token, associationId, userId, file)
        }
    }

    public suspend fun getUserValidationSummary(
        token: String,
        associationId: String,
        userId: String,
    ): AssociationPortalRpcService.UserValidationSummary {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getUserValidationSummary(token, associationId, userId)
        }
    }

    /**
     * The `Int` comes straight from the service and is returned unchanged; this class gives it no
     * meaning.
     */
    public suspend fun registerUserAnimalsForValidation(
        token: String,
        associationId: String,
        userId: String,
    ): Int {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().registerUserAnimalsForValidation(token, associationId, userId)
        }
    }

    /**
     * Returns the raw XLSX bytes as received; this class does not write, check or decode them.
     */
    public suspend fun getPendingAnimalsXlsx(
        token: String,
        associationId: String,
        userId: String,
        language: ExportLanguage,
    ): ByteArray {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getPendingAnimalsXlsx(token, associationId, userId, language)
        }
    }

    /**
     * Takes a `PdfLanguage`, a different enum from the `ExportLanguage` used by the XLSX export,
     * and returns the PDF as raw bytes.
     */
    public suspend fun getAssociationPedigreePdf(
        token: String,
        associationId: String,
        animalId: String,
        language: PdfLanguage,
    ): ByteArray {
        return net.zalvitro.client.RpcCall.callRpc {
            getService().getAssociationPortalPedigreePdf(token, associationId, animalId, language)
        }
    }
}
