/*
 * Gives other names to the fix-screen state and to each Fixes.Fix subtype. An alias adds no new
 * type, so code using a name here works directly on the aliased class.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase

// The names the fix screen and its row pieces give the screen state and the fix types.
typealias DiffScreenState = FixGtrDiffState
typealias PendingAnimal = Fixes.Fix.PendingBirthNotificationFix
typealias GtrDiffItem2 = Fixes.Fix.PendingDeathNotificationFix
typealias DelayedEntry = Fixes.Fix.PendingGenderNotificationFix
typealias ExploitationData = Fixes.Fix.CreateInternalSaleFix
typealias SingleTaskGroup = Fixes.Fix.SetAnimalCodeFix
typealias ComparisonData = Fixes.Fix.SetAnimalCodeFixImperfectMatch
typealias DiffEntryWrapper = Fixes.Fix.NoCodeNoMatchFix
typealias DiffEntry = Fixes.Fix.MistypedCodeFix
typealias DiffItem = Fixes.Fix.OnlyInZalviTroFix
typealias GtrDiffItem = Fixes.Fix.OutInZalviTroDeathFix
typealias SeasonalEntry = Fixes.Fix.OutInZalviTroDisappearedFix
typealias ArchivedEntry = Fixes.Fix.OutInZalviTroSaleFix
typealias DatedEntry = Fixes.Fix.DifferentBirthDateFix
typealias PendingEntry = Fixes.Fix.PendingBirthAlreadyInGtrFix
typealias ActiveEntry = Fixes.Fix.PendingDeathNotInGtrFix
typealias ExploitationItem = Fixes.Fix.NoGtrAuthDatumFix
typealias ExploitationGroup = Fixes.Fix.GtrUnavailableExploitationFix
typealias RaceEntry = Fixes.Fix.DifferentRaceFix
/**
 * This alias and GenderMismatchEntry both name DifferentGenderFix, so values of one type can be
 * used as the other.
 */
typealias GtrDiffPair = Fixes.Fix.DifferentGenderFix
/**
 * The only alias pointing outside Fixes.Fix; it names a difference result of
 * GtrZalviTroDiffUseCase.
 */
typealias DifferentExploitation = GtrZalviTroDiffUseCase.GtrZalviTroDiff.DifferentExploitation
typealias GenderMismatchEntry = Fixes.Fix.DifferentGenderFix
