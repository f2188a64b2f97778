@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

internal val Res.string.exploitationLabel: StringResource by lazy { s("exploitationLabel", 25416, 41) }
internal val Res.string.exploitationNote: StringResource by lazy { s("exploitationNote", 25458, 56) }
internal val Res.string.exploitationRequired: StringResource by lazy { s("exploitationRequired", 25515, 60) }
internal val Res.string.exploitation_label: StringResource by lazy { s("exploitation_label", 25576, 42) }
internal val Res.string.exploitation_label_purchase: StringResource by lazy { s("exploitation_label_purchase", 25619, 71) }
internal val Res.string.exploitation_type_dates: StringResource by lazy { s("exploitation_type_dates", 25691, 63) }
internal val Res.string.exploitations: StringResource by lazy { s("exploitations", 25755, 41) }
internal val Res.string.exportRowSubtitle: StringResource by lazy { s("exportRowSubtitle", 25797, 61) }
internal val Res.string.exportRowTitle: StringResource by lazy { s("exportRowTitle", 25859, 46) }
internal val Res.string.exportSectionTitle: StringResource by lazy { s("exportSectionTitle", 25906, 46) }
internal val Res.string.fallback_label: StringResource by lazy { s("fallback_label", 25953, 34) }
internal val Res.string.family: StringResource by lazy { s("family", 25988, 22) }
internal val Res.string.family_tree: StringResource by lazy { s("family_tree", 26011, 35) }
internal val Res.string.family_tree_generations: StringResource by lazy { s("family_tree_generations", 26047, 63) }
internal val Res.string.farmLabel: StringResource by lazy { s("farmLabel", 26111, 25) }
internal val Res.string.farmNotFoundError: StringResource by lazy { s("farmNotFoundError", 26137, 61) }
internal val Res.string.farmOsLoginUsernameLabel: StringResource by lazy { s("farmOsLoginUsernameLabel", 26199, 64) }
internal val Res.string.farm_settings_association_switch: StringResource by lazy { s("farm_settings_association_switch", 26264, 64) }
internal val Res.string.farm_settings_associations_title: StringResource by lazy { s("farm_settings_associations_title", 26329, 56) }
internal val Res.string.farm_settings_pgi_switch: StringResource by lazy { s("farm_settings_pgi_switch", 26386, 48) }
internal val Res.string.farm_settings_production_first: StringResource by lazy { s("farm_settings_production_first", 26435, 62) }
internal val Res.string.farm_settings_production_fourth: StringResource by lazy { s("farm_settings_production_fourth", 26498, 63) }
internal val Res.string.farm_settings_production_second: StringResource by lazy { s("farm_settings_production_second", 26562, 63) }
internal val Res.string.farm_settings_production_third: StringResource by lazy { s("farm_settings_production_third", 26626, 62) }
internal val Res.string.farm_settings_production_title: StringResource by lazy { s("farm_settings_production_title", 26689, 54) }
internal val Res.string.farm_settings_save: StringResource by lazy { s("farm_settings_save", 26744, 34) }
internal val Res.string.farm_settings_specie_card_title: StringResource by lazy { s("farm_settings_specie_card_title", 26779, 63) }
internal val Res.string.farm_settings_species_step_description: StringResource by lazy { s("farm_settings_species_step_description", 26843, 78) }
internal val Res.string.farm_settings_species_step_subtitle: StringResource by lazy { s("farm_settings_species_step_subtitle", 26922, 71) }
internal val Res.string.farm_settings_species_step_title: StringResource by lazy { s("farm_settings_species_step_title", 26994, 56) }
internal val Res.string.farm_settings_step_title: StringResource by lazy { s("farm_settings_step_title", 27051, 40) }
internal val Res.string.farm_settings_title: StringResource by lazy { s("farm_settings_title", 27092, 47) }
internal val Res.string.farm_settings_work_first: StringResource by lazy { s("farm_settings_work_first", 27140, 48) }
internal val Res.string.farm_settings_work_fourth: StringResource by lazy { s("farm_settings_work_fourth", 27189, 49) }
internal val Res.string.farm_settings_work_second: StringResource by lazy { s("farm_settings_work_second", 27239, 49) }
internal val Res.string.farm_settings_work_subtitle: StringResource by lazy { s("farm_settings_work_subtitle", 27289, 55) }
internal val Res.string.farm_settings_work_third: StringResource by lazy { s("farm_settings_work_third", 27345, 48) }
internal val Res.string.farm_settings_work_title: StringResource by lazy { s("farm_settings_work_title", 27394, 40) }
internal val Res.string.farmer_association: StringResource by lazy { s("farmer_association", 27435, 50) }
internal val Res.string.father: StringResource by lazy { s("father", 27486, 22) }
internal val Res.string.fatherLabel: StringResource by lazy { s("fatherLabel", 27509, 27) }
internal val Res.string.father_label: StringResource by lazy { s("father_label", 27537, 28) }
internal val Res.string.fattening_list_title: StringResource by lazy { s("fattening_list_title", 27566, 48) }
internal val Res.string.federationAnimalsSubtitle: StringResource by lazy { s("federationAnimalsSubtitle", 27615, 69) }
internal val Res.string.federationAnimalsTitle: StringResource by lazy { s("federationAnimalsTitle", 27685, 54) }
internal val Res.string.feeder_list_title: StringResource by lazy { s("feeder_list_title", 27740, 41) }
internal val Res.string.feeders: StringResource by lazy { s("feeders", 27782, 27) }
internal val Res.string.female: StringResource by lazy { s("female", 27810, 22) }
internal val Res.string.female_actions: StringResource by lazy { s("female_actions", 27833, 42) }
internal val Res.string.fetchGroupError: StringResource by lazy { s("fetchGroupError", 27876, 47) }
internal val Res.string.field_dni: StringResource by lazy { s("field_dni", 27924, 29) }
internal val Res.string.field_email: StringResource by lazy { s("field_email", 27954, 35) }
internal val Res.string.field_location: StringResource by lazy { s("field_location", 27990, 42) }
internal val Res.string.field_name: StringResource by lazy { s("field_name", 28033, 34) }
internal val Res.string.field_phone: StringResource by lazy { s("field_phone", 28068, 35) }
internal val Res.string.field_region: StringResource by lazy { s("field_region", 28104, 36) }
internal val Res.string.file: StringResource by lazy { s("file", 28141, 20) }
internal val Res.string.firstBirth: StringResource by lazy { s("firstBirth", 28162, 34) }
internal val Res.string.firstBirthMonths: StringResource by lazy { s("firstBirthMonths", 28197, 48) }
internal val Res.string.firstSeriesLabelEnd: StringResource by lazy { s("firstSeriesLabelEnd", 28246, 59) }
internal val Res.string.firstSeriesLabelStart: StringResource by lazy { s("firstSeriesLabelStart", 28306, 61) }
internal val Res.string.first_name: StringResource by lazy { s("first_name", 28368, 34) }
internal val Res.string.fix_all_codes: StringResource by lazy { s("fix_all_codes", 28403, 41) }
internal val Res.string.fix_exploitation: StringResource by lazy { s("fix_exploitation", 28445, 48) }
internal val Res.string.footerCount: StringResource by lazy { s("footerCount", 28494, 51) }
internal val Res.string.forgetDoneMessage: StringResource by lazy { s("forgetDoneMessage", 28546, 41) }
internal val Res.string.forget_certificate: StringResource by lazy { s("forget_certificate", 28588, 50) }
internal val Res.string.frequency_label: StringResource by lazy { s("frequency_label", 28639, 35) }
internal val Res.string.fromExploitation: StringResource by lazy { s("fromExploitation", 28675, 48) }
internal val Res.string.from_date: StringResource by lazy { s("from_date", 28724, 25) }
internal val Res.string.futureHeatTitle: StringResource by lazy { s("futureHeatTitle", 28750, 39) }
internal val Res.string.future_births_title: StringResource by lazy { s("future_births_title", 28790, 47) }
internal val Res.string.gender: StringResource by lazy { s("gender", 28838, 18) }
internal val Res.string.genderRequired: StringResource by lazy { s("genderRequired", 28857, 46) }
internal val Res.string.gender_female: StringResource by lazy { s("gender_female", 28904, 29) }
internal val Res.string.gender_label: StringResource by lazy { s("gender_label", 28934, 28) }
internal val Res.string.gender_male: StringResource by lazy { s("gender_male", 28963, 27) }
internal val Res.string.gender_unknown: StringResource by lazy { s("gender_unknown", 28991, 34) }
internal val Res.string.genericError: StringResource by lazy { s("genericError", 29026, 48) }
internal val Res.string.group: StringResource by lazy { s("group", 29075, 21) }
internal val Res.string.groups: StringResource by lazy { s("groups", 29097, 22) }
internal val Res.string.gtr_download_clear: StringResource by lazy { s("gtr_download_clear", 29120, 50) }
internal val Res.string.gtr_download_confirm: StringResource by lazy { s("gtr_download_confirm", 29171, 56) }
internal val Res.string.gtr_download_detail: StringResource by lazy { s("gtr_download_detail", 29228, 55) }
internal val Res.string.gtr_download_file_label: StringResource by lazy { s("gtr_download_file_label", 29284, 55) }
internal val Res.string.gtr_download_form: StringResource by lazy { s("gtr_download_form", 29340, 49) }
internal val Res.string.gtr_download_text: StringResource by lazy { s("gtr_download_text", 29390, 41) }
internal val Res.string.gtr_errors_count: StringResource by lazy { s("gtr_errors_count", 29432, 68) }
internal val Res.string.gtr_form_submit: StringResource by lazy { s("gtr_form_submit", 29501, 43) }
internal val Res.string.gtr_form_text: StringResource by lazy { s("gtr_form_text", 29545, 33) }
internal val Res.string.gtr_gender: StringResource by lazy { s("gtr_gender", 29579, 50) }
internal val Res.string.gtr_instructions_finish: StringResource by lazy { s("gtr_instructions_finish", 29630, 63) }
internal val Res.string.gtr_instructions_step1_text: StringResource by lazy { s("gtr_instructions_step1_text", 29694, 67) }
internal val Res.string.gtr_instructions_step1_title: StringResource by lazy { s("gtr_instructions_step1_title", 29762, 68) }
internal val Res.string.gtr_instructions_step2_text: StringResource by lazy { s("gtr_instructions_step2_text", 29831, 67) }
internal val Res.string.gtr_instructions_step2_title: StringResource by lazy { s("gtr_instructions_step2_title", 29899, 68) }
internal val Res.string.gtr_instructions_text: StringResource by lazy { s("gtr_instructions_text", 29968, 53) }
internal val Res.string.gtr_intro_detail: StringResource by lazy { s("gtr_intro_detail", 30022, 48) }
internal val Res.string.gtr_intro_skip: StringResource by lazy { s("gtr_intro_skip", 30071, 42) }
internal val Res.string.gtr_intro_start: StringResource by lazy { s("gtr_intro_start", 30114, 43) }
internal val Res.string.gtr_intro_text: StringResource by lazy { s("gtr_intro_text", 30158, 34) }
internal val Res.string.gtr_request_password_fill_form_label: StringResource by lazy { s("gtr_request_password_fill_form_label", 30193, 84) }
internal val Res.string.gtr_request_password_finished_label: StringResource by lazy { s("gtr_request_password_finished_label", 30278, 83) }
internal val Res.string.gtr_request_password_send_form_label: StringResource by lazy { s("gtr_request_password_send_form_label", 30362, 84) }
internal val Res.string.gtr_request_password_sign_form_label: StringResource by lazy { s("gtr_request_password_sign_form_label", 30447, 84) }
internal val Res.string.gtr_request_password_yes_no_pass_message: StringResource by lazy { s("gtr_request_password_yes_no_pass_message", 30532, 100) }
internal val Res.string.gtr_submit_continue: StringResource by lazy { s("gtr_submit_continue", 30633, 55) }
internal val Res.string.gtr_submit_dialog_text: StringResource by lazy { s("gtr_submit_dialog_text", 30689, 62) }
internal val Res.string.gtr_submit_dialog_title: StringResource by lazy { s("gtr_submit_dialog_title", 30752, 55) }
internal val Res.string.gtr_submit_download_form: StringResource by lazy { s("gtr_submit_download_form", 30808, 64) }
internal val Res.string.gtr_submit_send: StringResource by lazy { s("gtr_submit_send", 30873, 43) }
internal val Res.string.gtr_submit_text: StringResource by lazy { s("gtr_submit_text", 30917, 47) }
internal val Res.string.gtr_unavailable_exploitations_count: StringResource by lazy { s("gtr_unavailable_exploitations_count", 30965, 111) }
internal val Res.string.health: StringResource by lazy { s("health", 31077, 22) }
internal val Res.string.helpRowSubtitle: StringResource by lazy { s("helpRowSubtitle", 31100, 47) }
internal val Res.string.helpRowTitle: StringResource by lazy { s("helpRowTitle", 31148, 32) }
internal val Res.string.herd: StringResource by lazy { s("herd", 31181, 20) }
internal val Res.string.herd_active_action: StringResource by lazy { s("herd_active_action", 31202, 50) }
internal val Res.string.herd_archived_action: StringResource by lazy { s("herd_archived_action", 31253, 56) }
internal val Res.string.herd_archived_label: StringResource by lazy { s("herd_archived_label", 31310, 47) }
internal val Res.string.herd_dairy_primary: StringResource by lazy { s("herd_dairy_primary", 31358, 50) }
internal val Res.string.herd_item: StringResource by lazy { s("herd_item", 31409, 29) }
internal val Res.string.herd_label: StringResource by lazy { s("herd_label", 31439, 26) }
internal val Res.string.herd_last_events_title: StringResource by lazy { s("herd_last_events_title", 31466, 54) }
internal val Res.string.herd_maternity: StringResource by lazy { s("herd_maternity", 31521, 42) }
internal val Res.string.herd_native_breed: StringResource by lazy { s("herd_native_breed", 31564, 49) }
internal val Res.string.herd_quarantine: StringResource by lazy { s("herd_quarantine", 31614, 43) }
internal val Res.string.herds: StringResource by lazy { s("herds", 31658, 21) }
internal val Res.string.hint_label: StringResource by lazy { s("hint_label", 31680, 26) }
internal val Res.string.historicStatsHeader: StringResource by lazy { s("historicStatsHeader", 31707, 55) }
internal val Res.string.historicStatsScreenTitle: StringResource by lazy { s("historicStatsScreenTitle", 31763, 60) }
internal val Res.string.historic_list_title: StringResource by lazy { s("historic_list_title", 31824, 47) }
internal val Res.string.history: StringResource by lazy { s("history", 31872, 27) }
internal val Res.string.history_card_description: StringResource by lazy { s("history_card_description", 31900, 64) }
internal val Res.string.history_card_title: StringResource by lazy { s("history_card_title", 31965, 42) }
internal val Res.string.home_content_info_2: StringResource by lazy { s("home_content_info_2", 32008, 55) }
internal val Res.string.ignore_out_death: StringResource by lazy { s("ignore_out_death", 32064, 48) }
internal val Res.string.imperfect_fixes_count: StringResource by lazy { s("imperfect_fixes_count", 32113, 81) }
internal val Res.string.importFailed: StringResource by lazy { s("importFailed", 32195, 40) }
internal val Res.string.import_action: StringResource by lazy { s("import_action", 32236, 41) }
internal val Res.string.import_animals: StringResource by lazy { s("import_animals", 32278, 42) }
internal val Res.string.import_animals_confirm: StringResource by lazy { s("import_animals_confirm", 32321, 78) }
internal val Res.string.import_animals_confirm_hint: StringResource by lazy { s("import_animals_confirm_hint", 32400, 71) }
internal val Res.string.import_animals_confirm_title: StringResource by lazy { s("import_animals_confirm_title", 32472, 68) }
internal val Res.string.import_animals_error_invalid_blockchain_address: StringResource by lazy { s("import_animals_error_invalid_blockchain_address", 32541, 119) }
internal val Res.string.import_animals_error_invalid_color: StringResource by lazy { s("import_animals_error_invalid_color", 32661, 90) }
internal val Res.string.import_animals_error_invalid_geolocation: StringResource by lazy { s("import_animals_error_invalid_geolocation", 32752, 104) }
internal val Res.string.import_animals_error_invalid_origin: StringResource by lazy { s("import_animals_error_invalid_origin", 32857, 91) }
internal val Res.string.import_animals_error_invalid_sex: StringResource by lazy { s("import_animals_error_invalid_sex", 32949, 84) }
internal val Res.string.import_animals_error_invalid_type: StringResource by lazy { s("import_animals_error_invalid_type", 33034, 85) }
internal val Res.string.import_animals_error_invalid_year_of_birth: StringResource by lazy { s("import_animals_error_invalid_year_of_birth", 33120, 106) }
internal val Res.string.import_animals_error_limit: StringResource by lazy { s("import_animals_error_limit", 33227, 78) }
internal val Res.string.import_animals_errors: StringResource by lazy { s("import_animals_errors", 33306, 57) }
internal val Res.string.import_animals_errors_title: StringResource by lazy { s("import_animals_errors_title", 33364, 63) }
internal val Res.string.import_animals_failed: StringResource by lazy { s("import_animals_failed", 33428, 57) }
internal val Res.string.import_animals_invalid_details: StringResource by lazy { s("import_animals_invalid_details", 33486, 78) }
internal val Res.string.import_animals_row: StringResource by lazy { s("import_animals_row", 33565, 58) }
internal val Res.string.import_birth_report_title: StringResource by lazy { s("import_birth_report_title", 33624, 61) }
internal val Res.string.import_button: StringResource by lazy { s("import_button", 33686, 41) }
internal val Res.string.import_certificate: StringResource by lazy { s("import_certificate", 33728, 50) }
internal val Res.string.import_certificate_failed: StringResource by lazy { s("import_certificate_failed", 33779, 69) }
internal val Res.string.import_certificate_installed_system: StringResource by lazy { s("import_certificate_installed_system", 33849, 91) }
internal val Res.string.import_certificate_instead: StringResource by lazy { s("import_certificate_instead", 33941, 70) }
internal val Res.string.import_certificate_no_private_key: StringResource by lazy { s("import_certificate_no_private_key", 34012, 85) }
internal val Res.string.import_certificate_password_protected_store: StringResource by lazy { s("import_certificate_password_protected_store", 34098, 111) }
internal val Res.string.import_certificate_saved_app_store: StringResource by lazy { s("import_certificate_saved_app_store", 34210, 90) }
internal val Res.string.import_certificate_saved_shared_store: StringResource by lazy { s("import_certificate_saved_shared_store", 34301, 97) }
internal val Res.string.import_certificate_title: StringResource by lazy { s("import_certificate_title", 34399, 56) }
internal val Res.string.import_certificate_wrong_passphrase: StringResource by lazy { s("import_certificate_wrong_passphrase", 34456, 91) }
internal val Res.string.import_data: StringResource by lazy { s("import_data", 34548, 35) }
internal val Res.string.import_data_title: StringResource by lazy { s("import_data_title", 34584, 41) }
internal val Res.string.import_default: StringResource by lazy { s("import_default", 34626, 42) }
internal val Res.string.import_description: StringResource by lazy { s("import_description", 34669, 50) }
internal val Res.string.import_error_animal_missing_exit_date: StringResource by lazy { s("import_error_animal_missing_exit_date", 34720, 97) }
internal val Res.string.import_error_farm_already_exists: StringResource by lazy { s("import_error_farm_already_exists", 34818, 84) }
internal val Res.string.import_error_farm_name_missing: StringResource by lazy { s("import_error_farm_name_missing", 34903, 78) }
internal val Res.string.import_file: StringResource by lazy { s("import_file", 34982, 35) }
internal val Res.string.import_file_description: StringResource by lazy { s("import_file_description", 35018, 63) }
internal val Res.string.import_official_title: StringResource by lazy { s("import_official_title", 35082, 49) }
internal val Res.string.import_other_app_title: StringResource by lazy { s("import_other_app_title", 35132, 54) }
internal val Res.string.import_pdf: StringResource by lazy { s("import_pdf", 35187, 34) }
internal val Res.string.import_pedigree_file: StringResource by lazy { s("import_pedigree_file", 35222, 56) }
internal val Res.string.import_successful_message: StringResource by lazy { s("import_successful_message", 35279, 57) }
internal val Res.string.import_successful_title: StringResource by lazy { s("import_successful_title", 35337, 55) }
internal val Res.string.import_template_title: StringResource by lazy { s("import_template_title", 35393, 49) }
internal val Res.string.import_zip: StringResource by lazy { s("import_zip", 35443, 34) }
internal val Res.string.in_out_chart: StringResource by lazy { s("in_out_chart", 35478, 36) }
internal val Res.string.incomplete_checklist_message: StringResource by lazy { s("incomplete_checklist_message", 35515, 64) }
internal val Res.string.inputLabel: StringResource by lazy { s("inputLabel", 35580, 26) }
internal val Res.string.inseminate: StringResource by lazy { s("inseminate", 35607, 34) }
internal val Res.string.inseminated_females: StringResource by lazy { s("inseminated_females", 35642, 55) }
internal val Res.string.insemination_date: StringResource by lazy { s("insemination_date", 35698, 49) }
internal val Res.string.insemination_type: StringResource by lazy { s("insemination_type", 35748, 49) }
internal val Res.string.inseminator_bull_data_code: StringResource by lazy { s("inseminator_bull_data_code", 35798, 70) }
internal val Res.string.inseminator_bull_data_race: StringResource by lazy { s("inseminator_bull_data_race", 35869, 70) }
internal val Res.string.inseminator_bulls: StringResource by lazy { s("inseminator_bulls", 35940, 49) }
internal val Res.string.instructions_label: StringResource by lazy { s("instructions_label", 35990, 42) }
internal val Res.string.integrationFallbackName: StringResource by lazy { s("integrationFallbackName", 36033, 67) }
internal val Res.string.integrationNotFound: StringResource by lazy { s("integrationNotFound", 36101, 55) }
internal val Res.string.internalSale: StringResource by lazy { s("internalSale", 36157, 40) }
internal val Res.string.invalidCodeError: StringResource by lazy { s("invalidCodeError", 36198, 56) }
internal val Res.string.invalidDate: StringResource by lazy { s("invalidDate", 36255, 43) }
internal val Res.string.invalidDestinationExploitation: StringResource by lazy { s("invalidDestinationExploitation", 36299, 82) }
internal val Res.string.invalidEmail: StringResource by lazy { s("invalidEmail", 36382, 40) }
internal val Res.string.invalidId: StringResource by lazy { s("invalidId", 36423, 33) }
internal val Res.string.invalidLogin: StringResource by lazy { s("invalidLogin", 36457, 52) }
internal val Res.string.invalidOriginExploitation: StringResource by lazy { s("invalidOriginExploitation", 36510, 69) }
internal val Res.string.invalid_authentication: StringResource by lazy { s("invalid_authentication", 36580, 62) }
internal val Res.string.invoices: StringResource by lazy { s("invoices", 36643, 28) }
internal val Res.string.invoices_empty: StringResource by lazy { s("invoices_empty", 36672, 42) }
internal val Res.string.invoices_title: StringResource by lazy { s("invoices_title", 36715, 34) }
internal val Res.string.item_count: StringResource by lazy { s("item_count", 36750, 46) }
internal val Res.string.item_date: StringResource by lazy { s("item_date", 36797, 37) }
internal val Res.string.item_description: StringResource by lazy { s("item_description", 36835, 56) }
internal val Res.string.item_primary_action: StringResource by lazy { s("item_primary_action", 36892, 55) }
internal val Res.string.item_secondary_action: StringResource by lazy { s("item_secondary_action", 36948, 57) }
internal val Res.string.label: StringResource by lazy { s("label", 37006, 21) }
internal val Res.string.labelAllGenders: StringResource by lazy { s("labelAllGenders", 37028, 47) }
internal val Res.string.labelAllVacaStates: StringResource by lazy { s("labelAllVacaStates", 37076, 58) }
internal val Res.string.labelLabel: StringResource by lazy { s("labelLabel", 37135, 26) }
internal val Res.string.labelResource: StringResource by lazy { s("labelResource", 37162, 29) }
internal val Res.string.labelUnknownResource: StringResource by lazy { s("labelUnknownResource", 37192, 48) }
internal val Res.string.land_preference: StringResource by lazy { s("land_preference", 37241, 43) }
internal val Res.string.language: StringResource by lazy { s("language", 37285, 28) }
internal val Res.string.last_12_months: StringResource by lazy { s("last_12_months", 37314, 42) }
internal val Res.string.last_average_day_gain_title: StringResource by lazy { s("last_average_day_gain_title", 37357, 63) }
internal val Res.string.last_month: StringResource by lazy { s("last_month", 37421, 34) }
internal val Res.string.last_name: StringResource by lazy { s("last_name", 37456, 29) }
internal val Res.string.last_seen_ago: StringResource by lazy { s("last_seen_ago", 37486, 45) }
internal val Res.string.last_update: StringResource by lazy { s("last_update", 37532, 35) }
internal val Res.string.leave_checklist: StringResource by lazy { s("leave_checklist", 37568, 43) }
internal val Res.string.link_opened_message: StringResource by lazy { s("link_opened_message", 37612, 43) }
internal val Res.string.listDrugsTitle: StringResource by lazy { s("listDrugsTitle", 37656, 38) }
internal val Res.string.listTitleText: StringResource by lazy { s("listTitleText", 37695, 29) }
internal val Res.string.livestock_app: StringResource by lazy { s("livestock_app", 37725, 49) }
internal val Res.string.locationTypeCollectingEvent: StringResource by lazy { s("locationTypeCollectingEvent", 37775, 75) }
internal val Res.string.locationTypeInside: StringResource by lazy { s("locationTypeInside", 37851, 54) }
internal val Res.string.locationTypeOutside: StringResource by lazy { s("locationTypeOutside", 37906, 55) }
internal val Res.string.location_picker_title: StringResource by lazy { s("location_picker_title", 37962, 49) }
internal val Res.string.location_settings_text: StringResource by lazy { s("location_settings_text", 38012, 54) }
internal val Res.string.location_settings_title: StringResource by lazy { s("location_settings_title", 38067, 55) }
internal val Res.string.logIn: StringResource by lazy { s("logIn", 38123, 21) }
internal val Res.string.log_in: StringResource by lazy { s("log_in", 38145, 22) }
internal val Res.string.login_as_demo_user: StringResource by lazy { s("login_as_demo_user", 38168, 42) }
internal val Res.string.lvfe_select_language: StringResource by lazy { s("lvfe_select_language", 38211, 48) }
internal val Res.string.macho: StringResource by lazy { s("macho", 38260, 21) }
internal val Res.string.maintenanceError: StringResource by lazy { s("maintenanceError", 38282, 76) }
internal val Res.string.male: StringResource by lazy { s("male", 38359, 20) }
internal val Res.string.management: StringResource by lazy { s("management", 38380, 34) }
internal val Res.string.manualNotificationText: StringResource by lazy { s("manualNotificationText", 38415, 66) }
internal val Res.string.manualNotificationTitle: StringResource by lazy { s("manualNotificationTitle", 38482, 59) }
internal val Res.string.manual_complete_title: StringResource by lazy { s("manual_complete_title", 38542, 49) }
internal val Res.string.meat: StringResource by lazy { s("meat", 38592, 20) }
internal val Res.string.medicineProviderIdError: StringResource by lazy { s("medicineProviderIdError", 38613, 67) }
internal val Res.string.medicine_provider: StringResource by lazy { s("medicine_provider", 38681, 49) }
internal val Res.string.medicine_providers: StringResource by lazy { s("medicine_providers", 38731, 50) }
internal val Res.string.member_admin: StringResource by lazy { s("member_admin", 38782, 36) }
internal val Res.string.member_delete_confirmation: StringResource by lazy { s("member_delete_confirmation", 38819, 70) }
internal val Res.string.member_dialog_text: StringResource by lazy { s("member_dialog_text", 38890, 46) }
internal val Res.string.member_email_placeholder: StringResource by lazy { s("member_email_placeholder", 38937, 64) }
internal val Res.string.member_status: StringResource by lazy { s("member_status", 39002, 41) }
internal val Res.string.membersSubtitle: StringResource by lazy { s("membersSubtitle", 39044, 47) }
internal val Res.string.membersTitle: StringResource by lazy { s("membersTitle", 39092, 32) }
internal val Res.string.members_title: StringResource by lazy { s("members_title", 39125, 33) }
internal val Res.string.message: StringResource by lazy { s("message", 39159, 31) }
internal val Res.string.message_dialog_text: StringResource by lazy { s("message_dialog_text", 39191, 47) }
internal val Res.string.metricFourSubtitle: StringResource by lazy { s("metricFourSubtitle", 39239, 54) }
internal val Res.string.metricFourTitle: StringResource by lazy { s("metricFourTitle", 39294, 39) }
internal val Res.string.metricThreeSubtitle: StringResource by lazy { s("metricThreeSubtitle", 39334, 55) }
internal val Res.string.metricThreeTitle: StringResource by lazy { s("metricThreeTitle", 39390, 40) }
internal val Res.string.metricTwoSubtitle: StringResource by lazy { s("metricTwoSubtitle", 39431, 53) }
internal val Res.string.metricTwoTitle: StringResource by lazy { s("metricTwoTitle", 39485, 38) }
internal val Res.string.microchip_number: StringResource by lazy { s("microchip_number", 39524, 48) }
internal val Res.string.milk: StringResource by lazy { s("milk", 39573, 20) }
internal val Res.string.minLengthError: StringResource by lazy { s("minLengthError", 39594, 70) }
internal val Res.string.missingDate: StringResource by lazy { s("missingDate", 39665, 39) }
internal val Res.string.missingOriginExploitation: StringResource by lazy { s("missingOriginExploitation", 39705, 73) }
internal val Res.string.missingStageDetailsMessage: StringResource by lazy { s("missingStageDetailsMessage", 39779, 66) }
internal val Res.string.missing_code: StringResource by lazy { s("missing_code", 39846, 40) }
internal val Res.string.missing_ear_tag: StringResource by lazy { s("missing_ear_tag", 39887, 47) }
internal val Res.string.missing_race: StringResource by lazy { s("missing_race", 39935, 40) }
internal val Res.string.missing_sex: StringResource by lazy { s("missing_sex", 39976, 39) }
internal val Res.string.missing_vaca_code: StringResource by lazy { s("missing_vaca_code", 40016, 57) }
internal val Res.string.mistyped_codes_count: StringResource by lazy { s("mistyped_codes_count", 40074, 76) }
internal val Res.string.mother: StringResource by lazy { s("mother", 40151, 22) }
internal val Res.string.motherLabel: StringResource by lazy { s("motherLabel", 40174, 27) }
internal val Res.string.motherSelected: StringResource by lazy { s("motherSelected", 40202, 42) }
internal val Res.string.motive_title: StringResource by lazy { s("motive_title", 40245, 36) }
internal val Res.string.mov_approved: StringResource by lazy { s("mov_approved", 40282, 32) }
internal val Res.string.mov_not_notified: StringResource by lazy { s("mov_not_notified", 40315, 40) }
internal val Res.string.mov_pending: StringResource by lazy { s("mov_pending", 40356, 31) }
internal val Res.string.mov_permanent: StringResource by lazy { s("mov_permanent", 40388, 33) }
internal val Res.string.mov_temporal: StringResource by lazy { s("mov_temporal", 40422, 32) }
internal val Res.string.move: StringResource by lazy { s("move", 40455, 20) }
internal val Res.string.moveAnimalsLabel: StringResource by lazy { s("moveAnimalsLabel", 40476, 40) }
internal val Res.string.movement_already_applied_error: StringResource by lazy { s("movement_already_applied_error", 40517, 78) }
internal val Res.string.movement_arrival: StringResource by lazy { s("movement_arrival", 40596, 48) }
internal val Res.string.movement_arrival_date: StringResource by lazy { s("movement_arrival_date", 40645, 57) }
internal val Res.string.movement_carrier_code: StringResource by lazy { s("movement_carrier_code", 40703, 57) }
internal val Res.string.movement_carrier_name: StringResource by lazy { s("movement_carrier_name", 40761, 57) }
internal val Res.string.movement_checklist_title: StringResource by lazy { s("movement_checklist_title", 40819, 56) }
internal val Res.string.movement_date: StringResource by lazy { s("movement_date", 40876, 41) }
internal val Res.string.movement_departure: StringResource by lazy { s("movement_departure", 40918, 50) }
internal val Res.string.movement_departure_date: StringResource by lazy { s("movement_departure_date", 40969, 63) }
internal val Res.string.movement_destination: StringResource by lazy { s("movement_destination", 41033, 56) }
internal val Res.string.movement_details: StringResource by lazy { s("movement_details", 41090, 48) }
internal val Res.string.movement_document_code_message: StringResource by lazy { s("movement_document_code_message", 41139, 70) }
internal val Res.string.movement_driver_name: StringResource by lazy { s("movement_driver_name", 41210, 56) }
internal val Res.string.movement_driver_personal_id: StringResource by lazy { s("movement_driver_personal_id", 41267, 71) }
internal val Res.string.movement_external: StringResource by lazy { s("movement_external", 41339, 49) }
internal val Res.string.movement_not_notified_message: StringResource by lazy { s("movement_not_notified_message", 41389, 73) }
internal val Res.string.movement_origin: StringResource by lazy { s("movement_origin", 41463, 43) }
internal val Res.string.movement_origin_required: StringResource by lazy { s("movement_origin_required", 41507, 68) }
internal val Res.string.movement_pending_message: StringResource by lazy { s("movement_pending_message", 41576, 64) }
internal val Res.string.movement_status: StringResource by lazy { s("movement_status", 41641, 43) }
internal val Res.string.movement_temporal: StringResource by lazy { s("movement_temporal", 41685, 49) }
internal val Res.string.movement_temporal_no: StringResource by lazy { s("movement_temporal_no", 41735, 32) }
internal val Res.string.movement_temporal_yes: StringResource by lazy { s("movement_temporal_yes", 41768, 33) }
internal val Res.string.movement_title: StringResource by lazy { s("movement_title", 41802, 34) }
internal val Res.string.movement_transport_type: StringResource by lazy { s("movement_transport_type", 41837, 63) }
internal val Res.string.movement_vehicle_license_plate: StringResource by lazy { s("movement_vehicle_license_plate", 41901, 78) }
internal val Res.string.movementsTitle: StringResource by lazy { s("movementsTitle", 41980, 34) }
internal val Res.string.movements_title: StringResource by lazy { s("movements_title", 42015, 35) }
internal val Res.string.my_consolidated_animals: StringResource by lazy { s("my_consolidated_animals", 42051, 63) }
internal val Res.string.name: StringResource by lazy { s("name", 42115, 20) }
internal val Res.string.nameLabel: StringResource by lazy { s("nameLabel", 42136, 25) }
internal val Res.string.nameResource: StringResource by lazy { s("nameResource", 42162, 28) }
internal val Res.string.name_label: StringResource by lazy { s("name_label", 42191, 26) }
internal val Res.string.national_number: StringResource by lazy { s("national_number", 42218, 43) }
internal val Res.string.new_event_group: StringResource by lazy { s("new_event_group", 42262, 43) }
internal val Res.string.new_sanitation: StringResource by lazy { s("new_sanitation", 42306, 42) }
internal val Res.string.new_user: StringResource by lazy { s("new_user", 42349, 28) }
internal val Res.string.new_user_options_subtitle: StringResource by lazy { s("new_user_options_subtitle", 42378, 69) }
internal val Res.string.new_user_options_title: StringResource by lazy { s("new_user_options_title", 42448, 54) }
internal val Res.string.next: StringResource by lazy { s("next", 42503, 20) }
internal val Res.string.no: StringResource by lazy { s("no", 42524, 14) }
internal val Res.string.noAnimals: StringResource by lazy { s("noAnimals", 42539, 33) }
internal val Res.string.noAnimalsSelected: StringResource by lazy { s("noAnimalsSelected", 42573, 53) }
internal val Res.string.noChanges: StringResource by lazy { s("noChanges", 42627, 33) }
internal val Res.string.noConnectionError: StringResource by lazy { s("noConnectionError", 42661, 57) }
internal val Res.string.noDifferencesLabel: StringResource by lazy { s("noDifferencesLabel", 42719, 46) }
internal val Res.string.noItemName: StringResource by lazy { s("noItemName", 42766, 34) }
internal val Res.string.noVacas: StringResource by lazy { s("noVacas", 42801, 31) }
internal val Res.string.noWeightedAnimals: StringResource by lazy { s("noWeightedAnimals", 42833, 53) }
internal val Res.string.no_animals_selected: StringResource by lazy { s("no_animals_selected", 42887, 55) }
internal val Res.string.no_assigned_herd: StringResource by lazy { s("no_assigned_herd", 42943, 48) }
internal val Res.string.no_code: StringResource by lazy { s("no_code", 42992, 27) }
internal val Res.string.no_currently_inseminated_females: StringResource by lazy { s("no_currently_inseminated_females", 43020, 84) }
internal val Res.string.no_event_groups: StringResource by lazy { s("no_event_groups", 43105, 43) }
internal val Res.string.no_gtr_auth_datum_count: StringResource by lazy { s("no_gtr_auth_datum_count", 43149, 83) }
internal val Res.string.no_inseminated_females: StringResource by lazy { s("no_inseminated_females", 43233, 62) }
internal val Res.string.no_last_update: StringResource by lazy { s("no_last_update", 43296, 42) }
internal val Res.string.no_option_selected: StringResource by lazy { s("no_option_selected", 43339, 50) }
internal val Res.string.no_pending_tasks: StringResource by lazy { s("no_pending_tasks", 43390, 48) }
internal val Res.string.no_province: StringResource by lazy { s("no_province", 43439, 35) }
internal val Res.string.no_set_father: StringResource by lazy { s("no_set_father", 43475, 41) }
internal val Res.string.no_set_mother: StringResource by lazy { s("no_set_mother", 43517, 41) }
internal val Res.string.no_subscription_description: StringResource by lazy { s("no_subscription_description", 43559, 71) }
internal val Res.string.no_subscription_hint: StringResource by lazy { s("no_subscription_hint", 43631, 56) }
internal val Res.string.no_subscription_title: StringResource by lazy { s("no_subscription_title", 43688, 49) }
internal val Res.string.non_breeders_file: StringResource by lazy { s("non_breeders_file", 43738, 49) }
internal val Res.string.notFoundMessage: StringResource by lazy { s("notFoundMessage", 43788, 43) }
internal val Res.string.not_available: StringResource by lazy { s("not_available", 43832, 41) }
internal val Res.string.not_known: StringResource by lazy { s("not_known", 43874, 29) }
internal val Res.string.not_seen: StringResource by lazy { s("not_seen", 43904, 28) }
internal val Res.string.noteLabel: StringResource by lazy { s("noteLabel", 43933, 25) }
internal val Res.string.note_dialog_confirm: StringResource by lazy { s("note_dialog_confirm", 43959, 55) }
internal val Res.string.note_dialog_title: StringResource by lazy { s("note_dialog_title", 44015, 41) }
internal val Res.string.notes: StringResource by lazy { s("notes", 44057, 21) }
internal val Res.string.notes_hint: StringResource by lazy { s("notes_hint", 44079, 34) }
internal val Res.string.notify_gender_change: StringResource by lazy { s("notify_gender_change", 44114, 64) }
internal val Res.string.officialDocumentSubtitle: StringResource by lazy { s("officialDocumentSubtitle", 44179, 68) }
internal val Res.string.officialDocumentTitle: StringResource by lazy { s("officialDocumentTitle", 44248, 53) }
internal val Res.string.official_birth_date: StringResource by lazy { s("official_birth_date", 44302, 55) }
internal val Res.string.official_document_label: StringResource by lazy { s("official_document_label", 44358, 55) }
internal val Res.string.offspring_of: StringResource by lazy { s("offspring_of", 44414, 44) }
internal val Res.string.ok: StringResource by lazy { s("ok", 44459, 14) }
internal val Res.string.onlyCurrentlyInseminatedLabel: StringResource by lazy { s("onlyCurrentlyInseminatedLabel", 44474, 73) }
internal val Res.string.only_in_gtr_count: StringResource by lazy { s("only_in_gtr_count", 44548, 69) }
internal val Res.string.only_in_zalvitro_count: StringResource by lazy { s("only_in_zalvitro_count", 44618, 82) }
internal val Res.string.open_settings: StringResource by lazy { s("open_settings", 44701, 41) }
internal val Res.string.open_task: StringResource by lazy { s("open_task", 44743, 29) }
internal val Res.string.openedInBrowserMessage: StringResource by lazy { s("openedInBrowserMessage", 44773, 54) }
internal val Res.string.originExploitationLabel: StringResource by lazy { s("originExploitationLabel", 44828, 59) }
internal val Res.string.origin_exploitation: StringResource by lazy { s("origin_exploitation", 44888, 55) }
internal val Res.string.other_models: StringResource by lazy { s("other_models", 44944, 36) }
internal val Res.string.out_death_count: StringResource by lazy { s("out_death_count", 44981, 67) }
internal val Res.string.out_disappeared_count: StringResource by lazy { s("out_disappeared_count", 45049, 81) }
internal val Res.string.out_sale_count: StringResource by lazy { s("out_sale_count", 45131, 62) }
internal val Res.string.overview_card_description: StringResource by lazy { s("overview_card_description", 45194, 69) }
internal val Res.string.overview_card_title: StringResource by lazy { s("overview_card_title", 45264, 47) }
internal val Res.string.owner_reference: StringResource by lazy { s("owner_reference", 45312, 43) }
internal val Res.string.password: StringResource by lazy { s("password", 45356, 28) }
internal val Res.string.passwordConfirmationRequired: StringResource by lazy { s("passwordConfirmationRequired", 45385, 80) }
internal val Res.string.passwordHelp: StringResource by lazy { s("passwordHelp", 45466, 40) }
internal val Res.string.passwordLabel: StringResource by lazy { s("passwordLabel", 45507, 33) }
internal val Res.string.passwordRequired: StringResource by lazy { s("passwordRequired", 45541, 52) }
internal val Res.string.password_confirmation: StringResource by lazy { s("password_confirmation", 45594, 57) }
internal val Res.string.password_required: StringResource by lazy { s("password_required", 45652, 53) }
internal val Res.string.passwordsDoNotMatch: StringResource by lazy { s("passwordsDoNotMatch", 45706, 63) }
internal val Res.string.payMessage: StringResource by lazy { s("payMessage", 45770, 22) }
internal val Res.string.pedigree_import_conflict: StringResource by lazy { s("pedigree_import_conflict", 45793, 64) }
internal val Res.string.pedigree_import_failed: StringResource by lazy { s("pedigree_import_failed", 45858, 62) }
internal val Res.string.pedigree_import_server_error: StringResource by lazy { s("pedigree_import_server_error", 45921, 76) }
internal val Res.string.pedigree_import_unsupported_file: StringResource by lazy { s("pedigree_import_unsupported_file", 45998, 84) }
internal val Res.string.pedigree_pdf: StringResource by lazy { s("pedigree_pdf", 46083, 36) }
internal val Res.string.pendingBirthCount: StringResource by lazy { s("pendingBirthCount", 46120, 73) }
internal val Res.string.pendingBirthNote: StringResource by lazy { s("pendingBirthNote", 46194, 56) }
internal val Res.string.pendingDeathCount: StringResource by lazy { s("pendingDeathCount", 46251, 73) }
internal val Res.string.pendingDeathNote: StringResource by lazy { s("pendingDeathNote", 46325, 56) }
internal val Res.string.pendingGenderCount: StringResource by lazy { s("pendingGenderCount", 46382, 74) }
internal val Res.string.pendingGenderNote: StringResource by lazy { s("pendingGenderNote", 46457, 61) }
internal val Res.string.pending_birth_already_in_gtr_count: StringResource by lazy { s("pending_birth_already_in_gtr_count", 46519, 110) }
internal val Res.string.pending_birth_count: StringResource by lazy { s("pending_birth_count", 46630, 75) }
internal val Res.string.pending_death_count: StringResource by lazy { s("pending_death_count", 46706, 75) }
internal val Res.string.pending_death_fix: StringResource by lazy { s("pending_death_fix", 46782, 57) }
internal val Res.string.pending_death_not_in_gtr_count: StringResource by lazy { s("pending_death_not_in_gtr_count", 46840, 102) }
internal val Res.string.pending_gender_change: StringResource by lazy { s("pending_gender_change", 46943, 65) }
internal val Res.string.pending_gender_notification_count: StringResource by lazy { s("pending_gender_notification_count", 47009, 109) }
internal val Res.string.period_from: StringResource by lazy { s("period_from", 47119, 27) }
internal val Res.string.period_to: StringResource by lazy { s("period_to", 47147, 21) }
internal val Res.string.permissionMessage: StringResource by lazy { s("permissionMessage", 47169, 41) }
internal val Res.string.permissionTitle: StringResource by lazy { s("permissionTitle", 47211, 39) }
internal val Res.string.personal_space_user_settings: StringResource by lazy { s("personal_space_user_settings", 47251, 76) }
internal val Res.string.pgi: StringResource by lazy { s("pgi", 47328, 15) }
internal val Res.string.phone: StringResource by lazy { s("phone", 47344, 21) }
internal val Res.string.phoneRequired: StringResource by lazy { s("phoneRequired", 47366, 45) }
internal val Res.string.portal_desc_interactive: StringResource by lazy { s("portal_desc_interactive", 47412, 63) }
internal val Res.string.portal_desc_unattended: StringResource by lazy { s("portal_desc_unattended", 47476, 70) }
internal val Res.string.portal_setup_description: StringResource by lazy { s("portal_setup_description", 47547, 64) }
internal val Res.string.portal_setup_downloading: StringResource by lazy { s("portal_setup_downloading", 47612, 72) }
internal val Res.string.portal_setup_installing: StringResource by lazy { s("portal_setup_installing", 47685, 63) }
internal val Res.string.portal_setup_title: StringResource by lazy { s("portal_setup_title", 47749, 42) }
internal val Res.string.portal_title: StringResource by lazy { s("portal_title", 47792, 36) }
internal val Res.string.portal_working_in_background: StringResource by lazy { s("portal_working_in_background", 47829, 84) }
internal val Res.string.poultryNumberTaken: StringResource by lazy { s("poultryNumberTaken", 47914, 54) }
internal val Res.string.poultry_number: StringResource by lazy { s("poultry_number", 47969, 42) }
internal val Res.string.pregnancy_status: StringResource by lazy { s("pregnancy_status", 48012, 48) }
internal val Res.string.pregnancy_status_empty: StringResource by lazy { s("pregnancy_status_empty", 48061, 38) }
internal val Res.string.pregnancy_status_inseminated: StringResource by lazy { s("pregnancy_status_inseminated", 48100, 52) }
internal val Res.string.pregnancy_status_nursing: StringResource by lazy { s("pregnancy_status_nursing", 48153, 44) }
internal val Res.string.pregnancy_status_pregnant: StringResource by lazy { s("pregnancy_status_pregnant", 48198, 45) }
internal val Res.string.pregnant: StringResource by lazy { s("pregnant", 48244, 28) }
internal val Res.string.primaryActionLabel: StringResource by lazy { s("primaryActionLabel", 48273, 46) }
internal val Res.string.primarySubtitle: StringResource by lazy { s("primarySubtitle", 48320, 47) }
internal val Res.string.primaryTitle: StringResource by lazy { s("primaryTitle", 48368, 32) }
internal val Res.string.profile: StringResource by lazy { s("profile", 48401, 27) }
internal val Res.string.provider_label: StringResource by lazy { s("provider_label", 48429, 34) }
internal val Res.string.provider_name: StringResource by lazy { s("provider_name", 48464, 41) }
internal val Res.string.province: StringResource by lazy { s("province", 48506, 28) }
internal val Res.string.province_label: StringResource by lazy { s("province_label", 48535, 34) }
internal val Res.string.proxyError: StringResource by lazy { s("proxyError", 48570, 42) }
internal val Res.string.purchase: StringResource by lazy { s("purchase", 48613, 28) }
internal val Res.string.purchaseDate: StringResource by lazy { s("purchaseDate", 48642, 40) }
internal val Res.string.purchaseOriginLabel: StringResource by lazy { s("purchaseOriginLabel", 48683, 47) }
internal val Res.string.purchase_date_required: StringResource by lazy { s("purchase_date_required", 48731, 66) }
internal val Res.string.purchase_destination_required: StringResource by lazy { s("purchase_destination_required", 48798, 81) }
internal val Res.string.purchase_or_import_date: StringResource by lazy { s("purchase_or_import_date", 48880, 63) }
internal val Res.string.purchased: StringResource by lazy { s("purchased", 48944, 29) }
internal val Res.string.quantity: StringResource by lazy { s("quantity", 48974, 28) }
internal val Res.string.race: StringResource by lazy { s("race", 49003, 20) }
internal val Res.string.raceIdRequired: StringResource by lazy { s("raceIdRequired", 49024, 50) }
internal val Res.string.racePointsLabel: StringResource by lazy { s("racePointsLabel", 49075, 39) }
internal val Res.string.raceRequired: StringResource by lazy { s("raceRequired", 49115, 44) }
internal val Res.string.race_label: StringResource by lazy { s("race_label", 49160, 26) }
internal val Res.string.rateLimitError: StringResource by lazy { s("rateLimitError", 49187, 78) }
internal val Res.string.rateSubtitle: StringResource by lazy { s("rateSubtitle", 49266, 40) }
internal val Res.string.rateTitle: StringResource by lazy { s("rateTitle", 49307, 25) }
internal val Res.string.recommended_update_confirm: StringResource by lazy { s("recommended_update_confirm", 49333, 70) }
internal val Res.string.recommended_update_dismiss: StringResource by lazy { s("recommended_update_dismiss", 49404, 70) }
internal val Res.string.recommended_update_message: StringResource by lazy { s("recommended_update_message", 49475, 58) }
internal val Res.string.recommended_update_title: StringResource by lazy { s("recommended_update_title", 49534, 56) }
internal val Res.string.record: StringResource by lazy { s("record", 49591, 22) }
internal val Res.string.recordRequired: StringResource by lazy { s("recordRequired", 49614, 46) }
internal val Res.string.record_exit: StringResource by lazy { s("record_exit", 49661, 35) }
internal val Res.string.recoveryEmailAlreadySent: StringResource by lazy { s("recoveryEmailAlreadySent", 49697, 68) }
internal val Res.string.recoveryEmailSent: StringResource by lazy { s("recoveryEmailSent", 49766, 53) }
internal val Res.string.refresh: StringResource by lazy { s("refresh", 49820, 27) }
internal val Res.string.refresh_from_sir: StringResource by lazy { s("refresh_from_sir", 49848, 56) }
internal val Res.string.refresh_status: StringResource by lazy { s("refresh_status", 49905, 50) }
internal val Res.string.regionRequired: StringResource by lazy { s("regionRequired", 49956, 46) }
internal val Res.string.registerTitle: StringResource by lazy { s("registerTitle", 50003, 33) }
internal val Res.string.registration_number: StringResource by lazy { s("registration_number", 50037, 55) }
internal val Res.string.reject_mistyped_code: StringResource by lazy { s("reject_mistyped_code", 50093, 56) }
internal val Res.string.reject_task: StringResource by lazy { s("reject_task", 50150, 35) }
internal val Res.string.reload: StringResource by lazy { s("reload", 50186, 22) }
internal val Res.string.remember_password_title: StringResource by lazy { s("remember_password_title", 50209, 55) }
internal val Res.string.reminderRowSubtitle: StringResource by lazy { s("reminderRowSubtitle", 50265, 63) }
internal val Res.string.reminderRowTitle: StringResource by lazy { s("reminderRowTitle", 50329, 48) }
internal val Res.string.remove: StringResource by lazy { s("remove", 50378, 22) }
internal val Res.string.removeDescriptionPluralPastContinuous: StringResource by lazy { s("removeDescriptionPluralPastContinuous", 50401, 101) }
internal val Res.string.removeDescriptionSinglePastContinuous: StringResource by lazy { s("removeDescriptionSinglePastContinuous", 50503, 101) }
internal val Res.string.removeDescriptionSinglePastSimple: StringResource by lazy { s("removeDescriptionSinglePastSimple", 50605, 93) }
internal val Res.string.removeDestination: StringResource by lazy { s("removeDestination", 50699, 49) }
internal val Res.string.removeDoneMessage: StringResource by lazy { s("removeDoneMessage", 50749, 41) }
internal val Res.string.removeTitlePlural: StringResource by lazy { s("removeTitlePlural", 50791, 53) }
internal val Res.string.remove_certificate: StringResource by lazy { s("remove_certificate", 50845, 50) }
internal val Res.string.remove_confirm: StringResource by lazy { s("remove_confirm", 50896, 42) }
internal val Res.string.remove_dialog_text: StringResource by lazy { s("remove_dialog_text", 50939, 46) }
internal val Res.string.remove_dialog_title: StringResource by lazy { s("remove_dialog_title", 50986, 47) }

@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  map.put("exploitationLabel", Res.string.exploitationLabel)
  map.put("exploitationNote", Res.string.exploitationNote)
  map.put("exploitationRequired", Res.string.exploitationRequired)
  map.put("exploitation_label", Res.string.exploitation_label)
  map.put("exploitation_label_purchase", Res.string.exploitation_label_purchase)
  map.put("exploitation_type_dates", Res.string.exploitation_type_dates)
  map.put("exploitations", Res.string.exploitations)
  map.put("exportRowSubtitle", Res.string.exportRowSubtitle)
  map.put("exportRowTitle", Res.string.exportRowTitle)
  map.put("exportSectionTitle", Res.string.exportSectionTitle)
  map.put("fallback_label", Res.string.fallback_label)
  map.put("family", Res.string.family)
  map.put("family_tree", Res.string.family_tree)
  map.put("family_tree_generations", Res.string.family_tree_generations)
  map.put("farmLabel", Res.string.farmLabel)
  map.put("farmNotFoundError", Res.string.farmNotFoundError)
  map.put("farmOsLoginUsernameLabel", Res.string.farmOsLoginUsernameLabel)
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
  map.put("frequency_label", Res.string.frequency_label)
  map.put("fromExploitation", Res.string.fromExploitation)
  map.put("from_date", Res.string.from_date)
  map.put("futureHeatTitle", Res.string.futureHeatTitle)
  map.put("future_births_title", Res.string.future_births_title)
  map.put("gender", Res.string.gender)
  map.put("genderRequired", Res.string.genderRequired)
  map.put("gender_female", Res.string.gender_female)
  map.put("gender_label", Res.string.gender_label)
  map.put("gender_male", Res.string.gender_male)
  map.put("gender_unknown", Res.string.gender_unknown)
  map.put("genericError", Res.string.genericError)
  map.put("group", Res.string.group)
  map.put("groups", Res.string.groups)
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
  map.put("gtr_unavailable_exploitations_count", Res.string.gtr_unavailable_exploitations_count)
  map.put("health", Res.string.health)
  map.put("helpRowSubtitle", Res.string.helpRowSubtitle)
  map.put("helpRowTitle", Res.string.helpRowTitle)
  map.put("herd", Res.string.herd)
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
  map.put("imperfect_fixes_count", Res.string.imperfect_fixes_count)
  map.put("importFailed", Res.string.importFailed)
  map.put("import_action", Res.string.import_action)
  map.put("import_animals", Res.string.import_animals)
  map.put("import_animals_confirm", Res.string.import_animals_confirm)
  map.put("import_animals_confirm_hint", Res.string.import_animals_confirm_hint)
  map.put("import_animals_confirm_title", Res.string.import_animals_confirm_title)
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
  map.put("import_birth_report_title", Res.string.import_birth_report_title)
  map.put("import_button", Res.string.import_button)
  map.put("import_certificate", Res.string.import_certificate)
  map.put("import_certificate_failed", Res.string.import_certificate_failed)
  map.put("import_certificate_installed_system", Res.string.import_certificate_installed_system)
  map.put("import_certificate_instead", Res.string.import_certificate_instead)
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
  map.put("internalSale", Res.string.internalSale)
  map.put("invalidCodeError", Res.string.invalidCodeError)
  map.put("invalidDate", Res.string.invalidDate)
  map.put("invalidDestinationExploitation", Res.string.invalidDestinationExploitation)
  map.put("invalidEmail", Res.string.invalidEmail)
  map.put("invalidId", Res.string.invalidId)
  map.put("invalidLogin", Res.string.invalidLogin)
  map.put("invalidOriginExploitation", Res.string.invalidOriginExploitation)
  map.put("invalid_authentication", Res.string.invalid_authentication)
  map.put("invoices", Res.string.invoices)
  map.put("invoices_empty", Res.string.invoices_empty)
  map.put("invoices_title", Res.string.invoices_title)
  map.put("item_count", Res.string.item_count)
  map.put("item_date", Res.string.item_date)
  map.put("item_description", Res.string.item_description)
  map.put("item_primary_action", Res.string.item_primary_action)
  map.put("item_secondary_action", Res.string.item_secondary_action)
  map.put("label", Res.string.label)
  map.put("labelAllGenders", Res.string.labelAllGenders)
  map.put("labelAllVacaStates", Res.string.labelAllVacaStates)
  map.put("labelLabel", Res.string.labelLabel)
  map.put("labelResource", Res.string.labelResource)
  map.put("labelUnknownResource", Res.string.labelUnknownResource)
  map.put("land_preference", Res.string.land_preference)
  map.put("language", Res.string.language)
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
  map.put("locationTypeCollectingEvent", Res.string.locationTypeCollectingEvent)
  map.put("locationTypeInside", Res.string.locationTypeInside)
  map.put("locationTypeOutside", Res.string.locationTypeOutside)
  map.put("location_picker_title", Res.string.location_picker_title)
  map.put("location_settings_text", Res.string.location_settings_text)
  map.put("location_settings_title", Res.string.location_settings_title)
  map.put("logIn", Res.string.logIn)
  map.put("log_in", Res.string.log_in)
  map.put("login_as_demo_user", Res.string.login_as_demo_user)
  map.put("lvfe_select_language", Res.string.lvfe_select_language)
  map.put("macho", Res.string.macho)
  map.put("maintenanceError", Res.string.maintenanceError)
  map.put("male", Res.string.male)
  map.put("management", Res.string.management)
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
  map.put("movementsTitle", Res.string.movementsTitle)
  map.put("movements_title", Res.string.movements_title)
  map.put("my_consolidated_animals", Res.string.my_consolidated_animals)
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
  map.put("no", Res.string.no)
  map.put("noAnimals", Res.string.noAnimals)
  map.put("noAnimalsSelected", Res.string.noAnimalsSelected)
  map.put("noChanges", Res.string.noChanges)
  map.put("noConnectionError", Res.string.noConnectionError)
  map.put("noDifferencesLabel", Res.string.noDifferencesLabel)
  map.put("noItemName", Res.string.noItemName)
  map.put("noVacas", Res.string.noVacas)
  map.put("noWeightedAnimals", Res.string.noWeightedAnimals)
  map.put("no_animals_selected", Res.string.no_animals_selected)
  map.put("no_assigned_herd", Res.string.no_assigned_herd)
  map.put("no_code", Res.string.no_code)
  map.put("no_currently_inseminated_females", Res.string.no_currently_inseminated_females)
  map.put("no_event_groups", Res.string.no_event_groups)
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
  map.put("ok", Res.string.ok)
  map.put("onlyCurrentlyInseminatedLabel", Res.string.onlyCurrentlyInseminatedLabel)
  map.put("only_in_gtr_count", Res.string.only_in_gtr_count)
  map.put("only_in_zalvitro_count", Res.string.only_in_zalvitro_count)
  map.put("open_settings", Res.string.open_settings)
  map.put("open_task", Res.string.open_task)
  map.put("openedInBrowserMessage", Res.string.openedInBrowserMessage)
  map.put("originExploitationLabel", Res.string.originExploitationLabel)
  map.put("origin_exploitation", Res.string.origin_exploitation)
  map.put("other_models", Res.string.other_models)
  map.put("out_death_count", Res.string.out_death_count)
  map.put("out_disappeared_count", Res.string.out_disappeared_count)
  map.put("out_sale_count", Res.string.out_sale_count)
  map.put("overview_card_description", Res.string.overview_card_description)
  map.put("overview_card_title", Res.string.overview_card_title)
  map.put("owner_reference", Res.string.owner_reference)
  map.put("password", Res.string.password)
  map.put("passwordConfirmationRequired", Res.string.passwordConfirmationRequired)
  map.put("passwordHelp", Res.string.passwordHelp)
  map.put("passwordLabel", Res.string.passwordLabel)
  map.put("passwordRequired", Res.string.passwordRequired)
  map.put("password_confirmation", Res.string.password_confirmation)
  map.put("password_required", Res.string.password_required)
  map.put("passwordsDoNotMatch", Res.string.passwordsDoNotMatch)
  map.put("payMessage", Res.string.payMessage)
  map.put("pedigree_import_conflict", Res.string.pedigree_import_conflict)
  map.put("pedigree_import_failed", Res.string.pedigree_import_failed)
  map.put("pedigree_import_server_error", Res.string.pedigree_import_server_error)
  map.put("pedigree_import_unsupported_file", Res.string.pedigree_import_unsupported_file)
  map.put("pedigree_pdf", Res.string.pedigree_pdf)
  map.put("pendingBirthCount", Res.string.pendingBirthCount)
  map.put("pendingBirthNote", Res.string.pendingBirthNote)
  map.put("pendingDeathCount", Res.string.pendingDeathCount)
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
  map.put("period_from", Res.string.period_from)
  map.put("period_to", Res.string.period_to)
  map.put("permissionMessage", Res.string.permissionMessage)
  map.put("permissionTitle", Res.string.permissionTitle)
  map.put("personal_space_user_settings", Res.string.personal_space_user_settings)
  map.put("pgi", Res.string.pgi)
  map.put("phone", Res.string.phone)
  map.put("phoneRequired", Res.string.phoneRequired)
  map.put("portal_desc_interactive", Res.string.portal_desc_interactive)
  map.put("portal_desc_unattended", Res.string.portal_desc_unattended)
  map.put("portal_setup_description", Res.string.portal_setup_description)
  map.put("portal_setup_downloading", Res.string.portal_setup_downloading)
  map.put("portal_setup_installing", Res.string.portal_setup_installing)
  map.put("portal_setup_title", Res.string.portal_setup_title)
  map.put("portal_title", Res.string.portal_title)
  map.put("portal_working_in_background", Res.string.portal_working_in_background)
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
  map.put("refresh", Res.string.refresh)
  map.put("refresh_from_sir", Res.string.refresh_from_sir)
  map.put("refresh_status", Res.string.refresh_status)
  map.put("regionRequired", Res.string.regionRequired)
  map.put("registerTitle", Res.string.registerTitle)
  map.put("registration_number", Res.string.registration_number)
  map.put("reject_mistyped_code", Res.string.reject_mistyped_code)
  map.put("reject_task", Res.string.reject_task)
  map.put("reload", Res.string.reload)
  map.put("remember_password_title", Res.string.remember_password_title)
  map.put("reminderRowSubtitle", Res.string.reminderRowSubtitle)
  map.put("reminderRowTitle", Res.string.reminderRowTitle)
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
}
