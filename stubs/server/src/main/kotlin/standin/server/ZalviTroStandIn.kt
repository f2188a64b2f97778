// Stand-in for the app's own server (not the real one): the ZalviTroRpcService calls.
package standin.server

import kotlin.uuid.Uuid
import kotlinx.serialization.json.Json
import net.zalvitro.models.enums.Species
import net.zalvitro.rpc.v2.BetaFeaturesConfig
import net.zalvitro.rpc.v2.InvoiceRpc
import net.zalvitro.rpc.v2.RequestGtrPasswordInput
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.rpc.v2.ZalviTroRpcService
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ExcelOrigin
import net.zalvitro.rpc.v2.importing.ImportResult

class ZalviTroStandIn(private val store: Store) : ZalviTroRpcService {
    private val json = Json { ignoreUnknownKeys = true }

    /** Invoices exist only for paid subscriptions, and the stand-in takes no payments. */
    override suspend fun getInvoices(token: String): List<InvoiceRpc> {
        store.requireUser(token)
        return emptyList()
    }

    override suspend fun downloadInvoice(token: String, invoiceId: Int): ByteArray {
        store.requireUser(token)
        throw NoSuchElementException("invoice $invoiceId")
    }

    /** The tutorial list given as data ("tutorials"), keeping the videos in the asked language. */
    override suspend fun getTutorialVideos(locale: String): TutorialVideoList {
        val all = store.catalog("tutorials")?.let { json.decodeFromJsonElement(TutorialVideoList.serializer(), it) }
            ?: return TutorialVideoList(locale, null, emptyList())
        return all.copy(languageTag = locale, videos = all.videos.filter { it.language == locale }.ifEmpty { all.videos })
    }

    override suspend fun getBetaFeaturesConfig(token: String): BetaFeaturesConfig {
        store.requireUser(token)
        return store.catalog("beta_features")?.let { json.decodeFromJsonElement(BetaFeaturesConfig.serializer(), it) }
            ?: BetaFeaturesConfig()
    }

    /** Reads the farm sheet (xlsx, xls or CSV). The genome file is not read by the stand-in. */
    override suspend fun importExcel(userId: String, xlsxBytes: ByteArray, origin: ExcelOrigin, species: Species, genomeBytes: ByteArray?): ImportResult =
        SheetImport.importAnimals(xlsxBytes, species)

    override suspend fun importExcelFile(userId: String, fileName: String, xlsxBytes: ByteArray, origin: ExcelOrigin, mode: Species): ImportResult =
        SheetImport.importAnimals(xlsxBytes, mode)

    /** The animal sheet gives the animals; the lot sheet, read the same way, adds farm names and registry codes. */
    override suspend fun importExcelFilePair(
        userId: String, animalFileName: String, animalBytes: ByteArray, lotFileName: String, lotBytes: ByteArray,
        origin: ExcelOrigin, mode: Species,
    ): ImportResult {
        val animals = SheetImport.importAnimals(animalBytes, mode)
        if (animals !is ImportResult.Success) return animals
        val lots = (SheetImport.importAnimals(lotBytes, mode) as? ImportResult.Success)?.farms.orEmpty().associateBy { it.code }
        return animals.copy(farms = animals.farms.map { f ->
            lots[f.code]?.let { l -> f.copy(name = f.name ?: l.name, registryCode = f.registryCode ?: l.registryCode) } ?: f
        })
    }

    override suspend fun importBirthReport(userId: String, bytes: ByteArray): BirthReportImportResult =
        SheetImport.importBirths(bytes)

    override suspend fun importBirthReportExcel(userId: String, fileName: String, bytes: ByteArray): BirthReportImportResult =
        SheetImport.importBirths(bytes)

    override suspend fun createFilledUnsignedForm(input: RequestGtrPasswordInput): String = saveForm(input, null)

    override suspend fun createFilledSignedForm(input: RequestGtrPasswordInput, signature: ByteArray): String =
        saveForm(input, signature)

    /** Writes the request as a one-page PDF, kept under files/; returns its path. */
    private fun saveForm(input: RequestGtrPasswordInput, signature: ByteArray?): String {
        val lines = listOf(
            "GTR password request",
            "Name: ${input.interestedName}",
            "ID number: ${input.interestedIdentificationNumber}",
            "Region: ${input.regionId}",
            "Location: ${input.interestedLocation}",
            "E-mail: ${input.interestedEmail}",
            "Phone: ${input.interestedPhone}",
            if (signature == null) "Not signed" else "Signed (signature image, ${signature.size} bytes)",
        )
        val name = "${Uuid.random()}.pdf"
        store.write { files[name] = textPdf(lines) }
        return "files/$name"
    }
}

/** A one-page PDF with the lines in Helvetica. */
fun textPdf(lines: List<String>): ByteArray {
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val content = buildString {
        append("BT /F1 12 Tf 50 780 Td 16 TL\n")
        lines.forEach { append("(").append(esc(it)).append(") '\n") }
        append("ET")
    }
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$content\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        val offset = out.toString().toByteArray(Charsets.ISO_8859_1).size
        out.append("${i + 1} 0 obj\n$body\nendobj\n")
        offset
    }
    val xref = out.toString().toByteArray(Charsets.ISO_8859_1).size
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
