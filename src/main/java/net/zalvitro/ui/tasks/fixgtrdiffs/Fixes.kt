/*
 * Defines one immutable fix variant per kind of mismatch between ZalviTro animal records and GTR
 * data, plus a container that groups them. Variants carry a ZalviTro AnimalDetail, GTR AnimalData
 * or an Exploitation, depending on the mismatch. AllFixes keeps one list per variant, or one
 * nullable entry for the internal-sale and animal-code fixes. isEmpty tells whether anything is
 * left to show. filterByCodes returns a new container in which chosen mistyped-code fixes are
 * spread over other lists.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlinx.datetime.LocalDate
import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Race
import net.zalvitro.models.enums.Gender

object Fixes {
    data class AllFixes(
        val pendingBirth: List<Fix.PendingBirthNotificationFix>,
        val pendingDeath: List<Fix.PendingDeathNotificationFix>,
        val exploitationFix: Fix.CreateInternalSaleFix?,
        val codeFix: Fix.SetAnimalCodeFix?,
        val imperfectFixes: List<Fix.SetAnimalCodeFixImperfectMatch>,
        val noCodeNoMatch: List<Fix.NoCodeNoMatchFix>,
        val mistypedCodes: List<Fix.MistypedCodeFix>,
        val onlyInZalviTro: List<Fix.OnlyInZalviTroFix>,
        val onlyInGtr: List<Fix.OnlyInGtrFix>,
        val outDeath: List<Fix.OutInZalviTroDeathFix>,
        val outDisappeared: List<Fix.OutInZalviTroDisappearedFix>,
        val outSale: List<Fix.OutInZalviTroSaleFix>,
        val differentBirthDate: List<Fix.DifferentBirthDateFix>,
        val pendingBirthAlreadyInGtr: List<Fix.PendingBirthAlreadyInGtrFix>,
        val pendingDeathNotInGtr: List<Fix.PendingDeathNotInGtrFix>,
        val differentRace: List<Fix.DifferentRaceFix>,
        val differentGender: List<Fix.DifferentGenderFix>,
        val pendingGenderNotification: List<Fix.PendingGenderNotificationFix>,
        val gtrUnavailableExploitations: List<Fix.GtrUnavailableExploitationFix>,
        val noGtrAuthDatum: List<Fix.NoGtrAuthDatumFix>,
    ) {
        /**
         * The two nullable fields count as present whenever they are non-null. A
         * CreateInternalSaleFix with an empty items list still makes this false. A new field is
         * ignored here unless a term is added for it.
         */
        val isEmpty: Boolean
            get() = pendingBirth.isEmpty() && pendingDeath.isEmpty() &&
                    exploitationFix == null && codeFix == null && imperfectFixes.isEmpty() &&
                    noCodeNoMatch.isEmpty() && mistypedCodes.isEmpty() && onlyInZalviTro.isEmpty() &&
                    onlyInGtr.isEmpty() && outDeath.isEmpty() && outDisappeared.isEmpty() &&
                    outSale.isEmpty() && differentBirthDate.isEmpty() &&
                    pendingBirthAlreadyInGtr.isEmpty() && pendingDeathNotInGtr.isEmpty() &&
                    differentRace.isEmpty() && differentGender.isEmpty() &&
                    pendingGenderNotification.isEmpty() && gtrUnavailableExploitations.isEmpty() && noGtrAuthDatum.isEmpty()

        // Mistyped code fixes whose ZalviTro code is in [codes] are split into
        // pending birth / only-in-ZalviTro fixes plus an only-in-GTR fix each.
        fun filterByCodes(codes: Set<String>): AllFixes {
            // first holds the fixes whose ZalviTro id is in codes and that get split. second holds
            // the rest, which stay as mistyped codes. With an empty set nothing moves and the copy
            // equals this.
            val singleApparirionCodes = mistypedCodes.partition { codes.contains(it.zalvitro.vaca.id) }
            // The flag only decides which ZalviTro-side list each split fix joins. The GTR side is
            // added for all of them below.
            val (pendingBirthFixes, regularFixes) = singleApparirionCodes.first.partition { it.pendingBirthNotification }
            // Every list not named in this copy is carried over unchanged. Example: three mistyped
            // fixes, two of whose ids are in codes, one of those flagged. pendingBirth gains 1,
            // onlyInZalviTro gains 1, onlyInGtr gains 2 and mistypedCodes keeps 1, so three
            // entries become five.
            return copy(
                pendingBirth = pendingBirth + pendingBirthFixes.map {
                    // Only the ZalviTro animal is kept; the GTR record, differingIndices and
                    // motherInFarm are not part of this fix.
                    Fix.PendingBirthNotificationFix(
                        it.zalvitro
                    )
                },
                mistypedCodes = singleApparirionCodes.second,
                onlyInZalviTro = onlyInZalviTro + regularFixes.map { Fix.OnlyInZalviTroFix(it.zalvitro) },
                onlyInGtr = onlyInGtr + singleApparirionCodes.first.map {
                    // motherInFarm is copied from the mistyped fix, so the GTR-side entry keeps
                    // that flag.
                    Fix.OnlyInGtrFix(
                        it.gtr,
                        it.motherInFarm
                    )
                }
            )
        }
    }

    /**
     * Because Fix is sealed, a when expression over it is checked for exhaustiveness, so adding a
     * variant forces every such when to handle it. AllFixes still needs its own field for the new
     * variant.
     */
    sealed interface Fix {
        data class PendingBirthNotificationFix(val animal: AnimalDetail): Fix
        data class PendingDeathNotificationFix(val animal: AnimalDetail): Fix
        data class CreateInternalSaleFix(val items: List<GtrZalviTroDiffUseCase.GtrZalviTroDiff.DifferentExploitation>): Fix
        /**
         * Each pair links one ZalviTro animal to one GTR record, unlike the imperfect match below,
         * which keeps a list of GTR records for one animal.
         */
        data class SetAnimalCodeFix(val matches: List<Pair<AnimalDetail, GtrZalviTroDiffUseCase.AnimalData>>): Fix
        data class SetAnimalCodeFixImperfectMatch(val zalvitro: AnimalDetail, val gtr: List<GtrZalviTroDiffUseCase.AnimalData>): Fix
        data class NoCodeNoMatchFix(val animal: AnimalDetail): Fix
        /**
         * pendingBirthNotification defaults to false. When filterByCodes splits a fix that was
         * built without it, the ZalviTro side lands in onlyInZalviTro, not pendingBirth.
         */
        data class MistypedCodeFix(val zalvitro: AnimalDetail, val gtr: GtrZalviTroDiffUseCase.AnimalData, val differingIndices: Set<Int>, val motherInFarm: Boolean, val pendingBirthNotification: Boolean = false): Fix
        data class OnlyInZalviTroFix(val animal: AnimalDetail): Fix
        data class OnlyInGtrFix(val animal: GtrZalviTroDiffUseCase.AnimalData, val motherInFarm: Boolean): Fix
        data class OutInZalviTroDeathFix(val animal: AnimalDetail): Fix
        data class OutInZalviTroDisappearedFix(val animal: AnimalDetail): Fix
        data class OutInZalviTroSaleFix(val animal: AnimalDetail): Fix
        data class DifferentBirthDateFix(val animal: AnimalDetail, val gtrBirthDate: LocalDate): Fix
        data class PendingBirthAlreadyInGtrFix(val animal: AnimalDetail): Fix
        data class PendingDeathNotInGtrFix(val animal: AnimalDetail): Fix
        data class DifferentRaceFix(val animal: AnimalDetail, val sirRace: Race): Fix
        data class DifferentGenderFix(val animal: AnimalDetail, val sirGender: Gender): Fix
        data class PendingGenderNotificationFix(val animal: AnimalDetail, val sirGender: Gender): Fix
        /**
         * errors is nullable, so a null list is a separate case from an empty one.
         */
        data class GtrUnavailableExploitationFix(val exploitation: Exploitation, val errors: List<String>?): Fix
        data class NoGtrAuthDatumFix(val exploitation: Exploitation): Fix
    }
}
