/*
 * Builds lazily created string resource handles for the keys phone through zip_code and registers
 * them in a lookup map. Each extension property on StringHolder calls s with a key, a byte offset
 * and a size. s wraps these in one ResourceItem that points into a single .cvr file under the MD
 * prefix. The StringResource is created on the first read and the same object is returned after
 * that. _collectCommonMainString2Resources reads all 427 properties through Res.string and stores
 * each one under its key, so calling it creates every handle at once. The file-level opt-in lets
 * this code use API marked InternalResourceApi without annotating each declaration.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every entry. s appends values/strings.commonMain.cvr to it, which gives
 * composeResources/zalvitro.composeapp.generated.resources/values/strings.commonMain.cvr. All
 * entries use the same prefix and suffix, so they all point into one file and differ only in
 * offset and size. Editing this constant therefore moves every string here at once. The trailing
 * slash is needed, because s joins the two parts without adding a separator.
 */
private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

/**
 * Key phone has the id string:phone and occupies bytes 54929 through 54949, which is offset plus
 * size minus one. Each property here is a top-level extension backed by a lazy delegate. The
 * initializer never uses the StringHolder receiver, so every receiver gets the same
 * StringResource, created on the first read. By default, lazy synchronizes that first read, so
 * concurrent callers still share one instance.
 */
internal val StringHolder.phone: StringResource by lazy { s("phone", 54929, 21) }
/**
 * Offsets rise in key order, with one byte between neighbours. phone ends at 54929 + 21 - 1 =
 * 54950 - 1, and phoneRequired starts at 54951. If a size changes, every offset after it must
 * shift by the same amount, or slices will overlap or skip bytes.
 */
internal val StringHolder.phoneRequired: StringResource by lazy { s("phoneRequired", 54951, 29) }
/**
 * 54981 = 54951 + 29 + 1. It starts just past the 29-byte phoneRequired slice and the one spare
 * byte after it. Its own 95 bytes run to 55075.
 */
internal val StringHolder.portal_desc_interactive: StringResource by lazy { s("portal_desc_interactive", 54981, 95) }
/**
 * 55077 = 54981 + 95 + 1, which follows portal_desc_interactive. A 94-byte value ends at 55170,
 * leaving 55171 free before the next entry.
 */
internal val StringHolder.portal_desc_unattended: StringResource by lazy { s("portal_desc_unattended", 55077, 94) }
/**
 * At 172 bytes, this is one of the largest slices here. The tag, vet and yes entries are 15 bytes
 * each. The size describes this key's own slice only, so a longer value means updating this size
 * and the offsets of all later entries.
 */
internal val StringHolder.portal_setup_description: StringResource by lazy { s("portal_setup_description", 55172, 172) }
/**
 * 55345 = 55172 + 172 + 1. This shows that a large slice pushes the next start just as a small one
 * does.
 */
internal val StringHolder.portal_setup_downloading: StringResource by lazy { s("portal_setup_downloading", 55345, 56) }
/**
 * 55402 = 55345 + 56 + 1. The three portal_setup keys plus portal_setup_title keep one shared stem
 * but occupy separate, non-overlapping ranges.
 */
internal val StringHolder.portal_setup_installing: StringResource by lazy { s("portal_setup_installing", 55402, 51) }
/**
 * 55454 = 55402 + 51 + 1. portal_setup_title sorts after portal_setup_installing because t comes
 * after i.
 */
internal val StringHolder.portal_setup_title: StringResource by lazy { s("portal_setup_title", 55454, 42) }
/**
 * portal_title sorts after every portal_setup key because t follows s at the seventh character.
 * Its offset, 55497, equals 55454 + 42 + 1.
 */
internal val StringHolder.portal_title: StringResource by lazy { s("portal_title", 55497, 36) }
/**
 * A 100-byte slice from 55534 to 55633. The next entry, poultryNumberTaken, starts at 55635.
 */
internal val StringHolder.portal_working_in_background: StringResource by lazy { s("portal_working_in_background", 55534, 100) }
/**
 * Keys are ordered by character code, not case-insensitively. Here uppercase N (0x4E) sorts before
 * underscore (0x5F), so poultryNumberTaken comes before poultry_number.
 */
internal val StringHolder.poultryNumberTaken: StringResource by lazy { s("poultryNumberTaken", 55635, 42) }
/**
 * 55678 = 55635 + 42 + 1. This is the snake_case neighbour of poultryNumberTaken, with its own
 * slice and its own map entry.
 */
internal val StringHolder.poultry_number: StringResource by lazy { s("poultry_number", 55678, 38) }
/**
 * A key that is a prefix of another sorts first, so pregnancy_status precedes its four suffixed
 * variants. 48 bytes from 55717 end at 55764, and the next entry starts at 55766.
 */
internal val StringHolder.pregnancy_status: StringResource by lazy { s("pregnancy_status", 55717, 48) }
/**
 * 55766 = 55717 + 48 + 1. Each of the pregnancy_status_* keys is a separate resource, so none
 * falls back to the bare pregnancy_status slice.
 */
internal val StringHolder.pregnancy_status_empty: StringResource by lazy { s("pregnancy_status_empty", 55766, 38) }
/**
 * 55805 = 55766 + 38 + 1. The inseminated variant takes 52 bytes, up to 55856.
 */
internal val StringHolder.pregnancy_status_inseminated: StringResource by lazy { s("pregnancy_status_inseminated", 55805, 52) }
/**
 * 55858 = 55805 + 52 + 1. nursing sorts between inseminated and pregnant by its first differing
 * letter.
 */
internal val StringHolder.pregnancy_status_nursing: StringResource by lazy { s("pregnancy_status_nursing", 55858, 44) }
/**
 * 55903 = 55858 + 44 + 1. It ends at 55947, just before pregnant at 55949.
 */
internal val StringHolder.pregnancy_status_pregnant: StringResource by lazy { s("pregnancy_status_pregnant", 55903, 45) }
/**
 * pregnant follows the pregnancy_status block because, after the shared pregnan, the letter t
 * sorts after c.
 */
internal val StringHolder.pregnant: StringResource by lazy { s("pregnant", 55949, 28) }
/**
 * 55978 = 55949 + 28 + 1. The three primary* keys sort by the character after primary: A, S, T.
 */
internal val StringHolder.primaryActionLabel: StringResource by lazy { s("primaryActionLabel", 55978, 38) }
/**
 * 56017 = 55978 + 38 + 1. A 71-byte slice that ends at 56087.
 */
internal val StringHolder.primarySubtitle: StringResource by lazy { s("primarySubtitle", 56017, 71) }
/**
 * 56089 = 56017 + 71 + 1, the last of the primary* group.
 */
internal val StringHolder.primaryTitle: StringResource by lazy { s("primaryTitle", 56089, 28) }
/**
 * 56118 = 56089 + 28 + 1. profile sorts after primaryTitle because o follows i in the third
 * character.
 */
internal val StringHolder.profile: StringResource by lazy { s("profile", 56118, 27) }
/**
 * provider_label and provider_name share a stem. Each gets its own range, 56146 for 34 bytes and
 * then 56181 for 41 bytes.
 */
internal val StringHolder.provider_label: StringResource by lazy { s("provider_label", 56146, 34) }
internal val StringHolder.provider_name: StringResource by lazy { s("provider_name", 56181, 41) }
/**
 * province and province_label are distinct keys. The bare key sorts first because it is a prefix
 * of the other.
 */
internal val StringHolder.province: StringResource by lazy { s("province", 56223, 28) }
internal val StringHolder.province_label: StringResource by lazy { s("province_label", 56252, 34) }
/**
 * 56287 = 56252 + 34 + 1. proxyError takes 78 bytes, up to 56364.
 */
internal val StringHolder.proxyError: StringResource by lazy { s("proxyError", 56287, 78) }
/**
 * purchase, purchaseDate and purchaseOriginLabel come before purchase_date_required. Uppercase
 * letters sort before underscore.
 */
internal val StringHolder.purchase: StringResource by lazy { s("purchase", 56366, 28) }
/**
 * purchaseDate and purchase_date_required are unrelated keys as far as lookup goes. Renaming one
 * does not affect the other.
 */
internal val StringHolder.purchaseDate: StringResource by lazy { s("purchaseDate", 56395, 40) }
internal val StringHolder.purchaseOriginLabel: StringResource by lazy { s("purchaseOriginLabel", 56436, 43) }
/**
 * 56480 = 56436 + 43 + 1. A 66-byte slice that ends at 56545.
 */
internal val StringHolder.purchase_date_required: StringResource by lazy { s("purchase_date_required", 56480, 66) }
/**
 * 56547 = 56480 + 66 + 1. With 81 bytes, this runs to 56627.
 */
internal val StringHolder.purchase_destination_required: StringResource by lazy { s("purchase_destination_required", 56547, 81) }
internal val StringHolder.purchase_or_import_date: StringResource by lazy { s("purchase_or_import_date", 56629, 63) }
/**
 * purchased sorts after purchase_or_import_date because d (0x64) follows underscore (0x5F) at the
 * ninth character.
 */
internal val StringHolder.purchased: StringResource by lazy { s("purchased", 56693, 29) }
/**
 * 56723 = 56693 + 29 + 1. quantity is the only q key among these entries.
 */
internal val StringHolder.quantity: StringResource by lazy { s("quantity", 56723, 48) }
/**
 * 20 bytes at 56772, one of the short slices. race, raceIdRequired, racePointsLabel, raceRequired
 * and race_label follow in character-code order.
 */
internal val StringHolder.race: StringResource by lazy { s("race", 56772, 20) }
/**
 * raceIdRequired here and requiredRaceId further down are two independent keys. Each has its own
 * slice (56793 and 59566) and its own map entry.
 */
internal val StringHolder.raceIdRequired: StringResource by lazy { s("raceIdRequired", 56793, 30) }
internal val StringHolder.racePointsLabel: StringResource by lazy { s("racePointsLabel", 56824, 39) }
internal val StringHolder.raceRequired: StringResource by lazy { s("raceRequired", 56864, 28) }
/**
 * race_label sorts after raceRequired because underscore follows R. 56893 = 56864 + 28 + 1.
 */
internal val StringHolder.race_label: StringResource by lazy { s("race_label", 56893, 26) }
/**
 * 56920 = 56893 + 26 + 1. A 70-byte slice that ends at 56989.
 */
internal val StringHolder.rateLimitError: StringResource by lazy { s("rateLimitError", 56920, 70) }
internal val StringHolder.rateSubtitle: StringResource by lazy { s("rateSubtitle", 56991, 44) }
internal val StringHolder.rateTitle: StringResource by lazy { s("rateTitle", 57036, 29) }
/**
 * Four recommended_update_* keys sort by suffix: confirm, dismiss, message, title. confirm starts
 * at 57066 = 57036 + 29 + 1.
 */
internal val StringHolder.recommended_update_confirm: StringResource by lazy { s("recommended_update_confirm", 57066, 42) }
internal val StringHolder.recommended_update_dismiss: StringResource by lazy { s("recommended_update_dismiss", 57109, 42) }
/**
 * 57152 = 57109 + 42 + 1. The message slice is 86 bytes, the longest of the four.
 */
internal val StringHolder.recommended_update_message: StringResource by lazy { s("recommended_update_message", 57152, 86) }
internal val StringHolder.recommended_update_title: StringResource by lazy { s("recommended_update_title", 57239, 56) }
/**
 * 57296 = 57239 + 56 + 1. record, recordRequired and record_exit sort as bare key, then uppercase,
 * then underscore.
 */
internal val StringHolder.record: StringResource by lazy { s("record", 57296, 22) }
internal val StringHolder.recordRequired: StringResource by lazy { s("recordRequired", 57319, 30) }
internal val StringHolder.record_exit: StringResource by lazy { s("record_exit", 57350, 35) }
/**
 * recoveryEmailAlreadySent sorts before recoveryEmailSent because A comes before S. They take 76
 * and 85 bytes, from 57386 and 57463.
 */
internal val StringHolder.recoveryEmailAlreadySent: StringResource by lazy { s("recoveryEmailAlreadySent", 57386, 76) }
internal val StringHolder.recoveryEmailSent: StringResource by lazy { s("recoveryEmailSent", 57463, 85) }
/**
 * 57549 = 57463 + 85 + 1. refresh precedes refresh_from_sir and refresh_status.
 */
internal val StringHolder.refresh: StringResource by lazy { s("refresh", 57549, 27) }
internal val StringHolder.refresh_from_sir: StringResource by lazy { s("refresh_from_sir", 57577, 48) }
internal val StringHolder.refresh_status: StringResource by lazy { s("refresh_status", 57626, 50) }
/**
 * 57677 = 57626 + 50 + 1. regionLabel and regionRequired sort by the letter after region.
 */
internal val StringHolder.regionLabel: StringResource by lazy { s("regionLabel", 57677, 27) }
internal val StringHolder.regionRequired: StringResource by lazy { s("regionRequired", 57705, 34) }
internal val StringHolder.registerTitle: StringResource by lazy { s("registerTitle", 57740, 29) }
/**
 * 57770 = 57740 + 29 + 1. A 55-byte slice that ends at 57824.
 */
internal val StringHolder.registration_number: StringResource by lazy { s("registration_number", 57770, 55) }
/**
 * reject_mistyped_code and reject_task share the reject_ stem. They are looked up separately.
 */
internal val StringHolder.reject_mistyped_code: StringResource by lazy { s("reject_mistyped_code", 57826, 36) }
internal val StringHolder.reject_task: StringResource by lazy { s("reject_task", 57863, 35) }
/**
 * 57899 = 57863 + 35 + 1. reload sorts after reject_task because l follows j.
 */
internal val StringHolder.reload: StringResource by lazy { s("reload", 57899, 22) }
/**
 * 57922 = 57899 + 22 + 1. remember_password_title sorts before reminderRow* because e comes before
 * i at the fourth character.
 */
internal val StringHolder.remember_password_title: StringResource by lazy { s("remember_password_title", 57922, 59) }
internal val StringHolder.reminderRowSubtitle: StringResource by lazy { s("reminderRowSubtitle", 57982, 55) }
internal val StringHolder.reminderRowTitle: StringResource by lazy { s("reminderRowTitle", 58038, 40) }
/**
 * 58079 = 58038 + 40 + 1. The bare remove key sorts first, then the camelCase remove* keys, then
 * remove_*, following the ordering of uppercase letters before underscore.
 */
internal val StringHolder.remove: StringResource by lazy { s("remove", 58079, 22) }
/**
 * 58102 = 58079 + 22 + 1. A 101-byte slice from 58102 to 58202.
 */
internal val StringHolder.removeDescriptionPluralPastContinuous: StringResource by lazy { s("removeDescriptionPluralPastContinuous", 58102, 101) }
/**
 * 58204 = 58102 + 101 + 1. This has the same 101-byte size as the plural entry, but its slice is
 * separate.
 */
internal val StringHolder.removeDescriptionSinglePastContinuous: StringResource by lazy { s("removeDescriptionSinglePastContinuous", 58204, 101) }
/**
 * SinglePastSimple sorts after SinglePastContinuous because S follows C. 58306 = 58204 + 101 + 1.
 */
internal val StringHolder.removeDescriptionSinglePastSimple: StringResource by lazy { s("removeDescriptionSinglePastSimple", 58306, 93) }
internal val StringHolder.removeDestination: StringResource by lazy { s("removeDestination", 58400, 49) }
internal val StringHolder.removeDoneMessage: StringResource by lazy { s("removeDoneMessage", 58450, 53) }
internal val StringHolder.removeTitlePlural: StringResource by lazy { s("removeTitlePlural", 58504, 53) }
/**
 * remove_certificate begins the remove_* run. 58558 = 58504 + 53 + 1, which follows
 * removeTitlePlural.
 */
internal val StringHolder.remove_certificate: StringResource by lazy { s("remove_certificate", 58558, 50) }
internal val StringHolder.remove_confirm: StringResource by lazy { s("remove_confirm", 58609, 30) }
internal val StringHolder.remove_dialog_text: StringResource by lazy { s("remove_dialog_text", 58640, 62) }
internal val StringHolder.remove_dialog_title: StringResource by lazy { s("remove_dialog_title", 58703, 35) }
/**
 * 58739 = 58703 + 35 + 1. At 130 bytes, this runs to 58868, and remove_sex_differences starts at
 * 58870.
 */
internal val StringHolder.remove_message: StringResource by lazy { s("remove_message", 58739, 130) }
internal val StringHolder.remove_sex_differences: StringResource by lazy { s("remove_sex_differences", 58870, 54) }
internal val StringHolder.remove_title: StringResource by lazy { s("remove_title", 58925, 44) }
/**
 * 58970 = 58925 + 44 + 1. renew_subscription sorts after remove_title because n follows m.
 */
internal val StringHolder.renew_subscription: StringResource by lazy { s("renew_subscription", 58970, 50) }
internal val StringHolder.reportFailure: StringResource by lazy { s("reportFailure", 59021, 57) }
/**
 * reproduction leads four reproduction_* keys. 59079 = 59021 + 57 + 1.
 */
internal val StringHolder.reproduction: StringResource by lazy { s("reproduction", 59079, 36) }
internal val StringHolder.reproduction_breeds: StringResource by lazy { s("reproduction_breeds", 59116, 47) }
internal val StringHolder.reproduction_card_description: StringResource by lazy { s("reproduction_card_description", 59164, 77) }
internal val StringHolder.reproduction_card_title: StringResource by lazy { s("reproduction_card_title", 59242, 55) }
internal val StringHolder.reproduction_dashboard: StringResource by lazy { s("reproduction_dashboard", 59298, 50) }
/**
 * requestPassword and request_password both stay, because the keys differ. The map ends up with
 * two entries, at 59349 for 47 bytes and at 59397 for 48 bytes.
 */
internal val StringHolder.requestPassword: StringResource by lazy { s("requestPassword", 59349, 47) }
internal val StringHolder.request_password: StringResource by lazy { s("request_password", 59397, 48) }
/**
 * 59446 = 59397 + 48 + 1. requiredFieldError, requiredLinkedRecord and requiredRaceId come before
 * required_administration.
 */
internal val StringHolder.requiredFieldError: StringResource by lazy { s("requiredFieldError", 59446, 54) }
internal val StringHolder.requiredLinkedRecord: StringResource by lazy { s("requiredLinkedRecord", 59501, 64) }
internal val StringHolder.requiredRaceId: StringResource by lazy { s("requiredRaceId", 59566, 50) }
internal val StringHolder.required_administration: StringResource by lazy { s("required_administration", 59617, 51) }
/**
 * 59669 = 59617 + 51 + 1. A 113-byte slice that ends at 59781.
 */
internal val StringHolder.restoreGroupError: StringResource by lazy { s("restoreGroupError", 59669, 113) }
/**
 * 59783 = 59669 + 113 + 1. retry is a prefix of retry_verification and sorts before it.
 */
internal val StringHolder.retry: StringResource by lazy { s("retry", 59783, 21) }
internal val StringHolder.retry_verification: StringResource by lazy { s("retry_verification", 59805, 42) }
internal val StringHolder.reviews_to_do: StringResource by lazy { s("reviews_to_do", 59848, 41) }
/**
 * 59890 = 59848 + 41 + 1. This begins the s keys with sale.
 */
internal val StringHolder.sale: StringResource by lazy { s("sale", 59890, 20) }
/**
 * saleDate and sale_date are separate entries, at 59911 for 28 bytes and at 59976 for 29 bytes.
 * Callers using one name do not see the other.
 */
internal val StringHolder.saleDate: StringResource by lazy { s("saleDate", 59911, 28) }
internal val StringHolder.saleTargetLabel: StringResource by lazy { s("saleTargetLabel", 59940, 35) }
internal val StringHolder.sale_date: StringResource by lazy { s("sale_date", 59976, 29) }
/**
 * 60006 = 59976 + 29 + 1. An 85-byte slice that ends at 60090.
 */
internal val StringHolder.sale_required: StringResource by lazy { s("sale_required", 60006, 85) }
/**
 * 60092 = 60006 + 85 + 1. This 124-byte slice runs to 60215.
 */
internal val StringHolder.sameOriginAndDestinationExploitation: StringResource by lazy { s("sameOriginAndDestinationExploitation", 60092, 124) }
internal val StringHolder.sanitation: StringResource by lazy { s("sanitation", 60217, 34) }
/**
 * 60252 = 60217 + 34 + 1. save is one of the 20-byte entries.
 */
internal val StringHolder.save: StringResource by lazy { s("save", 60252, 20) }
internal val StringHolder.search_herd: StringResource by lazy { s("search_herd", 60273, 35) }
/**
 * secondHeaderText, secondSeriesLabel* and secondary* sort by the character after second. H (0x48)
 * and S (0x53) come before a (0x61).
 */
internal val StringHolder.secondHeaderText: StringResource by lazy { s("secondHeaderText", 60309, 44) }
/**
 * secondSeriesLabelEnd sorts before secondSeriesLabelStart because E comes before S. Their offsets
 * are 60354 and 60391 = 60354 + 36 + 1.
 */
internal val StringHolder.secondSeriesLabelEnd: StringResource by lazy { s("secondSeriesLabelEnd", 60354, 36) }
internal val StringHolder.secondSeriesLabelStart: StringResource by lazy { s("secondSeriesLabelStart", 60391, 38) }
/**
 * 60430 = 60391 + 38 + 1. This is the first of three secondary* keys.
 */
internal val StringHolder.secondaryActionLabel: StringResource by lazy { s("secondaryActionLabel", 60430, 52) }
internal val StringHolder.secondarySubtitle: StringResource by lazy { s("secondarySubtitle", 60483, 53) }
internal val StringHolder.secondaryTitle: StringResource by lazy { s("secondaryTitle", 60537, 38) }
internal val StringHolder.seen_animals_title: StringResource by lazy { s("seen_animals_title", 60576, 42) }
/**
 * Shows character-code order clearly: selectAnimals (A), selectLanguage* (L), select_*
 * (underscore), selectable* (a), then selected_animal and selection_*.
 */
internal val StringHolder.selectAnimals: StringResource by lazy { s("selectAnimals", 60619, 41) }
internal val StringHolder.selectLanguageSubtitle: StringResource by lazy { s("selectLanguageSubtitle", 60661, 62) }
internal val StringHolder.selectLanguageTitle: StringResource by lazy { s("selectLanguageTitle", 60724, 39) }
/**
 * 60764 = 60724 + 39 + 1. This starts the select_ run with select_animals_to_move.
 */
internal val StringHolder.select_animals_to_move: StringResource by lazy { s("select_animals_to_move", 60764, 62) }
internal val StringHolder.select_cattle_stage_title: StringResource by lazy { s("select_cattle_stage_title", 60827, 61) }
internal val StringHolder.select_certificate: StringResource by lazy { s("select_certificate", 60889, 50) }
internal val StringHolder.select_stage_clear: StringResource by lazy { s("select_stage_clear", 60940, 34) }
internal val StringHolder.select_stage_confirm_clear: StringResource by lazy { s("select_stage_confirm_clear", 60975, 62) }
/**
 * 61038 = 60975 + 62 + 1. A 136-byte slice that ends at 61173.
 */
internal val StringHolder.select_stage_dialog_body: StringResource by lazy { s("select_stage_dialog_body", 61038, 136) }
internal val StringHolder.select_stage_dialog_title: StringResource by lazy { s("select_stage_dialog_title", 61175, 49) }
/**
 * 61225 = 61175 + 49 + 1. A 109-byte slice that ends at 61333.
 */
internal val StringHolder.select_stage_hint: StringResource by lazy { s("select_stage_hint", 61225, 109) }
/**
 * 61335 = 61225 + 109 + 1. It takes 121 bytes, up to 61455.
 */
internal val StringHolder.select_stage_info_stages_text: StringResource by lazy { s("select_stage_info_stages_text", 61335, 121) }
internal val StringHolder.select_stage_info_title: StringResource by lazy { s("select_stage_info_title", 61457, 59) }
internal val StringHolder.select_stage_info_weaning_text: StringResource by lazy { s("select_stage_info_weaning_text", 61517, 78) }
/**
 * 61596 = 61517 + 78 + 1. With 135 bytes, the warning runs to 61730.
 */
internal val StringHolder.select_stage_last_stage_warning: StringResource by lazy { s("select_stage_last_stage_warning", 61596, 135) }
internal val StringHolder.select_stage_title: StringResource by lazy { s("select_stage_title", 61732, 54) }
/**
 * selectableActionMessage follows select_stage_title because a (0x61) sorts after underscore
 * (0x5F). 61787 = 61732 + 54 + 1.
 */
internal val StringHolder.selectableActionMessage: StringResource by lazy { s("selectableActionMessage", 61787, 111) }
internal val StringHolder.selectableAnimalClickMessage: StringResource by lazy { s("selectableAnimalClickMessage", 61899, 76) }
internal val StringHolder.selectableAnimalHint: StringResource by lazy { s("selectableAnimalHint", 61976, 68) }
/**
 * 62045 = 61976 + 68 + 1. The selectable* run ends here with selectableMessage.
 */
internal val StringHolder.selectableMessage: StringResource by lazy { s("selectableMessage", 62045, 69) }
internal val StringHolder.selected_animal: StringResource by lazy { s("selected_animal", 62115, 43) }
internal val StringHolder.selection_hint: StringResource by lazy { s("selection_hint", 62159, 62) }
/**
 * 62222 = 62159 + 62 + 1. An 85-byte slice that ends at 62306.
 */
internal val StringHolder.selection_tip: StringResource by lazy { s("selection_tip", 62222, 85) }
internal val StringHolder.selection_title: StringResource by lazy { s("selection_title", 62308, 39) }
/**
 * 62348 = 62308 + 39 + 1. sell is a 20-byte entry.
 */
internal val StringHolder.sell: StringResource by lazy { s("sell", 62348, 20) }
internal val StringHolder.send_now: StringResource by lazy { s("send_now", 62369, 28) }
/**
 * 62398 = 62369 + 28 + 1. A 66-byte slice that ends at 62463.
 */
internal val StringHolder.serverUnavailableError: StringResource by lazy { s("serverUnavailableError", 62398, 66) }
/**
 * settings is a prefix of settingsRowSubtitle and settingsRowTitle, so it sorts first. 62465 =
 * 62398 + 66 + 1.
 */
internal val StringHolder.settings: StringResource by lazy { s("settings", 62465, 28) }
internal val StringHolder.settingsRowSubtitle: StringResource by lazy { s("settingsRowSubtitle", 62494, 63) }
internal val StringHolder.settingsRowTitle: StringResource by lazy { s("settingsRowTitle", 62558, 36) }
internal val StringHolder.shareRowSubtitle: StringResource by lazy { s("shareRowSubtitle", 62595, 60) }
internal val StringHolder.shareRowTitle: StringResource by lazy { s("shareRowTitle", 62656, 41) }
/**
 * 62698 = 62656 + 41 + 1. A 152-byte slice that runs to 62849.
 */
internal val StringHolder.shared_certificate_store: StringResource by lazy { s("shared_certificate_store", 62698, 152) }
/**
 * 62851 = 62698 + 152 + 1. This is the first of five sheet_import_* keys.
 */
internal val StringHolder.sheet_import_device_text: StringResource by lazy { s("sheet_import_device_text", 62851, 116) }
/**
 * 62968 = 62851 + 116 + 1. A 145-byte slice that ends at 63112.
 */
internal val StringHolder.sheet_import_info: StringResource by lazy { s("sheet_import_info", 62968, 145) }
internal val StringHolder.sheet_import_synchronize: StringResource by lazy { s("sheet_import_synchronize", 63114, 48) }
internal val StringHolder.sheet_import_text: StringResource by lazy { s("sheet_import_text", 63163, 97) }
internal val StringHolder.sheet_import_title: StringResource by lazy { s("sheet_import_title", 63261, 58) }
/**
 * 63320 = 63261 + 58 + 1. shortCode sorts after the sheet_* keys because o follows e.
 */
internal val StringHolder.shortCode: StringResource by lazy { s("shortCode", 63320, 33) }
internal val StringHolder.showArchivedLabel: StringResource by lazy { s("showArchivedLabel", 63354, 45) }
internal val StringHolder.showDrugTitle: StringResource by lazy { s("showDrugTitle", 63400, 29) }
/**
 * showArchivedLabel and showDrugTitle sort before show_animals and show_my_location, consistent
 * with uppercase before underscore.
 */
internal val StringHolder.show_animals: StringResource by lazy { s("show_animals", 63430, 36) }
internal val StringHolder.show_my_location: StringResource by lazy { s("show_my_location", 63467, 48) }
/**
 * 63516 = 63467 + 48 + 1. sick is a 20-byte entry.
 */
internal val StringHolder.sick: StringResource by lazy { s("sick", 63516, 20) }
/**
 * The six signOut* keys come first, then signUp*, and only then sign_in, sign_out and sign_up. The
 * camelCase and snake_case spellings are distinct keys, each with its own slice.
 */
internal val StringHolder.signOutConfirm: StringResource by lazy { s("signOutConfirm", 63537, 34) }
internal val StringHolder.signOutDismiss: StringResource by lazy { s("signOutDismiss", 63572, 30) }
internal val StringHolder.signOutLabel: StringResource by lazy { s("signOutLabel", 63603, 32) }
internal val StringHolder.signOutMessage: StringResource by lazy { s("signOutMessage", 63636, 54) }
internal val StringHolder.signOutSubtitle: StringResource by lazy { s("signOutSubtitle", 63691, 67) }
internal val StringHolder.signOutTitle: StringResource by lazy { s("signOutTitle", 63759, 32) }
/**
 * signUp at 63792 and sign_up at 64100 are separate resources, even though they differ only in
 * case and underscore.
 */
internal val StringHolder.signUp: StringResource by lazy { s("signUp", 63792, 26) }
internal val StringHolder.signUpPrimaryButtonText: StringResource by lazy { s("signUpPrimaryButtonText", 63819, 43) }
internal val StringHolder.signUpSecondaryButtonText: StringResource by lazy { s("signUpSecondaryButtonText", 63863, 69) }
/**
 * 63933 = 63863 + 69 + 1. sign_in precedes sign_in_description and sign_in_title.
 */
internal val StringHolder.sign_in: StringResource by lazy { s("sign_in", 63933, 27) }
internal val StringHolder.sign_in_description: StringResource by lazy { s("sign_in_description", 63961, 75) }
internal val StringHolder.sign_in_title: StringResource by lazy { s("sign_in_title", 64037, 33) }
/**
 * 64071 = 64037 + 33 + 1. sign_out here and signOutLabel above are separate keys.
 */
internal val StringHolder.sign_out: StringResource by lazy { s("sign_out", 64071, 28) }
internal val StringHolder.sign_up: StringResource by lazy { s("sign_up", 64100, 27) }
/**
 * 64128 = 64100 + 27 + 1. sirNameFormat sorts before sir_fallback_name because N comes before
 * underscore.
 */
internal val StringHolder.sirNameFormat: StringResource by lazy { s("sirNameFormat", 64128, 29) }
internal val StringHolder.sir_fallback_name: StringResource by lazy { s("sir_fallback_name", 64158, 49) }
/**
 * 64208 = 64158 + 49 + 1. skip is another 20-byte entry.
 */
internal val StringHolder.skip: StringResource by lazy { s("skip", 64208, 20) }
internal val StringHolder.software_suffix: StringResource by lazy { s("software_suffix", 64229, 31) }
/**
 * 64261 = 64229 + 31 + 1. sold precedes soldLabel.
 */
internal val StringHolder.sold: StringResource by lazy { s("sold", 64261, 20) }
internal val StringHolder.soldLabel: StringResource by lazy { s("soldLabel", 64282, 25) }
/**
 * 64308 = 64282 + 25 + 1. The sort* keys order as sortA, sortB..., sortD....
 */
internal val StringHolder.sortAscending: StringResource by lazy { s("sortAscending", 64308, 33) }
internal val StringHolder.sortBy: StringResource by lazy { s("sortBy", 64342, 26) }
internal val StringHolder.sortByFemaleCode: StringResource by lazy { s("sortByFemaleCode", 64369, 40) }
internal val StringHolder.sortByWorstScore: StringResource by lazy { s("sortByWorstScore", 64410, 40) }
/**
 * sortDescending at 64451 = 64410 + 40 + 1 sorts before sortDialogTitle because e comes before i.
 */
internal val StringHolder.sortDescending: StringResource by lazy { s("sortDescending", 64451, 38) }
internal val StringHolder.sortDialogTitle: StringResource by lazy { s("sortDialogTitle", 64490, 35) }
/**
 * 64526 = 64490 + 35 + 1. source sorts after sortDialogTitle because u follows r.
 */
internal val StringHolder.source: StringResource by lazy { s("source", 64526, 22) }
internal val StringHolder.spanish_province_select_label: StringResource by lazy { s("spanish_province_select_label", 64549, 49) }
/**
 * 64599 = 64549 + 49 + 1. The species keys in camelCase come before species_* by the same
 * uppercase-before-underscore rule.
 */
internal val StringHolder.speciesDisabled: StringResource by lazy { s("speciesDisabled", 64599, 87) }
/**
 * 64687 = 64599 + 87 + 1. A 98-byte slice that ends at 64784.
 */
internal val StringHolder.speciesInvalid: StringResource by lazy { s("speciesInvalid", 64687, 98) }
internal val StringHolder.speciesRequired: StringResource by lazy { s("speciesRequired", 64786, 35) }
/**
 * 64822 = 64786 + 35 + 1. Four species_* keys run in alphabetical order: caballar, caprino, ovino,
 * vacuno.
 */
internal val StringHolder.species_caballar: StringResource by lazy { s("species_caballar", 64822, 32) }
internal val StringHolder.species_caprino: StringResource by lazy { s("species_caprino", 64855, 31) }
internal val StringHolder.species_ovino: StringResource by lazy { s("species_ovino", 64887, 29) }
/**
 * 64917 = 64887 + 29 + 1. A 30-byte slice that ends at 64946.
 */
internal val StringHolder.species_vacuno: StringResource by lazy { s("species_vacuno", 64917, 30) }
internal val StringHolder.split_herd: StringResource by lazy { s("split_herd", 64948, 34) }
/**
 * 64983 = 64948 + 34 + 1. stage leads the stage* block, and each stage name is followed by its
 * Short variant.
 */
internal val StringHolder.stage: StringResource by lazy { s("stage", 64983, 21) }
/**
 * stageAdult at 65005 and stageAdultShort at 65032 = 65005 + 26 + 1 are separate keys. The short
 * form is not derived from the long one.
 */
internal val StringHolder.stageAdult: StringResource by lazy { s("stageAdult", 65005, 26) }
internal val StringHolder.stageAdultShort: StringResource by lazy { s("stageAdultShort", 65032, 27) }
internal val StringHolder.stageChild: StringResource by lazy { s("stageChild", 65060, 26) }
internal val StringHolder.stageChildShort: StringResource by lazy { s("stageChildShort", 65087, 27) }
/**
 * stageRequired falls between the Child and Senior pairs in character-code order. 65115 = 65087 +
 * 27 + 1.
 */
internal val StringHolder.stageRequired: StringResource by lazy { s("stageRequired", 65115, 29) }
internal val StringHolder.stageSenior: StringResource by lazy { s("stageSenior", 65145, 27) }
internal val StringHolder.stageSeniorShort: StringResource by lazy { s("stageSeniorShort", 65173, 28) }
internal val StringHolder.stageWeaned: StringResource by lazy { s("stageWeaned", 65202, 27) }
internal val StringHolder.stageWeanedShort: StringResource by lazy { s("stageWeanedShort", 65230, 28) }
internal val StringHolder.stageYoung: StringResource by lazy { s("stageYoung", 65259, 26) }
/**
 * 65286 = 65259 + 26 + 1. This is the last camelCase stage key before the underscore keys.
 */
internal val StringHolder.stageYoungShort: StringResource by lazy { s("stageYoungShort", 65286, 27) }
/**
 * stage_changes follows stageYoungShort because underscore (0x5F) sorts after Y (0x59). 65314 =
 * 65286 + 27 + 1.
 */
internal val StringHolder.stage_changes: StringResource by lazy { s("stage_changes", 65314, 41) }
internal val StringHolder.stage_with_short_name: StringResource by lazy { s("stage_with_short_name", 65356, 45) }
/**
 * stages_title sorts after stage_with_short_name because s (0x73) follows underscore. 65402 =
 * 65356 + 45 + 1.
 */
internal val StringHolder.stages_title: StringResource by lazy { s("stages_title", 65402, 28) }
/**
 * 65431 = 65402 + 28 + 1. A 75-byte slice that ends at 65505.
 */
internal val StringHolder.startAfterToday: StringResource by lazy { s("startAfterToday", 65431, 75) }
/**
 * startDate and start_date are distinct keys, at 65507 for 33 bytes and 65541 for 34 bytes. Both
 * get map entries.
 */
internal val StringHolder.startDate: StringResource by lazy { s("startDate", 65507, 33) }
internal val StringHolder.start_date: StringResource by lazy { s("start_date", 65541, 34) }
internal val StringHolder.start_demo_description: StringResource by lazy { s("start_demo_description", 65576, 74) }
internal val StringHolder.start_demo_title: StringResource by lazy { s("start_demo_title", 65651, 40) }
/**
 * 65692 = 65651 + 40 + 1. state sorts before statistics because e comes before i.
 */
internal val StringHolder.state: StringResource by lazy { s("state", 65692, 25) }
internal val StringHolder.statistics: StringResource by lazy { s("statistics", 65718, 34) }
internal val StringHolder.statisticsAgeing: StringResource by lazy { s("statisticsAgeing", 65753, 32) }
internal val StringHolder.statsSubtitle: StringResource by lazy { s("statsSubtitle", 65786, 73) }
internal val StringHolder.statsTitle: StringResource by lazy { s("statsTitle", 65860, 26) }
internal val StringHolder.stats_dashboard_title: StringResource by lazy { s("stats_dashboard_title", 65887, 45) }
/**
 * 65933 = 65887 + 45 + 1. The status* camelCase keys come before the status_* keys.
 */
internal val StringHolder.statusAccepted: StringResource by lazy { s("statusAccepted", 65933, 34) }
internal val StringHolder.statusAcceptedFuture: StringResource by lazy { s("statusAcceptedFuture", 65968, 60) }
internal val StringHolder.statusApplied: StringResource by lazy { s("statusApplied", 66029, 33) }
/**
 * 66063 = 66029 + 33 + 1. A 51-byte slice that ends at 66113.
 */
internal val StringHolder.statusCount: StringResource by lazy { s("statusCount", 66063, 51) }
internal val StringHolder.statusToAccept: StringResource by lazy { s("statusToAccept", 66115, 34) }
internal val StringHolder.statusToSend: StringResource by lazy { s("statusToSend", 66150, 32) }
/**
 * status_caballar begins the snake_case status keys. 66183 = 66150 + 32 + 1.
 */
internal val StringHolder.status_caballar: StringResource by lazy { s("status_caballar", 66183, 31) }
internal val StringHolder.status_default: StringResource by lazy { s("status_default", 66215, 30) }
internal val StringHolder.status_moved: StringResource by lazy { s("status_moved", 66246, 28) }
internal val StringHolder.status_not_moved: StringResource by lazy { s("status_not_moved", 66275, 36) }
/**
 * 66312 = 66275 + 36 + 1. A 56-byte slice that ends at 66367.
 */
internal val StringHolder.stop_editing_animals: StringResource by lazy { s("stop_editing_animals", 66312, 56) }
internal val StringHolder.street: StringResource by lazy { s("street", 66369, 22) }
/**
 * The key string gives the id string:string and reads 50 bytes at 66392 = 66369 + 22 + 1. Callers
 * reach it as Res.string.string.
 */
internal val StringHolder.string: StringResource by lazy { s("string", 66392, 50) }
/**
 * 66443 = 66392 + 50 + 1. subscriptionSubtitle and subscriptionTitle precede subscription_* by the
 * same ordering rule.
 */
internal val StringHolder.subscriptionSubtitle: StringResource by lazy { s("subscriptionSubtitle", 66443, 60) }
internal val StringHolder.subscriptionTitle: StringResource by lazy { s("subscriptionTitle", 66504, 41) }
internal val StringHolder.subscription_ending_soon: StringResource by lazy { s("subscription_ending_soon", 66546, 68) }
internal val StringHolder.subscription_title: StringResource by lazy { s("subscription_title", 66615, 42) }
/**
 * 66658 = 66615 + 42 + 1. A 72-byte slice that ends at 66729.
 */
internal val StringHolder.subscription_valid_until: StringResource by lazy { s("subscription_valid_until", 66658, 72) }
internal val StringHolder.subtitle_label: StringResource by lazy { s("subtitle_label", 66731, 46) }
internal val StringHolder.summaryLabel: StringResource by lazy { s("summaryLabel", 66778, 48) }
internal val StringHolder.summary_title: StringResource by lazy { s("summary_title", 66827, 33) }
internal val StringHolder.supplier: StringResource by lazy { s("supplier", 66861, 28) }
/**
 * support precedes support_label because it is a prefix of it. 66890 = 66861 + 28 + 1.
 */
internal val StringHolder.support: StringResource by lazy { s("support", 66890, 27) }
internal val StringHolder.support_label: StringResource by lazy { s("support_label", 66918, 37) }
internal val StringHolder.switch_map_style: StringResource by lazy { s("switch_map_style", 66956, 56) }
/**
 * 67013 = 66956 + 56 + 1. syncStatus* sorts before sync_status, and synchronize follows because h
 * comes after underscore.
 */
internal val StringHolder.syncStatusSubtitle: StringResource by lazy { s("syncStatusSubtitle", 67013, 66) }
internal val StringHolder.syncStatusTitle: StringResource by lazy { s("syncStatusTitle", 67080, 43) }
internal val StringHolder.sync_status: StringResource by lazy { s("sync_status", 67124, 35) }
internal val StringHolder.synchronize: StringResource by lazy { s("synchronize", 67160, 35) }
/**
 * 67196 = 67160 + 35 + 1. This 152-byte slice has the same size as shared_certificate_store, but
 * its range does not overlap it. It ends at 67347.
 */
internal val StringHolder.system_certificate_installer: StringResource by lazy { s("system_certificate_installer", 67196, 152) }
/**
 * 67349 = 67196 + 152 + 1. At 15 bytes, tag runs from 67349 to 67363.
 */
internal val StringHolder.tag: StringResource by lazy { s("tag", 67349, 15) }
internal val StringHolder.tagLabel: StringResource by lazy { s("tagLabel", 67365, 20) }
internal val StringHolder.tagListTitle: StringResource by lazy { s("tagListTitle", 67386, 28) }
internal val StringHolder.tag_group: StringResource by lazy { s("tag_group", 67415, 25) }
internal val StringHolder.tag_number: StringResource by lazy { s("tag_number", 67441, 34) }
/**
 * tags at 67476 and tag at 67349 are two different keys. The plural is a separate slice, not a
 * suffix added to tag.
 */
internal val StringHolder.tags: StringResource by lazy { s("tags", 67476, 20) }
internal val StringHolder.tagsTitle: StringResource by lazy { s("tagsTitle", 67497, 25) }
/**
 * 67523 = 67497 + 25 + 1. The four taskCount* keys sort by their suffix: Action, Negative, Value,
 * Zero.
 */
internal val StringHolder.taskCountAction: StringResource by lazy { s("taskCountAction", 67523, 31) }
internal val StringHolder.taskCountNegative: StringResource by lazy { s("taskCountNegative", 67555, 49) }
internal val StringHolder.taskCountValue: StringResource by lazy { s("taskCountValue", 67605, 58) }
internal val StringHolder.taskCountZero: StringResource by lazy { s("taskCountZero", 67664, 49) }
/**
 * 67714 = 67664 + 49 + 1. The task_* block starts with the add_ear_tag keys, with description
 * before notification before title.
 */
internal val StringHolder.task_add_ear_tag_description: StringResource by lazy { s("task_add_ear_tag_description", 67714, 104) }
/**
 * 67819 = 67714 + 104 + 1. A 113-byte slice that ends at 67931.
 */
internal val StringHolder.task_add_ear_tag_notification_description: StringResource by lazy { s("task_add_ear_tag_notification_description", 67819, 113) }
internal val StringHolder.task_add_ear_tag_notification_title: StringResource by lazy { s("task_add_ear_tag_notification_title", 67933, 71) }
internal val StringHolder.task_add_ear_tag_title: StringResource by lazy { s("task_add_ear_tag_title", 68005, 46) }
internal val StringHolder.task_birth_notification_description: StringResource by lazy { s("task_birth_notification_description", 68052, 103) }
internal val StringHolder.task_birth_notification_title: StringResource by lazy { s("task_birth_notification_title", 68156, 61) }
internal val StringHolder.task_death_notification_description: StringResource by lazy { s("task_death_notification_description", 68218, 103) }
internal val StringHolder.task_death_notification_title: StringResource by lazy { s("task_death_notification_title", 68322, 61) }
/**
 * 68384 = 68322 + 61 + 1. A 110-byte slice that ends at 68493.
 */
internal val StringHolder.task_movement_notification_description: StringResource by lazy { s("task_movement_notification_description", 68384, 110) }
internal val StringHolder.task_movement_notification_title: StringResource by lazy { s("task_movement_notification_title", 68495, 68) }
internal val StringHolder.task_specify_code_description: StringResource by lazy { s("task_specify_code_description", 68564, 93) }
internal val StringHolder.task_specify_code_title: StringResource by lazy { s("task_specify_code_title", 68658, 59) }
internal val StringHolder.task_specify_gender_description: StringResource by lazy { s("task_specify_gender_description", 68718, 79) }
internal val StringHolder.task_specify_gender_title: StringResource by lazy { s("task_specify_gender_title", 68798, 49) }
internal val StringHolder.task_status_done: StringResource by lazy { s("task_status_done", 68848, 32) }
internal val StringHolder.task_status_server_failure: StringResource by lazy { s("task_status_server_failure", 68881, 54) }
/**
 * 68936 = 68881 + 54 + 1. This 135-byte slice runs to 69070.
 */
internal val StringHolder.task_update_gender_notification_description: StringResource by lazy { s("task_update_gender_notification_description", 68936, 135) }
internal val StringHolder.task_update_gender_notification_title: StringResource by lazy { s("task_update_gender_notification_title", 69072, 77) }
/**
 * tasks at 69150 = 69072 + 77 + 1 sorts after every task_* key because s follows underscore.
 */
internal val StringHolder.tasks: StringResource by lazy { s("tasks", 69150, 21) }
internal val StringHolder.tasksDashboardTitle: StringResource by lazy { s("tasksDashboardTitle", 69172, 47) }
internal val StringHolder.tasks_all_done: StringResource by lazy { s("tasks_all_done", 69220, 46) }
/**
 * 69267 = 69220 + 46 + 1. temporal precedes its four camelCase variants.
 */
internal val StringHolder.temporal: StringResource by lazy { s("temporal", 69267, 28) }
internal val StringHolder.temporalMissing: StringResource by lazy { s("temporalMissing", 69296, 35) }
internal val StringHolder.temporalOffLabel: StringResource by lazy { s("temporalOffLabel", 69332, 36) }
internal val StringHolder.temporalOnLabel: StringResource by lazy { s("temporalOnLabel", 69369, 35) }
internal val StringHolder.temporalTitle: StringResource by lazy { s("temporalTitle", 69405, 45) }
/**
 * 69451 = 69405 + 45 + 1. A 60-byte slice that ends at 69510.
 */
internal val StringHolder.termsNotAccepted: StringResource by lazy { s("termsNotAccepted", 69451, 60) }
internal val StringHolder.thirdHeaderText: StringResource by lazy { s("thirdHeaderText", 69512, 39) }
internal val StringHolder.this_month: StringResource by lazy { s("this_month", 69552, 34) }
internal val StringHolder.timeoutError: StringResource by lazy { s("timeoutError", 69587, 48) }
/**
 * 69636 = 69587 + 48 + 1. At 149 bytes, this runs to 69784, and title starts at 69786.
 */
internal val StringHolder.tip_preload_not_available: StringResource by lazy { s("tip_preload_not_available", 69636, 149) }
/**
 * title and titleResource are separate keys. titleResource starts at 69808 = 69786 + 21 + 1.
 */
internal val StringHolder.title: StringResource by lazy { s("title", 69786, 21) }
internal val StringHolder.titleResource: StringResource by lazy { s("titleResource", 69808, 49) }
internal val StringHolder.titleTutorialPlayer: StringResource by lazy { s("titleTutorialPlayer", 69858, 39) }
/**
 * The to* camelCase keys come before to_date, and tokenLabel sorts after to_date because k follows
 * underscore.
 */
internal val StringHolder.toAdultLabel: StringResource by lazy { s("toAdultLabel", 69898, 40) }
internal val StringHolder.toExploitation: StringResource by lazy { s("toExploitation", 69939, 34) }
internal val StringHolder.toFeederLabel: StringResource by lazy { s("toFeederLabel", 69974, 45) }
internal val StringHolder.toReplacementLabel: StringResource by lazy { s("toReplacementLabel", 70020, 54) }
/**
 * 19 bytes at 70075, between toReplacementLabel, which ends at 70073, and tokenLabel at 70095.
 */
internal val StringHolder.to_date: StringResource by lazy { s("to_date", 70075, 19) }
internal val StringHolder.tokenLabel: StringResource by lazy { s("tokenLabel", 70095, 26) }
internal val StringHolder.transferredLabel: StringResource by lazy { s("transferredLabel", 70122, 40) }
/**
 * 70163 = 70122 + 40 + 1. transponder sorts before transportTypeLabel because n comes before r.
 */
internal val StringHolder.transponder: StringResource by lazy { s("transponder", 70163, 35) }
internal val StringHolder.transportTypeLabel: StringResource by lazy { s("transportTypeLabel", 70199, 46) }
/**
 * transport_data precedes transport_type, which precedes the six transport_type_* variants,
 * because a bare key sorts before its longer forms.
 */
internal val StringHolder.transport_data: StringResource by lazy { s("transport_data", 70246, 46) }
internal val StringHolder.transport_type: StringResource by lazy { s("transport_type", 70293, 42) }
/**
 * 70336 = 70293 + 42 + 1. The variants run horseback, on_foot, ship, trailer, train, truck.
 */
internal val StringHolder.transport_type_horseback: StringResource by lazy { s("transport_type_horseback", 70336, 44) }
internal val StringHolder.transport_type_on_foot: StringResource by lazy { s("transport_type_on_foot", 70381, 42) }
internal val StringHolder.transport_type_ship: StringResource by lazy { s("transport_type_ship", 70424, 35) }
internal val StringHolder.transport_type_trailer: StringResource by lazy { s("transport_type_trailer", 70460, 42) }
internal val StringHolder.transport_type_train: StringResource by lazy { s("transport_type_train", 70503, 36) }
/**
 * 70540 = 70503 + 36 + 1. This is the last transport entry, ending at 70575.
 */
internal val StringHolder.transport_type_truck: StringResource by lazy { s("transport_type_truck", 70540, 36) }
internal val StringHolder.treatedConditionError: StringResource by lazy { s("treatedConditionError", 70577, 53) }
internal val StringHolder.treatmentDurationError: StringResource by lazy { s("treatmentDurationError", 70631, 50) }
internal val StringHolder.treatment_date_label: StringResource by lazy { s("treatment_date_label", 70682, 48) }
/**
 * 70731 = 70682 + 48 + 1. A 105-byte slice that ends at 70835.
 */
internal val StringHolder.turn_off_data_sharing_with_mmo_management: StringResource by lazy { s("turn_off_data_sharing_with_mmo_management", 70731, 105) }
internal val StringHolder.tutorials: StringResource by lazy { s("tutorials", 70837, 29) }
internal val StringHolder.tutorials_search_placeholder: StringResource by lazy { s("tutorials_search_placeholder", 70867, 60) }
internal val StringHolder.tutorials_title: StringResource by lazy { s("tutorials_title", 70928, 35) }
internal val StringHolder.type_of_transport: StringResource by lazy { s("type_of_transport", 70964, 49) }
/**
 * unSelectableAnimalClickMessage sorts before the unconsolidated keys because uppercase S comes
 * before c. unselectableActionMessage appears much later as a separate key.
 */
internal val StringHolder.unSelectableAnimalClickMessage: StringResource by lazy { s("unSelectableAnimalClickMessage", 71014, 102) }
/**
 * 71117 = 71014 + 102 + 1. This is the first of five unconsolidated_* keys.
 */
internal val StringHolder.unconsolidated_birth_doe: StringResource by lazy { s("unconsolidated_birth_doe", 71117, 68) }
internal val StringHolder.unconsolidated_births_title: StringResource by lazy { s("unconsolidated_births_title", 71186, 63) }
internal val StringHolder.unconsolidated_francais_buck: StringResource by lazy { s("unconsolidated_francais_buck", 71250, 72) }
internal val StringHolder.unconsolidated_french_animals: StringResource by lazy { s("unconsolidated_french_animals", 71323, 77) }
/**
 * 71401 = 71323 + 77 + 1. A 91-byte slice that ends at 71491.
 */
internal val StringHolder.unconsolidated_french_animals_empty: StringResource by lazy { s("unconsolidated_french_animals_empty", 71401, 91) }
internal val StringHolder.understand_the_risks: StringResource by lazy { s("understand_the_risks", 71493, 60) }
internal val StringHolder.unexpectedStageMessage: StringResource by lazy { s("unexpectedStageMessage", 71554, 90) }
internal val StringHolder.unisexLabel: StringResource by lazy { s("unisexLabel", 71645, 27) }
/**
 * 71673 = 71645 + 27 + 1. unknown precedes unknownError and unknownLocationType.
 */
internal val StringHolder.unknown: StringResource by lazy { s("unknown", 71673, 27) }
internal val StringHolder.unknownError: StringResource by lazy { s("unknownError", 71701, 56) }
internal val StringHolder.unknownLocationType: StringResource by lazy { s("unknownLocationType", 71758, 39) }
/**
 * 71798 = 71758 + 39 + 1. A 95-byte slice that ends at 71892.
 */
internal val StringHolder.unmatched_animals_count: StringResource by lazy { s("unmatched_animals_count", 71798, 95) }
/**
 * The lowercase-s spelling sorts after unmatched_animals_count because s follows m. It is a
 * different key from unSelectableAnimalClickMessage.
 */
internal val StringHolder.unselectableActionMessage: StringResource by lazy { s("unselectableActionMessage", 71894, 105) }
internal val StringHolder.unselectableAnimalHint: StringResource by lazy { s("unselectableAnimalHint", 72000, 94) }
internal val StringHolder.unselectableMessage: StringResource by lazy { s("unselectableMessage", 72095, 63) }
/**
 * 72159 = 72095 + 63 + 1. An 85-byte slice that ends at 72243.
 */
internal val StringHolder.untrustedCertificateError: StringResource by lazy { s("untrustedCertificateError", 72159, 85) }
/**
 * updateApp starts the update keys at 72245. The camelCase keys run before update_* by
 * character-code order.
 */
internal val StringHolder.updateApp: StringResource by lazy { s("updateApp", 72245, 25) }
internal val StringHolder.updateAppMessage: StringResource by lazy { s("updateAppMessage", 72271, 72) }
internal val StringHolder.updateAppTitle: StringResource by lazy { s("updateAppTitle", 72344, 42) }
internal val StringHolder.updateCountrySubtitle: StringResource by lazy { s("updateCountrySubtitle", 72387, 37) }
internal val StringHolder.updateCountryTitle: StringResource by lazy { s("updateCountryTitle", 72425, 38) }
internal val StringHolder.updateSelection: StringResource by lazy { s("updateSelection", 72464, 47) }
/**
 * 72512 = 72464 + 47 + 1. update_birth_dates starts the underscore group.
 */
internal val StringHolder.update_birth_dates: StringResource by lazy { s("update_birth_dates", 72512, 50) }
internal val StringHolder.update_movement: StringResource by lazy { s("update_movement", 72563, 43) }
internal val StringHolder.update_official_birth_date: StringResource by lazy { s("update_official_birth_date", 72607, 70) }
internal val StringHolder.update_official_date_text: StringResource by lazy { s("update_official_date_text", 72678, 97) }
internal val StringHolder.update_official_date_title: StringResource by lazy { s("update_official_date_title", 72776, 62) }
/**
 * 72839 = 72776 + 62 + 1. Four usecases_field_* keys follow: invalid, invalid_format,
 * length_exceeded, required.
 */
internal val StringHolder.usecases_field_invalid: StringResource by lazy { s("usecases_field_invalid", 72839, 58) }
internal val StringHolder.usecases_field_invalid_format: StringResource by lazy { s("usecases_field_invalid_format", 72898, 65) }
internal val StringHolder.usecases_field_length_exceeded: StringResource by lazy { s("usecases_field_length_exceeded", 72964, 66) }
internal val StringHolder.usecases_field_required: StringResource by lazy { s("usecases_field_required", 73031, 59) }
/**
 * 73091 = 73031 + 59 + 1. user_address leads the user_* keys.
 */
internal val StringHolder.user_address: StringResource by lazy { s("user_address", 73091, 32) }
internal val StringHolder.user_check_label: StringResource by lazy { s("user_check_label", 73124, 72) }
internal val StringHolder.user_city: StringResource by lazy { s("user_city", 73197, 25) }
internal val StringHolder.user_country: StringResource by lazy { s("user_country", 73223, 32) }
internal val StringHolder.user_name: StringResource by lazy { s("user_name", 73256, 25) }
internal val StringHolder.user_name_sharing_data: StringResource by lazy { s("user_name_sharing_data", 73282, 54) }
internal val StringHolder.user_nif: StringResource by lazy { s("user_nif", 73337, 32) }
internal val StringHolder.user_phone: StringResource by lazy { s("user_phone", 73370, 26) }
internal val StringHolder.user_postal_code: StringResource by lazy { s("user_postal_code", 73397, 40) }
internal val StringHolder.user_settings_confirm: StringResource by lazy { s("user_settings_confirm", 73438, 41) }
/**
 * 73480 = 73438 + 41 + 1. At 161 bytes, this runs to 73640.
 */
internal val StringHolder.user_settings_confirm_message: StringResource by lazy { s("user_settings_confirm_message", 73480, 161) }
internal val StringHolder.user_settings_confirm_title: StringResource by lazy { s("user_settings_confirm_title", 73642, 59) }
internal val StringHolder.user_settings_title: StringResource by lazy { s("user_settings_title", 73702, 47) }
internal val StringHolder.user_surnames: StringResource by lazy { s("user_surnames", 73750, 33) }
/**
 * username sorts after user_surnames because n (0x6E) follows underscore at the fifth character.
 * 73784 = 73750 + 33 + 1.
 */
internal val StringHolder.username: StringResource by lazy { s("username", 73784, 28) }
internal val StringHolder.usernameAlreadyExists: StringResource by lazy { s("usernameAlreadyExists", 73813, 61) }
internal val StringHolder.usernameLabel: StringResource by lazy { s("usernameLabel", 73875, 33) }
/**
 * 73909 = 73875 + 33 + 1. vacaPendingEvents and vacaStateMismatch come before vaca_action.
 */
internal val StringHolder.vacaPendingEvents: StringResource by lazy { s("vacaPendingEvents", 73909, 97) }
internal val StringHolder.vacaStateMismatch: StringResource by lazy { s("vacaStateMismatch", 74007, 89) }
internal val StringHolder.vaca_action: StringResource by lazy { s("vaca_action", 74097, 27) }
/**
 * 74125 = 74097 + 27 + 1. validateSubtitle and validateTitle precede validate_user_*, which
 * precede validation*.
 */
internal val StringHolder.validateSubtitle: StringResource by lazy { s("validateSubtitle", 74125, 80) }
internal val StringHolder.validateTitle: StringResource by lazy { s("validateTitle", 74206, 33) }
internal val StringHolder.validate_user_animals_title: StringResource by lazy { s("validate_user_animals_title", 74240, 71) }
internal val StringHolder.validate_user_file_name: StringResource by lazy { s("validate_user_file_name", 74312, 47) }
/**
 * validationErrorTitle and validationStatusLabel come before the validation_* keys. 74360 = 74312
 * + 47 + 1.
 */
internal val StringHolder.validationErrorTitle: StringResource by lazy { s("validationErrorTitle", 74360, 52) }
internal val StringHolder.validationStatusLabel: StringResource by lazy { s("validationStatusLabel", 74413, 53) }
internal val StringHolder.validation_discrepancy: StringResource by lazy { s("validation_discrepancy", 74467, 46) }
internal val StringHolder.validation_error: StringResource by lazy { s("validation_error", 74514, 52) }
/**
 * 74567 = 74514 + 52 + 1. An 80-byte slice that ends at 74646.
 */
internal val StringHolder.validation_incorrect_dob: StringResource by lazy { s("validation_incorrect_dob", 74567, 80) }
internal val StringHolder.validation_success: StringResource by lazy { s("validation_success", 74648, 38) }
/**
 * 74687 = 74648 + 38 + 1. value_label precedes value_not_available because l comes before n.
 */
internal val StringHolder.value_label: StringResource by lazy { s("value_label", 74687, 35) }
internal val StringHolder.value_not_available: StringResource by lazy { s("value_not_available", 74723, 31) }
/**
 * 74755 = 74723 + 31 + 1. A 57-byte slice that ends at 74811.
 */
internal val StringHolder.vehicle_license_plate: StringResource by lazy { s("vehicle_license_plate", 74755, 57) }
internal val StringHolder.verify_certificate: StringResource by lazy { s("verify_certificate", 74813, 50) }
/**
 * 74864 = 74813 + 50 + 1. The version* keys sort as Footer, Subtitle, Title.
 */
internal val StringHolder.versionFooter: StringResource by lazy { s("versionFooter", 74864, 37) }
internal val StringHolder.versionSubtitle: StringResource by lazy { s("versionSubtitle", 74902, 39) }
internal val StringHolder.versionTitle: StringResource by lazy { s("versionTitle", 74942, 32) }
/**
 * 74975 = 74942 + 32 + 1. vet is a 15-byte entry that leads the vet* camelCase keys, then vet_*,
 * then vets.
 */
internal val StringHolder.vet: StringResource by lazy { s("vet", 74975, 15) }
internal val StringHolder.vetAssociationLabel: StringResource by lazy { s("vetAssociationLabel", 74991, 47) }
/**
 * 75039 = 74991 + 47 + 1. vetIdError is 22 bytes, ending at 75060.
 */
internal val StringHolder.vetIdError: StringResource by lazy { s("vetIdError", 75039, 22) }
/**
 * vetLabel at 75062 and vet_label at 75423 are different keys, each with its own slice.
 */
internal val StringHolder.vetLabel: StringResource by lazy { s("vetLabel", 75062, 20) }
internal val StringHolder.vetNameLabel: StringResource by lazy { s("vetNameLabel", 75083, 32) }
/**
 * 75116 = 75083 + 32 + 1. A 66-byte slice that ends at 75181.
 */
internal val StringHolder.vetProfessionalNumberLabel: StringResource by lazy { s("vetProfessionalNumberLabel", 75116, 66) }
internal val StringHolder.vetTreatment: StringResource by lazy { s("vetTreatment", 75183, 40) }
internal val StringHolder.vetTreatmentsSubtitle: StringResource by lazy { s("vetTreatmentsSubtitle", 75224, 77) }
internal val StringHolder.vetTreatmentsTitle: StringResource by lazy { s("vetTreatmentsTitle", 75302, 46) }
/**
 * 75349 = 75302 + 46 + 1. This starts the vet_* group.
 */
internal val StringHolder.vet_association: StringResource by lazy { s("vet_association", 75349, 43) }
internal val StringHolder.vet_details_title: StringResource by lazy { s("vet_details_title", 75393, 29) }
internal val StringHolder.vet_label: StringResource by lazy { s("vet_label", 75423, 21) }
internal val StringHolder.vet_list_title: StringResource by lazy { s("vet_list_title", 75445, 30) }
internal val StringHolder.vet_name: StringResource by lazy { s("vet_name", 75476, 28) }
/**
 * vets sorts after vet_name because s follows underscore. 75505 = 75476 + 28 + 1.
 */
internal val StringHolder.vets: StringResource by lazy { s("vets", 75505, 20) }
/**
 * 75526 = 75505 + 20 + 1. videos precedes videosOpenedMessage.
 */
internal val StringHolder.videos: StringResource by lazy { s("videos", 75526, 22) }
internal val StringHolder.videosOpenedMessage: StringResource by lazy { s("videosOpenedMessage", 75549, 67) }
/**
 * 75617 = 75549 + 67 + 1. vpnet_gender is the only key in its stem.
 */
internal val StringHolder.vpnet_gender: StringResource by lazy { s("vpnet_gender", 75617, 48) }
/**
 * 75666 = 75617 + 48 + 1. waitTimeMeatError sorts before waitTimeMilkError because e comes before
 * i.
 */
internal val StringHolder.waitTimeMeatError: StringResource by lazy { s("waitTimeMeatError", 75666, 57) }
internal val StringHolder.waitTimeMilkError: StringResource by lazy { s("waitTimeMilkError", 75724, 57) }
internal val StringHolder.warning_no_name: StringResource by lazy { s("warning_no_name", 75782, 39) }
/**
 * 75822 = 75782 + 39 + 1. weanLabel sorts before weaning_age_months because L comes before i.
 */
internal val StringHolder.weanLabel: StringResource by lazy { s("weanLabel", 75822, 25) }
internal val StringHolder.weaning_age_months: StringResource by lazy { s("weaning_age_months", 75848, 54) }
/**
 * 75903 = 75848 + 54 + 1. weight precedes weight_at_birth_label, weight_at_birth_title,
 * weight_label and weight_stats_title.
 */
internal val StringHolder.weight: StringResource by lazy { s("weight", 75903, 22) }
internal val StringHolder.weight_at_birth_label: StringResource by lazy { s("weight_at_birth_label", 75926, 49) }
internal val StringHolder.weight_at_birth_title: StringResource by lazy { s("weight_at_birth_title", 75976, 49) }
internal val StringHolder.weight_label: StringResource by lazy { s("weight_label", 76026, 28) }
internal val StringHolder.weight_stats_title: StringResource by lazy { s("weight_stats_title", 76055, 50) }
/**
 * 76106 = 76055 + 50 + 1. welcome_message, welcome_subtitle and welcome_title sort by suffix.
 */
internal val StringHolder.welcome_message: StringResource by lazy { s("welcome_message", 76106, 47) }
internal val StringHolder.welcome_subtitle: StringResource by lazy { s("welcome_subtitle", 76154, 72) }
internal val StringHolder.welcome_title: StringResource by lazy { s("welcome_title", 76227, 33) }
/**
 * 76261 = 76227 + 33 + 1. A 55-byte slice that ends at 76315.
 */
internal val StringHolder.withdrawal_days: StringResource by lazy { s("withdrawal_days", 76261, 55) }
internal val StringHolder.year_suggestion: StringResource by lazy { s("year_suggestion", 76317, 35) }
/**
 * 76353 = 76317 + 35 + 1. yes is a 15-byte entry.
 */
internal val StringHolder.yes: StringResource by lazy { s("yes", 76353, 15) }
/**
 * 76369 = 76353 + 15 + 1. The youngStats* keys sort as First, Second, Title.
 */
internal val StringHolder.youngStatsFirstColumnTitle: StringResource by lazy { s("youngStatsFirstColumnTitle", 76369, 50) }
internal val StringHolder.youngStatsSecondColumnTitle: StringResource by lazy { s("youngStatsSecondColumnTitle", 76420, 39) }
internal val StringHolder.youngStatsTitle: StringResource by lazy { s("youngStatsTitle", 76460, 39) }
/**
 * 76500 = 76460 + 39 + 1. A 132-byte slice that ends at 76631.
 */
internal val StringHolder.zalvitro_advanced_core_backport_note: StringResource by lazy { s("zalvitro_advanced_core_backport_note", 76500, 132) }
internal val StringHolder.zalvitro_advanced_screen_title: StringResource by lazy { s("zalvitro_advanced_screen_title", 76633, 62) }
/**
 * The final entry, 28 bytes from 76696, ends at 76723. These 427 entries together use bytes 54929
 * through 76723 of the .cvr file.
 */
internal val StringHolder.zip_code: StringResource by lazy { s("zip_code", 76696, 28) }

/**
 * The function is annotated with the opt-in marker itself, not just opted in. Kotlin therefore
 * passes the requirement on, and every caller must opt in to InternalResourceApi as well.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // The first read of Res.string.phone runs its lazy initializer. One call of this function
  // therefore creates all 427 StringResource objects, and later calls reuse the same objects. put
  // replaces any value already stored under a key, so the last writer wins.
  map.put("phone", Res.string.phone)
  // The map key literal, the property name and the key passed to s are three separate spellings
  // that agree here. Renaming only one of them breaks lookup by the old or the new name.
  map.put("phoneRequired", Res.string.phoneRequired)
  map.put("portal_desc_interactive", Res.string.portal_desc_interactive)
  map.put("portal_desc_unattended", Res.string.portal_desc_unattended)
  map.put("portal_setup_description", Res.string.portal_setup_description)
  map.put("portal_setup_downloading", Res.string.portal_setup_downloading)
  map.put("portal_setup_installing", Res.string.portal_setup_installing)
  map.put("portal_setup_title", Res.string.portal_setup_title)
  map.put("portal_title", Res.string.portal_title)
  map.put("portal_working_in_background", Res.string.portal_working_in_background)
  // poultryNumberTaken and poultry_number each get their own entry. Keys are compared exactly, so
  // case and underscores matter.
  map.put("poultryNumberTaken", Res.string.poultryNumberTaken)
  map.put("poultry_number", Res.string.poultry_number)
  map.put("pregnancy_status", Res.string.pregnancy_status)
  map.put("pregnancy_status_empty", Res.string.pregnancy_status_empty)
  map.put("pregnancy_status_inseminated", Res.string.pregnancy_status_inseminated)
  map.put("pregnancy_status_nursing", Res.string.pregnancy_status_nursing)
  map.put("pregnancy_status_pregnant", Res.string.pregnancy_status_pregnant)
  map.put("pregnant", Res.string.pregnant)
  map.put("primaryActionLabel", Res.string.primaryActionLabel)
  map.put("primarySubtitle", Res.string.primarySubtitle)
  map.put("primaryTitle", Res.string.primaryTitle)
  map.put("profile", Res.string.profile)
  map.put("provider_label", Res.string.provider_label)
  map.put("provider_name", Res.string.provider_name)
  // province and province_label are distinct map keys that point to slices at 56223 and 56252.
  map.put("province", Res.string.province)
  map.put("province_label", Res.string.province_label)
  map.put("proxyError", Res.string.proxyError)
  map.put("purchase", Res.string.purchase)
  map.put("purchaseDate", Res.string.purchaseDate)
  map.put("purchaseOriginLabel", Res.string.purchaseOriginLabel)
  map.put("purchase_date_required", Res.string.purchase_date_required)
  map.put("purchase_destination_required", Res.string.purchase_destination_required)
  map.put("purchase_or_import_date", Res.string.purchase_or_import_date)
  map.put("purchased", Res.string.purchased)
  map.put("quantity", Res.string.quantity)
  // The race* and raceIdRequired entries map to different objects than requiredRaceId further
  // down, so a lookup by one name never returns the other.
  map.put("race", Res.string.race)
  map.put("raceIdRequired", Res.string.raceIdRequired)
  map.put("racePointsLabel", Res.string.racePointsLabel)
  map.put("raceRequired", Res.string.raceRequired)
  map.put("race_label", Res.string.race_label)
  map.put("rateLimitError", Res.string.rateLimitError)
  map.put("rateSubtitle", Res.string.rateSubtitle)
  map.put("rateTitle", Res.string.rateTitle)
  map.put("recommended_update_confirm", Res.string.recommended_update_confirm)
  map.put("recommended_update_dismiss", Res.string.recommended_update_dismiss)
  map.put("recommended_update_message", Res.string.recommended_update_message)
  map.put("recommended_update_title", Res.string.recommended_update_title)
  map.put("record", Res.string.record)
  map.put("recordRequired", Res.string.recordRequired)
  map.put("record_exit", Res.string.record_exit)
  map.put("recoveryEmailAlreadySent", Res.string.recoveryEmailAlreadySent)
  map.put("recoveryEmailSent", Res.string.recoveryEmailSent)
  // Putting refresh does not affect refresh_from_sir or refresh_status. The map matches whole keys
  // only.
  map.put("refresh", Res.string.refresh)
  map.put("refresh_from_sir", Res.string.refresh_from_sir)
  map.put("refresh_status", Res.string.refresh_status)
  map.put("regionLabel", Res.string.regionLabel)
  map.put("regionRequired", Res.string.regionRequired)
  map.put("registerTitle", Res.string.registerTitle)
  map.put("registration_number", Res.string.registration_number)
  map.put("reject_mistyped_code", Res.string.reject_mistyped_code)
  map.put("reject_task", Res.string.reject_task)
  map.put("reload", Res.string.reload)
  map.put("remember_password_title", Res.string.remember_password_title)
  map.put("reminderRowSubtitle", Res.string.reminderRowSubtitle)
  map.put("reminderRowTitle", Res.string.reminderRowTitle)
  // If the caller passes an insertion-ordered map such as LinkedHashMap, entries iterate in this
  // key order: remove, then the camelCase remove* keys, then remove_*.
  map.put("remove", Res.string.remove)
  map.put("removeDescriptionPluralPastContinuous", Res.string.removeDescriptionPluralPastContinuous)
  map.put("removeDescriptionSinglePastContinuous", Res.string.removeDescriptionSinglePastContinuous)
  map.put("removeDescriptionSinglePastSimple", Res.string.removeDescriptionSinglePastSimple)
  map.put("removeDestination", Res.string.removeDestination)
  map.put("removeDoneMessage", Res.string.removeDoneMessage)
  map.put("removeTitlePlural", Res.string.removeTitlePlural)
  map.put("remove_certificate", Res.string.remove_certificate)
  map.put("remove_confirm", Res.string.remove_confirm)
  map.put("remove_dialog_text", Res.string.remove_dialog_text)
  map.put("remove_dialog_title", Res.string.remove_dialog_title)
  map.put("remove_message", Res.string.remove_message)
  map.put("remove_sex_differences", Res.string.remove_sex_differences)
  map.put("remove_title", Res.string.remove_title)
  map.put("renew_subscription", Res.string.renew_subscription)
  map.put("reportFailure", Res.string.reportFailure)
  map.put("reproduction", Res.string.reproduction)
  map.put("reproduction_breeds", Res.string.reproduction_breeds)
  map.put("reproduction_card_description", Res.string.reproduction_card_description)
  map.put("reproduction_card_title", Res.string.reproduction_card_title)
  map.put("reproduction_dashboard", Res.string.reproduction_dashboard)
  // requestPassword and request_password become two separate entries, since they are different
  // keys. Neither put overwrites the other.
  map.put("requestPassword", Res.string.requestPassword)
  map.put("request_password", Res.string.request_password)
  map.put("requiredFieldError", Res.string.requiredFieldError)
  map.put("requiredLinkedRecord", Res.string.requiredLinkedRecord)
  map.put("requiredRaceId", Res.string.requiredRaceId)
  map.put("required_administration", Res.string.required_administration)
  map.put("restoreGroupError", Res.string.restoreGroupError)
  map.put("retry", Res.string.retry)
  map.put("retry_verification", Res.string.retry_verification)
  map.put("reviews_to_do", Res.string.reviews_to_do)
  map.put("sale", Res.string.sale)
  // saleDate and sale_date are likewise both kept. A caller must use the exact spelling that the
  // UI code asks for.
  map.put("saleDate", Res.string.saleDate)
  map.put("saleTargetLabel", Res.string.saleTargetLabel)
  map.put("sale_date", Res.string.sale_date)
  map.put("sale_required", Res.string.sale_required)
  map.put("sameOriginAndDestinationExploitation", Res.string.sameOriginAndDestinationExploitation)
  map.put("sanitation", Res.string.sanitation)
  map.put("save", Res.string.save)
  map.put("search_herd", Res.string.search_herd)
  map.put("secondHeaderText", Res.string.secondHeaderText)
  map.put("secondSeriesLabelEnd", Res.string.secondSeriesLabelEnd)
  map.put("secondSeriesLabelStart", Res.string.secondSeriesLabelStart)
  map.put("secondaryActionLabel", Res.string.secondaryActionLabel)
  map.put("secondarySubtitle", Res.string.secondarySubtitle)
  map.put("secondaryTitle", Res.string.secondaryTitle)
  map.put("seen_animals_title", Res.string.seen_animals_title)
  map.put("selectAnimals", Res.string.selectAnimals)
  map.put("selectLanguageSubtitle", Res.string.selectLanguageSubtitle)
  map.put("selectLanguageTitle", Res.string.selectLanguageTitle)
  map.put("select_animals_to_move", Res.string.select_animals_to_move)
  map.put("select_cattle_stage_title", Res.string.select_cattle_stage_title)
  map.put("select_certificate", Res.string.select_certificate)
  map.put("select_stage_clear", Res.string.select_stage_clear)
  map.put("select_stage_confirm_clear", Res.string.select_stage_confirm_clear)
  map.put("select_stage_dialog_body", Res.string.select_stage_dialog_body)
  map.put("select_stage_dialog_title", Res.string.select_stage_dialog_title)
  map.put("select_stage_hint", Res.string.select_stage_hint)
  map.put("select_stage_info_stages_text", Res.string.select_stage_info_stages_text)
  map.put("select_stage_info_title", Res.string.select_stage_info_title)
  map.put("select_stage_info_weaning_text", Res.string.select_stage_info_weaning_text)
  map.put("select_stage_last_stage_warning", Res.string.select_stage_last_stage_warning)
  map.put("select_stage_title", Res.string.select_stage_title)
  // The selectable* entries come after select_* here, matching the property declarations. This
  // order only matters for maps that preserve insertion order.
  map.put("selectableActionMessage", Res.string.selectableActionMessage)
  map.put("selectableAnimalClickMessage", Res.string.selectableAnimalClickMessage)
  map.put("selectableAnimalHint", Res.string.selectableAnimalHint)
  map.put("selectableMessage", Res.string.selectableMessage)
  map.put("selected_animal", Res.string.selected_animal)
  map.put("selection_hint", Res.string.selection_hint)
  map.put("selection_tip", Res.string.selection_tip)
  map.put("selection_title", Res.string.selection_title)
  map.put("sell", Res.string.sell)
  map.put("send_now", Res.string.send_now)
  map.put("serverUnavailableError", Res.string.serverUnavailableError)
  map.put("settings", Res.string.settings)
  map.put("settingsRowSubtitle", Res.string.settingsRowSubtitle)
  map.put("settingsRowTitle", Res.string.settingsRowTitle)
  map.put("shareRowSubtitle", Res.string.shareRowSubtitle)
  map.put("shareRowTitle", Res.string.shareRowTitle)
  map.put("shared_certificate_store", Res.string.shared_certificate_store)
  map.put("sheet_import_device_text", Res.string.sheet_import_device_text)
  map.put("sheet_import_info", Res.string.sheet_import_info)
  map.put("sheet_import_synchronize", Res.string.sheet_import_synchronize)
  map.put("sheet_import_text", Res.string.sheet_import_text)
  map.put("sheet_import_title", Res.string.sheet_import_title)
  map.put("shortCode", Res.string.shortCode)
  map.put("showArchivedLabel", Res.string.showArchivedLabel)
  map.put("showDrugTitle", Res.string.showDrugTitle)
  map.put("show_animals", Res.string.show_animals)
  map.put("show_my_location", Res.string.show_my_location)
  map.put("sick", Res.string.sick)
  map.put("signOutConfirm", Res.string.signOutConfirm)
  map.put("signOutDismiss", Res.string.signOutDismiss)
  map.put("signOutLabel", Res.string.signOutLabel)
  map.put("signOutMessage", Res.string.signOutMessage)
  map.put("signOutSubtitle", Res.string.signOutSubtitle)
  map.put("signOutTitle", Res.string.signOutTitle)
  // signUp and sign_up each resolve to their own property, at offsets 63792 and 64100, and become
  // separate map entries.
  map.put("signUp", Res.string.signUp)
  map.put("signUpPrimaryButtonText", Res.string.signUpPrimaryButtonText)
  map.put("signUpSecondaryButtonText", Res.string.signUpSecondaryButtonText)
  map.put("sign_in", Res.string.sign_in)
  map.put("sign_in_description", Res.string.sign_in_description)
  map.put("sign_in_title", Res.string.sign_in_title)
  map.put("sign_out", Res.string.sign_out)
  map.put("sign_up", Res.string.sign_up)
  map.put("sirNameFormat", Res.string.sirNameFormat)
  map.put("sir_fallback_name", Res.string.sir_fallback_name)
  map.put("skip", Res.string.skip)
  map.put("software_suffix", Res.string.software_suffix)
  map.put("sold", Res.string.sold)
  map.put("soldLabel", Res.string.soldLabel)
  map.put("sortAscending", Res.string.sortAscending)
  map.put("sortBy", Res.string.sortBy)
  map.put("sortByFemaleCode", Res.string.sortByFemaleCode)
  map.put("sortByWorstScore", Res.string.sortByWorstScore)
  map.put("sortDescending", Res.string.sortDescending)
  map.put("sortDialogTitle", Res.string.sortDialogTitle)
  map.put("source", Res.string.source)
  map.put("spanish_province_select_label", Res.string.spanish_province_select_label)
  map.put("speciesDisabled", Res.string.speciesDisabled)
  map.put("speciesInvalid", Res.string.speciesInvalid)
  map.put("speciesRequired", Res.string.speciesRequired)
  map.put("species_caballar", Res.string.species_caballar)
  map.put("species_caprino", Res.string.species_caprino)
  map.put("species_ovino", Res.string.species_ovino)
  map.put("species_vacuno", Res.string.species_vacuno)
  map.put("split_herd", Res.string.split_herd)
  // Each stage key and its Short variant are put separately. Looking up stageAdult does not give
  // stageAdultShort.
  map.put("stage", Res.string.stage)
  map.put("stageAdult", Res.string.stageAdult)
  map.put("stageAdultShort", Res.string.stageAdultShort)
  map.put("stageChild", Res.string.stageChild)
  map.put("stageChildShort", Res.string.stageChildShort)
  map.put("stageRequired", Res.string.stageRequired)
  map.put("stageSenior", Res.string.stageSenior)
  map.put("stageSeniorShort", Res.string.stageSeniorShort)
  map.put("stageWeaned", Res.string.stageWeaned)
  map.put("stageWeanedShort", Res.string.stageWeanedShort)
  map.put("stageYoung", Res.string.stageYoung)
  map.put("stageYoungShort", Res.string.stageYoungShort)
  map.put("stage_changes", Res.string.stage_changes)
  map.put("stage_with_short_name", Res.string.stage_with_short_name)
  map.put("stages_title", Res.string.stages_title)
  map.put("startAfterToday", Res.string.startAfterToday)
  // startDate and start_date both land in the map, pointing to the 33-byte slice at 65507 and the
  // 34-byte slice at 65541.
  map.put("startDate", Res.string.startDate)
  map.put("start_date", Res.string.start_date)
  map.put("start_demo_description", Res.string.start_demo_description)
  map.put("start_demo_title", Res.string.start_demo_title)
  map.put("state", Res.string.state)
  map.put("statistics", Res.string.statistics)
  map.put("statisticsAgeing", Res.string.statisticsAgeing)
  map.put("statsSubtitle", Res.string.statsSubtitle)
  map.put("statsTitle", Res.string.statsTitle)
  map.put("stats_dashboard_title", Res.string.stats_dashboard_title)
  map.put("statusAccepted", Res.string.statusAccepted)
  map.put("statusAcceptedFuture", Res.string.statusAcceptedFuture)
  map.put("statusApplied", Res.string.statusApplied)
  map.put("statusCount", Res.string.statusCount)
  map.put("statusToAccept", Res.string.statusToAccept)
  map.put("statusToSend", Res.string.statusToSend)
  map.put("status_caballar", Res.string.status_caballar)
  map.put("status_default", Res.string.status_default)
  map.put("status_moved", Res.string.status_moved)
  map.put("status_not_moved", Res.string.status_not_moved)
  map.put("stop_editing_animals", Res.string.stop_editing_animals)
  map.put("street", Res.string.street)
  // Res.string.string resolves to the property keyed string, whose id is string:string. The map
  // key here is the plain word string.
  map.put("string", Res.string.string)
  map.put("subscriptionSubtitle", Res.string.subscriptionSubtitle)
  map.put("subscriptionTitle", Res.string.subscriptionTitle)
  map.put("subscription_ending_soon", Res.string.subscription_ending_soon)
  map.put("subscription_title", Res.string.subscription_title)
  map.put("subscription_valid_until", Res.string.subscription_valid_until)
  map.put("subtitle_label", Res.string.subtitle_label)
  map.put("summaryLabel", Res.string.summaryLabel)
  map.put("summary_title", Res.string.summary_title)
  map.put("supplier", Res.string.supplier)
  map.put("support", Res.string.support)
  map.put("support_label", Res.string.support_label)
  map.put("switch_map_style", Res.string.switch_map_style)
  map.put("syncStatusSubtitle", Res.string.syncStatusSubtitle)
  map.put("syncStatusTitle", Res.string.syncStatusTitle)
  map.put("sync_status", Res.string.sync_status)
  map.put("synchronize", Res.string.synchronize)
  map.put("system_certificate_installer", Res.string.system_certificate_installer)
  // tag and tags map to two resources, 15 bytes at 67349 and 20 bytes at 67476.
  map.put("tag", Res.string.tag)
  map.put("tagLabel", Res.string.tagLabel)
  map.put("tagListTitle", Res.string.tagListTitle)
  map.put("tag_group", Res.string.tag_group)
  map.put("tag_number", Res.string.tag_number)
  map.put("tags", Res.string.tags)
  map.put("tagsTitle", Res.string.tagsTitle)
  map.put("taskCountAction", Res.string.taskCountAction)
  map.put("taskCountNegative", Res.string.taskCountNegative)
  map.put("taskCountValue", Res.string.taskCountValue)
  map.put("taskCountZero", Res.string.taskCountZero)
  map.put("task_add_ear_tag_description", Res.string.task_add_ear_tag_description)
  map.put("task_add_ear_tag_notification_description", Res.string.task_add_ear_tag_notification_description)
  map.put("task_add_ear_tag_notification_title", Res.string.task_add_ear_tag_notification_title)
  map.put("task_add_ear_tag_title", Res.string.task_add_ear_tag_title)
  map.put("task_birth_notification_description", Res.string.task_birth_notification_description)
  map.put("task_birth_notification_title", Res.string.task_birth_notification_title)
  map.put("task_death_notification_description", Res.string.task_death_notification_description)
  map.put("task_death_notification_title", Res.string.task_death_notification_title)
  map.put("task_movement_notification_description", Res.string.task_movement_notification_description)
  map.put("task_movement_notification_title", Res.string.task_movement_notification_title)
  map.put("task_specify_code_description", Res.string.task_specify_code_description)
  map.put("task_specify_code_title", Res.string.task_specify_code_title)
  map.put("task_specify_gender_description", Res.string.task_specify_gender_description)
  map.put("task_specify_gender_title", Res.string.task_specify_gender_title)
  map.put("task_status_done", Res.string.task_status_done)
  map.put("task_status_server_failure", Res.string.task_status_server_failure)
  map.put("task_update_gender_notification_description", Res.string.task_update_gender_notification_description)
  map.put("task_update_gender_notification_title", Res.string.task_update_gender_notification_title)
  // tasks is put after all the task_* keys, following the underscore-before-s ordering used in the
  // declarations.
  map.put("tasks", Res.string.tasks)
  map.put("tasksDashboardTitle", Res.string.tasksDashboardTitle)
  map.put("tasks_all_done", Res.string.tasks_all_done)
  map.put("temporal", Res.string.temporal)
  map.put("temporalMissing", Res.string.temporalMissing)
  map.put("temporalOffLabel", Res.string.temporalOffLabel)
  map.put("temporalOnLabel", Res.string.temporalOnLabel)
  map.put("temporalTitle", Res.string.temporalTitle)
  map.put("termsNotAccepted", Res.string.termsNotAccepted)
  map.put("thirdHeaderText", Res.string.thirdHeaderText)
  map.put("this_month", Res.string.this_month)
  map.put("timeoutError", Res.string.timeoutError)
  map.put("tip_preload_not_available", Res.string.tip_preload_not_available)
  // title and titleResource are distinct entries. Reading title creates only its own 21-byte
  // resource if this function has not yet run.
  map.put("title", Res.string.title)
  map.put("titleResource", Res.string.titleResource)
  map.put("titleTutorialPlayer", Res.string.titleTutorialPlayer)
  map.put("toAdultLabel", Res.string.toAdultLabel)
  map.put("toExploitation", Res.string.toExploitation)
  map.put("toFeederLabel", Res.string.toFeederLabel)
  map.put("toReplacementLabel", Res.string.toReplacementLabel)
  // to_date appears between toReplacementLabel and tokenLabel, mirroring its declaration order.
  map.put("to_date", Res.string.to_date)
  map.put("tokenLabel", Res.string.tokenLabel)
  map.put("transferredLabel", Res.string.transferredLabel)
  map.put("transponder", Res.string.transponder)
  map.put("transportTypeLabel", Res.string.transportTypeLabel)
  map.put("transport_data", Res.string.transport_data)
  map.put("transport_type", Res.string.transport_type)
  map.put("transport_type_horseback", Res.string.transport_type_horseback)
  map.put("transport_type_on_foot", Res.string.transport_type_on_foot)
  map.put("transport_type_ship", Res.string.transport_type_ship)
  map.put("transport_type_trailer", Res.string.transport_type_trailer)
  map.put("transport_type_train", Res.string.transport_type_train)
  map.put("transport_type_truck", Res.string.transport_type_truck)
  map.put("treatedConditionError", Res.string.treatedConditionError)
  map.put("treatmentDurationError", Res.string.treatmentDurationError)
  map.put("treatment_date_label", Res.string.treatment_date_label)
  map.put("turn_off_data_sharing_with_mmo_management", Res.string.turn_off_data_sharing_with_mmo_management)
  map.put("tutorials", Res.string.tutorials)
  map.put("tutorials_search_placeholder", Res.string.tutorials_search_placeholder)
  map.put("tutorials_title", Res.string.tutorials_title)
  map.put("type_of_transport", Res.string.type_of_transport)
  // unSelectableAnimalClickMessage and unselectableActionMessage are different keys because their
  // case differs, so each gets its own entry.
  map.put("unSelectableAnimalClickMessage", Res.string.unSelectableAnimalClickMessage)
  map.put("unconsolidated_birth_doe", Res.string.unconsolidated_birth_doe)
  map.put("unconsolidated_births_title", Res.string.unconsolidated_births_title)
  map.put("unconsolidated_francais_buck", Res.string.unconsolidated_francais_buck)
  map.put("unconsolidated_french_animals", Res.string.unconsolidated_french_animals)
  map.put("unconsolidated_french_animals_empty", Res.string.unconsolidated_french_animals_empty)
  map.put("understand_the_risks", Res.string.understand_the_risks)
  map.put("unexpectedStageMessage", Res.string.unexpectedStageMessage)
  map.put("unisexLabel", Res.string.unisexLabel)
  map.put("unknown", Res.string.unknown)
  map.put("unknownError", Res.string.unknownError)
  map.put("unknownLocationType", Res.string.unknownLocationType)
  map.put("unmatched_animals_count", Res.string.unmatched_animals_count)
  map.put("unselectableActionMessage", Res.string.unselectableActionMessage)
  map.put("unselectableAnimalHint", Res.string.unselectableAnimalHint)
  map.put("unselectableMessage", Res.string.unselectableMessage)
  map.put("untrustedCertificateError", Res.string.untrustedCertificateError)
  // The updateApp* camelCase entries come before update_*, following the same order as the
  // declarations.
  map.put("updateApp", Res.string.updateApp)
  map.put("updateAppMessage", Res.string.updateAppMessage)
  map.put("updateAppTitle", Res.string.updateAppTitle)
  map.put("updateCountrySubtitle", Res.string.updateCountrySubtitle)
  map.put("updateCountryTitle", Res.string.updateCountryTitle)
  map.put("updateSelection", Res.string.updateSelection)
  map.put("update_birth_dates", Res.string.update_birth_dates)
  map.put("update_movement", Res.string.update_movement)
  map.put("update_official_birth_date", Res.string.update_official_birth_date)
  map.put("update_official_date_text", Res.string.update_official_date_text)
  map.put("update_official_date_title", Res.string.update_official_date_title)
  map.put("usecases_field_invalid", Res.string.usecases_field_invalid)
  map.put("usecases_field_invalid_format", Res.string.usecases_field_invalid_format)
  map.put("usecases_field_length_exceeded", Res.string.usecases_field_length_exceeded)
  map.put("usecases_field_required", Res.string.usecases_field_required)
  map.put("user_address", Res.string.user_address)
  map.put("user_check_label", Res.string.user_check_label)
  map.put("user_city", Res.string.user_city)
  map.put("user_country", Res.string.user_country)
  map.put("user_name", Res.string.user_name)
  map.put("user_name_sharing_data", Res.string.user_name_sharing_data)
  map.put("user_nif", Res.string.user_nif)
  map.put("user_phone", Res.string.user_phone)
  map.put("user_postal_code", Res.string.user_postal_code)
  map.put("user_settings_confirm", Res.string.user_settings_confirm)
  map.put("user_settings_confirm_message", Res.string.user_settings_confirm_message)
  map.put("user_settings_confirm_title", Res.string.user_settings_confirm_title)
  map.put("user_settings_title", Res.string.user_settings_title)
  map.put("user_surnames", Res.string.user_surnames)
  // username follows the user_* entries. Exact matching keeps username and user_name apart.
  map.put("username", Res.string.username)
  map.put("usernameAlreadyExists", Res.string.usernameAlreadyExists)
  map.put("usernameLabel", Res.string.usernameLabel)
  map.put("vacaPendingEvents", Res.string.vacaPendingEvents)
  map.put("vacaStateMismatch", Res.string.vacaStateMismatch)
  map.put("vaca_action", Res.string.vaca_action)
  map.put("validateSubtitle", Res.string.validateSubtitle)
  map.put("validateTitle", Res.string.validateTitle)
  map.put("validate_user_animals_title", Res.string.validate_user_animals_title)
  map.put("validate_user_file_name", Res.string.validate_user_file_name)
  map.put("validationErrorTitle", Res.string.validationErrorTitle)
  map.put("validationStatusLabel", Res.string.validationStatusLabel)
  map.put("validation_discrepancy", Res.string.validation_discrepancy)
  map.put("validation_error", Res.string.validation_error)
  map.put("validation_incorrect_dob", Res.string.validation_incorrect_dob)
  map.put("validation_success", Res.string.validation_success)
  map.put("value_label", Res.string.value_label)
  map.put("value_not_available", Res.string.value_not_available)
  map.put("vehicle_license_plate", Res.string.vehicle_license_plate)
  map.put("verify_certificate", Res.string.verify_certificate)
  map.put("versionFooter", Res.string.versionFooter)
  map.put("versionSubtitle", Res.string.versionSubtitle)
  map.put("versionTitle", Res.string.versionTitle)
  map.put("vet", Res.string.vet)
  map.put("vetAssociationLabel", Res.string.vetAssociationLabel)
  map.put("vetIdError", Res.string.vetIdError)
  // vetLabel and vet_label become two entries, at 75062 and 75423.
  map.put("vetLabel", Res.string.vetLabel)
  map.put("vetNameLabel", Res.string.vetNameLabel)
  map.put("vetProfessionalNumberLabel", Res.string.vetProfessionalNumberLabel)
  map.put("vetTreatment", Res.string.vetTreatment)
  map.put("vetTreatmentsSubtitle", Res.string.vetTreatmentsSubtitle)
  map.put("vetTreatmentsTitle", Res.string.vetTreatmentsTitle)
  map.put("vet_association", Res.string.vet_association)
  map.put("vet_details_title", Res.string.vet_details_title)
  map.put("vet_label", Res.string.vet_label)
  map.put("vet_list_title", Res.string.vet_list_title)
  map.put("vet_name", Res.string.vet_name)
  // vets comes after the vet_* entries, mirroring the declaration order.
  map.put("vets", Res.string.vets)
  map.put("videos", Res.string.videos)
  map.put("videosOpenedMessage", Res.string.videosOpenedMessage)
  map.put("vpnet_gender", Res.string.vpnet_gender)
  map.put("waitTimeMeatError", Res.string.waitTimeMeatError)
  map.put("waitTimeMilkError", Res.string.waitTimeMilkError)
  map.put("warning_no_name", Res.string.warning_no_name)
  map.put("weanLabel", Res.string.weanLabel)
  map.put("weaning_age_months", Res.string.weaning_age_months)
  map.put("weight", Res.string.weight)
  map.put("weight_at_birth_label", Res.string.weight_at_birth_label)
  map.put("weight_at_birth_title", Res.string.weight_at_birth_title)
  map.put("weight_label", Res.string.weight_label)
  map.put("weight_stats_title", Res.string.weight_stats_title)
  map.put("welcome_message", Res.string.welcome_message)
  map.put("welcome_subtitle", Res.string.welcome_subtitle)
  map.put("welcome_title", Res.string.welcome_title)
  map.put("withdrawal_days", Res.string.withdrawal_days)
  map.put("year_suggestion", Res.string.year_suggestion)
  // yes is put under its own key. Like every value here, it is created on first read, either here
  // or elsewhere.
  map.put("yes", Res.string.yes)
  map.put("youngStatsFirstColumnTitle", Res.string.youngStatsFirstColumnTitle)
  map.put("youngStatsSecondColumnTitle", Res.string.youngStatsSecondColumnTitle)
  map.put("youngStatsTitle", Res.string.youngStatsTitle)
  map.put("zalvitro_advanced_core_backport_note", Res.string.zalvitro_advanced_core_backport_note)
  map.put("zalvitro_advanced_screen_title", Res.string.zalvitro_advanced_screen_title)
  // After this put, the map holds entries for all 427 keys declared in this file, from phone to
  // zip_code, each pointing to the single lazily created StringResource for that key.
  map.put("zip_code", Res.string.zip_code)
}
