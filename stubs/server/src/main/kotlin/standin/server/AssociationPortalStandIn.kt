// Stand-in for the app's own server (not the real one): the association portal, over the
// members and consolidated animals it keeps (Store.State.members / associationAnimals) and the
// animals each user synced.
package standin.server

import kotlin.time.Clock
import kotlin.uuid.Uuid
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalCountRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalTreeNodeRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedAnimalCodeRef
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedAnimalDetailRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedAnimalIdMatch
import net.zalvitro.rpc.v2.AssociationPortalRpcService.DashboardData
import net.zalvitro.rpc.v2.AssociationPortalRpcService.MemberRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PedigreeFileImportResult
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalsImportErrorCategory
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportIssue
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UnconsolidatedBirthRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.rpc.v2.PageRpc
import net.zalvitro.rpc.v2.PaginationParamsRpc
import net.zalvitro.rpc.v2.PdfLanguage

class AssociationPortalStandIn(private val store: Store) : AssociationPortalRpcService {

    private fun <T> List<T>.page(p: PaginationParamsRpc) = PageRpc(drop(p.page * p.size).take(p.size), size)

    private fun animals(associationId: String, registry: Boolean = false) =
        store.read { associationAnimals.filter { it.associationId == associationId && it.registry == registry } }

    private fun List<AssociationAnimal>.filtered(search: String?, status: ValidationStatus?) = map { it.animal }
        .filter { search.isNullOrBlank() || it.code.contains(search, true) || it.name?.contains(search, true) == true }
        .filter { status == null || it.validationStatus == status }

    private fun entry(animalId: String) = store.read { associationAnimals.first { it.animal.id == animalId } }

    override suspend fun getAssociationPortalDashboard(token: String, associationId: String): DashboardData {
        store.requireUser(token)
        val all = animals(associationId).map { it.animal }
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // Age buckets: under one year, one to two years, older (no birth date counts as adult).
        fun ageOf(a: AnimalRpc) = a.birthDate?.let { today.year - it.year } ?: Int.MAX_VALUE
        fun count(range: IntRange, g: Gender) = all.count { ageOf(it) in range && it.gender == g }
        val adult = 2..Int.MAX_VALUE
        return DashboardData(
            AnimalCountRpc(
                count(0..0, Gender.MALE), count(0..0, Gender.FEMALE),
                count(1..1, Gender.MALE), count(1..1, Gender.FEMALE),
                count(adult, Gender.MALE), count(adult, Gender.FEMALE),
                all.size,
            ),
            primaryCount = store.read { members.count { it.associationId == associationId } },
            secondaryCount = all.count { it.validationStatus == ValidationStatus.Valid },
            optionalCount = all.count { it.validationStatus == ValidationStatus.Pending },
            additionalCount = all.count { it.validationStatus == ValidationStatus.Invalid },
        )
    }

    override suspend fun getAssociationPortalMembers(token: String, associationId: String): List<MemberRpc> {
        store.requireUser(token)
        return store.read { members.filter { it.associationId == associationId }.map { it.member } }
    }

    override suspend fun deleteAssociationPortalMember(token: String, memberId: String) {
        store.requireUser(token)
        // The app's member list deletes by the member's e-mail, other callers by its id.
        store.write { members.removeAll { it.member.id == memberId || it.member.email == memberId } }
    }

    override suspend fun addAssociationPortalMember(token: String, associationId: String, userId: String, isAdmin: Boolean) {
        store.requireUser(token)
        // The app's add-member dialog sends the e-mail the admin typed in place of a user id.
        val user = store.read { users[userId] } ?: store.byEmail(userId) ?: throw NoSuchElementException("user $userId")
        store.write {
            members += Member(
                associationId,
                MemberRpc(Uuid.random().toString(), user.id, user.email.orEmpty(), user.user.string("name"), user.user.string("surnames"), isAdmin, true),
            )
        }
    }

    private fun updateMember(memberId: String, change: (MemberRpc) -> MemberRpc) = store.write {
        members.first { it.member.id == memberId }.let { it.member = change(it.member) }
    }

    override suspend fun updateAssociationPortalMemberIsAdmin(token: String, memberId: String, isAdmin: Boolean) {
        store.requireUser(token)
        updateMember(memberId) { it.copy(isAdmin = isAdmin) }
    }

    override suspend fun updateAssociationPortalMemberUserCheck(token: String, memberId: String, isChecked: Boolean) {
        store.requireUser(token)
        updateMember(memberId) { it.copy(isActive = isChecked) }
    }

    override suspend fun getAssociationPortalAnimals(
        token: String, associationId: String, pagination: PaginationParamsRpc, search: String?, status: ValidationStatus?,
    ): PageRpc<AnimalRpc> {
        store.requireUser(token)
        return animals(associationId).filtered(search, status).page(pagination)
    }

    override suspend fun getAssociationPortalAubracFranceAnimals(
        token: String, associationId: String, pagination: PaginationParamsRpc, search: String?,
    ): PageRpc<AnimalRpc> {
        store.requireUser(token)
        return animals(associationId, registry = true).filtered(search, null).page(pagination)
    }

    /**
     * Takes the animals of the pedigree file sent (see SheetImport) into the breed registry, linked to their parents
     * by code; an animal already there keeps its id. A file it can't read is refused.
     */
    override suspend fun importAubracConsolidatedData(token: String, associationId: String, file: ByteArray): PedigreeFileImportResult {
        store.requireUser(token)
        val rows = SheetImport.pedigree(file) ?: return PedigreeFileImportResult.Error.UnsupportedFile
        store.write {
            val old = associationAnimals.filter { it.associationId == associationId && it.registry }.associateBy { it.animal.code }
            val animals = rows.map { (animal, _, _) -> old[animal.code]?.let { animal.copy(id = it.animal.id) } ?: animal }
            val ids = old.mapValues { it.value.animal.id } + animals.associate { it.code to it.id }
            associationAnimals -= animals.mapNotNull { old[it.code] }.toSet()
            animals.zip(rows) { animal, (_, mother, father) ->
                associationAnimals += AssociationAnimal(associationId, null, animal, mother?.let(ids::get), father?.let(ids::get), registry = true)
            }
        }
        return PedigreeFileImportResult.Success(rows.size)
    }

    override suspend fun getAssociationPortalAnimal(token: String, associationId: String, animalId: String): ConsolidatedAnimalDetailRpc {
        store.requireUser(token)
        val e = entry(animalId)
        return ConsolidatedAnimalDetailRpc(e.animal, e.motherId?.let { entry(it).animal }, e.fatherId?.let { entry(it).animal })
    }

    override suspend fun getAssociationPortalAnimalFamilyTree(token: String, associationId: String, animalId: String): AnimalTreeNodeRpc {
        store.requireUser(token)
        fun node(id: String): AnimalTreeNodeRpc {
            val e = entry(id)
            return AnimalTreeNodeRpc(e.animal, e.motherId?.let(::node), e.fatherId?.let(::node))
        }
        return node(animalId)
    }

    /** The user's synced animals the association has not consolidated yet. */
    override suspend fun getMyUnconsolidatedIncompleteAnimals(
        token: String, associationId: String, pagination: PaginationParamsRpc,
    ): PageRpc<UnconsolidatedBirthRpc> {
        val record = store.requireUser(token)
        val vacas = store.models(record, "vacas")
        val byId = vacas.associateBy { it.string("id") }
        return vacas.filter { it.string("consolidated_animal_id") == null }.map { vaca ->
            UnconsolidatedBirthRpc(
                vaca.string("id")!!,
                vaca.string("code").orEmpty(),
                vaca.string("birth_date")?.take(10)?.let(LocalDate::parse),
                vaca.string("mother_id")?.let { byId[it]?.string("code") },
                vaca.string("father_id")?.let { byId[it]?.string("code") },
            )
        }.page(pagination)
    }

    override suspend fun getConsolidatedAnimalIdsByCode(token: String, codes: List<ConsolidatedAnimalCodeRef>): List<ConsolidatedAnimalIdMatch> {
        store.requireUser(token)
        return store.read {
            codes.mapNotNull { ref ->
                associationAnimals.firstOrNull { it.animal.code == ref.animalCode && it.animal.species == ref.species }
                    ?.let { ConsolidatedAnimalIdMatch(ref.animalCode, ref.species, it.animal.id) }
            }
        }
    }

    override suspend fun getMyConsolidatedAnimals(
        token: String, associationId: String, pagination: PaginationParamsRpc, search: String?, status: ValidationStatus?,
    ): PageRpc<AnimalRpc> {
        val record = store.requireUser(token)
        return animals(associationId).filter { it.userId == record.id }.filtered(search, status).page(pagination)
    }

    override suspend fun getPendingAnimalsForUser(token: String, associationId: String, userId: String): List<AnimalRpc> {
        store.requireUser(token)
        return animals(associationId).filter { it.userId == userId }.filtered(null, ValidationStatus.Pending)
    }

    override suspend fun updateUserAnimalValidation(token: String, associationId: String, userId: String, animalId: String, status: ValidationStatus) {
        store.requireUser(token)
        store.write {
            associationAnimals.first { it.associationId == associationId && it.userId == userId && it.animal.id == animalId }
                .let { it.animal = it.animal.copy(validationStatus = status) }
        }
    }

    // The stand-in reads back the file its own export writes (code;name;birth_date): a row whose code is not one
    // of the member's pending animals is an ORIGIN issue, a birth date it can't read a YEAR_OF_BIRTH issue.
    private fun checkRows(associationId: String, userId: String, file: ByteArray): Pair<PendingAnimalsImportCheck, List<String>> {
        val lines = file.decodeToString().lines().filter { it.isNotBlank() }
        if (lines.firstOrNull()?.trim() != "code;name;birth_date") return PendingAnimalsImportCheck.FileError to emptyList()
        val pending = animals(associationId).filter { it.userId == userId }.filtered(null, ValidationStatus.Pending).associateBy { it.code }
        val issues = mutableListOf<PendingAnimalsImportIssue>()
        val valid = mutableListOf<String>()
        lines.drop(1).forEachIndexed { i, line ->
            val cells = line.split(';')
            val animal = pending[cells[0].trim()]
            val birth = cells.getOrNull(2)?.trim().orEmpty()
            when {
                animal == null -> issues += PendingAnimalsImportIssue(AnimalsImportErrorCategory.ORIGIN, row = i + 2, transportCode = cells[0].trim())
                birth.isNotEmpty() && runCatching { LocalDate.parse(birth) }.isFailure ->
                    issues += PendingAnimalsImportIssue(AnimalsImportErrorCategory.YEAR_OF_BIRTH, row = i + 2)
                else -> valid += animal.id
            }
        }
        return PendingAnimalsImportCheck.Ready(valid.size, issues.size, issues) to valid
    }

    override suspend fun checkPendingAnimalsValidationImport(token: String, associationId: String, userId: String, file: ByteArray): PendingAnimalsImportCheck {
        store.requireUser(token)
        return checkRows(associationId, userId, file).first
    }

    /** Imports the checked rows: the member's animals they name are validated. */
    override suspend fun importPendingAnimalsValidation(token: String, associationId: String, userId: String, file: ByteArray): PendingAnimalsImportCheck {
        store.requireUser(token)
        val (check, valid) = checkRows(associationId, userId, file)
        store.write {
            associationAnimals.filter { it.associationId == associationId && it.userId == userId && it.animal.id in valid }
                .forEach { it.animal = it.animal.copy(validationStatus = ValidationStatus.Valid) }
        }
        return check
    }

    override suspend fun getUserValidationSummary(token: String, associationId: String, userId: String): UserValidationSummary {
        store.requireUser(token)
        val member = store.read { members.firstOrNull { it.associationId == associationId && it.member.userId == userId } }
        if (member == null || !member.member.isActive) return UserValidationSummary.NotSharing
        val own = animals(associationId).filter { it.userId == userId }.map { it.animal }
        if (own.isEmpty()) return UserValidationSummary.Empty
        return UserValidationSummary.Counts(
            total = own.size,
            newCount = own.count { it.validationStatus == ValidationStatus.Pending },
            updatedCount = 0,
            removedCount = 0,
            unchangedCount = own.count { it.validationStatus == ValidationStatus.Valid },
            conflictCount = own.count { it.validationStatus == ValidationStatus.Invalid },
            warningCount = 0,
        )
    }

    /** Takes the member's synced animals of the association's species into the registry, pending. */
    override suspend fun registerUserAnimalsForValidation(token: String, associationId: String, userId: String): Int {
        store.requireUser(token)
        val record = store.read { users[userId] } ?: throw NoSuchElementException("user $userId")
        val known = animals(associationId).map { it.animal.code }.toSet()
        val json = Json { ignoreUnknownKeys = true }
        store.models(record, "vacas").filter { it.string("code") !in known }.forEach { vaca ->
            val animal = AnimalRpc(
                id = Uuid.random().toString(),
                code = vaca.string("code").orEmpty(),
                name = vaca.string("name"),
                subtitle = null,
                gender = vaca.string("gender")?.let { json.decodeFromJsonElement(Gender.serializer(), JsonPrimitive(it)) },
                consolidatedFarm = null,
                species = vaca.string("species")?.let { json.decodeFromJsonElement(Species.serializer(), JsonPrimitive(it)) },
                validationStatus = ValidationStatus.Pending,
                birthDate = vaca.string("birth_date")?.take(10)?.let(LocalDate::parse),
            )
            store.write { associationAnimals += AssociationAnimal(associationId, userId, animal) }
        }
        return animals(associationId).count { it.userId == userId && it.animal.validationStatus == ValidationStatus.Pending }
    }

    /** The member's pending animals as a CSV sheet (the stand-in writes no xlsx). */
    override suspend fun getPendingAnimalsXlsx(token: String, associationId: String, userId: String, language: ExportLanguage): ByteArray {
        store.requireUser(token)
        val rows = animals(associationId).filter { it.userId == userId }.filtered(null, ValidationStatus.Pending)
        return (listOf("code;name;birth_date") + rows.map { "${it.code};${it.name.orEmpty()};${it.birthDate ?: ""}" })
            .joinToString("\n").toByteArray()
    }

    override suspend fun getAssociationPortalPedigreePdf(token: String, associationId: String, animalId: String, language: PdfLanguage): ByteArray {
        store.requireUser(token)
        val e = entry(animalId)
        fun line(label: String, id: String?) = "$label: " + (id?.let { entry(it).animal.let { a -> "${a.code} ${a.name.orEmpty()}" } } ?: "-")
        return textPdf(
            listOf("Pedigree", "${e.animal.code} ${e.animal.name.orEmpty()}", line("Mother", e.motherId), line("Father", e.fatherId))
        )
    }
}
