/*
 * Groups string resources into named holder objects, so callers reach them through an object and a
 * method name. Each method named after a string returns a fixed accessor from Res.string and
 * ignores its argument. The lookup methods hand back the resource they receive, so nothing here
 * loads or formats text. Objects that implement StringHolder can also be receivers of the string
 * accessors, which are extension properties on that interface. The two functions at the end wrap a
 * resource into UiText, one through toUiText and one through localized.
 */
package net.zalvitro.resources

import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.localized
import net.zalvitro.ui.base.toUiText
import org.jetbrains.compose.resources.StringResource

/** The type the string accessors extend: [Res.string] and every holder below read them as `holder.key`. */
public interface StringHolder

/** Same strings as [Res.string], under the name some callers read them by. */
public object StringKeys : StringHolder

/** Returns the resource given to it, for callers that look a key up by name. */
public fun stringResourceOf(key: StringResource): StringResource = key

// In the holders below, each function named after a string returns that string (its argument picks
// nothing); the lookups (get, resolve, message, ...) return the key they are given.

public object AnimalStrings {
  /**
   * Passes the resource through unchanged. AnimalStrings does not implement StringHolder, so it
   * cannot be the receiver of the string accessors itself.
   */
  public fun animalString(key: StringResource): StringResource = key
  /**
   * Reads the AnimalStrings_resourceFor key, not a shared resourceFor key. The three resourceFor
   * methods in this file therefore give three different strings, even for the same argument.
   */
  public fun resourceFor(key: StringHolder): StringResource = Res.string.AnimalStrings_resourceFor
}

/**
 * These methods take StringResource, except herdDefaultsMessage, which takes StringHolder. Either
 * way the argument is unused, so any value of the right type works, for example StringKeys passed
 * to herdDefaultsMessage.
 */
public object AppStrings {
  public fun advancedSettingsWarningTitle(key: StringResource): StringResource = Res.string.advancedSettingsWarningTitle
  public fun backSubtitle(key: StringResource): StringResource = Res.string.backSubtitle
  public fun backTitle(key: StringResource): StringResource = Res.string.backTitle
  public fun checklistFirstButtonLabel(key: StringResource): StringResource = Res.string.checklistFirstButtonLabel
  public fun checklistSecondButtonLabel(key: StringResource): StringResource = Res.string.checklistSecondButtonLabel
  public fun checklistThirdButtonLabel(key: StringResource): StringResource = Res.string.checklistThirdButtonLabel
  public fun herdDefaultsMessage(key: StringHolder): StringResource = Res.string.herdDefaultsMessage
  public fun invoicesSubtitle(key: StringResource): StringResource = Res.string.invoicesSubtitle
  public fun invoicesTitle(key: StringResource): StringResource = Res.string.invoicesTitle
  public fun locationNotFoundMessage(key: StringResource): StringResource = Res.string.locationNotFoundMessage
  public fun noSelectionMessage(key: StringResource): StringResource = Res.string.noSelectionMessage
  public fun syncStatusSubtitle(key: StringResource): StringResource = Res.string.syncStatusSubtitle
  public fun syncStatusTitle(key: StringResource): StringResource = Res.string.syncStatusTitle
}

/**
 * getValue is the only lookup here. The other three always return their fixed key, whatever
 * resource is passed.
 */
public object ButtonStrings {
  /**
   * Returns its argument as is. getValue(Res.string.otherLabel) and otherLabel(anything) both
   * yield Res.string.otherLabel.
   */
  public fun getValue(key: StringResource): StringResource = key
  public fun otherLabel(key: StringResource): StringResource = Res.string.otherLabel
  public fun subscriptionSubtitle(key: StringResource): StringResource = Res.string.subscriptionSubtitle
  public fun subscriptionTitle(key: StringResource): StringResource = Res.string.subscriptionTitle
}

/**
 * gtrSubtitle lives here, but its title gtrTitle is in ExtraStrings, so a screen that shows both
 * reads from two objects.
 */
public object CommonStrings {
  public fun gtrSubtitle(key: StringResource): StringResource = Res.string.gtrSubtitle
  public fun signOutSubtitle(key: StringResource): StringResource = Res.string.signOutSubtitle
  public fun signOutTitle(key: StringResource): StringResource = Res.string.signOutTitle
}

/**
 * ErrorMessages implements StringHolder, so it can read accessors directly.
 * ErrorMessages.conflictMessage yields the same lazily built resource as
 * Res.string.conflictMessage, because that delegate ignores the receiver.
 */
public object ErrorMessages : StringHolder {
  public fun advancedSettingsWarningConfirm(key: StringResource): StringResource = Res.string.advancedSettingsWarningConfirm
  public fun ageOff(key: StringResource): StringResource = Res.string.ageOff
  public fun ageOn(key: StringResource): StringResource = Res.string.ageOn
  public fun archiveDate(key: StringResource): StringResource = Res.string.archiveDate
  public fun archiveDateOff(key: StringResource): StringResource = Res.string.archiveDateOff
  public fun archiveDateOn(key: StringResource): StringResource = Res.string.archiveDateOn
  /**
   * conflict and conflictAncestor read their own keys, separate from conflictMessage and
   * conflictText, so these are four distinct strings.
   */
  public fun conflict(key: StringHolder): StringResource = Res.string.conflict
  public fun conflictAncestor(key: StringHolder): StringResource = Res.string.conflictAncestor
  public fun defaultOff(key: StringResource): StringResource = Res.string.defaultOff
  public fun defaultOn(key: StringResource): StringResource = Res.string.defaultOn
  public fun defaultSort(key: StringResource): StringResource = Res.string.defaultSort
  /**
   * errorMessage, fromResource and message are identity lookups: they return whatever resource is
   * passed. A wrong key goes through with no check and no substitute.
   */
  public fun errorMessage(key: StringResource): StringResource = key
  /**
   * fallbackResource is a fixed key like the others, not a fallback applied to the argument. The
   * StringHolder passed in is ignored.
   */
  public fun fallbackResource(key: StringHolder): StringResource = Res.string.fallbackResource
  public fun fromResource(key: StringResource): StringResource = key
  public fun message(key: StringResource): StringResource = key
  public fun noIntegration(key: StringResource): StringResource = Res.string.noIntegration
  /**
   * The methods taking StringHolder accept any holder, even ErrorMessages itself, because the
   * value is never read.
   */
  public fun noSpecies(key: StringHolder): StringResource = Res.string.noSpecies
  public fun shortCode(key: StringResource): StringResource = Res.string.shortCode
  public fun sortAscending(key: StringResource): StringResource = Res.string.sortAscending
  public fun sortDescending(key: StringResource): StringResource = Res.string.sortDescending
  public fun speciesDisabled(key: StringHolder): StringResource = Res.string.speciesDisabled
  public fun speciesInvalid(key: StringHolder): StringResource = Res.string.speciesInvalid
}

/**
 * Unlike ErrorMessages, this object is not a StringHolder. Its message method behaves like
 * ErrorMessages.message and returns its argument.
 */
public object ErrorMessages2 {
  public fun fallbackLabel(key: StringHolder): StringResource = Res.string.fallbackLabel
  public fun herdNotEmptyMessage(key: StringHolder): StringResource = Res.string.herdNotEmptyMessage
  public fun message(key: StringResource): StringResource = key
  /**
   * Reads ErrorMessages2_resourceFor, the per-object key, so the result differs from
   * ResourceMapper.resourceFor and AnimalStrings.resourceFor.
   */
  public fun resourceFor(key: StringHolder): StringResource = Res.string.ErrorMessages2_resourceFor
}

/**
 * A StringHolder whose getMessage and getTitle both return their argument. The title and message
 * shown come from the keys the caller picks, not from this object.
 */
public object EventStrings : StringHolder {
  public fun getMessage(key: StringResource): StringResource = key
  public fun getTitle(key: StringResource): StringResource = key
  public fun msgLinkedEventToMarkedRecord(key: StringHolder): StringResource = Res.string.msgLinkedEventToMarkedRecord
  public fun tagListTitle(key: StringResource): StringResource = Res.string.tagListTitle
}

public object ExtraStrings {
  public fun gtrTitle(key: StringResource): StringResource = Res.string.gtrTitle
}

/**
 * Every method except countryLabel takes a StringHolder and ignores it. The out and pending
 * strings come as separate title, note, text and count keys, one method per key.
 */
public object GenderStrings {
  public fun countryLabel(key: StringResource): StringResource = Res.string.countryLabel
  public fun outDeathTitle(key: StringHolder): StringResource = Res.string.outDeathTitle
  public fun outDisappearedNote(key: StringHolder): StringResource = Res.string.outDisappearedNote
  public fun outDisappearedTitle(key: StringHolder): StringResource = Res.string.outDisappearedTitle
  public fun outSaleNote(key: StringHolder): StringResource = Res.string.outSaleNote
  public fun outSaleTitle(key: StringHolder): StringResource = Res.string.outSaleTitle
  public fun pendingBirthAlreadyInGtrText(key: StringHolder): StringResource = Res.string.pendingBirthAlreadyInGtrText
  public fun pendingBirthAlreadyInGtrTitle(key: StringHolder): StringResource = Res.string.pendingBirthAlreadyInGtrTitle
  /**
   * Takes no number and returns only the resource; nothing here fills in a count.
   */
  public fun pendingDeathNotInGtrCount(key: StringHolder): StringResource = Res.string.pendingDeathNotInGtrCount
  public fun pendingDeathNotInGtrText(key: StringHolder): StringResource = Res.string.pendingDeathNotInGtrText
}

/**
 * guestSignOutTitle is kept apart from signOutTitle, which is in CommonStrings, and from
 * guestUserName, which is in Strings.
 */
public object LabelStrings {
  public fun guestSignOutTitle(key: StringResource): StringResource = Res.string.guestSignOutTitle
}

/**
 * fromKey is an identity lookup. The integration and version methods return fixed keys, and
 * versionFooter is a key separate from versionSubtitle.
 */
public object MovementStrings {
  public fun fromKey(key: StringResource): StringResource = key
  public fun integrationSubtitle(key: StringResource): StringResource = Res.string.integrationSubtitle
  public fun integrationTitle(key: StringResource): StringResource = Res.string.integrationTitle
  public fun versionFooter(key: StringResource): StringResource = Res.string.versionFooter
  public fun versionSubtitle(key: StringResource): StringResource = Res.string.versionSubtitle
  public fun versionTitle(key: StringResource): StringResource = Res.string.versionTitle
}

/**
 * The stage methods come in pairs, each with a Short key beside it, for example stageAdult and
 * stageAdultShort. The caller chooses between them, since the argument picks nothing.
 */
public object ResourceMapper {
  /**
   * formatResource and titleResource are fixed keys under those names; they are not built from the
   * holder passed in.
   */
  public fun formatResource(key: StringHolder): StringResource = Res.string.formatResource
  public fun resourceFor(key: StringHolder): StringResource = Res.string.ResourceMapper_resourceFor
  public fun stageAdult(key: StringHolder): StringResource = Res.string.stageAdult
  public fun stageAdultShort(key: StringHolder): StringResource = Res.string.stageAdultShort
  public fun stageChild(key: StringHolder): StringResource = Res.string.stageChild
  public fun stageChildShort(key: StringHolder): StringResource = Res.string.stageChildShort
  public fun stageSenior(key: StringHolder): StringResource = Res.string.stageSenior
  public fun stageSeniorShort(key: StringHolder): StringResource = Res.string.stageSeniorShort
  public fun stageWeaned(key: StringHolder): StringResource = Res.string.stageWeaned
  public fun stageWeanedShort(key: StringHolder): StringResource = Res.string.stageWeanedShort
  public fun stageYoung(key: StringHolder): StringResource = Res.string.stageYoung
  public fun stageYoungShort(key: StringHolder): StringResource = Res.string.stageYoungShort
  /**
   * string and toStringResource both return their argument, so mapping a resource through either
   * leaves it unchanged.
   */
  public fun string(key: StringResource): StringResource = key
  public fun titleResource(key: StringHolder): StringResource = Res.string.titleResource
  public fun toStringResource(key: StringResource): StringResource = key
}

/**
 * get and resolve are the lookups here. The labels take StringResource, except allLabel,
 * requiredLinkedRecord and requiredRaceId, which take StringHolder.
 */
public object ResourceStrings {
  public fun activeLabel(key: StringResource): StringResource = Res.string.activeLabel
  public fun advancedSettingsWarningText(key: StringResource): StringResource = Res.string.advancedSettingsWarningText
  public fun age(key: StringResource): StringResource = Res.string.age
  public fun allLabel(key: StringHolder): StringResource = Res.string.allLabel
  public fun birthDateLabel(key: StringResource): StringResource = Res.string.birthDateLabel
  public fun deadLabel(key: StringResource): StringResource = Res.string.deadLabel
  public fun get(key: StringResource): StringResource = key
  public fun regionLabel(key: StringResource): StringResource = Res.string.regionLabel
  public fun requiredLinkedRecord(key: StringHolder): StringResource = Res.string.requiredLinkedRecord
  public fun requiredRaceId(key: StringHolder): StringResource = Res.string.requiredRaceId
  public fun resolve(key: StringResource): StringResource = key
  public fun selectLanguageSubtitle(key: StringResource): StringResource = Res.string.selectLanguageSubtitle
  public fun selectLanguageTitle(key: StringResource): StringResource = Res.string.selectLanguageTitle
  public fun soldLabel(key: StringResource): StringResource = Res.string.soldLabel
  public fun sortBy(key: StringResource): StringResource = Res.string.sortBy
  public fun transferredLabel(key: StringResource): StringResource = Res.string.transferredLabel
}

/**
 * lookup and lookupOther are fixed keys and ignore the holder passed. getString and resolve are
 * the methods that return their argument.
 */
public object StringLookup {
  public fun actionLabel(key: StringResource): StringResource = Res.string.actionLabel
  public fun completeAllLabel(key: StringHolder): StringResource = Res.string.completeAllLabel
  public fun differentRaceCount(key: StringHolder): StringResource = Res.string.differentRaceCount
  public fun differentRaceText(key: StringHolder): StringResource = Res.string.differentRaceText
  public fun getString(key: StringResource): StringResource = key
  public fun gtrUnavailableExploitationsCount(key: StringHolder): StringResource = Res.string.gtrUnavailableExploitationsCount
  public fun lookup(key: StringHolder): StringResource = Res.string.lookup
  public fun lookupOther(key: StringHolder): StringResource = Res.string.lookupOther
  public fun noGtrAuthDatumCount(key: StringHolder): StringResource = Res.string.noGtrAuthDatumCount
  public fun noGtrAuthDatumText(key: StringHolder): StringResource = Res.string.noGtrAuthDatumText
  public fun resolve(key: StringResource): StringResource = key
}

/**
 * Only resolve returns its argument. The remaining methods each map to one fixed key, such as the
 * title and note of differentBirthDate.
 */
public object StringLookup2 {
  public fun completeDeathLabel(key: StringResource): StringResource = Res.string.completeDeathLabel
  public fun differentBirthDateNote(key: StringHolder): StringResource = Res.string.differentBirthDateNote
  public fun differentBirthDateTitle(key: StringHolder): StringResource = Res.string.differentBirthDateTitle
  public fun differentGenderCount(key: StringHolder): StringResource = Res.string.differentGenderCount
  public fun onlyInGtrAction(key: StringHolder): StringResource = Res.string.onlyInGtrAction
  public fun onlyInGtrNote(key: StringHolder): StringResource = Res.string.onlyInGtrNote
  public fun outDeathNote(key: StringHolder): StringResource = Res.string.outDeathNote
  public fun resolve(key: StringResource): StringResource = key
}

/**
 * Holds only identity lookups: getString and text both return their argument, so this object has
 * no strings of its own.
 */
public object StringResources {
  public fun getString(key: StringResource): StringResource = key
  public fun text(key: StringResource): StringResource = key
}

/**
 * A StringHolder, so an accessor such as StringResources2.description reads the same shared
 * resource as Res.string.description.
 */
public object StringResources2 : StringHolder {
  public fun farmSettingsSubtitle(key: StringResource): StringResource = Res.string.farmSettingsSubtitle
  public fun farmSettingsTitle(key: StringResource): StringResource = Res.string.farmSettingsTitle
  public fun showArchivedLabel(key: StringHolder): StringResource = Res.string.showArchivedLabel
}

/**
 * Strings and its nested Errors are both StringHolder objects, so Strings.Errors.conflictText and
 * Strings.conflictText give one resource.
 */
public object Strings : StringHolder {
  public object Errors : StringHolder

  public fun actionButtonLabel(key: StringResource): StringResource = Res.string.actionButtonLabel
  public fun advancedSettingsWarningDismiss(key: StringResource): StringResource = Res.string.advancedSettingsWarningDismiss
  /**
   * forKey, get, resolve and resource all return their argument. Every other method in Strings
   * returns a fixed key.
   */
  public fun forKey(key: StringResource): StringResource = key
  public fun get(key: StringResource): StringResource = key
  public fun guestUserName(key: StringResource): StringResource = Res.string.guestUserName
  public fun noCommonAncestors(key: StringResource): StringResource = Res.string.noCommonAncestors
  public fun resolve(key: StringResource): StringResource = key
  public fun resource(key: StringResource): StringResource = key
  public fun sortByFemaleCode(key: StringResource): StringResource = Res.string.sortByFemaleCode
  public fun sortByWorstScore(key: StringResource): StringResource = Res.string.sortByWorstScore
  public fun updateCountrySubtitle(key: StringResource): StringResource = Res.string.updateCountrySubtitle
  public fun updateCountryTitle(key: StringResource): StringResource = Res.string.updateCountryTitle
}

/** The string as a message for the message sinks. */
public fun StringResource.toMessage(): UiText = toUiText()

/** The string as a text resolved in the current language where it is shown. */
public fun localized(resource: StringResource): UiText = resource.localized()
