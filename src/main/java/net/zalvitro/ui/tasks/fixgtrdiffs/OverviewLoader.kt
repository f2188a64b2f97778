package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlin.math.abs
import kotlinx.datetime.daysUntil
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.dao.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.Task
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.auth.validation.GtrZalviTroDiff.DifferentExploitation
import net.zalvitro.ui.tasks.fixgtrdiffs.overview.DeviceCertificateCard.Diff
import net.zalvitro.ui.tasks.fixgtrdiffs.overview.DeviceCertificateCard.TaskOverview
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
   val (plannedTasks, finishedTasks, pendingTasks) = triples

   val (animalsWithoutCode, animalsWithCode) = animals.partition { it.animal.code.isNullOrBlank() }
   // No code can be null here, because null or blank codes went to animalsWithoutCode.
   val vacaAnimalsByName = animalsWithCode.associateBy { it.animal.code!! }
   val otherAnimalsByCode = otherAnimals.associateBy { it.animal.code }
   val failedExploIds = data.failedExploitations.map { it.first.id }.toSet()
   val unavailableExploIds = data.unavailableExploitations.map { it.id }.toSet()
   // Animals of failed or unavailable exploitations are left out, so GTR returning nothing for
   // them doesn't list them as app-only.
   val onlyVacaAnimals = vacaAnimalsByName.filter {
      it.value.animal.exploitationId !in failedExploIds && it.value.animal.exploitationId !in unavailableExploIds
   }
   val unmatchedVacaAnimals = onlyVacaAnimals.filterKeys { it !in data.gtrAnimalsByCode }.values.toList()
   // This is checked against all coded app animals, including those of failed or unavailable
   // exploitations.
   val onlyGtrAnimals = data.gtrAnimalsByCode.filterKeys { it !in vacaAnimalsByName }.values.toList()
   // A GTR-only code that is found among otherAnimals is reported by that animal's state, not as a
   // new animal.
   val (notInApp, inOtherAnimals) = onlyGtrAnimals
      .map { it to otherAnimalsByCode[it.code] }
      .partition { it.second == null }
   val newGtrAnimals = notInApp.map { it.first }
   val gtrAnimalsFoundElsewhere = inOtherAnimals.map { it.second!! }

   // Animals known both to the app and to GTR under the same code
   val sharedAnimals = data.gtrAnimalsByCode.mapNotNull { (code, gtrAnimal) ->
      vacaAnimalsByName[code]?.let { it to gtrAnimal }
   }
   val exploitationChanges = sharedAnimals
      .filter { it.first.animal.exploitationId != it.second.exploitation.id }
      .map {
         // exploitationsById must hold the exploitation id of every shared app animal whose
         // exploitation differs. A missing id makes this line throw.
         DifferentExploitation(it.first, it.second.exploitation, data.exploitationsById[it.first.animal.exploitationId]!!)
      }

   // Tasks without a vacaId, or whose animal isn't found, are dropped. Each task costs one DAO
   // lookup.
   val plannedAnimals = plannedTasks.mapNotNull { it.vacaId }.mapNotNull { vacaDao.findDetailById(it) }
   val finishedAnimals = finishedTasks.mapNotNull { it.vacaId }.mapNotNull { vacaDao.findDetailById(it) }
   val plannedAnimalIds = plannedAnimals.map { it.animal.id }.toSet()
   val finishedAnimalIds = finishedAnimals.map { it.animal.id }.toSet()

   val codeCandidates = mutableListOf<Diff.CodeCandidates>()
   val appOnly = mutableListOf<Diff.AppOnly>()
   val sold = mutableListOf<Diff.Sold>()
   val dead = mutableListOf<Diff.Dead>()
   val transferred = mutableListOf<Diff.Transferred>()
   // This holds the codes of GTR animals taken by an exact match or listed as candidates. Those
   // animals are kept out of fuzzy matching and out of gtrOnly.
   val assignedGtrCodes = mutableSetOf<String?>()

   val soldWithTask = gtrAnimalsFoundElsewhere
      .filter { it.animal.state == VacaState.SOLD && finishedAnimalIds.contains(it.animal.id) }
      .map { Diff.SoldWithTask(it) }
   val unmatchedIds = unmatchedVacaAnimals.map { it.animal.id }.toSet()
   val plannedTaskAnimals = plannedAnimals
      .filter {
         it.animal.code != null && !unmatchedIds.contains(it.animal.id) && it.animal.exploitationId !in failedExploIds
      }
      .map { Diff.PlannedTaskAnimal(it) }
   val foundElsewhereIds = gtrAnimalsFoundElsewhere.map { it.animal.id }.toSet()
   // Animals found elsewhere are left to the sold, dead and transferred lists.
   val finishedTaskAnimals = finishedAnimals
      .filter { !foundElsewhereIds.contains(it.animal.id) && it.animal.exploitationId !in failedExploIds }
      .map { Diff.FinishedTaskAnimal(it) }
   val sortedExploitationChanges = exploitationChanges.sortedBy { it.detail.animal.code }
   val exploitationChangesDiff =
      if (sortedExploitationChanges.isNotEmpty()) Diff.ExploitationChanges(sortedExploitationChanges) else null

   // Animals without a code are paired with GTR animals of the same vaca and exploitation
   val exactMatches = mutableListOf<Pair<AnimalDetail, AnimalData>>()
   for (detail in animalsWithoutCode) {
      val exactMatch = newGtrAnimals.firstOrNull {
         detail.vaca?.code == it.vacaCode && detail.exploitation?.id == it.exploitation.id &&
            detail.animal.birthDate == it.birthDate
      }
      if (exactMatch != null) {
         exactMatches.add(detail to exactMatch)
         assignedGtrCodes.add(exactMatch.code)
      } else {
         // Other dates only count when they lie less than 90 days apart
         val candidates = newGtrAnimals.filter {
            detail.vaca?.code == it.vacaCode && detail.exploitation?.id == it.exploitation.id &&
               detail.animal.birthDate != it.birthDate &&
               (detail.animal.birthDate?.let { birthDate -> abs(birthDate.daysUntil(it.birthDate!!)) < 90 } ?: true)
         }
         if (candidates.isNotEmpty()) {
            codeCandidates.add(Diff.CodeCandidates(detail, candidates))
            for (candidate in candidates) {
               assignedGtrCodes.add(candidate.code)
            }
         }
      }
   }
   val codeMatchesDiff = if (exactMatches.isNotEmpty()) Diff.CodeMatches(exactMatches) else null
   // Animals paired above are dropped from withoutCode.
   val assignedIds = (exactMatches.map { it.first.animal.id } + codeCandidates.map { it.detail.animal.id }).toSet()
   val withoutCode = animalsWithoutCode.filter { !assignedIds.contains(it.animal.id) }.map { Diff.WithoutCode(it) }
   val unassignedGtrAnimals = newGtrAnimals.filter { !assignedGtrCodes.contains(it.code) }

   val possibleMatches = AnimalMatcher.match(unmatchedVacaAnimals, unassignedGtrAnimals).map {
      Diff.PossibleMatch(
         it.detail,
         it.gtrAnimal,
         it.matchInfo,
         it.gtrAnimal.vacaCode in vacaAnimalsByName.keys,
         plannedAnimalIds.contains(it.detail.animal.id)
      )
   }
   val possiblyMatchedIds = possibleMatches.map { it.detail.animal.id }.toSet()
   val possiblyMatchedCodes = possibleMatches.map { it.gtrAnimal.code }.toSet()
   val (withPlannedTask, withoutPlannedTask) = unmatchedVacaAnimals
      .filter { !possiblyMatchedIds.contains(it.animal.id) }
      .partition { plannedAnimalIds.contains(it.animal.id) }
   val appOnlyWithTask = withPlannedTask.map { Diff.AppOnlyWithTask(it) }
   for (detail in withoutPlannedTask) {
      appOnly.add(Diff.AppOnly(detail))
   }
   val gtrOnly = unassignedGtrAnimals
      .filter { !possiblyMatchedCodes.contains(it.code) }
      .map { Diff.GtrOnly(it, it.vacaCode in vacaAnimalsByName.keys) }

   // A SOLD animal with a finished task already sits in soldWithTask. An animal in any state other
   // than DEAD or TRANSFERRED that has a finished task ends up in neither list.
   for (detail in gtrAnimalsFoundElsewhere) {
      when (detail.animal.state) {
         VacaState.SOLD -> if (!finishedAnimalIds.contains(detail.animal.id)) {
            sold.add(Diff.Sold(detail))
         }
         VacaState.DEAD -> dead.add(Diff.Dead(detail))
         VacaState.TRANSFERRED -> transferred.add(Diff.Transferred(detail))
         else -> if (!finishedAnimalIds.contains(detail.animal.id)) {
            sold.add(Diff.Sold(detail))
         }
      }
   }

   // Birth date, race and gender are compared only when the exploitation matches. Other shared
   // animals appear as exploitation changes.
   val birthDateChanges = sharedAnimals
      .filter { (detail, gtrAnimal) ->
         detail.animal.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.birthDate != null &&
            detail.animal.dateOfBirth != gtrAnimal.birthDate
      }
      .map { (detail, gtrAnimal) -> Diff.BirthDateChange(detail, gtrAnimal.birthDate!!) }
   // Every GTR race code compared here must exist in raceDao. Otherwise findByCode returns null
   // and the mapping below throws.
   val raceChanges = sharedAnimals
      .filter { (detail, gtrAnimal) ->
         detail.animal.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.raceCode != null &&
            detail.animal.raceCode != gtrAnimal.raceCode
      }
      .map { (detail, gtrAnimal) -> Diff.RaceChange(detail, raceDao.findByCode(gtrAnimal.raceCode!!)!!) }

   val pendingAnimalIds = pendingTasks.mapNotNull { it.vacaId }.toSet()
   // These are skipped when either side has no gender. Pending tasks decide the split below.
   val genderChanges = sharedAnimals.filter { (detail, gtrAnimal) ->
      detail.animal.exploitationId == gtrAnimal.exploitation.id && gtrAnimal.gender != null &&
         detail.animal.gender != null && detail.animal.gender != gtrAnimal.gender
   }
   val genderChangesWithTask = genderChanges
      .filter { pendingAnimalIds.contains(it.first.animal.id) }
      .map { (detail, gtrAnimal) -> Diff.GenderChangeWithTask(detail, gtrAnimal.gender!!) }
   val genderChangesWithoutTask = genderChanges
      .filter { !pendingAnimalIds.contains(it.first.animal.id) }
      .map { (detail, gtrAnimal) -> Diff.GenderChange(detail, gtrAnimal.gender!!) }

   val failedExploitations = data.failedExploitations.map { (exploitation, errors) ->
      Diff.FailedExploitation(exploitation, errors)
   }
   val unavailableExploitations = data.unavailableExploitations.map { Diff.UnavailableExploitation(it) }

   // Only success is returned here. A failed lookup above throws instead.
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
         sold,
         dead,
         transferred,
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
