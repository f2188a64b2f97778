package net.zalvitro.rpc.v2

import kotlinx.datetime.LocalDate
import kotlinx.rpc.annotations.Rpc
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Species
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.rpc.v2.importing.ImportResult

/** The app's own server calls that go over kRPC rather than plain HTTP. */
@Rpc
interface ZalviTroRpcService {
    suspend fun getInvoices(token: String): List<InvoiceRpc>

    suspend fun downloadInvoice(token: String, invoiceId: Int): ByteArray

    suspend fun getTutorialVideos(locale: String): TutorialVideoList

    suspend fun getBetaFeaturesConfig(token: String): BetaFeaturesConfig

    /** Reads a farm spreadsheet (and an optional genome file) into farms and animals. */
    suspend fun importExcel(
        userId: String,
        xlsxBytes: ByteArray,
        origin: ExcelOrigin,
        species: Species,
        genomeBytes: ByteArray?,
    ): ImportResult

    suspend fun importExcelFile(
        userId: String,
        fileName: String,
        xlsxBytes: ByteArray,
        origin: ExcelOrigin,
        mode: Species,
    ): ImportResult

    suspend fun importExcelFilePair(
        userId: String,
        animalFileName: String,
        animalBytes: ByteArray,
        lotFileName: String,
        lotBytes: ByteArray,
        origin: ExcelOrigin,
        mode: Species,
    ): ImportResult

    suspend fun importBirthReport(userId: String, bytes: ByteArray): BirthReportImportResult

    suspend fun importBirthReportExcel(userId: String, fileName: String, bytes: ByteArray): BirthReportImportResult

    /** Fills the GTR password request form; returns the path of the PDF under the base URL. */
    suspend fun createFilledUnsignedForm(input: RequestGtrPasswordInput): String

    /** As createFilledUnsignedForm, with the signature image (PNG bytes) placed on the form. */
    suspend fun createFilledSignedForm(input: RequestGtrPasswordInput, signature: ByteArray): String
}

@Serializable
data class InvoiceRpc(
    val id: Int,
    val createdAt: LocalDate?,
    val amount: Double,
    val vatRate: Double,
    /** Whether the invoice has a document to download. */
    val order: Boolean,
)

/** Which beta integrations the server opens to this user. */
@Serializable
data class BetaFeaturesConfig(
    val pilot: Boolean = false,
    val preview: Boolean = false,
    val earlyAccess: Boolean = false,
) {
    fun pilotEnabled(): Boolean = pilot

    fun previewEnabled(): Boolean = preview

    fun earlyAccessEnabled(): Boolean = earlyAccess
}

@Serializable
data class RequestGtrPasswordInput(
    val interestedName: String,
    val interestedIdentificationNumber: String,
    val regionId: String,
    val interestedEmail: String,
    val interestedPhone: String,
    val interestedLocation: String,
)
