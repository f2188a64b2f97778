/*
 * Builds string resources for the Compose resources library and registers them by key. Each
 * StringHolder extension property calls s once, on first read, to make a StringResource whose
 * single ResourceItem points at a byte range in one file under MD. A top-level lazy delegate
 * caches that result. _collectCommonMainString1Resources then copies each of those properties into
 * a map the caller supplies, under the same key text, which builds any that are still unbuilt. The
 * file-wide opt-in lets this code call the library's constructors marked InternalResourceApi
 * without each use needing its own opt-in.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every entry. s appends values/strings.commonMain.cvr to it, so all 505
 * properties point into one file and differ only in offset and size. As a private const it is
 * inlined where used and is visible only in this file, so moving the resource directory means
 * editing just this string.
 */
private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

/**
 * The first read runs s("event_short_disposal", 27102, 40). That gives id
 * "string:event_short_disposal", key event_short_disposal and one ResourceItem with an empty
 * qualifier set, which makes it the only candidate in every environment; it covers bytes 27102
 * through 27141. The lazy delegate is stored at top level and never looks at the receiver, so
 * every StringHolder sees the same cached object. The default lazy mode runs the initializer at
 * most once, even when first reads race.
 */
internal val StringHolder.event_short_disposal: StringResource by lazy { s("event_short_disposal", 27102, 40) }
/**
 * Starts at 27143, one byte after the previous entry's last byte at 27141. With size 41 it ends at
 * 27183, leaves 27184 unused and hands over to 27185. Entries sit back to back like this, so a
 * change in the length of any earlier value would move this offset and every later one.
 */
internal val StringHolder.event_short_dried_off: StringResource by lazy { s("event_short_dried_off", 27143, 41) }
internal val StringHolder.event_short_dry_off: StringResource by lazy { s("event_short_dry_off", 27185, 39) }
internal val StringHolder.event_short_elimination: StringResource by lazy { s("event_short_elimination", 27225, 47) }
/**
 * Keys are laid out in plain character-code order, and offsets rise with that order.
 * event_short_health_state follows event_short_elimination because h comes after e, and it covers
 * 27273 through 27312.
 */
internal val StringHolder.event_short_health_state: StringResource by lazy { s("event_short_health_state", 27273, 40) }
internal val StringHolder.event_short_herd_type_change: StringResource by lazy { s("event_short_herd_type_change", 27314, 48) }
internal val StringHolder.event_short_milk_production: StringResource by lazy { s("event_short_milk_production", 27363, 43) }
internal val StringHolder.event_short_movement: StringResource by lazy { s("event_short_movement", 27407, 40) }
internal val StringHolder.event_short_new_calf: StringResource by lazy { s("event_short_new_calf", 27448, 40) }
internal val StringHolder.event_short_on_heat: StringResource by lazy { s("event_short_on_heat", 27489, 39) }
internal val StringHolder.event_short_pregnancy: StringResource by lazy { s("event_short_pregnancy", 27529, 41) }
/**
 * At 59 bytes this is the longest of the event_short_ entries. It spans 27571 to 27629, so the
 * next one begins at 27631 after the usual one-byte gap.
 */
internal val StringHolder.event_short_pregnancy_diagnosis: StringResource by lazy { s("event_short_pregnancy_diagnosis", 27571, 59) }
internal val StringHolder.event_short_separation: StringResource by lazy { s("event_short_separation", 27631, 46) }
/**
 * The shortest event_short_ entry: 32 bytes from 27678 to 27709, with event_short_vaccination
 * starting at 27711.
 */
internal val StringHolder.event_short_test: StringResource by lazy { s("event_short_test", 27678, 32) }
internal val StringHolder.event_short_vaccination: StringResource by lazy { s("event_short_vaccination", 27711, 47) }
internal val StringHolder.event_short_vet_treatment: StringResource by lazy { s("event_short_vet_treatment", 27759, 45) }
internal val StringHolder.event_short_weaning: StringResource by lazy { s("event_short_weaning", 27805, 39) }
/**
 * event_test sorts after every event_short_ key because t follows s. It sorts before
 * event_type_group because e precedes y at that position. Its 26 bytes run from 27845 to 27870,
 * and the next range opens at 27872.
 */
internal val StringHolder.event_test: StringResource by lazy { s("event_test", 27845, 26) }
internal val StringHolder.event_type_group: StringResource by lazy { s("event_type_group", 27872, 40) }
/**
 * The suffixed event_type_group keys are stored alphabetically: fallback, fifth, first, fourth,
 * second, seventh, sixth, third. Their offsets run from 27913 to 28261 in that order, not in
 * counting order. A lookup by key is unaffected, but the byte ranges cannot be read as a numbered
 * sequence. This one spans 27913 through 27973.
 */
internal val StringHolder.event_type_group_fallback: StringResource by lazy { s("event_type_group_fallback", 27913, 61) }
internal val StringHolder.event_type_group_fifth: StringResource by lazy { s("event_type_group_fifth", 27975, 46) }
internal val StringHolder.event_type_group_first: StringResource by lazy { s("event_type_group_first", 28022, 46) }
internal val StringHolder.event_type_group_fourth: StringResource by lazy { s("event_type_group_fourth", 28069, 39) }
internal val StringHolder.event_type_group_second: StringResource by lazy { s("event_type_group_second", 28109, 55) }
internal val StringHolder.event_type_group_seventh: StringResource by lazy { s("event_type_group_seventh", 28165, 48) }
internal val StringHolder.event_type_group_sixth: StringResource by lazy { s("event_type_group_sixth", 28214, 46) }
internal val StringHolder.event_type_group_third: StringResource by lazy { s("event_type_group_third", 28261, 54) }
internal val StringHolder.event_vaccination: StringResource by lazy { s("event_vaccination", 28316, 41) }
internal val StringHolder.event_vet_treatment: StringResource by lazy { s("event_vet_treatment", 28358, 47) }
internal val StringHolder.event_weaning: StringResource by lazy { s("event_weaning", 28406, 33) }
/**
 * Underscore has a lower character code than s, so every events_ key lands behind all the event_
 * keys. This one covers 28440 through 28502.
 */
internal val StringHolder.events_card_description: StringResource by lazy { s("events_card_description", 28440, 63) }
internal val StringHolder.events_card_title: StringResource by lazy { s("events_card_title", 28504, 41) }
internal val StringHolder.events_title: StringResource by lazy { s("events_title", 28546, 28) }
/**
 * A key that is a prefix of another sorts first. So plain exploitation, at 28575 with 28 bytes and
 * its last byte at 28602, precedes its camel-case variants, which begin at 28604.
 */
internal val StringHolder.exploitation: StringResource by lazy { s("exploitation", 28575, 28) }
internal val StringHolder.exploitationAlreadyExists: StringResource by lazy { s("exploitationAlreadyExists", 28604, 61) }
internal val StringHolder.exploitationCount: StringResource by lazy { s("exploitationCount", 28666, 65) }
internal val StringHolder.exploitationLabel: StringResource by lazy { s("exploitationLabel", 28732, 33) }
/**
 * At 132 bytes, from 28766 to 28897, this range is several times the size of its neighbours, such
 * as exploitationLabel's 33 and exploitationRequired's 36.
 */
internal val StringHolder.exploitationNote: StringResource by lazy { s("exploitationNote", 28766, 132) }
internal val StringHolder.exploitationRequired: StringResource by lazy { s("exploitationRequired", 28899, 36) }
/**
 * exploitation_label, at 28936, is a separate key from exploitationLabel at 28732. The two differ
 * in spelling, get their own byte ranges and their own map entries, and nothing here links one to
 * the other.
 */
internal val StringHolder.exploitation_label: StringResource by lazy { s("exploitation_label", 28936, 34) }
internal val StringHolder.exploitation_label_purchase: StringResource by lazy { s("exploitation_label_purchase", 28971, 59) }
internal val StringHolder.exploitation_type_dates: StringResource by lazy { s("exploitation_type_dates", 29031, 51) }
/**
 * exploitations sorts after exploitation_type_dates because s follows underscore. That places the
 * plural at 29083, far from exploitation at 28575.
 */
internal val StringHolder.exploitations: StringResource by lazy { s("exploitations", 29083, 29) }
internal val StringHolder.exportRowSubtitle: StringResource by lazy { s("exportRowSubtitle", 29113, 61) }
internal val StringHolder.exportRowTitle: StringResource by lazy { s("exportRowTitle", 29175, 46) }
internal val StringHolder.exportSectionTitle: StringResource by lazy { s("exportSectionTitle", 29222, 34) }
internal val StringHolder.fallbackLabel: StringResource by lazy { s("fallbackLabel", 29257, 33) }
internal val StringHolder.fallbackResource: StringResource by lazy { s("fallbackResource", 29291, 44) }
/**
 * fallback_label, at 29336, comes after fallbackResource rather than next to fallbackLabel at
 * 29257, because uppercase letters sort before underscore.
 */
internal val StringHolder.fallback_label: StringResource by lazy { s("fallback_label", 29336, 34) }
/**
 * family spans 29371 to 29392. family_tree starts at 29394, so a one-byte gap again separates the
 * two ranges.
 */
internal val StringHolder.family: StringResource by lazy { s("family", 29371, 22) }
internal val StringHolder.family_tree: StringResource by lazy { s("family_tree", 29394, 35) }
internal val StringHolder.family_tree_generations: StringResource by lazy { s("family_tree_generations", 29430, 47) }
internal val StringHolder.farmLabel: StringResource by lazy { s("farmLabel", 29478, 25) }
internal val StringHolder.farmNotFoundError: StringResource by lazy { s("farmNotFoundError", 29504, 45) }
internal val StringHolder.farmOsLoginUsernameLabel: StringResource by lazy { s("farmOsLoginUsernameLabel", 29550, 44) }
internal val StringHolder.farmSettingsSubtitle: StringResource by lazy { s("farmSettingsSubtitle", 29595, 68) }
internal val StringHolder.farmSettingsTitle: StringResource by lazy { s("farmSettingsTitle", 29664, 45) }
/**
 * 84 bytes, from 29710 to 29793. The farm_settings_ keys all sort after farmSettingsTitle at 29664
 * because underscore follows the uppercase letters.
 */
internal val StringHolder.farm_settings_association_switch: StringResource by lazy { s("farm_settings_association_switch", 29710, 84) }
internal val StringHolder.farm_settings_associations_title: StringResource by lazy { s("farm_settings_associations_title", 29795, 56) }
internal val StringHolder.farm_settings_pgi_switch: StringResource by lazy { s("farm_settings_pgi_switch", 29852, 96) }
/**
 * The production keys are stored as first, fourth, second, third, title, at offsets from 29949 up
 * to 30163. They follow letter order, as the event type group keys do, not counting order.
 */
internal val StringHolder.farm_settings_production_first: StringResource by lazy { s("farm_settings_production_first", 29949, 46) }
internal val StringHolder.farm_settings_production_fourth: StringResource by lazy { s("farm_settings_production_fourth", 29996, 51) }
internal val StringHolder.farm_settings_production_second: StringResource by lazy { s("farm_settings_production_second", 30048, 47) }
internal val StringHolder.farm_settings_production_third: StringResource by lazy { s("farm_settings_production_third", 30096, 66) }
internal val StringHolder.farm_settings_production_title: StringResource by lazy { s("farm_settings_production_title", 30163, 54) }
internal val StringHolder.farm_settings_save: StringResource by lazy { s("farm_settings_save", 30218, 34) }
internal val StringHolder.farm_settings_specie_card_title: StringResource by lazy { s("farm_settings_specie_card_title", 30253, 59) }
/**
 * The largest farm_settings_ entry, at 146 bytes from 30313 through 30458. Its successor starts at
 * 30460.
 */
internal val StringHolder.farm_settings_species_step_description: StringResource by lazy { s("farm_settings_species_step_description", 30313, 146) }
internal val StringHolder.farm_settings_species_step_subtitle: StringResource by lazy { s("farm_settings_species_step_subtitle", 30460, 79) }
internal val StringHolder.farm_settings_species_step_title: StringResource by lazy { s("farm_settings_species_step_title", 30540, 52) }
internal val StringHolder.farm_settings_step_title: StringResource by lazy { s("farm_settings_step_title", 30593, 56) }
internal val StringHolder.farm_settings_title: StringResource by lazy { s("farm_settings_title", 30650, 47) }
/**
 * The work keys run first 30698, fourth 30755, second 30801, subtitle 30867, third 30939, title
 * 31000. subtitle falls between second and third because u follows e and s precedes t.
 */
internal val StringHolder.farm_settings_work_first: StringResource by lazy { s("farm_settings_work_first", 30698, 56) }
internal val StringHolder.farm_settings_work_fourth: StringResource by lazy { s("farm_settings_work_fourth", 30755, 45) }
internal val StringHolder.farm_settings_work_second: StringResource by lazy { s("farm_settings_work_second", 30801, 65) }
internal val StringHolder.farm_settings_work_subtitle: StringResource by lazy { s("farm_settings_work_subtitle", 30867, 71) }
internal val StringHolder.farm_settings_work_third: StringResource by lazy { s("farm_settings_work_third", 30939, 60) }
internal val StringHolder.farm_settings_work_title: StringResource by lazy { s("farm_settings_work_title", 31000, 44) }
/**
 * farmer_association follows every farm_settings_ key because e sorts after underscore. It starts
 * at 31045, just past the gap after farm_settings_work_title's last byte at 31043.
 */
internal val StringHolder.farmer_association: StringResource by lazy { s("farmer_association", 31045, 50) }
internal val StringHolder.father: StringResource by lazy { s("father", 31096, 22) }
internal val StringHolder.fatherLabel: StringResource by lazy { s("fatherLabel", 31119, 27) }
/**
 * Three keys share the father prefix: father at 31096, fatherLabel at 31119 and father_label at
 * 31147. Each is resolved and cached separately.
 */
internal val StringHolder.father_label: StringResource by lazy { s("father_label", 31147, 28) }
internal val StringHolder.fattening_list_title: StringResource by lazy { s("fattening_list_title", 31176, 40) }
internal val StringHolder.federationAnimalsSubtitle: StringResource by lazy { s("federationAnimalsSubtitle", 31217, 77) }
internal val StringHolder.federationAnimalsTitle: StringResource by lazy { s("federationAnimalsTitle", 31295, 54) }
internal val StringHolder.feeder_list_title: StringResource by lazy { s("feeder_list_title", 31350, 37) }
internal val StringHolder.feeders: StringResource by lazy { s("feeders", 31388, 27) }
/**
 * female at 31416 and female_actions at 31439 sit together because the shorter key is a prefix of
 * the longer one and nothing sorts between them.
 */
internal val StringHolder.female: StringResource by lazy { s("female", 31416, 22) }
internal val StringHolder.female_actions: StringResource by lazy { s("female_actions", 31439, 38) }
internal val StringHolder.fetchGroupError: StringResource by lazy { s("fetchGroupError", 31478, 71) }
/**
 * The field_ keys form one contiguous run from 31550 to 31725, ending where field_region's 28
 * bytes stop.
 */
internal val StringHolder.field_dni: StringResource by lazy { s("field_dni", 31550, 29) }
internal val StringHolder.field_email: StringResource by lazy { s("field_email", 31580, 27) }
internal val StringHolder.field_location: StringResource by lazy { s("field_location", 31608, 34) }
internal val StringHolder.field_name: StringResource by lazy { s("field_name", 31643, 26) }
internal val StringHolder.field_phone: StringResource by lazy { s("field_phone", 31670, 27) }
internal val StringHolder.field_region: StringResource by lazy { s("field_region", 31698, 28) }
/**
 * file takes 20 bytes, from 31727 to 31746. It sorts after field_region because e precedes l at
 * the third character.
 */
internal val StringHolder.file: StringResource by lazy { s("file", 31727, 20) }
internal val StringHolder.firstBirth: StringResource by lazy { s("firstBirth", 31748, 34) }
/**
 * 52 bytes from 31783 to 31834. It follows firstBirth, the prefix of its own key, which ends at
 * 31781.
 */
internal val StringHolder.firstBirthMonths: StringResource by lazy { s("firstBirthMonths", 31783, 52) }
internal val StringHolder.firstSeriesLabelEnd: StringResource by lazy { s("firstSeriesLabelEnd", 31836, 39) }
internal val StringHolder.firstSeriesLabelStart: StringResource by lazy { s("firstSeriesLabelStart", 31876, 37) }
internal val StringHolder.first_name: StringResource by lazy { s("first_name", 31914, 34) }
internal val StringHolder.fix_all_codes: StringResource by lazy { s("fix_all_codes", 31949, 41) }
internal val StringHolder.fix_exploitation: StringResource by lazy { s("fix_exploitation", 31991, 36) }
/**
 * footerCount covers 32028 through 32078. Keys starting with fo follow fix_ keys because o comes
 * after i.
 */
internal val StringHolder.footerCount: StringResource by lazy { s("footerCount", 32028, 51) }
internal val StringHolder.forgetDoneMessage: StringResource by lazy { s("forgetDoneMessage", 32080, 53) }
internal val StringHolder.forget_certificate: StringResource by lazy { s("forget_certificate", 32134, 50) }
internal val StringHolder.formatResource: StringResource by lazy { s("formatResource", 32185, 50) }
internal val StringHolder.frequency_label: StringResource by lazy { s("frequency_label", 32236, 55) }
internal val StringHolder.fromExploitation: StringResource by lazy { s("fromExploitation", 32292, 36) }
internal val StringHolder.from_date: StringResource by lazy { s("from_date", 32329, 25) }
internal val StringHolder.futureHeatTitle: StringResource by lazy { s("futureHeatTitle", 32355, 43) }
internal val StringHolder.future_births_title: StringResource by lazy { s("future_births_title", 32399, 47) }
/**
 * gender is 18 bytes, 32447 to 32464. genderRequired follows at 32466, then gender_female,
 * gender_label, gender_male and gender_unknown in letter order, with the group's last byte at
 * 32617.
 */
internal val StringHolder.gender: StringResource by lazy { s("gender", 32447, 18) }
internal val StringHolder.genderRequired: StringResource by lazy { s("genderRequired", 32466, 26) }
internal val StringHolder.gender_female: StringResource by lazy { s("gender_female", 32493, 33) }
internal val StringHolder.gender_label: StringResource by lazy { s("gender_label", 32527, 28) }
internal val StringHolder.gender_male: StringResource by lazy { s("gender_male", 32556, 27) }
internal val StringHolder.gender_unknown: StringResource by lazy { s("gender_unknown", 32584, 34) }
/**
 * genericError sorts after every gender key because e follows d at the fourth character. It covers
 * 32619 through 32666.
 */
internal val StringHolder.genericError: StringResource by lazy { s("genericError", 32619, 48) }
internal val StringHolder.group: StringResource by lazy { s("group", 32668, 21) }
internal val StringHolder.groups: StringResource by lazy { s("groups", 32690, 22) }
internal val StringHolder.gtrSubtitle: StringResource by lazy { s("gtrSubtitle", 32713, 51) }
/**
 * gtrTitle, 20 bytes from 32765 to 32784, sorts before gtrUnavailableExploitationsCount because T
 * precedes U.
 */
internal val StringHolder.gtrTitle: StringResource by lazy { s("gtrTitle", 32765, 20) }
/**
 * This key and gtr_unavailable_exploitations_count, at 35352 with 103 bytes, are distinct keys
 * stored 2566 bytes apart, because uppercase U sorts before every gtr_ key. This one spans 32786
 * to 32885.
 */
internal val StringHolder.gtrUnavailableExploitationsCount: StringResource by lazy { s("gtrUnavailableExploitationsCount", 32786, 100) }
internal val StringHolder.gtr_download_clear: StringResource by lazy { s("gtr_download_clear", 32887, 34) }
internal val StringHolder.gtr_download_confirm: StringResource by lazy { s("gtr_download_confirm", 32922, 40) }
internal val StringHolder.gtr_download_detail: StringResource by lazy { s("gtr_download_detail", 32963, 107) }
internal val StringHolder.gtr_download_file_label: StringResource by lazy { s("gtr_download_file_label", 33071, 43) }
internal val StringHolder.gtr_download_form: StringResource by lazy { s("gtr_download_form", 33115, 45) }
internal val StringHolder.gtr_download_text: StringResource by lazy { s("gtr_download_text", 33161, 97) }
internal val StringHolder.gtr_errors_count: StringResource by lazy { s("gtr_errors_count", 33259, 72) }
internal val StringHolder.gtr_form_submit: StringResource by lazy { s("gtr_form_submit", 33332, 47) }
internal val StringHolder.gtr_form_text: StringResource by lazy { s("gtr_form_text", 33380, 117) }
internal val StringHolder.gtr_gender: StringResource by lazy { s("gtr_gender", 33498, 42) }
internal val StringHolder.gtr_instructions_finish: StringResource by lazy { s("gtr_instructions_finish", 33541, 39) }
/**
 * 155 bytes, from 33581 to 33735. For each step the text key precedes the title key because e
 * sorts before i.
 */
internal val StringHolder.gtr_instructions_step1_text: StringResource by lazy { s("gtr_instructions_step1_text", 33581, 155) }
internal val StringHolder.gtr_instructions_step1_title: StringResource by lazy { s("gtr_instructions_step1_title", 33737, 68) }
/**
 * At 163 bytes, 33806 through 33968, this is the second-largest entry here after
 * manualNotificationText. The step2 title follows at 33970.
 */
internal val StringHolder.gtr_instructions_step2_text: StringResource by lazy { s("gtr_instructions_step2_text", 33806, 163) }
internal val StringHolder.gtr_instructions_step2_title: StringResource by lazy { s("gtr_instructions_step2_title", 33970, 80) }
internal val StringHolder.gtr_instructions_text: StringResource by lazy { s("gtr_instructions_text", 34051, 77) }
internal val StringHolder.gtr_intro_detail: StringResource by lazy { s("gtr_intro_detail", 34129, 112) }
internal val StringHolder.gtr_intro_skip: StringResource by lazy { s("gtr_intro_skip", 34242, 58) }
internal val StringHolder.gtr_intro_start: StringResource by lazy { s("gtr_intro_start", 34301, 47) }
internal val StringHolder.gtr_intro_text: StringResource by lazy { s("gtr_intro_text", 34349, 142) }
/**
 * The gtr_request_password_ keys are stored fill, finished, send, sign, yes_no_pass, from 34492 up
 * to 34846.
 */
internal val StringHolder.gtr_request_password_fill_form_label: StringResource by lazy { s("gtr_request_password_fill_form_label", 34492, 76) }
internal val StringHolder.gtr_request_password_finished_label: StringResource by lazy { s("gtr_request_password_finished_label", 34569, 59) }
internal val StringHolder.gtr_request_password_send_form_label: StringResource by lazy { s("gtr_request_password_send_form_label", 34629, 64) }
internal val StringHolder.gtr_request_password_sign_form_label: StringResource by lazy { s("gtr_request_password_sign_form_label", 34694, 64) }
internal val StringHolder.gtr_request_password_yes_no_pass_message: StringResource by lazy { s("gtr_request_password_yes_no_pass_message", 34759, 88) }
internal val StringHolder.gtr_submit_continue: StringResource by lazy { s("gtr_submit_continue", 34848, 39) }
/**
 * 162 bytes, 34888 to 35049. dialog_text precedes dialog_title, and gtr_submit_download_form
 * follows both because o comes after i.
 */
internal val StringHolder.gtr_submit_dialog_text: StringResource by lazy { s("gtr_submit_dialog_text", 34888, 162) }
internal val StringHolder.gtr_submit_dialog_title: StringResource by lazy { s("gtr_submit_dialog_title", 35051, 59) }
internal val StringHolder.gtr_submit_download_form: StringResource by lazy { s("gtr_submit_download_form", 35111, 52) }
internal val StringHolder.gtr_submit_send: StringResource by lazy { s("gtr_submit_send", 35164, 35) }
internal val StringHolder.gtr_submit_text: StringResource by lazy { s("gtr_submit_text", 35200, 151) }
internal val StringHolder.gtr_unavailable_exploitations_count: StringResource by lazy { s("gtr_unavailable_exploitations_count", 35352, 103) }
/**
 * guestSignOutTitle sorts after all gtr_ keys because u follows t at the second character. It
 * starts at 35456, one byte past 35454, where the 103-byte gtr_unavailable_exploitations_count
 * ends.
 */
internal val StringHolder.guestSignOutTitle: StringResource by lazy { s("guestSignOutTitle", 35456, 49) }
internal val StringHolder.guestUserName: StringResource by lazy { s("guestUserName", 35506, 29) }
internal val StringHolder.health: StringResource by lazy { s("health", 35536, 26) }
internal val StringHolder.helpRowSubtitle: StringResource by lazy { s("helpRowSubtitle", 35563, 59) }
internal val StringHolder.helpRowTitle: StringResource by lazy { s("helpRowTitle", 35623, 40) }
internal val StringHolder.herd: StringResource by lazy { s("herd", 35664, 20) }
internal val StringHolder.herdDefaultsMessage: StringResource by lazy { s("herdDefaultsMessage", 35685, 79) }
internal val StringHolder.herdNotEmptyMessage: StringResource by lazy { s("herdNotEmptyMessage", 35765, 55) }
internal val StringHolder.herd_active_action: StringResource by lazy { s("herd_active_action", 35821, 42) }
internal val StringHolder.herd_archived_action: StringResource by lazy { s("herd_archived_action", 35864, 48) }
internal val StringHolder.herd_archived_label: StringResource by lazy { s("herd_archived_label", 35913, 39) }
internal val StringHolder.herd_dairy_primary: StringResource by lazy { s("herd_dairy_primary", 35953, 42) }
internal val StringHolder.herd_item: StringResource by lazy { s("herd_item", 35996, 25) }
internal val StringHolder.herd_label: StringResource by lazy { s("herd_label", 36022, 26) }
internal val StringHolder.herd_last_events_title: StringResource by lazy { s("herd_last_events_title", 36049, 42) }
internal val StringHolder.herd_maternity: StringResource by lazy { s("herd_maternity", 36092, 34) }
internal val StringHolder.herd_native_breed: StringResource by lazy { s("herd_native_breed", 36127, 41) }
internal val StringHolder.herd_quarantine: StringResource by lazy { s("herd_quarantine", 36169, 39) }
/**
 * herds sorts after every herd_ key because s follows underscore. The camel-case
 * herdDefaultsMessage and herdNotEmptyMessage come before the underscore keys. The whole herd
 * group runs from 35664 to 36229.
 */
internal val StringHolder.herds: StringResource by lazy { s("herds", 36209, 21) }
internal val StringHolder.hint_label: StringResource by lazy { s("hint_label", 36231, 38) }
internal val StringHolder.historicStatsHeader: StringResource by lazy { s("historicStatsHeader", 36270, 63) }
internal val StringHolder.historicStatsScreenTitle: StringResource by lazy { s("historicStatsScreenTitle", 36334, 44) }
internal val StringHolder.historic_list_title: StringResource by lazy { s("historic_list_title", 36379, 39) }
/**
 * history follows historic_list_title because y follows i at the seventh character. It covers
 * 36419 to 36445.
 */
internal val StringHolder.history: StringResource by lazy { s("history", 36419, 27) }
internal val StringHolder.history_card_description: StringResource by lazy { s("history_card_description", 36447, 64) }
internal val StringHolder.history_card_title: StringResource by lazy { s("history_card_title", 36512, 42) }
internal val StringHolder.home_content_info_2: StringResource by lazy { s("home_content_info_2", 36555, 79) }
internal val StringHolder.ignore_out_death: StringResource by lazy { s("ignore_out_death", 36635, 32) }
/**
 * 109 bytes, from 36668 through 36776. The next entry, importFailed, starts at 36778.
 */
internal val StringHolder.imperfect_fixes_count: StringResource by lazy { s("imperfect_fixes_count", 36668, 109) }
internal val StringHolder.importFailed: StringResource by lazy { s("importFailed", 36778, 40) }
internal val StringHolder.import_action: StringResource by lazy { s("import_action", 36819, 29) }
internal val StringHolder.import_animals: StringResource by lazy { s("import_animals", 36849, 42) }
internal val StringHolder.import_animals_confirm: StringResource by lazy { s("import_animals_confirm", 36892, 118) }
internal val StringHolder.import_animals_confirm_hint: StringResource by lazy { s("import_animals_confirm_hint", 37011, 99) }
internal val StringHolder.import_animals_confirm_title: StringResource by lazy { s("import_animals_confirm_title", 37111, 56) }
/**
 * One of the longer import_animals_error_ entries: 91 bytes, from 37168 to 37258.
 */
internal val StringHolder.import_animals_error_invalid_blockchain_address: StringResource by lazy { s("import_animals_error_invalid_blockchain_address", 37168, 91) }
internal val StringHolder.import_animals_error_invalid_color: StringResource by lazy { s("import_animals_error_invalid_color", 37260, 62) }
internal val StringHolder.import_animals_error_invalid_geolocation: StringResource by lazy { s("import_animals_error_invalid_geolocation", 37323, 72) }
internal val StringHolder.import_animals_error_invalid_origin: StringResource by lazy { s("import_animals_error_invalid_origin", 37396, 63) }
internal val StringHolder.import_animals_error_invalid_sex: StringResource by lazy { s("import_animals_error_invalid_sex", 37460, 56) }
internal val StringHolder.import_animals_error_invalid_type: StringResource by lazy { s("import_animals_error_invalid_type", 37517, 57) }
internal val StringHolder.import_animals_error_invalid_year_of_birth: StringResource by lazy { s("import_animals_error_invalid_year_of_birth", 37575, 78) }
/**
 * 94 bytes, 37654 through 37747. import_animals_errors follows at 37749 because the word limit
 * sorts before the plural errors only by letter order of l versus s.
 */
internal val StringHolder.import_animals_error_limit: StringResource by lazy { s("import_animals_error_limit", 37654, 94) }
internal val StringHolder.import_animals_errors: StringResource by lazy { s("import_animals_errors", 37749, 93) }
internal val StringHolder.import_animals_errors_title: StringResource by lazy { s("import_animals_errors_title", 37843, 51) }
internal val StringHolder.import_animals_failed: StringResource by lazy { s("import_animals_failed", 37895, 73) }
internal val StringHolder.import_animals_invalid_details: StringResource by lazy { s("import_animals_invalid_details", 37969, 78) }
internal val StringHolder.import_animals_row: StringResource by lazy { s("import_animals_row", 38048, 38) }
/**
 * The import_birth_report_ keys run from 38087 to 38579. births_created comes first because b
 * precedes c.
 */
internal val StringHolder.import_birth_report_births_created: StringResource by lazy { s("import_birth_report_births_created", 38087, 70) }
internal val StringHolder.import_birth_report_calves_created: StringResource by lazy { s("import_birth_report_calves_created", 38158, 70) }
internal val StringHolder.import_birth_report_calves_skipped: StringResource by lazy { s("import_birth_report_calves_skipped", 38229, 94) }
internal val StringHolder.import_birth_report_mothers_not_found: StringResource by lazy { s("import_birth_report_mothers_not_found", 38324, 77) }
internal val StringHolder.import_birth_report_text: StringResource by lazy { s("import_birth_report_text", 38402, 116) }
internal val StringHolder.import_birth_report_title: StringResource by lazy { s("import_birth_report_title", 38519, 61) }
internal val StringHolder.import_button: StringResource by lazy { s("import_button", 38581, 29) }
internal val StringHolder.import_certificate: StringResource by lazy { s("import_certificate", 38611, 50) }
/**
 * 85 bytes, 38662 to 38746. The import_certificate_ keys form one run that ends with
 * wrong_passphrase at 39569.
 */
internal val StringHolder.import_certificate_failed: StringResource by lazy { s("import_certificate_failed", 38662, 85) }
internal val StringHolder.import_certificate_installed_system: StringResource by lazy { s("import_certificate_installed_system", 38748, 103) }
internal val StringHolder.import_certificate_instead: StringResource by lazy { s("import_certificate_instead", 38852, 78) }
/**
 * 153 bytes, from 38931 through 39083. The next range starts directly after the one-byte gap at
 * 39085.
 */
internal val StringHolder.import_certificate_no_private_key: StringResource by lazy { s("import_certificate_no_private_key", 38931, 153) }
/**
 * Together with the entry before it, this 151-byte range fills 305 bytes, 38931 to 39235, with a
 * single gap byte at 39084.
 */
internal val StringHolder.import_certificate_password_protected_store: StringResource by lazy { s("import_certificate_password_protected_store", 39085, 151) }
internal val StringHolder.import_certificate_saved_app_store: StringResource by lazy { s("import_certificate_saved_app_store", 39237, 90) }
internal val StringHolder.import_certificate_saved_shared_store: StringResource by lazy { s("import_certificate_saved_shared_store", 39328, 105) }
internal val StringHolder.import_certificate_title: StringResource by lazy { s("import_certificate_title", 39434, 56) }
internal val StringHolder.import_certificate_wrong_passphrase: StringResource by lazy { s("import_certificate_wrong_passphrase", 39491, 79) }
internal val StringHolder.import_data: StringResource by lazy { s("import_data", 39571, 35) }
internal val StringHolder.import_data_title: StringResource by lazy { s("import_data_title", 39607, 41) }
internal val StringHolder.import_default: StringResource by lazy { s("import_default", 39649, 42) }
internal val StringHolder.import_description: StringResource by lazy { s("import_description", 39692, 78) }
/**
 * 113 bytes, from 39771 to 39883. The import_error_ keys follow import_description because r
 * follows e.
 */
internal val StringHolder.import_error_animal_missing_exit_date: StringResource by lazy { s("import_error_animal_missing_exit_date", 39771, 113) }
internal val StringHolder.import_error_farm_already_exists: StringResource by lazy { s("import_error_farm_already_exists", 39885, 88) }
internal val StringHolder.import_error_farm_name_missing: StringResource by lazy { s("import_error_farm_name_missing", 39974, 86) }
internal val StringHolder.import_file: StringResource by lazy { s("import_file", 40061, 35) }
internal val StringHolder.import_file_description: StringResource by lazy { s("import_file_description", 40097, 71) }
internal val StringHolder.import_official_title: StringResource by lazy { s("import_official_title", 40169, 61) }
internal val StringHolder.import_other_app_title: StringResource by lazy { s("import_other_app_title", 40231, 62) }
internal val StringHolder.import_pdf: StringResource by lazy { s("import_pdf", 40294, 34) }
internal val StringHolder.import_pedigree_file: StringResource by lazy { s("import_pedigree_file", 40329, 56) }
internal val StringHolder.import_successful_message: StringResource by lazy { s("import_successful_message", 40386, 77) }
internal val StringHolder.import_successful_title: StringResource by lazy { s("import_successful_title", 40464, 55) }
internal val StringHolder.import_template_title: StringResource by lazy { s("import_template_title", 40520, 49) }
/**
 * The import_ keys end with import_zip at 40570 to 40603. in_out_chart follows at 40605 because n
 * follows m at the second character.
 */
internal val StringHolder.import_zip: StringResource by lazy { s("import_zip", 40570, 34) }
internal val StringHolder.in_out_chart: StringResource by lazy { s("in_out_chart", 40605, 44) }
internal val StringHolder.incomplete_checklist_message: StringResource by lazy { s("incomplete_checklist_message", 40650, 80) }
internal val StringHolder.inputLabel: StringResource by lazy { s("inputLabel", 40731, 38) }
/**
 * inseminate at 40770 begins a run of insem keys that ends with inseminator_bulls at 41095.
 */
internal val StringHolder.inseminate: StringResource by lazy { s("inseminate", 40770, 34) }
internal val StringHolder.inseminated_females: StringResource by lazy { s("inseminated_females", 40805, 55) }
internal val StringHolder.insemination_date: StringResource by lazy { s("insemination_date", 40861, 49) }
internal val StringHolder.insemination_type: StringResource by lazy { s("insemination_type", 40911, 49) }
internal val StringHolder.inseminator_bull_data_code: StringResource by lazy { s("inseminator_bull_data_code", 40961, 42) }
internal val StringHolder.inseminator_bull_data_race: StringResource by lazy { s("inseminator_bull_data_race", 41004, 42) }
internal val StringHolder.inseminator_bulls: StringResource by lazy { s("inseminator_bulls", 41047, 49) }
internal val StringHolder.instructions_label: StringResource by lazy { s("instructions_label", 41097, 50) }
/**
 * integrationFallbackName heads the four integration keys, which run from 41148 to 41399.
 */
internal val StringHolder.integrationFallbackName: StringResource by lazy { s("integrationFallbackName", 41148, 59) }
internal val StringHolder.integrationNotFound: StringResource by lazy { s("integrationNotFound", 41208, 91) }
internal val StringHolder.integrationSubtitle: StringResource by lazy { s("integrationSubtitle", 41300, 51) }
internal val StringHolder.integrationTitle: StringResource by lazy { s("integrationTitle", 41352, 48) }
/**
 * internalSale, 41401 to 41440, sorts before invalidCodeError because t precedes v at the third
 * character.
 */
internal val StringHolder.internalSale: StringResource by lazy { s("internalSale", 41401, 40) }
internal val StringHolder.invalidCodeError: StringResource by lazy { s("invalidCodeError", 41442, 48) }
internal val StringHolder.invalidDate: StringResource by lazy { s("invalidDate", 41491, 35) }
internal val StringHolder.invalidDestinationExploitation: StringResource by lazy { s("invalidDestinationExploitation", 41527, 62) }
internal val StringHolder.invalidEmail: StringResource by lazy { s("invalidEmail", 41590, 64) }
internal val StringHolder.invalidId: StringResource by lazy { s("invalidId", 41655, 53) }
internal val StringHolder.invalidLogin: StringResource by lazy { s("invalidLogin", 41709, 52) }
internal val StringHolder.invalidOriginExploitation: StringResource by lazy { s("invalidOriginExploitation", 41762, 49) }
/**
 * 94 bytes, 41812 to 41905. invalid_authentication comes after invalidOriginExploitation because
 * underscore follows uppercase O.
 */
internal val StringHolder.invalid_authentication: StringResource by lazy { s("invalid_authentication", 41812, 94) }
/**
 * invoices, invoicesSubtitle, invoicesTitle, invoices_empty and invoices_title are five separate
 * keys from 41907 to 42103. As with the other pairs, the camel-case and underscore titles are
 * never merged.
 */
internal val StringHolder.invoices: StringResource by lazy { s("invoices", 41907, 28) }
internal val StringHolder.invoicesSubtitle: StringResource by lazy { s("invoicesSubtitle", 41936, 56) }
internal val StringHolder.invoicesTitle: StringResource by lazy { s("invoicesTitle", 41993, 33) }
internal val StringHolder.invoices_empty: StringResource by lazy { s("invoices_empty", 42027, 42) }
internal val StringHolder.invoices_title: StringResource by lazy { s("invoices_title", 42070, 34) }
/**
 * The item_ keys cover 42105 through 42331. count, date, description, primary_action,
 * secondary_action are in letter order.
 */
internal val StringHolder.item_count: StringResource by lazy { s("item_count", 42105, 38) }
internal val StringHolder.item_date: StringResource by lazy { s("item_date", 42144, 37) }
internal val StringHolder.item_description: StringResource by lazy { s("item_description", 42182, 56) }
internal val StringHolder.item_primary_action: StringResource by lazy { s("item_primary_action", 42239, 43) }
internal val StringHolder.item_secondary_action: StringResource by lazy { s("item_secondary_action", 42283, 49) }
/**
 * label is 25 bytes, 42333 to 42357. The labelAll…, labelLabel, labelResource and
 * labelUnknownResource keys follow, with the last byte of the group at 42550.
 */
internal val StringHolder.label: StringResource by lazy { s("label", 42333, 25) }
internal val StringHolder.labelAllGenders: StringResource by lazy { s("labelAllGenders", 42359, 39) }
internal val StringHolder.labelAllVacaStates: StringResource by lazy { s("labelAllVacaStates", 42399, 42) }
internal val StringHolder.labelLabel: StringResource by lazy { s("labelLabel", 42442, 26) }
internal val StringHolder.labelResource: StringResource by lazy { s("labelResource", 42469, 41) }
internal val StringHolder.labelUnknownResource: StringResource by lazy { s("labelUnknownResource", 42511, 40) }
internal val StringHolder.land_preference: StringResource by lazy { s("land_preference", 42552, 51) }
internal val StringHolder.language: StringResource by lazy { s("language", 42604, 28) }
/**
 * Digits sort before letters, so last_12_months, 42633 to 42674, precedes
 * last_average_day_gain_title at 42676.
 */
internal val StringHolder.last_12_months: StringResource by lazy { s("last_12_months", 42633, 42) }
internal val StringHolder.last_average_day_gain_title: StringResource by lazy { s("last_average_day_gain_title", 42676, 67) }
internal val StringHolder.last_month: StringResource by lazy { s("last_month", 42744, 34) }
internal val StringHolder.last_name: StringResource by lazy { s("last_name", 42779, 29) }
/**
 * 45 bytes, 42809 to 42853. last_seen_ago sits between last_name and last_update in letter order.
 */
internal val StringHolder.last_seen_ago: StringResource by lazy { s("last_seen_ago", 42809, 45) }
internal val StringHolder.last_update: StringResource by lazy { s("last_update", 42855, 35) }
internal val StringHolder.leave_checklist: StringResource by lazy { s("leave_checklist", 42891, 43) }
internal val StringHolder.link_opened_message: StringResource by lazy { s("link_opened_message", 42935, 43) }
internal val StringHolder.listDrugsTitle: StringResource by lazy { s("listDrugsTitle", 42979, 30) }
internal val StringHolder.listTitleText: StringResource by lazy { s("listTitleText", 43010, 33) }
internal val StringHolder.livestock_app: StringResource by lazy { s("livestock_app", 43044, 25) }
internal val StringHolder.locationNotFoundMessage: StringResource by lazy { s("locationNotFoundMessage", 43070, 55) }
internal val StringHolder.locationTypeCollectingEvent: StringResource by lazy { s("locationTypeCollectingEvent", 43126, 59) }
internal val StringHolder.locationTypeInside: StringResource by lazy { s("locationTypeInside", 43186, 38) }
internal val StringHolder.locationTypeOutside: StringResource by lazy { s("locationTypeOutside", 43225, 39) }
internal val StringHolder.location_picker_title: StringResource by lazy { s("location_picker_title", 43265, 53) }
/**
 * 130 bytes, 43319 through 43448. It precedes location_settings_title at 43450.
 */
internal val StringHolder.location_settings_text: StringResource by lazy { s("location_settings_text", 43319, 130) }
internal val StringHolder.location_settings_title: StringResource by lazy { s("location_settings_title", 43450, 51) }
internal val StringHolder.logIn: StringResource by lazy { s("logIn", 43502, 21) }
internal val StringHolder.log_in: StringResource by lazy { s("log_in", 43524, 22) }
internal val StringHolder.login_as_demo_user: StringResource by lazy { s("login_as_demo_user", 43547, 42) }
internal val StringHolder.lookup: StringResource by lazy { s("lookup", 43590, 18) }
internal val StringHolder.lookupOther: StringResource by lazy { s("lookupOther", 43609, 47) }
/**
 * lvfe_select_language covers 43657 to 43704. It sorts after lookupOther because v follows o.
 */
internal val StringHolder.lvfe_select_language: StringResource by lazy { s("lvfe_select_language", 43657, 48) }
internal val StringHolder.macho: StringResource by lazy { s("macho", 43706, 21) }
internal val StringHolder.maintenanceError: StringResource by lazy { s("maintenanceError", 43728, 68) }
internal val StringHolder.male: StringResource by lazy { s("male", 43797, 20) }
internal val StringHolder.management: StringResource by lazy { s("management", 43818, 34) }
/**
 * At 190 bytes, from 43853 to 44042, this is the largest entry in this file. The smallest are no
 * and ok, at 14 bytes each.
 */
internal val StringHolder.manualNotificationText: StringResource by lazy { s("manualNotificationText", 43853, 190) }
internal val StringHolder.manualNotificationTitle: StringResource by lazy { s("manualNotificationTitle", 44044, 55) }
internal val StringHolder.manual_complete_title: StringResource by lazy { s("manual_complete_title", 44100, 53) }
internal val StringHolder.meat: StringResource by lazy { s("meat", 44154, 20) }
internal val StringHolder.medicineProviderIdError: StringResource by lazy { s("medicineProviderIdError", 44175, 55) }
internal val StringHolder.medicine_provider: StringResource by lazy { s("medicine_provider", 44231, 49) }
internal val StringHolder.medicine_providers: StringResource by lazy { s("medicine_providers", 44281, 50) }
internal val StringHolder.member_admin: StringResource by lazy { s("member_admin", 44332, 28) }
/**
 * 90 bytes, 44361 to 44450. member_ keys precede membersSubtitle because underscore comes after
 * uppercase letters but before s.
 */
internal val StringHolder.member_delete_confirmation: StringResource by lazy { s("member_delete_confirmation", 44361, 90) }
internal val StringHolder.member_dialog_text: StringResource by lazy { s("member_dialog_text", 44452, 94) }
internal val StringHolder.member_email_placeholder: StringResource by lazy { s("member_email_placeholder", 44547, 52) }
internal val StringHolder.member_status: StringResource by lazy { s("member_status", 44600, 29) }
internal val StringHolder.membersSubtitle: StringResource by lazy { s("membersSubtitle", 44630, 75) }
internal val StringHolder.membersTitle: StringResource by lazy { s("membersTitle", 44706, 32) }
internal val StringHolder.members_title: StringResource by lazy { s("members_title", 44739, 33) }
internal val StringHolder.message: StringResource by lazy { s("message", 44773, 31) }
internal val StringHolder.message_dialog_text: StringResource by lazy { s("message_dialog_text", 44805, 47) }
/**
 * The metric keys sort Four, Three, Two by letter, and each Subtitle precedes its Title. Storage
 * order from 44853 to 45144 therefore does not follow counting order.
 */
internal val StringHolder.metricFourSubtitle: StringResource by lazy { s("metricFourSubtitle", 44853, 70) }
internal val StringHolder.metricFourTitle: StringResource by lazy { s("metricFourTitle", 44924, 43) }
internal val StringHolder.metricThreeSubtitle: StringResource by lazy { s("metricThreeSubtitle", 44968, 63) }
internal val StringHolder.metricThreeTitle: StringResource by lazy { s("metricThreeTitle", 45032, 36) }
internal val StringHolder.metricTwoSubtitle: StringResource by lazy { s("metricTwoSubtitle", 45069, 45) }
internal val StringHolder.metricTwoTitle: StringResource by lazy { s("metricTwoTitle", 45115, 30) }
internal val StringHolder.microchip_number: StringResource by lazy { s("microchip_number", 45146, 48) }
internal val StringHolder.milk: StringResource by lazy { s("milk", 45195, 20) }
/**
 * minLengthError, 45216 to 45285, sorts after milk because n follows l.
 */
internal val StringHolder.minLengthError: StringResource by lazy { s("minLengthError", 45216, 70) }
internal val StringHolder.missingDate: StringResource by lazy { s("missingDate", 45287, 39) }
internal val StringHolder.missingOriginExploitation: StringResource by lazy { s("missingOriginExploitation", 45327, 65) }
internal val StringHolder.missingStageDetailsMessage: StringResource by lazy { s("missingStageDetailsMessage", 45393, 66) }
internal val StringHolder.missing_code: StringResource by lazy { s("missing_code", 45460, 40) }
internal val StringHolder.missing_ear_tag: StringResource by lazy { s("missing_ear_tag", 45501, 47) }
internal val StringHolder.missing_race: StringResource by lazy { s("missing_race", 45549, 44) }
internal val StringHolder.missing_sex: StringResource by lazy { s("missing_sex", 45594, 39) }
/**
 * The missing… camel-case keys come before the missing_ keys, which end with missing_vaca_code at
 * 45690.
 */
internal val StringHolder.missing_vaca_code: StringResource by lazy { s("missing_vaca_code", 45634, 57) }
internal val StringHolder.mistyped_codes_count: StringResource by lazy { s("mistyped_codes_count", 45692, 84) }
internal val StringHolder.mother: StringResource by lazy { s("mother", 45777, 22) }
internal val StringHolder.motherLabel: StringResource by lazy { s("motherLabel", 45800, 27) }
internal val StringHolder.motherSelected: StringResource by lazy { s("motherSelected", 45828, 42) }
internal val StringHolder.motive_title: StringResource by lazy { s("motive_title", 45871, 48) }
/**
 * mov_ keys precede move at 46093 because underscore sorts before e. They span 45920 to 46091.
 */
internal val StringHolder.mov_approved: StringResource by lazy { s("mov_approved", 45920, 32) }
internal val StringHolder.mov_not_notified: StringResource by lazy { s("mov_not_notified", 45953, 40) }
internal val StringHolder.mov_pending: StringResource by lazy { s("mov_pending", 45994, 31) }
internal val StringHolder.mov_permanent: StringResource by lazy { s("mov_permanent", 46026, 33) }
internal val StringHolder.mov_temporal: StringResource by lazy { s("mov_temporal", 46060, 32) }
/**
 * move is 20 bytes, 46093 to 46112. moveAnimalsLabel follows at 46114, and then the movement_
 * keys, because A sorts before m.
 */
internal val StringHolder.move: StringResource by lazy { s("move", 46093, 20) }
internal val StringHolder.moveAnimalsLabel: StringResource by lazy { s("moveAnimalsLabel", 46114, 64) }
internal val StringHolder.movement_already_applied_error: StringResource by lazy { s("movement_already_applied_error", 46179, 90) }
internal val StringHolder.movement_arrival: StringResource by lazy { s("movement_arrival", 46270, 40) }
internal val StringHolder.movement_arrival_date: StringResource by lazy { s("movement_arrival_date", 46311, 45) }
internal val StringHolder.movement_carrier_code: StringResource by lazy { s("movement_carrier_code", 46357, 45) }
internal val StringHolder.movement_carrier_name: StringResource by lazy { s("movement_carrier_name", 46403, 45) }
internal val StringHolder.movement_checklist_title: StringResource by lazy { s("movement_checklist_title", 46449, 56) }
internal val StringHolder.movement_date: StringResource by lazy { s("movement_date", 46506, 41) }
internal val StringHolder.movement_departure: StringResource by lazy { s("movement_departure", 46548, 46) }
internal val StringHolder.movement_departure_date: StringResource by lazy { s("movement_departure_date", 46595, 51) }
internal val StringHolder.movement_destination: StringResource by lazy { s("movement_destination", 46647, 44) }
internal val StringHolder.movement_details: StringResource by lazy { s("movement_details", 46692, 48) }
/**
 * 154 bytes, 46741 through 46894. movement_driver_name begins at 46896.
 */
internal val StringHolder.movement_document_code_message: StringResource by lazy { s("movement_document_code_message", 46741, 154) }
internal val StringHolder.movement_driver_name: StringResource by lazy { s("movement_driver_name", 46896, 44) }
internal val StringHolder.movement_driver_personal_id: StringResource by lazy { s("movement_driver_personal_id", 46941, 59) }
internal val StringHolder.movement_external: StringResource by lazy { s("movement_external", 47001, 49) }
/**
 * 101 bytes, 47051 to 47151. movement_origin follows at 47153.
 */
internal val StringHolder.movement_not_notified_message: StringResource by lazy { s("movement_not_notified_message", 47051, 101) }
internal val StringHolder.movement_origin: StringResource by lazy { s("movement_origin", 47153, 31) }
internal val StringHolder.movement_origin_required: StringResource by lazy { s("movement_origin_required", 47185, 68) }
internal val StringHolder.movement_pending_message: StringResource by lazy { s("movement_pending_message", 47254, 88) }
internal val StringHolder.movement_status: StringResource by lazy { s("movement_status", 47343, 31) }
internal val StringHolder.movement_temporal: StringResource by lazy { s("movement_temporal", 47375, 37) }
internal val StringHolder.movement_temporal_no: StringResource by lazy { s("movement_temporal_no", 47413, 32) }
internal val StringHolder.movement_temporal_yes: StringResource by lazy { s("movement_temporal_yes", 47446, 33) }
internal val StringHolder.movement_title: StringResource by lazy { s("movement_title", 47480, 34) }
internal val StringHolder.movement_transport_type: StringResource by lazy { s("movement_transport_type", 47515, 51) }
internal val StringHolder.movement_vehicle_license_plate: StringResource by lazy { s("movement_vehicle_license_plate", 47567, 66) }
/**
 * movementsTitle, 47634 to 47667, and movements_title, 47669 to 47703, are separate keys stored
 * side by side.
 */
internal val StringHolder.movementsTitle: StringResource by lazy { s("movementsTitle", 47634, 34) }
internal val StringHolder.movements_title: StringResource by lazy { s("movements_title", 47669, 35) }
/**
 * msgLinkedEventToMarkedRecord follows all mov keys because s follows o at the second character.
 * It covers 47705 to 47780.
 */
internal val StringHolder.msgLinkedEventToMarkedRecord: StringResource by lazy { s("msgLinkedEventToMarkedRecord", 47705, 76) }
internal val StringHolder.my_consolidated_animals: StringResource by lazy { s("my_consolidated_animals", 47782, 63) }
/**
 * name, nameLabel, nameResource and name_label are four keys between 47846 and 47947, each with
 * its own range.
 */
internal val StringHolder.name: StringResource by lazy { s("name", 47846, 20) }
internal val StringHolder.nameLabel: StringResource by lazy { s("nameLabel", 47867, 25) }
internal val StringHolder.nameResource: StringResource by lazy { s("nameResource", 47893, 28) }
internal val StringHolder.name_label: StringResource by lazy { s("name_label", 47922, 26) }
internal val StringHolder.national_number: StringResource by lazy { s("national_number", 47949, 43) }
internal val StringHolder.new_event_group: StringResource by lazy { s("new_event_group", 47993, 43) }
internal val StringHolder.new_sanitation: StringResource by lazy { s("new_sanitation", 48037, 42) }
internal val StringHolder.new_user: StringResource by lazy { s("new_user", 48080, 28) }
internal val StringHolder.new_user_options_subtitle: StringResource by lazy { s("new_user_options_subtitle", 48109, 77) }
internal val StringHolder.new_user_options_title: StringResource by lazy { s("new_user_options_title", 48187, 42) }
internal val StringHolder.next: StringResource by lazy { s("next", 48230, 20) }
/**
 * no is 14 bytes, 48251 to 48264. It is one of the two smallest entries here, and every no… key
 * that follows sorts after it because a prefix sorts first.
 */
internal val StringHolder.no: StringResource by lazy { s("no", 48251, 14) }
internal val StringHolder.noAnimals: StringResource by lazy { s("noAnimals", 48266, 33) }
internal val StringHolder.noAnimalsSelected: StringResource by lazy { s("noAnimalsSelected", 48300, 53) }
internal val StringHolder.noChanges: StringResource by lazy { s("noChanges", 48354, 41) }
internal val StringHolder.noCommonAncestors: StringResource by lazy { s("noCommonAncestors", 48396, 53) }
internal val StringHolder.noConnectionError: StringResource by lazy { s("noConnectionError", 48450, 57) }
internal val StringHolder.noDifferencesLabel: StringResource by lazy { s("noDifferencesLabel", 48508, 46) }
internal val StringHolder.noGtrAuthDatumCount: StringResource by lazy { s("noGtrAuthDatumCount", 48555, 79) }
/**
 * 122 bytes, 48635 to 48756. noGtrAuthDatumCount comes just before it, while
 * no_gtr_auth_datum_count sits apart at 49300 because of the underscore.
 */
internal val StringHolder.noGtrAuthDatumText: StringResource by lazy { s("noGtrAuthDatumText", 48635, 122) }
internal val StringHolder.noIntegration: StringResource by lazy { s("noIntegration", 48758, 41) }
internal val StringHolder.noItemName: StringResource by lazy { s("noItemName", 48800, 34) }
internal val StringHolder.noSelectionMessage: StringResource by lazy { s("noSelectionMessage", 48835, 54) }
internal val StringHolder.noSpecies: StringResource by lazy { s("noSpecies", 48890, 53) }
internal val StringHolder.noVacas: StringResource by lazy { s("noVacas", 48944, 31) }
internal val StringHolder.noWeightedAnimals: StringResource by lazy { s("noWeightedAnimals", 48976, 65) }
internal val StringHolder.no_animals_selected: StringResource by lazy { s("no_animals_selected", 49042, 55) }
internal val StringHolder.no_assigned_herd: StringResource by lazy { s("no_assigned_herd", 49098, 36) }
internal val StringHolder.no_code: StringResource by lazy { s("no_code", 49135, 27) }
/**
 * 92 bytes, 49163 through 49254. no_event_groups follows at 49256.
 */
internal val StringHolder.no_currently_inseminated_females: StringResource by lazy { s("no_currently_inseminated_females", 49163, 92) }
internal val StringHolder.no_event_groups: StringResource by lazy { s("no_event_groups", 49256, 43) }
internal val StringHolder.no_gtr_auth_datum_count: StringResource by lazy { s("no_gtr_auth_datum_count", 49300, 83) }
internal val StringHolder.no_inseminated_females: StringResource by lazy { s("no_inseminated_females", 49384, 62) }
internal val StringHolder.no_last_update: StringResource by lazy { s("no_last_update", 49447, 30) }
internal val StringHolder.no_option_selected: StringResource by lazy { s("no_option_selected", 49478, 42) }
internal val StringHolder.no_pending_tasks: StringResource by lazy { s("no_pending_tasks", 49521, 44) }
internal val StringHolder.no_province: StringResource by lazy { s("no_province", 49566, 35) }
internal val StringHolder.no_set_father: StringResource by lazy { s("no_set_father", 49602, 41) }
internal val StringHolder.no_set_mother: StringResource by lazy { s("no_set_mother", 49644, 41) }
internal val StringHolder.no_subscription_description: StringResource by lazy { s("no_subscription_description", 49686, 79) }
internal val StringHolder.no_subscription_hint: StringResource by lazy { s("no_subscription_hint", 49766, 80) }
internal val StringHolder.no_subscription_title: StringResource by lazy { s("no_subscription_title", 49847, 49) }
/**
 * non_breeders_file, 49897 to 49945, sorts after every no_ key because n follows underscore, and
 * before notFoundMessage because n precedes t.
 */
internal val StringHolder.non_breeders_file: StringResource by lazy { s("non_breeders_file", 49897, 49) }
internal val StringHolder.notFoundMessage: StringResource by lazy { s("notFoundMessage", 49947, 55) }
/**
 * not_available, 50003 to 50043, comes after notFoundMessage because underscore follows uppercase
 * F.
 */
internal val StringHolder.not_available: StringResource by lazy { s("not_available", 50003, 41) }
internal val StringHolder.not_known: StringResource by lazy { s("not_known", 50045, 29) }
internal val StringHolder.not_seen: StringResource by lazy { s("not_seen", 50075, 28) }
internal val StringHolder.noteLabel: StringResource by lazy { s("noteLabel", 50104, 25) }
internal val StringHolder.note_dialog_confirm: StringResource by lazy { s("note_dialog_confirm", 50130, 35) }
internal val StringHolder.note_dialog_title: StringResource by lazy { s("note_dialog_title", 50166, 33) }
internal val StringHolder.notes: StringResource by lazy { s("notes", 50200, 21) }
internal val StringHolder.notes_hint: StringResource by lazy { s("notes_hint", 50222, 46) }
internal val StringHolder.notify_gender_change: StringResource by lazy { s("notify_gender_change", 50269, 64) }
internal val StringHolder.officialDocumentSubtitle: StringResource by lazy { s("officialDocumentSubtitle", 50334, 88) }
internal val StringHolder.officialDocumentTitle: StringResource by lazy { s("officialDocumentTitle", 50423, 49) }
internal val StringHolder.official_birth_date: StringResource by lazy { s("official_birth_date", 50473, 55) }
internal val StringHolder.official_document_label: StringResource by lazy { s("official_document_label", 50529, 55) }
internal val StringHolder.offspring_of: StringResource by lazy { s("offspring_of", 50585, 44) }
/**
 * ok is 14 bytes, 50630 to 50643, matching no for the smallest size in this file.
 */
internal val StringHolder.ok: StringResource by lazy { s("ok", 50630, 14) }
/**
 * 73 bytes, 50645 to 50717. The only… camel-case keys precede only_in_gtr_count and
 * only_in_zalvitro_count.
 */
internal val StringHolder.onlyCurrentlyInseminatedLabel: StringResource by lazy { s("onlyCurrentlyInseminatedLabel", 50645, 73) }
internal val StringHolder.onlyInGtrAction: StringResource by lazy { s("onlyInGtrAction", 50719, 43) }
internal val StringHolder.onlyInGtrNote: StringResource by lazy { s("onlyInGtrNote", 50763, 81) }
internal val StringHolder.only_in_gtr_count: StringResource by lazy { s("only_in_gtr_count", 50845, 77) }
/**
 * only_in_zalvitro_count, 50923 to 51004, follows only_in_gtr_count because z follows g.
 */
internal val StringHolder.only_in_zalvitro_count: StringResource by lazy { s("only_in_zalvitro_count", 50923, 82) }
internal val StringHolder.open_settings: StringResource by lazy { s("open_settings", 51006, 41) }
internal val StringHolder.open_task: StringResource by lazy { s("open_task", 51048, 29) }
internal val StringHolder.openedInBrowserMessage: StringResource by lazy { s("openedInBrowserMessage", 51078, 74) }
internal val StringHolder.originExploitationLabel: StringResource by lazy { s("originExploitationLabel", 51153, 47) }
internal val StringHolder.origin_exploitation: StringResource by lazy { s("origin_exploitation", 51201, 43) }
internal val StringHolder.otherLabel: StringResource by lazy { s("otherLabel", 51245, 26) }
internal val StringHolder.other_models: StringResource by lazy { s("other_models", 51272, 36) }
internal val StringHolder.outDeathNote: StringResource by lazy { s("outDeathNote", 51309, 100) }
internal val StringHolder.outDeathTitle: StringResource by lazy { s("outDeathTitle", 51410, 73) }
/**
 * 142 bytes, 51484 through 51625. outDisappearedTitle starts at 51627.
 */
internal val StringHolder.outDisappearedNote: StringResource by lazy { s("outDisappearedNote", 51484, 142) }
internal val StringHolder.outDisappearedTitle: StringResource by lazy { s("outDisappearedTitle", 51627, 43) }
internal val StringHolder.outSaleNote: StringResource by lazy { s("outSaleNote", 51671, 111) }
internal val StringHolder.outSaleTitle: StringResource by lazy { s("outSaleTitle", 51783, 80) }
/**
 * out_death_count, 51864 to 51950, follows the camel-case out… keys because underscore sorts after
 * uppercase letters.
 */
internal val StringHolder.out_death_count: StringResource by lazy { s("out_death_count", 51864, 87) }
internal val StringHolder.out_disappeared_count: StringResource by lazy { s("out_disappeared_count", 51952, 109) }
internal val StringHolder.out_sale_count: StringResource by lazy { s("out_sale_count", 52062, 94) }
internal val StringHolder.overview_card_description: StringResource by lazy { s("overview_card_description", 52157, 69) }
internal val StringHolder.overview_card_title: StringResource by lazy { s("overview_card_title", 52227, 47) }
internal val StringHolder.owner_reference: StringResource by lazy { s("owner_reference", 52275, 43) }
/**
 * password at 52319 opens a group that runs to passwordsDoNotMatch, which ends at 52751.
 */
internal val StringHolder.password: StringResource by lazy { s("password", 52319, 28) }
internal val StringHolder.passwordConfirmationRequired: StringResource by lazy { s("passwordConfirmationRequired", 52348, 64) }
/**
 * 112 bytes, 52413 to 52524. passwordLabel follows at 52526.
 */
internal val StringHolder.passwordHelp: StringResource by lazy { s("passwordHelp", 52413, 112) }
internal val StringHolder.passwordLabel: StringResource by lazy { s("passwordLabel", 52526, 33) }
internal val StringHolder.passwordRequired: StringResource by lazy { s("passwordRequired", 52560, 36) }
internal val StringHolder.password_confirmation: StringResource by lazy { s("password_confirmation", 52597, 53) }
internal val StringHolder.password_required: StringResource by lazy { s("password_required", 52651, 37) }
/**
 * passwordsDoNotMatch, 52689 to 52751, comes after password_required because s follows underscore.
 */
internal val StringHolder.passwordsDoNotMatch: StringResource by lazy { s("passwordsDoNotMatch", 52689, 63) }
internal val StringHolder.payMessage: StringResource by lazy { s("payMessage", 52753, 58) }
internal val StringHolder.pedigree_import_conflict: StringResource by lazy { s("pedigree_import_conflict", 52812, 76) }
internal val StringHolder.pedigree_import_failed: StringResource by lazy { s("pedigree_import_failed", 52889, 78) }
/**
 * 108 bytes, 52968 through 53075. pedigree_import_unsupported_file begins at 53077.
 */
internal val StringHolder.pedigree_import_server_error: StringResource by lazy { s("pedigree_import_server_error", 52968, 108) }
internal val StringHolder.pedigree_import_unsupported_file: StringResource by lazy { s("pedigree_import_unsupported_file", 53077, 84) }
internal val StringHolder.pedigree_pdf: StringResource by lazy { s("pedigree_pdf", 53162, 36) }
/**
 * 152 bytes, 53199 to 53350. pendingBirthAlreadyInGtrTitle follows at 53352 because Te sorts
 * before Ti.
 */
internal val StringHolder.pendingBirthAlreadyInGtrText: StringResource by lazy { s("pendingBirthAlreadyInGtrText", 53199, 152) }
internal val StringHolder.pendingBirthAlreadyInGtrTitle: StringResource by lazy { s("pendingBirthAlreadyInGtrTitle", 53352, 77) }
internal val StringHolder.pendingBirthCount: StringResource by lazy { s("pendingBirthCount", 53430, 73) }
internal val StringHolder.pendingBirthNote: StringResource by lazy { s("pendingBirthNote", 53504, 88) }
internal val StringHolder.pendingDeathCount: StringResource by lazy { s("pendingDeathCount", 53593, 73) }
internal val StringHolder.pendingDeathNotInGtrCount: StringResource by lazy { s("pendingDeathNotInGtrCount", 53667, 65) }
/**
 * 124 bytes, 53733 to 53856. pendingDeathNote follows at 53858.
 */
internal val StringHolder.pendingDeathNotInGtrText: StringResource by lazy { s("pendingDeathNotInGtrText", 53733, 124) }
internal val StringHolder.pendingDeathNote: StringResource by lazy { s("pendingDeathNote", 53858, 88) }
internal val StringHolder.pendingGenderCount: StringResource by lazy { s("pendingGenderCount", 53947, 78) }
internal val StringHolder.pendingGenderNote: StringResource by lazy { s("pendingGenderNote", 54026, 97) }
internal val StringHolder.pending_birth_already_in_gtr_count: StringResource by lazy { s("pending_birth_already_in_gtr_count", 54124, 90) }
internal val StringHolder.pending_birth_count: StringResource by lazy { s("pending_birth_count", 54215, 71) }
internal val StringHolder.pending_death_count: StringResource by lazy { s("pending_death_count", 54287, 71) }
internal val StringHolder.pending_death_fix: StringResource by lazy { s("pending_death_fix", 54359, 49) }
/**
 * 102 bytes, 54409 to 54510. pending_gender_change starts at 54512.
 */
internal val StringHolder.pending_death_not_in_gtr_count: StringResource by lazy { s("pending_death_not_in_gtr_count", 54409, 102) }
internal val StringHolder.pending_gender_change: StringResource by lazy { s("pending_gender_change", 54512, 65) }
internal val StringHolder.pending_gender_notification_count: StringResource by lazy { s("pending_gender_notification_count", 54578, 93) }
internal val StringHolder.period_from: StringResource by lazy { s("period_from", 54672, 27) }
/**
 * period_from covers 54672 to 54698, and period_to covers 54700 to 54720.
 */
internal val StringHolder.period_to: StringResource by lazy { s("period_to", 54700, 21) }
internal val StringHolder.permissionMessage: StringResource by lazy { s("permissionMessage", 54722, 81) }
internal val StringHolder.permissionTitle: StringResource by lazy { s("permissionTitle", 54804, 47) }
internal val StringHolder.personal_space_user_settings: StringResource by lazy { s("personal_space_user_settings", 54852, 60) }
/**
 * pgi is 15 bytes, 54913 to 54927, and has the highest offset here. The declared entries span
 * bytes 27102 through 54927, which is 27826 bytes.
 */
internal val StringHolder.pgi: StringResource by lazy { s("pgi", 54913, 15) }

/**
 * Because InternalResourceApi is an opt-in marker, annotating the function with it requires every
 * caller to opt in as well. The file-level opt-in covers only uses inside this file.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each put reads the property of the same name, so it builds that property's StringResource if
  // nothing has read it yet. The map then holds event_short_disposal mapped to the resource for
  // bytes 27102 to 27141, the same cached instance the property returns.
  map.put("event_short_disposal", Res.string.event_short_disposal)
  map.put("event_short_dried_off", Res.string.event_short_dried_off)
  map.put("event_short_dry_off", Res.string.event_short_dry_off)
  // put replaces any value the caller's map already held under this key and discards the old value
  // it returns. Calling the function twice therefore leaves one entry per key and stores the same
  // cached instances again.
  map.put("event_short_elimination", Res.string.event_short_elimination)
  map.put("event_short_health_state", Res.string.event_short_health_state)
  map.put("event_short_herd_type_change", Res.string.event_short_herd_type_change)
  map.put("event_short_milk_production", Res.string.event_short_milk_production)
  map.put("event_short_movement", Res.string.event_short_movement)
  map.put("event_short_new_calf", Res.string.event_short_new_calf)
  map.put("event_short_on_heat", Res.string.event_short_on_heat)
  map.put("event_short_pregnancy", Res.string.event_short_pregnancy)
  map.put("event_short_pregnancy_diagnosis", Res.string.event_short_pregnancy_diagnosis)
  map.put("event_short_separation", Res.string.event_short_separation)
  map.put("event_short_test", Res.string.event_short_test)
  map.put("event_short_vaccination", Res.string.event_short_vaccination)
  map.put("event_short_vet_treatment", Res.string.event_short_vet_treatment)
  map.put("event_short_weaning", Res.string.event_short_weaning)
  // Entries go in the same character-code order as the declarations. That order is visible only if
  // the caller's map keeps insertion order, as LinkedHashMap does, and does not affect lookups by
  // key. This key maps to bytes 27845 to 27870.
  map.put("event_test", Res.string.event_test)
  map.put("event_type_group", Res.string.event_type_group)
  map.put("event_type_group_fallback", Res.string.event_type_group_fallback)
  // The suffixed event_type_group keys are inserted in stored letter order, fallback then fifth
  // then first, so the fifth entry, 27975 to 28020, goes in before the first.
  map.put("event_type_group_fifth", Res.string.event_type_group_fifth)
  map.put("event_type_group_first", Res.string.event_type_group_first)
  map.put("event_type_group_fourth", Res.string.event_type_group_fourth)
  map.put("event_type_group_second", Res.string.event_type_group_second)
  map.put("event_type_group_seventh", Res.string.event_type_group_seventh)
  map.put("event_type_group_sixth", Res.string.event_type_group_sixth)
  map.put("event_type_group_third", Res.string.event_type_group_third)
  map.put("event_vaccination", Res.string.event_vaccination)
  map.put("event_vet_treatment", Res.string.event_vet_treatment)
  map.put("event_weaning", Res.string.event_weaning)
  map.put("events_card_description", Res.string.events_card_description)
  map.put("events_card_title", Res.string.events_card_title)
  map.put("events_title", Res.string.events_title)
  map.put("exploitation", Res.string.exploitation)
  map.put("exploitationAlreadyExists", Res.string.exploitationAlreadyExists)
  map.put("exploitationCount", Res.string.exploitationCount)
  map.put("exploitationLabel", Res.string.exploitationLabel)
  map.put("exploitationNote", Res.string.exploitationNote)
  map.put("exploitationRequired", Res.string.exploitationRequired)
  // exploitation_label, 28936 to 28969, is added as its own entry after the five camel-case
  // exploitation keys. A map lookup for one spelling never returns the other.
  map.put("exploitation_label", Res.string.exploitation_label)
  map.put("exploitation_label_purchase", Res.string.exploitation_label_purchase)
  map.put("exploitation_type_dates", Res.string.exploitation_type_dates)
  // exploitations, 29083 to 29111, is inserted after the exploitation_ keys, matching its
  // declaration order.
  map.put("exploitations", Res.string.exploitations)
  map.put("exportRowSubtitle", Res.string.exportRowSubtitle)
  map.put("exportRowTitle", Res.string.exportRowTitle)
  map.put("exportSectionTitle", Res.string.exportSectionTitle)
  map.put("fallbackLabel", Res.string.fallbackLabel)
  map.put("fallbackResource", Res.string.fallbackResource)
  // fallback_label, for 29336 to 29369, and fallbackLabel are both registered, so the map holds
  // two resources for keys that differ only in spelling.
  map.put("fallback_label", Res.string.fallback_label)
  map.put("family", Res.string.family)
  map.put("family_tree", Res.string.family_tree)
  // Maps family_tree_generations to bytes 29430 to 29476. The key in the map and the key given to
  // s are the same text, and the resource id adds the string: prefix.
  map.put("family_tree_generations", Res.string.family_tree_generations)
  map.put("farmLabel", Res.string.farmLabel)
  map.put("farmNotFoundError", Res.string.farmNotFoundError)
  map.put("farmOsLoginUsernameLabel", Res.string.farmOsLoginUsernameLabel)
  map.put("farmSettingsSubtitle", Res.string.farmSettingsSubtitle)
  map.put("farmSettingsTitle", Res.string.farmSettingsTitle)
  map.put("farm_settings_association_switch", Res.string.farm_settings_association_switch)
  map.put("farm_settings_associations_title", Res.string.farm_settings_associations_title)
  map.put("farm_settings_pgi_switch", Res.string.farm_settings_pgi_switch)
  map.put("farm_settings_production_first", Res.string.farm_settings_production_first)
  map.put("farm_settings_production_fourth", Res.string.farm_settings_production_fourth)
  map.put("farm_settings_production_second", Res.string.farm_settings_production_second)
  map.put("farm_settings_production_third", Res.string.farm_settings_production_third)
  map.put("farm_settings_production_title", Res.string.farm_settings_production_title)
  map.put("farm_settings_save", Res.string.farm_settings_save)
  map.put("farm_settings_specie_card_title", Res.string.farm_settings_specie_card_title)
  // Maps the 146-byte range 30313 to 30458. This put builds that resource if it has not been read
  // before.
  map.put("farm_settings_species_step_description", Res.string.farm_settings_species_step_description)
  map.put("farm_settings_species_step_subtitle", Res.string.farm_settings_species_step_subtitle)
  map.put("farm_settings_species_step_title", Res.string.farm_settings_species_step_title)
  map.put("farm_settings_step_title", Res.string.farm_settings_step_title)
  map.put("farm_settings_title", Res.string.farm_settings_title)
  map.put("farm_settings_work_first", Res.string.farm_settings_work_first)
  map.put("farm_settings_work_fourth", Res.string.farm_settings_work_fourth)
  map.put("farm_settings_work_second", Res.string.farm_settings_work_second)
  map.put("farm_settings_work_subtitle", Res.string.farm_settings_work_subtitle)
  map.put("farm_settings_work_third", Res.string.farm_settings_work_third)
  map.put("farm_settings_work_title", Res.string.farm_settings_work_title)
  map.put("farmer_association", Res.string.farmer_association)
  // father is put first, for 31096 to 31117, followed by fatherLabel and father_label, so three
  // entries come from the father prefix.
  map.put("father", Res.string.father)
  map.put("fatherLabel", Res.string.fatherLabel)
  map.put("father_label", Res.string.father_label)
  map.put("fattening_list_title", Res.string.fattening_list_title)
  map.put("federationAnimalsSubtitle", Res.string.federationAnimalsSubtitle)
  map.put("federationAnimalsTitle", Res.string.federationAnimalsTitle)
  map.put("feeder_list_title", Res.string.feeder_list_title)
  map.put("feeders", Res.string.feeders)
  map.put("female", Res.string.female)
  map.put("female_actions", Res.string.female_actions)
  map.put("fetchGroupError", Res.string.fetchGroupError)
  map.put("field_dni", Res.string.field_dni)
  map.put("field_email", Res.string.field_email)
  map.put("field_location", Res.string.field_location)
  map.put("field_name", Res.string.field_name)
  map.put("field_phone", Res.string.field_phone)
  map.put("field_region", Res.string.field_region)
  // file maps to the 20 bytes from 31727 to 31746.
  map.put("file", Res.string.file)
  map.put("firstBirth", Res.string.firstBirth)
  map.put("firstBirthMonths", Res.string.firstBirthMonths)
  map.put("firstSeriesLabelEnd", Res.string.firstSeriesLabelEnd)
  map.put("firstSeriesLabelStart", Res.string.firstSeriesLabelStart)
  map.put("first_name", Res.string.first_name)
  map.put("fix_all_codes", Res.string.fix_all_codes)
  map.put("fix_exploitation", Res.string.fix_exploitation)
  map.put("footerCount", Res.string.footerCount)
  map.put("forgetDoneMessage", Res.string.forgetDoneMessage)
  map.put("forget_certificate", Res.string.forget_certificate)
  map.put("formatResource", Res.string.formatResource)
  map.put("frequency_label", Res.string.frequency_label)
  map.put("fromExploitation", Res.string.fromExploitation)
  map.put("from_date", Res.string.from_date)
  map.put("futureHeatTitle", Res.string.futureHeatTitle)
  map.put("future_births_title", Res.string.future_births_title)
  // gender maps to 32447 to 32464. The five gender keys after it are separate entries.
  map.put("gender", Res.string.gender)
  map.put("genderRequired", Res.string.genderRequired)
  map.put("gender_female", Res.string.gender_female)
  map.put("gender_label", Res.string.gender_label)
  map.put("gender_male", Res.string.gender_male)
  map.put("gender_unknown", Res.string.gender_unknown)
  map.put("genericError", Res.string.genericError)
  map.put("group", Res.string.group)
  map.put("groups", Res.string.groups)
  map.put("gtrSubtitle", Res.string.gtrSubtitle)
  map.put("gtrTitle", Res.string.gtrTitle)
  // gtrUnavailableExploitationsCount, 32786 to 32885, is added here. Its underscore twin is added
  // much later with its own range, so both keys coexist in the map.
  map.put("gtrUnavailableExploitationsCount", Res.string.gtrUnavailableExploitationsCount)
  map.put("gtr_download_clear", Res.string.gtr_download_clear)
  map.put("gtr_download_confirm", Res.string.gtr_download_confirm)
  map.put("gtr_download_detail", Res.string.gtr_download_detail)
  map.put("gtr_download_file_label", Res.string.gtr_download_file_label)
  map.put("gtr_download_form", Res.string.gtr_download_form)
  map.put("gtr_download_text", Res.string.gtr_download_text)
  map.put("gtr_errors_count", Res.string.gtr_errors_count)
  map.put("gtr_form_submit", Res.string.gtr_form_submit)
  map.put("gtr_form_text", Res.string.gtr_form_text)
  map.put("gtr_gender", Res.string.gtr_gender)
  map.put("gtr_instructions_finish", Res.string.gtr_instructions_finish)
  map.put("gtr_instructions_step1_text", Res.string.gtr_instructions_step1_text)
  map.put("gtr_instructions_step1_title", Res.string.gtr_instructions_step1_title)
  // Registers the 163-byte range from 33806 to 33968.
  map.put("gtr_instructions_step2_text", Res.string.gtr_instructions_step2_text)
  map.put("gtr_instructions_step2_title", Res.string.gtr_instructions_step2_title)
  map.put("gtr_instructions_text", Res.string.gtr_instructions_text)
  map.put("gtr_intro_detail", Res.string.gtr_intro_detail)
  map.put("gtr_intro_skip", Res.string.gtr_intro_skip)
  map.put("gtr_intro_start", Res.string.gtr_intro_start)
  map.put("gtr_intro_text", Res.string.gtr_intro_text)
  map.put("gtr_request_password_fill_form_label", Res.string.gtr_request_password_fill_form_label)
  map.put("gtr_request_password_finished_label", Res.string.gtr_request_password_finished_label)
  map.put("gtr_request_password_send_form_label", Res.string.gtr_request_password_send_form_label)
  map.put("gtr_request_password_sign_form_label", Res.string.gtr_request_password_sign_form_label)
  map.put("gtr_request_password_yes_no_pass_message", Res.string.gtr_request_password_yes_no_pass_message)
  map.put("gtr_submit_continue", Res.string.gtr_submit_continue)
  map.put("gtr_submit_dialog_text", Res.string.gtr_submit_dialog_text)
  map.put("gtr_submit_dialog_title", Res.string.gtr_submit_dialog_title)
  map.put("gtr_submit_download_form", Res.string.gtr_submit_download_form)
  map.put("gtr_submit_send", Res.string.gtr_submit_send)
  map.put("gtr_submit_text", Res.string.gtr_submit_text)
  // gtr_unavailable_exploitations_count maps to 35352 to 35454. The camel-case key put earlier is
  // left untouched because the keys differ.
  map.put("gtr_unavailable_exploitations_count", Res.string.gtr_unavailable_exploitations_count)
  map.put("guestSignOutTitle", Res.string.guestSignOutTitle)
  map.put("guestUserName", Res.string.guestUserName)
  map.put("health", Res.string.health)
  map.put("helpRowSubtitle", Res.string.helpRowSubtitle)
  map.put("helpRowTitle", Res.string.helpRowTitle)
  // herd maps to 35664 to 35683. The herd-prefixed keys that follow each get their own entry.
  map.put("herd", Res.string.herd)
  map.put("herdDefaultsMessage", Res.string.herdDefaultsMessage)
  map.put("herdNotEmptyMessage", Res.string.herdNotEmptyMessage)
  map.put("herd_active_action", Res.string.herd_active_action)
  map.put("herd_archived_action", Res.string.herd_archived_action)
  map.put("herd_archived_label", Res.string.herd_archived_label)
  map.put("herd_dairy_primary", Res.string.herd_dairy_primary)
  map.put("herd_item", Res.string.herd_item)
  map.put("herd_label", Res.string.herd_label)
  map.put("herd_last_events_title", Res.string.herd_last_events_title)
  map.put("herd_maternity", Res.string.herd_maternity)
  map.put("herd_native_breed", Res.string.herd_native_breed)
  map.put("herd_quarantine", Res.string.herd_quarantine)
  map.put("herds", Res.string.herds)
  map.put("hint_label", Res.string.hint_label)
  map.put("historicStatsHeader", Res.string.historicStatsHeader)
  map.put("historicStatsScreenTitle", Res.string.historicStatsScreenTitle)
  map.put("historic_list_title", Res.string.historic_list_title)
  map.put("history", Res.string.history)
  map.put("history_card_description", Res.string.history_card_description)
  map.put("history_card_title", Res.string.history_card_title)
  map.put("home_content_info_2", Res.string.home_content_info_2)
  map.put("ignore_out_death", Res.string.ignore_out_death)
  // imperfect_fixes_count maps to the 109 bytes from 36668 to 36776.
  map.put("imperfect_fixes_count", Res.string.imperfect_fixes_count)
  map.put("importFailed", Res.string.importFailed)
  map.put("import_action", Res.string.import_action)
  map.put("import_animals", Res.string.import_animals)
  map.put("import_animals_confirm", Res.string.import_animals_confirm)
  map.put("import_animals_confirm_hint", Res.string.import_animals_confirm_hint)
  map.put("import_animals_confirm_title", Res.string.import_animals_confirm_title)
  // Registers the 91-byte range 37168 to 37258 under the longest key in the import_animals_error_
  // group.
  map.put("import_animals_error_invalid_blockchain_address", Res.string.import_animals_error_invalid_blockchain_address)
  map.put("import_animals_error_invalid_color", Res.string.import_animals_error_invalid_color)
  map.put("import_animals_error_invalid_geolocation", Res.string.import_animals_error_invalid_geolocation)
  map.put("import_animals_error_invalid_origin", Res.string.import_animals_error_invalid_origin)
  map.put("import_animals_error_invalid_sex", Res.string.import_animals_error_invalid_sex)
  map.put("import_animals_error_invalid_type", Res.string.import_animals_error_invalid_type)
  map.put("import_animals_error_invalid_year_of_birth", Res.string.import_animals_error_invalid_year_of_birth)
  map.put("import_animals_error_limit", Res.string.import_animals_error_limit)
  map.put("import_animals_errors", Res.string.import_animals_errors)
  map.put("import_animals_errors_title", Res.string.import_animals_errors_title)
  map.put("import_animals_failed", Res.string.import_animals_failed)
  map.put("import_animals_invalid_details", Res.string.import_animals_invalid_details)
  map.put("import_animals_row", Res.string.import_animals_row)
  map.put("import_birth_report_births_created", Res.string.import_birth_report_births_created)
  map.put("import_birth_report_calves_created", Res.string.import_birth_report_calves_created)
  map.put("import_birth_report_calves_skipped", Res.string.import_birth_report_calves_skipped)
  map.put("import_birth_report_mothers_not_found", Res.string.import_birth_report_mothers_not_found)
  map.put("import_birth_report_text", Res.string.import_birth_report_text)
  map.put("import_birth_report_title", Res.string.import_birth_report_title)
  map.put("import_button", Res.string.import_button)
  map.put("import_certificate", Res.string.import_certificate)
  map.put("import_certificate_failed", Res.string.import_certificate_failed)
  map.put("import_certificate_installed_system", Res.string.import_certificate_installed_system)
  map.put("import_certificate_instead", Res.string.import_certificate_instead)
  // Maps import_certificate_no_private_key to 38931 to 39083.
  map.put("import_certificate_no_private_key", Res.string.import_certificate_no_private_key)
  map.put("import_certificate_password_protected_store", Res.string.import_certificate_password_protected_store)
  map.put("import_certificate_saved_app_store", Res.string.import_certificate_saved_app_store)
  map.put("import_certificate_saved_shared_store", Res.string.import_certificate_saved_shared_store)
  map.put("import_certificate_title", Res.string.import_certificate_title)
  map.put("import_certificate_wrong_passphrase", Res.string.import_certificate_wrong_passphrase)
  map.put("import_data", Res.string.import_data)
  map.put("import_data_title", Res.string.import_data_title)
  map.put("import_default", Res.string.import_default)
  map.put("import_description", Res.string.import_description)
  map.put("import_error_animal_missing_exit_date", Res.string.import_error_animal_missing_exit_date)
  map.put("import_error_farm_already_exists", Res.string.import_error_farm_already_exists)
  map.put("import_error_farm_name_missing", Res.string.import_error_farm_name_missing)
  map.put("import_file", Res.string.import_file)
  map.put("import_file_description", Res.string.import_file_description)
  map.put("import_official_title", Res.string.import_official_title)
  map.put("import_other_app_title", Res.string.import_other_app_title)
  map.put("import_pdf", Res.string.import_pdf)
  map.put("import_pedigree_file", Res.string.import_pedigree_file)
  map.put("import_successful_message", Res.string.import_successful_message)
  map.put("import_successful_title", Res.string.import_successful_title)
  map.put("import_template_title", Res.string.import_template_title)
  // import_zip, 40570 to 40603, is the last import_ key inserted.
  map.put("import_zip", Res.string.import_zip)
  map.put("in_out_chart", Res.string.in_out_chart)
  map.put("incomplete_checklist_message", Res.string.incomplete_checklist_message)
  map.put("inputLabel", Res.string.inputLabel)
  map.put("inseminate", Res.string.inseminate)
  map.put("inseminated_females", Res.string.inseminated_females)
  map.put("insemination_date", Res.string.insemination_date)
  map.put("insemination_type", Res.string.insemination_type)
  map.put("inseminator_bull_data_code", Res.string.inseminator_bull_data_code)
  map.put("inseminator_bull_data_race", Res.string.inseminator_bull_data_race)
  map.put("inseminator_bulls", Res.string.inseminator_bulls)
  map.put("instructions_label", Res.string.instructions_label)
  map.put("integrationFallbackName", Res.string.integrationFallbackName)
  map.put("integrationNotFound", Res.string.integrationNotFound)
  map.put("integrationSubtitle", Res.string.integrationSubtitle)
  map.put("integrationTitle", Res.string.integrationTitle)
  map.put("internalSale", Res.string.internalSale)
  map.put("invalidCodeError", Res.string.invalidCodeError)
  map.put("invalidDate", Res.string.invalidDate)
  map.put("invalidDestinationExploitation", Res.string.invalidDestinationExploitation)
  map.put("invalidEmail", Res.string.invalidEmail)
  map.put("invalidId", Res.string.invalidId)
  map.put("invalidLogin", Res.string.invalidLogin)
  map.put("invalidOriginExploitation", Res.string.invalidOriginExploitation)
  // invalid_authentication maps to 41812 to 41905 and is inserted after the camel-case invalid…
  // keys.
  map.put("invalid_authentication", Res.string.invalid_authentication)
  map.put("invoices", Res.string.invoices)
  map.put("invoicesSubtitle", Res.string.invoicesSubtitle)
  map.put("invoicesTitle", Res.string.invoicesTitle)
  map.put("invoices_empty", Res.string.invoices_empty)
  map.put("invoices_title", Res.string.invoices_title)
  map.put("item_count", Res.string.item_count)
  map.put("item_date", Res.string.item_date)
  map.put("item_description", Res.string.item_description)
  map.put("item_primary_action", Res.string.item_primary_action)
  map.put("item_secondary_action", Res.string.item_secondary_action)
  // label maps to 42333 to 42357.
  map.put("label", Res.string.label)
  map.put("labelAllGenders", Res.string.labelAllGenders)
  map.put("labelAllVacaStates", Res.string.labelAllVacaStates)
  map.put("labelLabel", Res.string.labelLabel)
  map.put("labelResource", Res.string.labelResource)
  map.put("labelUnknownResource", Res.string.labelUnknownResource)
  map.put("land_preference", Res.string.land_preference)
  map.put("language", Res.string.language)
  // last_12_months maps to 42633 to 42674 and goes in before last_average_day_gain_title because
  // digits sort before letters.
  map.put("last_12_months", Res.string.last_12_months)
  map.put("last_average_day_gain_title", Res.string.last_average_day_gain_title)
  map.put("last_month", Res.string.last_month)
  map.put("last_name", Res.string.last_name)
  map.put("last_seen_ago", Res.string.last_seen_ago)
  map.put("last_update", Res.string.last_update)
  map.put("leave_checklist", Res.string.leave_checklist)
  map.put("link_opened_message", Res.string.link_opened_message)
  map.put("listDrugsTitle", Res.string.listDrugsTitle)
  map.put("listTitleText", Res.string.listTitleText)
  map.put("livestock_app", Res.string.livestock_app)
  map.put("locationNotFoundMessage", Res.string.locationNotFoundMessage)
  map.put("locationTypeCollectingEvent", Res.string.locationTypeCollectingEvent)
  map.put("locationTypeInside", Res.string.locationTypeInside)
  map.put("locationTypeOutside", Res.string.locationTypeOutside)
  map.put("location_picker_title", Res.string.location_picker_title)
  map.put("location_settings_text", Res.string.location_settings_text)
  map.put("location_settings_title", Res.string.location_settings_title)
  // logIn maps to 43502 to 43522. log_in and login_as_demo_user follow as separate entries.
  map.put("logIn", Res.string.logIn)
  // log_in maps to 43524 to 43545, one byte after logIn's range.
  map.put("log_in", Res.string.log_in)
  map.put("login_as_demo_user", Res.string.login_as_demo_user)
  map.put("lookup", Res.string.lookup)
  map.put("lookupOther", Res.string.lookupOther)
  map.put("lvfe_select_language", Res.string.lvfe_select_language)
  // macho maps to 43706 to 43726.
  map.put("macho", Res.string.macho)
  map.put("maintenanceError", Res.string.maintenanceError)
  map.put("male", Res.string.male)
  map.put("management", Res.string.management)
  // Stores the largest range here, 43853 to 44042, under manualNotificationText.
  map.put("manualNotificationText", Res.string.manualNotificationText)
  map.put("manualNotificationTitle", Res.string.manualNotificationTitle)
  map.put("manual_complete_title", Res.string.manual_complete_title)
  map.put("meat", Res.string.meat)
  map.put("medicineProviderIdError", Res.string.medicineProviderIdError)
  map.put("medicine_provider", Res.string.medicine_provider)
  map.put("medicine_providers", Res.string.medicine_providers)
  map.put("member_admin", Res.string.member_admin)
  map.put("member_delete_confirmation", Res.string.member_delete_confirmation)
  map.put("member_dialog_text", Res.string.member_dialog_text)
  map.put("member_email_placeholder", Res.string.member_email_placeholder)
  map.put("member_status", Res.string.member_status)
  map.put("membersSubtitle", Res.string.membersSubtitle)
  map.put("membersTitle", Res.string.membersTitle)
  map.put("members_title", Res.string.members_title)
  map.put("message", Res.string.message)
  map.put("message_dialog_text", Res.string.message_dialog_text)
  map.put("metricFourSubtitle", Res.string.metricFourSubtitle)
  map.put("metricFourTitle", Res.string.metricFourTitle)
  map.put("metricThreeSubtitle", Res.string.metricThreeSubtitle)
  map.put("metricThreeTitle", Res.string.metricThreeTitle)
  map.put("metricTwoSubtitle", Res.string.metricTwoSubtitle)
  map.put("metricTwoTitle", Res.string.metricTwoTitle)
  map.put("microchip_number", Res.string.microchip_number)
  map.put("milk", Res.string.milk)
  map.put("minLengthError", Res.string.minLengthError)
  map.put("missingDate", Res.string.missingDate)
  map.put("missingOriginExploitation", Res.string.missingOriginExploitation)
  map.put("missingStageDetailsMessage", Res.string.missingStageDetailsMessage)
  map.put("missing_code", Res.string.missing_code)
  map.put("missing_ear_tag", Res.string.missing_ear_tag)
  map.put("missing_race", Res.string.missing_race)
  map.put("missing_sex", Res.string.missing_sex)
  map.put("missing_vaca_code", Res.string.missing_vaca_code)
  map.put("mistyped_codes_count", Res.string.mistyped_codes_count)
  map.put("mother", Res.string.mother)
  map.put("motherLabel", Res.string.motherLabel)
  map.put("motherSelected", Res.string.motherSelected)
  map.put("motive_title", Res.string.motive_title)
  map.put("mov_approved", Res.string.mov_approved)
  map.put("mov_not_notified", Res.string.mov_not_notified)
  map.put("mov_pending", Res.string.mov_pending)
  map.put("mov_permanent", Res.string.mov_permanent)
  map.put("mov_temporal", Res.string.mov_temporal)
  // move maps to 46093 to 46112 and is inserted after the five mov_ keys.
  map.put("move", Res.string.move)
  map.put("moveAnimalsLabel", Res.string.moveAnimalsLabel)
  map.put("movement_already_applied_error", Res.string.movement_already_applied_error)
  map.put("movement_arrival", Res.string.movement_arrival)
  map.put("movement_arrival_date", Res.string.movement_arrival_date)
  map.put("movement_carrier_code", Res.string.movement_carrier_code)
  map.put("movement_carrier_name", Res.string.movement_carrier_name)
  map.put("movement_checklist_title", Res.string.movement_checklist_title)
  map.put("movement_date", Res.string.movement_date)
  map.put("movement_departure", Res.string.movement_departure)
  map.put("movement_departure_date", Res.string.movement_departure_date)
  map.put("movement_destination", Res.string.movement_destination)
  map.put("movement_details", Res.string.movement_details)
  // Maps movement_document_code_message to 46741 to 46894.
  map.put("movement_document_code_message", Res.string.movement_document_code_message)
  map.put("movement_driver_name", Res.string.movement_driver_name)
  map.put("movement_driver_personal_id", Res.string.movement_driver_personal_id)
  map.put("movement_external", Res.string.movement_external)
  map.put("movement_not_notified_message", Res.string.movement_not_notified_message)
  map.put("movement_origin", Res.string.movement_origin)
  map.put("movement_origin_required", Res.string.movement_origin_required)
  map.put("movement_pending_message", Res.string.movement_pending_message)
  map.put("movement_status", Res.string.movement_status)
  map.put("movement_temporal", Res.string.movement_temporal)
  map.put("movement_temporal_no", Res.string.movement_temporal_no)
  map.put("movement_temporal_yes", Res.string.movement_temporal_yes)
  map.put("movement_title", Res.string.movement_title)
  map.put("movement_transport_type", Res.string.movement_transport_type)
  map.put("movement_vehicle_license_plate", Res.string.movement_vehicle_license_plate)
  // movementsTitle maps to 47634 to 47667, and the next put adds movements_title as its own key.
  map.put("movementsTitle", Res.string.movementsTitle)
  // movements_title maps to 47669 to 47703.
  map.put("movements_title", Res.string.movements_title)
  map.put("msgLinkedEventToMarkedRecord", Res.string.msgLinkedEventToMarkedRecord)
  map.put("my_consolidated_animals", Res.string.my_consolidated_animals)
  // name maps to 47846 to 47865. nameLabel, nameResource and name_label follow as three further
  // entries.
  map.put("name", Res.string.name)
  map.put("nameLabel", Res.string.nameLabel)
  map.put("nameResource", Res.string.nameResource)
  map.put("name_label", Res.string.name_label)
  map.put("national_number", Res.string.national_number)
  map.put("new_event_group", Res.string.new_event_group)
  map.put("new_sanitation", Res.string.new_sanitation)
  map.put("new_user", Res.string.new_user)
  map.put("new_user_options_subtitle", Res.string.new_user_options_subtitle)
  map.put("new_user_options_title", Res.string.new_user_options_title)
  map.put("next", Res.string.next)
  // no maps to the 14 bytes from 48251 to 48264.
  map.put("no", Res.string.no)
  map.put("noAnimals", Res.string.noAnimals)
  map.put("noAnimalsSelected", Res.string.noAnimalsSelected)
  map.put("noChanges", Res.string.noChanges)
  map.put("noCommonAncestors", Res.string.noCommonAncestors)
  map.put("noConnectionError", Res.string.noConnectionError)
  map.put("noDifferencesLabel", Res.string.noDifferencesLabel)
  // noGtrAuthDatumCount maps to 48555 to 48633. It is a different key from
  // no_gtr_auth_datum_count.
  map.put("noGtrAuthDatumCount", Res.string.noGtrAuthDatumCount)
  map.put("noGtrAuthDatumText", Res.string.noGtrAuthDatumText)
  map.put("noIntegration", Res.string.noIntegration)
  map.put("noItemName", Res.string.noItemName)
  map.put("noSelectionMessage", Res.string.noSelectionMessage)
  map.put("noSpecies", Res.string.noSpecies)
  map.put("noVacas", Res.string.noVacas)
  map.put("noWeightedAnimals", Res.string.noWeightedAnimals)
  map.put("no_animals_selected", Res.string.no_animals_selected)
  map.put("no_assigned_herd", Res.string.no_assigned_herd)
  map.put("no_code", Res.string.no_code)
  map.put("no_currently_inseminated_females", Res.string.no_currently_inseminated_females)
  map.put("no_event_groups", Res.string.no_event_groups)
  // no_gtr_auth_datum_count maps to 49300 to 49382.
  map.put("no_gtr_auth_datum_count", Res.string.no_gtr_auth_datum_count)
  map.put("no_inseminated_females", Res.string.no_inseminated_females)
  map.put("no_last_update", Res.string.no_last_update)
  map.put("no_option_selected", Res.string.no_option_selected)
  map.put("no_pending_tasks", Res.string.no_pending_tasks)
  map.put("no_province", Res.string.no_province)
  map.put("no_set_father", Res.string.no_set_father)
  map.put("no_set_mother", Res.string.no_set_mother)
  map.put("no_subscription_description", Res.string.no_subscription_description)
  map.put("no_subscription_hint", Res.string.no_subscription_hint)
  map.put("no_subscription_title", Res.string.no_subscription_title)
  map.put("non_breeders_file", Res.string.non_breeders_file)
  map.put("notFoundMessage", Res.string.notFoundMessage)
  map.put("not_available", Res.string.not_available)
  map.put("not_known", Res.string.not_known)
  map.put("not_seen", Res.string.not_seen)
  map.put("noteLabel", Res.string.noteLabel)
  map.put("note_dialog_confirm", Res.string.note_dialog_confirm)
  map.put("note_dialog_title", Res.string.note_dialog_title)
  map.put("notes", Res.string.notes)
  map.put("notes_hint", Res.string.notes_hint)
  map.put("notify_gender_change", Res.string.notify_gender_change)
  map.put("officialDocumentSubtitle", Res.string.officialDocumentSubtitle)
  map.put("officialDocumentTitle", Res.string.officialDocumentTitle)
  map.put("official_birth_date", Res.string.official_birth_date)
  map.put("official_document_label", Res.string.official_document_label)
  map.put("offspring_of", Res.string.offspring_of)
  // ok maps to 50630 to 50643.
  map.put("ok", Res.string.ok)
  map.put("onlyCurrentlyInseminatedLabel", Res.string.onlyCurrentlyInseminatedLabel)
  map.put("onlyInGtrAction", Res.string.onlyInGtrAction)
  map.put("onlyInGtrNote", Res.string.onlyInGtrNote)
  map.put("only_in_gtr_count", Res.string.only_in_gtr_count)
  // only_in_zalvitro_count maps to 50923 to 51004.
  map.put("only_in_zalvitro_count", Res.string.only_in_zalvitro_count)
  map.put("open_settings", Res.string.open_settings)
  map.put("open_task", Res.string.open_task)
  map.put("openedInBrowserMessage", Res.string.openedInBrowserMessage)
  map.put("originExploitationLabel", Res.string.originExploitationLabel)
  map.put("origin_exploitation", Res.string.origin_exploitation)
  map.put("otherLabel", Res.string.otherLabel)
  map.put("other_models", Res.string.other_models)
  map.put("outDeathNote", Res.string.outDeathNote)
  map.put("outDeathTitle", Res.string.outDeathTitle)
  map.put("outDisappearedNote", Res.string.outDisappearedNote)
  map.put("outDisappearedTitle", Res.string.outDisappearedTitle)
  map.put("outSaleNote", Res.string.outSaleNote)
  map.put("outSaleTitle", Res.string.outSaleTitle)
  // out_death_count maps to 51864 to 51950.
  map.put("out_death_count", Res.string.out_death_count)
  map.put("out_disappeared_count", Res.string.out_disappeared_count)
  map.put("out_sale_count", Res.string.out_sale_count)
  map.put("overview_card_description", Res.string.overview_card_description)
  map.put("overview_card_title", Res.string.overview_card_title)
  map.put("owner_reference", Res.string.owner_reference)
  map.put("password", Res.string.password)
  map.put("passwordConfirmationRequired", Res.string.passwordConfirmationRequired)
  // passwordHelp maps to the 112 bytes from 52413 to 52524.
  map.put("passwordHelp", Res.string.passwordHelp)
  map.put("passwordLabel", Res.string.passwordLabel)
  map.put("passwordRequired", Res.string.passwordRequired)
  map.put("password_confirmation", Res.string.password_confirmation)
  map.put("password_required", Res.string.password_required)
  map.put("passwordsDoNotMatch", Res.string.passwordsDoNotMatch)
  map.put("payMessage", Res.string.payMessage)
  map.put("pedigree_import_conflict", Res.string.pedigree_import_conflict)
  map.put("pedigree_import_failed", Res.string.pedigree_import_failed)
  // pedigree_import_server_error maps to 52968 to 53075.
  map.put("pedigree_import_server_error", Res.string.pedigree_import_server_error)
  map.put("pedigree_import_unsupported_file", Res.string.pedigree_import_unsupported_file)
  map.put("pedigree_pdf", Res.string.pedigree_pdf)
  // pendingBirthAlreadyInGtrText maps to 53199 to 53350.
  map.put("pendingBirthAlreadyInGtrText", Res.string.pendingBirthAlreadyInGtrText)
  map.put("pendingBirthAlreadyInGtrTitle", Res.string.pendingBirthAlreadyInGtrTitle)
  map.put("pendingBirthCount", Res.string.pendingBirthCount)
  map.put("pendingBirthNote", Res.string.pendingBirthNote)
  map.put("pendingDeathCount", Res.string.pendingDeathCount)
  map.put("pendingDeathNotInGtrCount", Res.string.pendingDeathNotInGtrCount)
  map.put("pendingDeathNotInGtrText", Res.string.pendingDeathNotInGtrText)
  map.put("pendingDeathNote", Res.string.pendingDeathNote)
  map.put("pendingGenderCount", Res.string.pendingGenderCount)
  map.put("pendingGenderNote", Res.string.pendingGenderNote)
  map.put("pending_birth_already_in_gtr_count", Res.string.pending_birth_already_in_gtr_count)
  map.put("pending_birth_count", Res.string.pending_birth_count)
  map.put("pending_death_count", Res.string.pending_death_count)
  map.put("pending_death_fix", Res.string.pending_death_fix)
  map.put("pending_death_not_in_gtr_count", Res.string.pending_death_not_in_gtr_count)
  map.put("pending_gender_change", Res.string.pending_gender_change)
  map.put("pending_gender_notification_count", Res.string.pending_gender_notification_count)
  // period_from maps to 54672 to 54698, and period_to follows with 54700 to 54720.
  map.put("period_from", Res.string.period_from)
  map.put("period_to", Res.string.period_to)
  map.put("permissionMessage", Res.string.permissionMessage)
  map.put("permissionTitle", Res.string.permissionTitle)
  map.put("personal_space_user_settings", Res.string.personal_space_user_settings)
  // This last put registers pgi for 54913 to 54927. Afterwards the caller's map has gained up to
  // 505 entries; it gains fewer if some of these keys were already present, since put then
  // replaces them.
  map.put("pgi", Res.string.pgi)
}
