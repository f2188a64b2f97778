/*
 * Builds the fix overview by comparing the farm's animals and tasks with the registry snapshot in
 * GtrData. OverviewLoader2 first pairs animals by code. It then pairs uncoded farm animals with
 * new registry animals by mother, exploitation and birth date. AnimalMatcher gets the farm and
 * registry animals still unpaired and pairs them by near-identical codes, and whatever remains
 * becomes an app-only or registry-only fix. The planned, finished and pending task lists decide
 * which differences become their pending-notification variants. OverviewLoader exposes the
 * comparison as a suspend function type, supplying the data and two lookups taken from
 * SirAnimalsSync.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlin.math.abs
import kotlinx.datetime.daysUntil
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.Task
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.GtrZalviTroDiff.DifferentExploitation
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.Fix as Diff
import net.zalvitro.ui.tasks.fixgtrdiffs.Fixes.AllFixes as TaskOverview
import net.zalvitro.ui.tasks.fixgtrdiffs.SirAnimalsSync.GtrData

/**
 * Compares the app's animals with the animals known to GTR and sorts every difference found into a [TaskOverview].
 */
suspend fun OverviewLoader2(
   animals: List<AnimalDetail>,
   otherAnimals: List<AnimalDetail>,
   triples: Triple<List<Task>, List<Task>, List<Task>>,
   data: GtrData,
   vacaDao: VacaDao,
   raceDao: RaceDao
): Result<TaskOverview> {
   // The triple's order matters: planned, finished, then pending tasks.
   val (plannedTasks, finishedTasks, pendingTasks) = triples

   // A null or blank code such as "  " lands in the first list.
   val (animalsWithoutCode, animalsWithCode) = animals.partition { it.vaca.code.isNullOrBlank() }
   // If two farm animals share a code, the later one wins the key.
   val vacaAnimalsByName = animalsWithCode.associateBy { it.vaca.code!! }
   val otherAnimalsByCode = otherAnimals.associateBy { it.vaca.code }
   val failedExploIds = data.unavailableExploitations.map { it.first.id }.toSet()
   val unavailableExploIds = data.noAuthDatumExploitations.map { it.id }.toSet()
   // Farm animals from exploitations whose registry data is missing or unauthorised are dropped
   // here, so they can't be reported as unknown to the registry.
   val onlyVacaAnimals = vacaAnimalsByName.filter {
      it.value.vaca.exploitationId !in failedExploIds && it.value.vaca.exploitationId !in unavailableExploIds
   }
   val unmatchedVacaAnimals = onlyVacaAnimals.filterKeys { it !in data.gtrAnimalsByCode }.values.toList()
   // This checks against all coded farm animals, not only the filtered ones.
   val onlyGtrAnimals = data.gtrAnimalsByCode.filterKeys { it !in vacaAnimalsByName }.values.toList()
   // A registry code missing from the farm's current animals is looked up among its departed
   // animals; if found there, the animal goes to the second list.
   val (notInApp, inOtherAnimals) = onlyGtrAnimals
      .map { it to otherAnimalsByCode[it.code] }
      .partition { it.second == null }
   val newGtrAnimals = notInApp.map { it.first }
   val gtrAnimalsFoundElsewhere = inOtherAnimals.map { it.second!! }

   // Animals known both to the app and to GTR under the same code
   val sharedAnimals = data.gtrAnimalsByCode.mapNotNull { (code, gtrAnimal) ->
      vacaAnimalsByName[code]?.let { it to gtrAnimal }
   }
   // These are shared animals that the registry files under a different exploitation than the farm
   // does.
   val exploitationChanges = sharedAnimals
      .filter { it.first.vaca.exploitationId != it.second.exploitation.id }
      .map {
         // The farm exploitation's record is looked up in data.exploitationsById.
         DifferentExploitation(it.first, it.second.exploitation, data.exploitationsById[it.first.vaca.exploitationId]!!)
      }

   // Each task's animal is fetched one by one, and tasks without an animal id or with an unknown
   // id are skipped; an animal with two planned tasks appears twice.
   val plannedAnimals = plannedTasks.mapNotNull { it.vacaId }.mapNotNull { vacaDao.findDetailById(it) }
   val finishedAnimals = finishedTasks.mapNotNull { it.vacaId }.mapNotNull { vacaDao.findDetailById(it) }
   val plannedAnimalIds = plannedAnimals.map { it.vaca.id }.toSet()
   val finishedAnimalIds = finishedAnimals.map { it.vaca.id }.toSet()

   val codeCandidates = mutableListOf<Diff.SetAnimalCodeFixImperfectMatch>()
   val appOnly = mutableListOf<Diff.OnlyInZalviTroFix>()
   val sold = mutableListOf<Diff.OutInZalviTroSaleFix>()
   val dead = mutableListOf<Diff.OutInZalviTroDeathFix>()
   val transferred = mutableListOf<Diff.OutInZalviTroDisappearedFix>()
   // This set collects the registry codes claimed by exact or candidate pairings, so that
   // AnimalMatcher skips them later.
   val assignedGtrCodes = mutableSetOf<String?>()

   // A sold animal with a finished task becomes a pending death notice, and the sold loop below
   // then leaves it out.
   val soldWithTask = gtrAnimalsFoundElsewhere
      .filter { it.vaca.state == VacaState.SOLD && finishedAnimalIds.contains(it.vaca.id) }
      .map { Diff.PendingDeathNotificationFix(it) }
   val unmatchedIds = unmatchedVacaAnimals.map { it.vaca.id }.toSet()
   // Planned animals with a non-null code that the registry already knows, outside unreadable
   // exploitations.
   val plannedTaskAnimals = plannedAnimals
      .filter {
         it.vaca.code != null && !unmatchedIds.contains(it.vaca.id) && it.vaca.exploitationId !in failedExploIds &&
            it.vaca.exploitationId !in unavailableExploIds
      }
      .map { Diff.PendingBirthAlreadyInGtrFix(it) }
   val foundElsewhereIds = gtrAnimalsFoundElsewhere.map { it.vaca.id }.toSet()
   // This filter excludes only unavailableExploitations, not those lacking auth data.
   val finishedTaskAnimals = finishedAnimals
      .filter { !foundElsewhereIds.contains(it.vaca.id) && it.vaca.exploitationId !in failedExploIds }
      .map { Diff.PendingDeathNotInGtrFix(it) }
   val sortedExploitationChanges = exploitationChanges.sortedBy { it.zalvitroAnimalData.vaca.code }
   // With no changes the overview gets null rather than an empty fix.
   val exploitationChangesDiff =
      if (sortedExploitationChanges.isNotEmpty()) Diff.CreateInternalSaleFix(sortedExploitationChanges) else null

   // Animals without a code are paired with GTR animals of the same vaca and exploitation
   val exactMatches = mutableListOf<Pair<AnimalDetail, AnimalData>>()
   for (detail in animalsWithoutCode) {
      // An exact match must not already be taken by an earlier exact match, so two calves with the
      // same mother, exploitation and date get different registry animals.
      val exactMatch = newGtrAnimals.firstOrNull {
         detail.mother?.code == it.mother && detail.exploitation?.id == it.exploitation.id &&
            detail.vaca.birthDate == it.birthDate && exactMatches.none { m -> m.second.code == it.code }
      }
      if (exactMatch != null) {
         exactMatches.add(detail to exactMatch)
         assignedGtrCodes.add(exactMatch.code)
      } else {
         // Other dates only count when they lie less than 90 days apart
         val candidates = newGtrAnimals.filter {
            // Candidates ignore earlier pairings, so one registry animal can be a candidate for
            // several farm animals.
            detail.mother?.code == it.mother && detail.exploitation?.id == it.exploitation.id &&
               detail.vaca.birthDate != it.birthDate &&
               (detail.vaca.birthDate?.let { birthDate -> it.birthDate?.let { gtrDate -> abs(birthDate.daysUntil(gtrDate)) < 90 } } ?: true)
         }
         if (candidates.isNotEmpty()) {
            codeCandidates.add(Diff.SetAnimalCodeFixImperfectMatch(detail, candidates))
            for (candidate in candidates) {
               assignedGtrCodes.add(candidate.code)
            }
         }
      }
   }
   // This works like exploitationChangesDiff: null when nothing matched exactly.
   val codeMatchesDiff = if (exactMatches.isNotEmpty()) Diff.SetAnimalCodeFix(exactMatches) else null
   // Farm animals that got neither an exact match nor a candidate become NoCodeNoMatch fixes.
   val assignedIds = (exactMatches.map { it.first.vaca.id } + codeCandidates.map { it.zalvitro.vaca.id }).toSet()
   val withoutCode = animalsWithoutCode.filter { !assignedIds.contains(it.vaca.id) }.map { Diff.NoCodeNoMatchFix(it) }
   // Registry animals claimed by no pairing remain for code matching.
   val unassignedGtrAnimals = newGtrAnimals.filter { !assignedGtrCodes.contains(it.code) }

   val possibleMatches = AnimalMatcher.match(unmatchedVacaAnimals, unassignedGtrAnimals).map {
      // The flags record whether the registry mother is a coded farm animal and whether the farm
      // animal has a planned task.
      Diff.MistypedCodeFix(
         it.detail,
         it.gtrAnimal,
         it.matchInfo,
         it.gtrAnimal.mother in vacaAnimalsByName.keys,
         plannedAnimalIds.contains(it.detail.vaca.id)
      )
   }
   val possiblyMatchedIds = possibleMatches.map { it.zalvitro.vaca.id }.toSet()
   val possiblyMatchedCodes = possibleMatches.map { it.gtr.code }.toSet()
   // Unmatched farm animals that AnimalMatcher did not pair are split by whether they have a
   // planned task.
   val (withPlannedTask, withoutPlannedTask) = unmatchedVacaAnimals
      .filter { !possiblyMatchedIds.contains(it.vaca.id) }
      .partition { plannedAnimalIds.contains(it.vaca.id) }
   val appOnlyWithTask = withPlannedTask.map { Diff.PendingBirthNotificationFix(it) }
   for (detail in withoutPlannedTask) {
      appOnly.add(Diff.OnlyInZalviTroFix(detail))
   }
   // Registry animals that AnimalMatcher also left unpaired are reported as registry-only.
   val gtrOnly = unassignedGtrAnimals
      .filter { !possiblyMatchedCodes.contains(it.code) }
      .map { Diff.OnlyInGtrFix(it, it.mother in vacaAnimalsByName.keys) }

   for (detail in gtrAnimalsFoundElsewhere) {
      when (detail.vaca.state) {
         // Sold animals with a finished task were already turned into soldWithTask.
         VacaState.SOLD -> if (!finishedAnimalIds.contains(detail.vaca.id)) {
            sold.add(Diff.OutInZalviTroSaleFix(detail))
         }
         // Dead and transferred animals are reported whatever their tasks.
         VacaState.DEAD -> dead.add(Diff.OutInZalviTroDeathFix(detail))
         VacaState.TRANSFERRED -> transferred.add(Diff.OutInZalviTroDisappearedFix(detail))
         else -> if (!finishedAnimalIds.contains(detail.vaca.id)) {
            sold.add(Diff.OutInZalviTroSaleFix(detail))
         }
      }
   }

   // Attribute comparisons run only when both sides name the same exploitation, and only when the
   // registry has a value; a missing farm birth date counts as different.
   val birthDateChanges = sharedAnimals
      .filter { (detail, gtrAnimal) ->
         detail.vaca.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.birthDate != null &&
            detail.vaca.birthDate != gtrAnimal.birthDate
      }
      .map { (detail, gtrAnimal) -> Diff.DifferentBirthDateFix(detail, gtrAnimal.birthDate!!) }
   // A farm animal without a race differs from any registry race, and the registry code is
   // resolved through raceDao.
   val raceChanges = sharedAnimals
      .filter { (detail, gtrAnimal) ->
         detail.vaca.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.raceId != null &&
            detail.race?.dibCode != gtrAnimal.raceId
      }
      .map { (detail, gtrAnimal) -> Diff.DifferentRaceFix(detail, raceDao.findRaceByDibCodeExact(gtrAnimal.raceId!!)!!) }

   val pendingAnimalIds = pendingTasks.mapNotNull { it.vacaId }.toSet()
   // Unlike birth date and race, gender also needs a farm value to compare.
   val genderChanges = sharedAnimals.filter { (detail, gtrAnimal) ->
      detail.vaca.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.gender != null &&
         detail.vaca.gender != null && detail.vaca.gender != gtrAnimal.gender
   }
   val genderChangesWithTask = genderChanges
      .filter { pendingAnimalIds.contains(it.first.vaca.id) }
      .map { (detail, gtrAnimal) -> Diff.PendingGenderNotificationFix(detail, gtrAnimal.gender!!) }
   val genderChangesWithoutTask = genderChanges
      .filter { !pendingAnimalIds.contains(it.first.vaca.id) }
      .map { (detail, gtrAnimal) -> Diff.DifferentGenderFix(detail, gtrAnimal.gender!!) }

   // Exploitation-level fixes come straight from the registry snapshot, one per unreadable or
   // unauthorised exploitation.
   val failedExploitations = data.unavailableExploitations.map { (exploitation, errors) ->
      Diff.GtrUnavailableExploitationFix(exploitation, errors)
   }
   val unavailableExploitations = data.noAuthDatumExploitations.map { Diff.NoGtrAuthDatumFix(it) }

   // This returns success whenever it reaches the end; an exception thrown by a lookup propagates
   // instead of becoming a failure.
   return Result.success(
      TaskOverview(
         appOnlyWithTask,
         soldWithTask,
         exploitationChangesDiff,
         codeMatchesDiff,
         codeCandidates,
         withoutCode,
         possibleMatches,
         appOnly,
         gtrOnly,
         dead,
         transferred,
         sold,
         birthDateChanges,
         plannedTaskAnimals,
         finishedTaskAnimals,
         raceChanges,
         genderChangesWithoutTask,
         genderChangesWithTask,
         failedExploitations,
         unavailableExploitations
      )
   )
}

/** The comparison as a combine step: the farm's animals, its animals that left and its pending tasks against [data]. */
class OverviewLoader(private val data: GtrData, private val sync: SirAnimalsSync) :
    suspend (List<AnimalDetail>, List<AnimalDetail>, Triple<List<Task>, List<Task>, List<Task>>) -> Result<TaskOverview> {
    /**
     * This passes sync's animalDao and localStore as the two lookups.
     */
    override suspend fun invoke(
        animals: List<AnimalDetail>,
        otherAnimals: List<AnimalDetail>,
        tasks: Triple<List<Task>, List<Task>, List<Task>>,
    ): Result<TaskOverview> = OverviewLoader2(animals, otherAnimals, tasks, data, sync.animalDao, sync.localStore)
}

/**
 * Pairs the farm's animals the registry doesn't know with registry animals the farm doesn't know
 * whose code looks mistyped: as long, and different in at most [MAX_DIFFERENCES] places.
 */
object AnimalMatcher {
    /**
     * With this limit, codes differing in three or more places are never paired.
     */
    private const val MAX_DIFFERENCES = 2

    /** One pairing; [matchInfo] holds the positions where the two codes differ. */
    data class Match(val detail: AnimalDetail, val gtrAnimal: AnimalData, val matchInfo: Set<Int>)

    /** Each animal of [animals] pairs with the closest code, and each registry animal pairs once. */
    fun match(animals: List<AnimalDetail>, gtrAnimals: List<AnimalData>): List<Match> {
        /**
         * Registry codes already given out are kept here, so pairing is greedy in the order of
         * animals: an earlier animal keeps its closest code.
         */
        val taken = mutableSetOf<String>()
        return animals.mapNotNull { detail ->
            val code = detail.vaca.code ?: return@mapNotNull null
            // Worked example: "ES123" against "ES128" differs only at index 4, giving {4}.
            // Identical codes give an empty set and are dropped, and on a tie the first registry
            // animal in list order wins.
            gtrAnimals.asSequence()
                .filter { it.code.length == code.length && it.code !in taken }
                .map { Match(detail, it, code.indices.filter { i -> code[i] != it.code[i] }.toSet()) }
                .filter { it.matchInfo.size in 1..MAX_DIFFERENCES }
                .minByOrNull { it.matchInfo.size }
                ?.also { taken += it.gtrAnimal.code }
        }
    }
}
