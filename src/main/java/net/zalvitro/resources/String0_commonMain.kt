@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

internal val Res.string.All_Select: StringResource by lazy { s("All_Select", 0, 34) }
internal val Res.string.AvailableCodeLabel: StringResource by lazy { s("AvailableCodeLabel", 35, 46) }
internal val Res.string.Birthdate: StringResource by lazy { s("Birthdate", 82, 33) }
internal val Res.string.CONFLICT_MESSAGE: StringResource by lazy { s("CONFLICT_MESSAGE", 116, 52) }
internal val Res.string.CREATE_ANIMAL_TITLE: StringResource by lazy { s("CREATE_ANIMAL_TITLE", 169, 43) }
internal val Res.string.Code: StringResource by lazy { s("Code", 213, 20) }
internal val Res.string.ConflictMessage: StringResource by lazy { s("ConflictMessage", 234, 59) }
internal val Res.string.ConflictText: StringResource by lazy { s("ConflictText", 294, 32) }
internal val Res.string.Convenience: StringResource by lazy { s("Convenience", 327, 35) }
internal val Res.string.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER: StringResource by lazy { s("DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER", 363, 117) }
internal val Res.string.Description: StringResource by lazy { s("Description", 481, 35) }
internal val Res.string.Father: StringResource by lazy { s("Father", 517, 22) }
internal val Res.string.FixGtrDiff_ImperfectCodeResultDetail: StringResource by lazy { s("FixGtrDiff_ImperfectCodeResultDetail", 540, 92) }
internal val Res.string.FixGtrDiff_ImperfectCodeResultSection: StringResource by lazy { s("FixGtrDiff_ImperfectCodeResultSection", 633, 101) }
internal val Res.string.FixGtrDiff_MistypedItemsResultDetail: StringResource by lazy { s("FixGtrDiff_MistypedItemsResultDetail", 735, 92) }
internal val Res.string.FixGtrDiff_MistypedItemsResultSection: StringResource by lazy { s("FixGtrDiff_MistypedItemsResultSection", 828, 93) }
internal val Res.string.FixGtrDiff_NoCodeNoMatchItemsResultDetail: StringResource by lazy { s("FixGtrDiff_NoCodeNoMatchItemsResultDetail", 922, 105) }
internal val Res.string.FixGtrDiff_NoCodeNoMatchItemsResultSection: StringResource by lazy { s("FixGtrDiff_NoCodeNoMatchItemsResultSection", 1028, 118) }
internal val Res.string.FixGtrDiff_OnlyInGtrSection: StringResource by lazy { s("FixGtrDiff_OnlyInGtrSection", 1147, 79) }
internal val Res.string.FixGtrDiff_OnlyInZalviTroDetail: StringResource by lazy { s("FixGtrDiff_OnlyInZalviTroDetail", 1227, 79) }
internal val Res.string.FixGtrDiff_OnlyInZalviTroSection: StringResource by lazy { s("FixGtrDiff_OnlyInZalviTroSection", 1307, 92) }
internal val Res.string.FullyVaccinated: StringResource by lazy { s("FullyVaccinated", 1400, 47) }
internal val Res.string.Gender: StringResource by lazy { s("Gender", 1448, 18) }
internal val Res.string.Lifetag: StringResource by lazy { s("Lifetag", 1467, 31) }
internal val Res.string.NO_ANIMALS: StringResource by lazy { s("NO_ANIMALS", 1499, 34) }
internal val Res.string.NotificationMessage: StringResource by lazy { s("NotificationMessage", 1534, 51) }
internal val Res.string.OK: StringResource by lazy { s("OK", 1586, 14) }
internal val Res.string.OfficialBirthdate: StringResource by lazy { s("OfficialBirthdate", 1601, 53) }
internal val Res.string.Race: StringResource by lazy { s("Race", 1655, 20) }
internal val Res.string.SelectAvailableCodeTitle: StringResource by lazy { s("SelectAvailableCodeTitle", 1676, 60) }
internal val Res.string.ShowMedicineProviderTitle: StringResource by lazy { s("ShowMedicineProviderTitle", 1737, 65) }
internal val Res.string.StartDate: StringResource by lazy { s("StartDate", 1803, 33) }
internal val Res.string.StoragePermissionMessage: StringResource by lazy { s("StoragePermissionMessage", 1837, 56) }
internal val Res.string.accept: StringResource by lazy { s("accept", 1894, 22) }
internal val Res.string.accept_terms_1: StringResource by lazy { s("accept_terms_1", 1917, 42) }
internal val Res.string.accept_terms_2: StringResource by lazy { s("accept_terms_2", 1960, 42) }
internal val Res.string.act_applied: StringResource by lazy { s("act_applied", 2003, 35) }
internal val Res.string.actionRowSubtitle: StringResource by lazy { s("actionRowSubtitle", 2039, 61) }
internal val Res.string.actionRowTitle: StringResource by lazy { s("actionRowTitle", 2101, 46) }
internal val Res.string.action_continue: StringResource by lazy { s("action_continue", 2148, 43) }
internal val Res.string.actions: StringResource by lazy { s("actions", 2192, 27) }
internal val Res.string.addNewAuthDatum: StringResource by lazy { s("addNewAuthDatum", 2220, 47) }
internal val Res.string.add_animal_title: StringResource by lazy { s("add_animal_title", 2268, 40) }
internal val Res.string.add_auth_data_format: StringResource by lazy { s("add_auth_data_format", 2309, 48) }
internal val Res.string.add_certificate_to_store: StringResource by lazy { s("add_certificate_to_store", 2358, 64) }
internal val Res.string.add_father: StringResource by lazy { s("add_father", 2423, 34) }
internal val Res.string.add_female_parent: StringResource by lazy { s("add_female_parent", 2458, 49) }
internal val Res.string.add_male_parent: StringResource by lazy { s("add_male_parent", 2508, 43) }
internal val Res.string.add_member: StringResource by lazy { s("add_member", 2552, 34) }
internal val Res.string.add_mother: StringResource by lazy { s("add_mother", 2587, 34) }
internal val Res.string.add_tag: StringResource by lazy { s("add_tag", 2622, 27) }
internal val Res.string.add_tasks: StringResource by lazy { s("add_tasks", 2650, 29) }
internal val Res.string.add_weights_title: StringResource by lazy { s("add_weights_title", 2680, 41) }
internal val Res.string.address: StringResource by lazy { s("address", 2722, 27) }
internal val Res.string.adminHubTitle: StringResource by lazy { s("adminHubTitle", 2750, 33) }
internal val Res.string.administration: StringResource by lazy { s("administration", 2784, 42) }
internal val Res.string.administrationError: StringResource by lazy { s("administrationError", 2827, 55) }
internal val Res.string.administration_default: StringResource by lazy { s("administration_default", 2883, 62) }
internal val Res.string.administration_im: StringResource by lazy { s("administration_im", 2946, 49) }
internal val Res.string.administration_iv: StringResource by lazy { s("administration_iv", 2996, 49) }
internal val Res.string.administration_label: StringResource by lazy { s("administration_label", 3046, 48) }
internal val Res.string.adult_male: StringResource by lazy { s("adult_male", 3095, 34) }
internal val Res.string.age: StringResource by lazy { s("age", 3130, 15) }
internal val Res.string.ageYears: StringResource by lazy { s("ageYears", 3146, 28) }
internal val Res.string.age_stats_label: StringResource by lazy { s("age_stats_label", 3175, 35) }
internal val Res.string.age_title: StringResource by lazy { s("age_title", 3211, 21) }
internal val Res.string.ageingStatisticsSection: StringResource by lazy { s("ageingStatisticsSection", 3233, 67) }
internal val Res.string.ageingStats: StringResource by lazy { s("ageingStats", 3301, 35) }
internal val Res.string.allMovementsStates: StringResource by lazy { s("allMovementsStates", 3337, 54) }
internal val Res.string.alternate_health_resume: StringResource by lazy { s("alternate_health_resume", 3392, 63) }
internal val Res.string.animalNameLabel: StringResource by lazy { s("animalNameLabel", 3456, 39) }
internal val Res.string.animalSelectionTitle: StringResource by lazy { s("animalSelectionTitle", 3496, 52) }
internal val Res.string.animal_already_selected: StringResource by lazy { s("animal_already_selected", 3549, 71) }
internal val Res.string.animal_calves: StringResource by lazy { s("animal_calves", 3621, 41) }
internal val Res.string.animal_code: StringResource by lazy { s("animal_code", 3663, 35) }
internal val Res.string.animal_deselected: StringResource by lazy { s("animal_deselected", 3699, 57) }
internal val Res.string.animal_identifier: StringResource by lazy { s("animal_identifier", 3757, 49) }
internal val Res.string.animal_not_found: StringResource by lazy { s("animal_not_found", 3807, 56) }
internal val Res.string.animal_not_in_selection: StringResource by lazy { s("animal_not_in_selection", 3864, 71) }
internal val Res.string.animal_selected: StringResource by lazy { s("animal_selected", 3936, 51) }
internal val Res.string.animal_siblings: StringResource by lazy { s("animal_siblings", 3988, 43) }
internal val Res.string.animal_stage_not_allowed: StringResource by lazy { s("animal_stage_not_allowed", 4032, 72) }
internal val Res.string.animal_summary: StringResource by lazy { s("animal_summary", 4105, 42) }
internal val Res.string.animal_without_tag: StringResource by lazy { s("animal_without_tag", 4148, 50) }
internal val Res.string.animals: StringResource by lazy { s("animals", 4199, 27) }
internal val Res.string.animalsLabel: StringResource by lazy { s("animalsLabel", 4227, 32) }
internal val Res.string.animalsSubtitle: StringResource by lazy { s("animalsSubtitle", 4260, 47) }
internal val Res.string.animalsTitle: StringResource by lazy { s("animalsTitle", 4308, 32) }
internal val Res.string.animalsToMove: StringResource by lazy { s("animalsToMove", 4341, 41) }
internal val Res.string.animalsWithoutCode: StringResource by lazy { s("animalsWithoutCode", 4383, 54) }
internal val Res.string.animals_description: StringResource by lazy { s("animals_description", 4438, 55) }
internal val Res.string.animals_title: StringResource by lazy { s("animals_title", 4494, 33) }
internal val Res.string.app_certificate_store: StringResource by lazy { s("app_certificate_store", 4528, 57) }
internal val Res.string.app_to_apply: StringResource by lazy { s("app_to_apply", 4586, 36) }
internal val Res.string.apply_gtr_race: StringResource by lazy { s("apply_gtr_race", 4623, 42) }
internal val Res.string.apply_movement_as_herd_title: StringResource by lazy { s("apply_movement_as_herd_title", 4666, 68) }
internal val Res.string.apply_movement_as_sale_subtitle: StringResource by lazy { s("apply_movement_as_sale_subtitle", 4735, 83) }
internal val Res.string.apply_movement_as_sale_title: StringResource by lazy { s("apply_movement_as_sale_title", 4819, 68) }
internal val Res.string.apply_out_death_in: StringResource by lazy { s("apply_out_death_in", 4888, 58) }
internal val Res.string.approved_label: StringResource by lazy { s("approved_label", 4947, 34) }
internal val Res.string.archiveGroupError: StringResource by lazy { s("archiveGroupError", 4982, 53) }
internal val Res.string.arrivalDateLabel: StringResource by lazy { s("arrivalDateLabel", 5036, 40) }
internal val Res.string.arrivalMissing: StringResource by lazy { s("arrivalMissing", 5077, 42) }
internal val Res.string.ask_for_delete: StringResource by lazy { s("ask_for_delete", 5120, 42) }
internal val Res.string.ask_for_edit_movement: StringResource by lazy { s("ask_for_edit_movement", 5163, 57) }
internal val Res.string.association_admin: StringResource by lazy { s("association_admin", 5221, 53) }
internal val Res.string.association_portal_animal_app_bar_title: StringResource by lazy { s("association_portal_animal_app_bar_title", 5275, 67) }
internal val Res.string.association_portal_animals_title: StringResource by lazy { s("association_portal_animals_title", 5343, 52) }
internal val Res.string.association_portal_invalid_animal: StringResource by lazy { s("association_portal_invalid_animal", 5396, 61) }
internal val Res.string.association_portal_space: StringResource by lazy { s("association_portal_space", 5458, 40) }
internal val Res.string.association_portal_unconsolidated_francais: StringResource by lazy { s("association_portal_unconsolidated_francais", 5499, 78) }
internal val Res.string.association_stats_additional_count: StringResource by lazy { s("association_stats_additional_count", 5578, 94) }
internal val Res.string.association_stats_animals_heading: StringResource by lazy { s("association_stats_animals_heading", 5673, 85) }
internal val Res.string.association_stats_optional_count: StringResource by lazy { s("association_stats_optional_count", 5759, 88) }
internal val Res.string.association_stats_primary_count: StringResource by lazy { s("association_stats_primary_count", 5848, 87) }
internal val Res.string.association_stats_secondary_count: StringResource by lazy { s("association_stats_secondary_count", 5936, 93) }
internal val Res.string.association_stats_title: StringResource by lazy { s("association_stats_title", 6030, 55) }
internal val Res.string.associations_title: StringResource by lazy { s("associations_title", 6086, 42) }
internal val Res.string.atak_advanced_always_show_portal_browser: StringResource by lazy { s("atak_advanced_always_show_portal_browser", 6129, 96) }
internal val Res.string.authCheckFailedMessage: StringResource by lazy { s("authCheckFailedMessage", 6226, 62) }
internal val Res.string.authCheckSucceededMessage: StringResource by lazy { s("authCheckSucceededMessage", 6289, 69) }
internal val Res.string.authError: StringResource by lazy { s("authError", 6359, 53) }
internal val Res.string.averageBirthPeriodDays: StringResource by lazy { s("averageBirthPeriodDays", 6413, 66) }
internal val Res.string.average_day_gain_title: StringResource by lazy { s("average_day_gain_title", 6480, 54) }
internal val Res.string.back: StringResource by lazy { s("back", 6535, 20) }
internal val Res.string.birthCount: StringResource by lazy { s("birthCount", 6556, 38) }
internal val Res.string.birthCountLabel: StringResource by lazy { s("birthCountLabel", 6595, 43) }
internal val Res.string.birthDateLabel: StringResource by lazy { s("birthDateLabel", 6639, 38) }
internal val Res.string.birthDateRequired: StringResource by lazy { s("birthDateRequired", 6678, 57) }
internal val Res.string.birthDifficulty: StringResource by lazy { s("birthDifficulty", 6736, 47) }
internal val Res.string.birthPeriodDays: StringResource by lazy { s("birthPeriodDays", 6784, 47) }
internal val Res.string.birthRequiresChild: StringResource by lazy { s("birthRequiresChild", 6832, 54) }
internal val Res.string.birth_date: StringResource by lazy { s("birth_date", 6887, 34) }
internal val Res.string.birth_stats: StringResource by lazy { s("birth_stats", 6922, 35) }
internal val Res.string.births: StringResource by lazy { s("births", 6958, 22) }
internal val Res.string.births_file: StringResource by lazy { s("births_file", 6981, 35) }
internal val Res.string.blockingMessageAction: StringResource by lazy { s("blockingMessageAction", 7017, 61) }
internal val Res.string.blockingMessageBody: StringResource by lazy { s("blockingMessageBody", 7079, 55) }
internal val Res.string.blockingMessageTitle: StringResource by lazy { s("blockingMessageTitle", 7135, 40) }
internal val Res.string.breed: StringResource by lazy { s("breed", 7176, 21) }
internal val Res.string.breedLabel: StringResource by lazy { s("breedLabel", 7198, 26) }
internal val Res.string.breeders_file: StringResource by lazy { s("breeders_file", 7225, 41) }
internal val Res.string.buttonNextStep: StringResource by lazy { s("buttonNextStep", 7267, 38) }
internal val Res.string.buttonWatchAgain: StringResource by lazy { s("buttonWatchAgain", 7306, 48) }
internal val Res.string.calendar: StringResource by lazy { s("calendar", 7355, 28) }
internal val Res.string.calvingEaseLabel: StringResource by lazy { s("calvingEaseLabel", 7384, 40) }
internal val Res.string.calvingIntervalDaysLabel: StringResource by lazy { s("calvingIntervalDaysLabel", 7425, 60) }
internal val Res.string.can_update_property: StringResource by lazy { s("can_update_property", 7486, 55) }
internal val Res.string.can_view_buck_animals_importing_them_a_francais_tattoo: StringResource by lazy { s("can_view_buck_animals_importing_them_a_francais_tattoo", 7542, 134) }
internal val Res.string.can_view_consolidated_animals: StringResource by lazy { s("can_view_consolidated_animals", 7677, 77) }
internal val Res.string.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth: StringResource by lazy { s("can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth", 7755, 216) }
internal val Res.string.can_view_sheared_animals: StringResource by lazy { s("can_view_sheared_animals", 7972, 64) }
internal val Res.string.cancel: StringResource by lazy { s("cancel", 8037, 22) }
internal val Res.string.cancel_confirm: StringResource by lazy { s("cancel_confirm", 8060, 42) }
internal val Res.string.cancel_dialog_text: StringResource by lazy { s("cancel_dialog_text", 8103, 46) }
internal val Res.string.cancel_dialog_title: StringResource by lazy { s("cancel_dialog_title", 8150, 47) }
internal val Res.string.cancelledError: StringResource by lazy { s("cancelledError", 8198, 66) }
internal val Res.string.carrierCodeLabel: StringResource by lazy { s("carrierCodeLabel", 8265, 40) }
internal val Res.string.carrierNameLabel: StringResource by lazy { s("carrierNameLabel", 8306, 40) }
internal val Res.string.carrier_name: StringResource by lazy { s("carrier_name", 8347, 36) }
internal val Res.string.category_card_description: StringResource by lazy { s("category_card_description", 8384, 69) }
internal val Res.string.category_card_title: StringResource by lazy { s("category_card_title", 8454, 47) }
internal val Res.string.category_details_card_description: StringResource by lazy { s("category_details_card_description", 8502, 85) }
internal val Res.string.category_details_card_title: StringResource by lazy { s("category_details_card_title", 8588, 63) }
internal val Res.string.cattle_stage: StringResource by lazy { s("cattle_stage", 8652, 36) }
internal val Res.string.cd_delete: StringResource by lazy { s("cd_delete", 8689, 25) }
internal val Res.string.certificate_file: StringResource by lazy { s("certificate_file", 8715, 48) }
internal val Res.string.certificate_missing: StringResource by lazy { s("certificate_missing", 8764, 55) }
internal val Res.string.certificate_missing_info: StringResource by lazy { s("certificate_missing_info", 8820, 72) }
internal val Res.string.certificate_needed_before_credentials: StringResource by lazy { s("certificate_needed_before_credentials", 8893, 105) }
internal val Res.string.certificate_passphrase: StringResource by lazy { s("certificate_passphrase", 8999, 62) }
internal val Res.string.certificate_rejected: StringResource by lazy { s("certificate_rejected", 9062, 56) }
internal val Res.string.certificate_rejected_by_system: StringResource by lazy { s("certificate_rejected_by_system", 9119, 78) }
internal val Res.string.certificate_rejected_by_system_info: StringResource by lazy { s("certificate_rejected_by_system_info", 9198, 91) }
internal val Res.string.certificate_rejected_info: StringResource by lazy { s("certificate_rejected_info", 9290, 77) }
internal val Res.string.certificate_shared_store_info: StringResource by lazy { s("certificate_shared_store_info", 9368, 85) }
internal val Res.string.certificate_title: StringResource by lazy { s("certificate_title", 9454, 41) }
internal val Res.string.certificate_verified: StringResource by lazy { s("certificate_verified", 9496, 56) }
internal val Res.string.certificate_verified_app_store_info: StringResource by lazy { s("certificate_verified_app_store_info", 9553, 99) }
internal val Res.string.changeDateLabel: StringResource by lazy { s("changeDateLabel", 9653, 39) }
internal val Res.string.changeStageTitle: StringResource by lazy { s("changeStageTitle", 9693, 40) }
internal val Res.string.change_certificate: StringResource by lazy { s("change_certificate", 9734, 50) }
internal val Res.string.change_date: StringResource by lazy { s("change_date", 9785, 35) }
internal val Res.string.change_location: StringResource by lazy { s("change_location", 9821, 43) }
internal val Res.string.checking_certificate: StringResource by lazy { s("checking_certificate", 9865, 56) }
internal val Res.string.checking_certificate_info: StringResource by lazy { s("checking_certificate_info", 9922, 69) }
internal val Res.string.childAverageDayGain: StringResource by lazy { s("childAverageDayGain", 9992, 59) }
internal val Res.string.childWeightAtBirth: StringResource by lazy { s("childWeightAtBirth", 10052, 54) }
internal val Res.string.childWeightAtBirthLabel: StringResource by lazy { s("childWeightAtBirthLabel", 10107, 59) }
internal val Res.string.childWeightDayGain: StringResource by lazy { s("childWeightDayGain", 10167, 54) }
internal val Res.string.child_list_title: StringResource by lazy { s("child_list_title", 10222, 40) }
internal val Res.string.chooseAuthDataMessage: StringResource by lazy { s("chooseAuthDataMessage", 10263, 61) }
internal val Res.string.choose_certificate: StringResource by lazy { s("choose_certificate", 10325, 50) }
internal val Res.string.choose_certificate_info: StringResource by lazy { s("choose_certificate_info", 10376, 71) }
internal val Res.string.city: StringResource by lazy { s("city", 10448, 20) }
internal val Res.string.clear_checklist: StringResource by lazy { s("clear_checklist", 10469, 43) }
internal val Res.string.clear_checklist_title: StringResource by lazy { s("clear_checklist_title", 10513, 57) }
internal val Res.string.close: StringResource by lazy { s("close", 10571, 21) }
internal val Res.string.codeLabel: StringResource by lazy { s("codeLabel", 10593, 25) }
internal val Res.string.codeMessage: StringResource by lazy { s("codeMessage", 10619, 27) }
internal val Res.string.codeRequired: StringResource by lazy { s("codeRequired", 10647, 44) }
internal val Res.string.code_fix: StringResource by lazy { s("code_fix", 10692, 36) }
internal val Res.string.code_fix_description: StringResource by lazy { s("code_fix_description", 10729, 56) }
internal val Res.string.code_fix_summary: StringResource by lazy { s("code_fix_summary", 10786, 48) }
internal val Res.string.code_label: StringResource by lazy { s("code_label", 10835, 26) }
internal val Res.string.colour: StringResource by lazy { s("colour", 10862, 22) }
internal val Res.string.compare_animals_results_authentication_success: StringResource by lazy { s("compare_animals_results_authentication_success", 10885, 126) }
internal val Res.string.compare_animals_results_authentication_success_count: StringResource by lazy { s("compare_animals_results_authentication_success_count", 11012, 144) }
internal val Res.string.compare_animals_results_valid_description: StringResource by lazy { s("compare_animals_results_valid_description", 11157, 105) }
internal val Res.string.compare_gtr_animals_title: StringResource by lazy { s("compare_gtr_animals_title", 11263, 69) }
internal val Res.string.compare_gtr_continue: StringResource by lazy { s("compare_gtr_continue", 11333, 56) }
internal val Res.string.compare_gtr_errors: StringResource by lazy { s("compare_gtr_errors", 11390, 58) }
internal val Res.string.compare_gtr_no_differences: StringResource by lazy { s("compare_gtr_no_differences", 11449, 78) }
internal val Res.string.compare_gtr_notifications: StringResource by lazy { s("compare_gtr_notifications", 11528, 77) }
internal val Res.string.compare_gtr_overview_header: StringResource by lazy { s("compare_gtr_overview_header", 11606, 79) }
internal val Res.string.compare_gtr_warnings: StringResource by lazy { s("compare_gtr_warnings", 11686, 64) }
internal val Res.string.completedMessage: StringResource by lazy { s("completedMessage", 11751, 36) }
internal val Res.string.configure_country_screen_overview: StringResource by lazy { s("configure_country_screen_overview", 11788, 85) }
internal val Res.string.configure_country_screen_title: StringResource by lazy { s("configure_country_screen_title", 11874, 70) }
internal val Res.string.confirm: StringResource by lazy { s("confirm", 11945, 27) }
internal val Res.string.confirmLabel: StringResource by lazy { s("confirmLabel", 11973, 32) }
internal val Res.string.confirm_delete_sale_message: StringResource by lazy { s("confirm_delete_sale_message", 12006, 63) }
internal val Res.string.confirm_edit: StringResource by lazy { s("confirm_edit", 12070, 36) }
internal val Res.string.confirm_edit_date_message: StringResource by lazy { s("confirm_edit_date_message", 12107, 65) }
internal val Res.string.confirm_edit_purchase_exploitation_message: StringResource by lazy { s("confirm_edit_purchase_exploitation_message", 12173, 98) }
internal val Res.string.confirm_edit_sale_exploitation_message: StringResource by lazy { s("confirm_edit_sale_exploitation_message", 12272, 86) }
internal val Res.string.confirm_edit_title: StringResource by lazy { s("confirm_edit_title", 12359, 42) }
internal val Res.string.confirm_import: StringResource by lazy { s("confirm_import", 12402, 42) }
internal val Res.string.confirm_message: StringResource by lazy { s("confirm_message", 12445, 35) }
internal val Res.string.confirm_remove_animal_message: StringResource by lazy { s("confirm_remove_animal_message", 12481, 65) }
internal val Res.string.confirm_remove_last_animal_message: StringResource by lazy { s("confirm_remove_last_animal_message", 12547, 78) }
internal val Res.string.confirm_remove_title: StringResource by lazy { s("confirm_remove_title", 12626, 48) }
internal val Res.string.confirm_task: StringResource by lazy { s("confirm_task", 12675, 36) }
internal val Res.string.confirm_title: StringResource by lazy { s("confirm_title", 12712, 33) }
internal val Res.string.conflict: StringResource by lazy { s("conflict", 12746, 28) }
internal val Res.string.conflictAnimalText: StringResource by lazy { s("conflictAnimalText", 12775, 66) }
internal val Res.string.conflictTextWithArgs: StringResource by lazy { s("conflictTextWithArgs", 12991, 48) }
internal val Res.string.conflict_message: StringResource by lazy { s("conflict_message", 13040, 52) }
internal val Res.string.conflict_period: StringResource by lazy { s("conflict_period", 13093, 43) }
internal val Res.string.connectionError: StringResource by lazy { s("connectionError", 13137, 55) }
internal val Res.string.consolidated_data: StringResource by lazy { s("consolidated_data", 13193, 49) }
internal val Res.string.consolidated_validation_status: StringResource by lazy { s("consolidated_validation_status", 13243, 78) }
internal val Res.string.contact: StringResource by lazy { s("contact", 13322, 27) }
internal val Res.string.contact_desktop_notice: StringResource by lazy { s("contact_desktop_notice", 13350, 62) }
internal val Res.string.contact_email: StringResource by lazy { s("contact_email", 13413, 41) }
internal val Res.string.contact_phone: StringResource by lazy { s("contact_phone", 13455, 41) }
internal val Res.string.contact_title: StringResource by lazy { s("contact_title", 13497, 33) }
internal val Res.string.contact_whatsapp: StringResource by lazy { s("contact_whatsapp", 13531, 48) }
internal val Res.string.continue_action: StringResource by lazy { s("continue_action", 13580, 43) }
internal val Res.string.converision: StringResource by lazy { s("converision", 13624, 35) }
internal val Res.string.corpseInaccessibleLabel: StringResource by lazy { s("corpseInaccessibleLabel", 13660, 59) }
internal val Res.string.corpseLocationLabel: StringResource by lazy { s("corpseLocationLabel", 13720, 47) }
internal val Res.string.correct_mistyped_code: StringResource by lazy { s("correct_mistyped_code", 13768, 65) }
internal val Res.string.couldNotConnect: StringResource by lazy { s("couldNotConnect", 13834, 67) }
internal val Res.string.count_conflicts: StringResource by lazy { s("count_conflicts", 13902, 43) }
internal val Res.string.count_new: StringResource by lazy { s("count_new", 13946, 29) }
internal val Res.string.count_removed: StringResource by lazy { s("count_removed", 13976, 41) }
internal val Res.string.count_total: StringResource by lazy { s("count_total", 14018, 35) }
internal val Res.string.count_unchanged: StringResource by lazy { s("count_unchanged", 14054, 43) }
internal val Res.string.count_updated: StringResource by lazy { s("count_updated", 14098, 41) }
internal val Res.string.count_warnings: StringResource by lazy { s("count_warnings", 14140, 42) }
internal val Res.string.counterAction: StringResource by lazy { s("counterAction", 14183, 41) }
internal val Res.string.country: StringResource by lazy { s("country", 14225, 27) }
internal val Res.string.countryCodeRequired: StringResource by lazy { s("countryCodeRequired", 14253, 59) }
internal val Res.string.countryRequired: StringResource by lazy { s("countryRequired", 14313, 51) }
internal val Res.string.country_disclaimer: StringResource by lazy { s("country_disclaimer", 14365, 50) }
internal val Res.string.cows_label: StringResource by lazy { s("cows_label", 14416, 26) }
internal val Res.string.createDeathTitle: StringResource by lazy { s("createDeathTitle", 14443, 40) }
internal val Res.string.createInseminationTitle: StringResource by lazy { s("createInseminationTitle", 14484, 59) }
internal val Res.string.createMovementTitle: StringResource by lazy { s("createMovementTitle", 14544, 47) }
internal val Res.string.createTagLabel: StringResource by lazy { s("createTagLabel", 14592, 38) }
internal val Res.string.create_account: StringResource by lazy { s("create_account", 14631, 42) }
internal val Res.string.create_birth_empty_message: StringResource by lazy { s("create_birth_empty_message", 14674, 58) }
internal val Res.string.create_child_single: StringResource by lazy { s("create_child_single", 14733, 55) }
internal val Res.string.create_gender_notification_message: StringResource by lazy { s("create_gender_notification_message", 14789, 86) }
internal val Res.string.create_gender_notification_title: StringResource by lazy { s("create_gender_notification_title", 14876, 76) }
internal val Res.string.create_herd_change: StringResource by lazy { s("create_herd_change", 14953, 50) }
internal val Res.string.create_herd_dialog_title: StringResource by lazy { s("create_herd_dialog_title", 15004, 56) }
internal val Res.string.create_import_title: StringResource by lazy { s("create_import_title", 15061, 47) }
internal val Res.string.create_internal_sale_title: StringResource by lazy { s("create_internal_sale_title", 15109, 62) }
internal val Res.string.create_item_format: StringResource by lazy { s("create_item_format", 15172, 46) }
internal val Res.string.create_purchase_title: StringResource by lazy { s("create_purchase_title", 15219, 49) }
internal val Res.string.create_task: StringResource by lazy { s("create_task", 15269, 35) }
internal val Res.string.create_vet_treatment: StringResource by lazy { s("create_vet_treatment", 15305, 56) }
internal val Res.string.create_weighing: StringResource by lazy { s("create_weighing", 15362, 43) }
internal val Res.string.current_gender: StringResource by lazy { s("current_gender", 15406, 46) }
internal val Res.string.custom: StringResource by lazy { s("custom", 15453, 22) }
internal val Res.string.dashboardHeaderSubtitle: StringResource by lazy { s("dashboardHeaderSubtitle", 15476, 75) }
internal val Res.string.dashboardHeaderTitle: StringResource by lazy { s("dashboardHeaderTitle", 15552, 52) }
internal val Res.string.dataExportSubtitle: StringResource by lazy { s("dataExportSubtitle", 15605, 54) }
internal val Res.string.dataExportTitle: StringResource by lazy { s("dataExportTitle", 15660, 39) }
internal val Res.string.data_file: StringResource by lazy { s("data_file", 15700, 29) }
internal val Res.string.data_to_upload: StringResource by lazy { s("data_to_upload", 15730, 42) }
internal val Res.string.data_to_upload_no: StringResource by lazy { s("data_to_upload_no", 15773, 49) }
internal val Res.string.data_to_upload_yes: StringResource by lazy { s("data_to_upload_yes", 15823, 50) }
internal val Res.string.date: StringResource by lazy { s("date", 15874, 20) }
internal val Res.string.dateError: StringResource by lazy { s("dateError", 15895, 33) }
internal val Res.string.dateRequired: StringResource by lazy { s("dateRequired", 15929, 44) }
internal val Res.string.date_label: StringResource by lazy { s("date_label", 15974, 26) }
internal val Res.string.dates_info_text: StringResource by lazy { s("dates_info_text", 16001, 39) }
internal val Res.string.dates_info_title: StringResource by lazy { s("dates_info_title", 16041, 40) }
internal val Res.string.day_gain_label: StringResource by lazy { s("day_gain_label", 16082, 34) }
internal val Res.string.daysFromLastBirth: StringResource by lazy { s("daysFromLastBirth", 16117, 53) }
internal val Res.string.death: StringResource by lazy { s("death", 16171, 21) }
internal val Res.string.deathCauseLabel: StringResource by lazy { s("deathCauseLabel", 16193, 39) }
internal val Res.string.deathDateLabel: StringResource by lazy { s("deathDateLabel", 16233, 38) }
internal val Res.string.death_actions: StringResource by lazy { s("death_actions", 16272, 41) }
internal val Res.string.deaths: StringResource by lazy { s("deaths", 16314, 22) }
internal val Res.string.default_store_name: StringResource by lazy { s("default_store_name", 16337, 50) }
internal val Res.string.delete: StringResource by lazy { s("delete", 16388, 22) }
internal val Res.string.deleteAccount: StringResource by lazy { s("deleteAccount", 16411, 41) }
internal val Res.string.delete_account_button: StringResource by lazy { s("delete_account_button", 16453, 57) }
internal val Res.string.delete_account_heading: StringResource by lazy { s("delete_account_heading", 16511, 62) }
internal val Res.string.delete_account_not_confirmed: StringResource by lazy { s("delete_account_not_confirmed", 16574, 76) }
internal val Res.string.delete_account_notice: StringResource by lazy { s("delete_account_notice", 16651, 57) }
internal val Res.string.delete_birth: StringResource by lazy { s("delete_birth", 16709, 36) }
internal val Res.string.delete_birth_children: StringResource by lazy { s("delete_birth_children", 16746, 57) }
internal val Res.string.delete_birth_confirm_code: StringResource by lazy { s("delete_birth_confirm_code", 16804, 77) }
internal val Res.string.delete_birth_description: StringResource by lazy { s("delete_birth_description", 16882, 64) }
internal val Res.string.demo_card_description: StringResource by lazy { s("demo_card_description", 16947, 57) }
internal val Res.string.demo_card_title: StringResource by lazy { s("demo_card_title", 17005, 35) }
internal val Res.string.demo_context_first_label: StringResource by lazy { s("demo_context_first_label", 17041, 56) }
internal val Res.string.demo_context_second_label: StringResource by lazy { s("demo_context_second_label", 17098, 61) }
internal val Res.string.demo_expired_button: StringResource by lazy { s("demo_expired_button", 17160, 39) }
internal val Res.string.demo_expired_message: StringResource by lazy { s("demo_expired_message", 17200, 104) }
internal val Res.string.demo_expired_title: StringResource by lazy { s("demo_expired_title", 17305, 42) }
internal val Res.string.departureDateLabel: StringResource by lazy { s("departureDateLabel", 17348, 46) }
internal val Res.string.departureMissing: StringResource by lazy { s("departureMissing", 17395, 48) }
internal val Res.string.destination: StringResource by lazy { s("destination", 17480, 35) }
internal val Res.string.destinationExploitationIdMissing: StringResource by lazy { s("destinationExploitationIdMissing", 17516, 88) }
internal val Res.string.destinationExploitationLabel: StringResource by lazy { s("destinationExploitationLabel", 17605, 68) }
internal val Res.string.destinationHerd: StringResource by lazy { s("destinationHerd", 17674, 47) }
internal val Res.string.destinationHerdLabel: StringResource by lazy { s("destinationHerdLabel", 17722, 52) }
internal val Res.string.destinationHerdRequired: StringResource by lazy { s("destinationHerdRequired", 17775, 71) }
internal val Res.string.destination_exploitation: StringResource by lazy { s("destination_exploitation", 17847, 64) }
internal val Res.string.destination_herd: StringResource by lazy { s("destination_herd", 17912, 48) }
internal val Res.string.destination_herd_required: StringResource by lazy { s("destination_herd_required", 17961, 73) }
internal val Res.string.detailCount: StringResource by lazy { s("detailCount", 18035, 27) }
internal val Res.string.detailsRequired: StringResource by lazy { s("detailsRequired", 18063, 51) }
internal val Res.string.details_birth_date: StringResource by lazy { s("details_birth_date", 18115, 58) }
internal val Res.string.details_label: StringResource by lazy { s("details_label", 18174, 33) }
internal val Res.string.details_mother: StringResource by lazy { s("details_mother", 18208, 50) }
internal val Res.string.dialog_confirm: StringResource by lazy { s("dialog_confirm", 18259, 42) }
internal val Res.string.dialog_dismiss: StringResource by lazy { s("dialog_dismiss", 18302, 42) }
internal val Res.string.dialog_top_option: StringResource by lazy { s("dialog_top_option", 18345, 49) }
internal val Res.string.differencesLabel: StringResource by lazy { s("differencesLabel", 18395, 40) }
internal val Res.string.different_birth_date_count: StringResource by lazy { s("different_birth_date_count", 18436, 90) }
internal val Res.string.different_gender_count: StringResource by lazy { s("different_gender_count", 18527, 82) }
internal val Res.string.different_race_count: StringResource by lazy { s("different_race_count", 18610, 76) }
internal val Res.string.difficultyOfBirth: StringResource by lazy { s("difficultyOfBirth", 18687, 53) }
internal val Res.string.difficulty_of_birth: StringResource by lazy { s("difficulty_of_birth", 18741, 55) }
internal val Res.string.difficulty_of_birth_abcd: StringResource by lazy { s("difficulty_of_birth_abcd", 18797, 68) }
internal val Res.string.difficulty_of_birth_abcde: StringResource by lazy { s("difficulty_of_birth_abcde", 18866, 69) }
internal val Res.string.difficulty_of_birth_bc: StringResource by lazy { s("difficulty_of_birth_bc", 18936, 66) }
internal val Res.string.difficulty_of_birth_c: StringResource by lazy { s("difficulty_of_birth_c", 19003, 57) }
internal val Res.string.difficulty_of_birth_d: StringResource by lazy { s("difficulty_of_birth_d", 19061, 57) }
internal val Res.string.dismiss: StringResource by lazy { s("dismiss", 19119, 27) }
internal val Res.string.dismissLabel: StringResource by lazy { s("dismissLabel", 19147, 32) }
internal val Res.string.dnaTestedLabel: StringResource by lazy { s("dnaTestedLabel", 19180, 38) }
internal val Res.string.do_you_want_to_set_as_sale: StringResource by lazy { s("do_you_want_to_set_as_sale", 19219, 78) }
internal val Res.string.documentNumber: StringResource by lazy { s("documentNumber", 19298, 42) }
internal val Res.string.document_code: StringResource by lazy { s("document_code", 19341, 41) }
internal val Res.string.document_number: StringResource by lazy { s("document_number", 19383, 43) }
internal val Res.string.dosageError: StringResource by lazy { s("dosageError", 19427, 35) }
internal val Res.string.dosage_label: StringResource by lazy { s("dosage_label", 19463, 28) }
internal val Res.string.dose: StringResource by lazy { s("dose", 19492, 20) }
internal val Res.string.download_default: StringResource by lazy { s("download_default", 19513, 48) }
internal val Res.string.download_description: StringResource by lazy { s("download_description", 19562, 56) }
internal val Res.string.download_template: StringResource by lazy { s("download_template", 19619, 49) }
internal val Res.string.driver_name: StringResource by lazy { s("driver_name", 19669, 35) }
internal val Res.string.driver_personal_id: StringResource by lazy { s("driver_personal_id", 19705, 50) }
internal val Res.string.drugIdError: StringResource by lazy { s("drugIdError", 19756, 39) }
internal val Res.string.drugLabel: StringResource by lazy { s("drugLabel", 19796, 25) }
internal val Res.string.drug_anthelmintic: StringResource by lazy { s("drug_anthelmintic", 19822, 49) }
internal val Res.string.drug_label: StringResource by lazy { s("drug_label", 19872, 26) }
internal val Res.string.drug_name: StringResource by lazy { s("drug_name", 19899, 29) }
internal val Res.string.drugs: StringResource by lazy { s("drugs", 19929, 21) }
internal val Res.string.duplicateEmail: StringResource by lazy { s("duplicateEmail", 19951, 42) }
internal val Res.string.duplicateError: StringResource by lazy { s("duplicateError", 19994, 50) }
internal val Res.string.duplicateValue: StringResource by lazy { s("duplicateValue", 20045, 66) }
internal val Res.string.duration_days: StringResource by lazy { s("duration_days", 20112, 41) }
internal val Res.string.duration_label: StringResource by lazy { s("duration_label", 20154, 34) }
internal val Res.string.early_birth_warning_confirm: StringResource by lazy { s("early_birth_warning_confirm", 20189, 71) }
internal val Res.string.early_birth_warning_text: StringResource by lazy { s("early_birth_warning_text", 20261, 68) }
internal val Res.string.early_birth_warning_title: StringResource by lazy { s("early_birth_warning_title", 20330, 61) }
internal val Res.string.edit: StringResource by lazy { s("edit", 20392, 20) }
internal val Res.string.editDestination: StringResource by lazy { s("editDestination", 20413, 47) }
internal val Res.string.edit_animals: StringResource by lazy { s("edit_animals", 20461, 36) }
internal val Res.string.edit_auth_data_title: StringResource by lazy { s("edit_auth_data_title", 20498, 56) }
internal val Res.string.edit_checklist: StringResource by lazy { s("edit_checklist", 20555, 42) }
internal val Res.string.edit_member: StringResource by lazy { s("edit_member", 20598, 35) }
internal val Res.string.edit_status_title: StringResource by lazy { s("edit_status_title", 20634, 41) }
internal val Res.string.electronic_tag_read: StringResource by lazy { s("electronic_tag_read", 20676, 63) }
internal val Res.string.email: StringResource by lazy { s("email", 20740, 21) }
internal val Res.string.emailLabel: StringResource by lazy { s("emailLabel", 20762, 26) }
internal val Res.string.emailNotFound: StringResource by lazy { s("emailNotFound", 20789, 41) }
internal val Res.string.emailRequired: StringResource by lazy { s("emailRequired", 20831, 45) }
internal val Res.string.email_error: StringResource by lazy { s("email_error", 20877, 35) }
internal val Res.string.email_required: StringResource by lazy { s("email_required", 20913, 46) }
internal val Res.string.empty_herd_text: StringResource by lazy { s("empty_herd_text", 20960, 39) }
internal val Res.string.endDate: StringResource by lazy { s("endDate", 21000, 27) }
internal val Res.string.end_date: StringResource by lazy { s("end_date", 21028, 28) }
internal val Res.string.end_date_label: StringResource by lazy { s("end_date_label", 21057, 34) }
internal val Res.string.entry_date: StringResource by lazy { s("entry_date", 21092, 34) }
internal val Res.string.enumFilterDefault: StringResource by lazy { s("enumFilterDefault", 21127, 53) }
internal val Res.string.error: StringResource by lazy { s("error", 21181, 21) }
internal val Res.string.error_date_required: StringResource by lazy { s("error_date_required", 21203, 59) }
internal val Res.string.error_destination_herd_required: StringResource by lazy { s("error_destination_herd_required", 21263, 87) }
internal val Res.string.error_label: StringResource by lazy { s("error_label", 21351, 27) }
internal val Res.string.error_message_2: StringResource by lazy { s("error_message_2", 21379, 43) }
internal val Res.string.error_message_3: StringResource by lazy { s("error_message_3", 21423, 43) }
internal val Res.string.error_missing_code: StringResource by lazy { s("error_missing_code", 21467, 50) }
internal val Res.string.error_missing_linked_record: StringResource by lazy { s("error_missing_linked_record", 21518, 71) }
internal val Res.string.event: StringResource by lazy { s("event", 21590, 21) }
internal val Res.string.eventGroups: StringResource by lazy { s("eventGroups", 21612, 27) }
internal val Res.string.event_adverse_event: StringResource by lazy { s("event_adverse_event", 21640, 47) }
internal val Res.string.event_animal_label: StringResource by lazy { s("event_animal_label", 21688, 34) }
internal val Res.string.event_arrival: StringResource by lazy { s("event_arrival", 21723, 33) }
internal val Res.string.event_artificial_insemination: StringResource by lazy { s("event_artificial_insemination", 21757, 69) }
internal val Res.string.event_birth: StringResource by lazy { s("event_birth", 21827, 27) }
internal val Res.string.event_birth_info: StringResource by lazy { s("event_birth_info", 21855, 40) }
internal val Res.string.event_body_condition: StringResource by lazy { s("event_body_condition", 21896, 48) }
internal val Res.string.event_breed: StringResource by lazy { s("event_breed", 21945, 27) }
internal val Res.string.event_calving: StringResource by lazy { s("event_calving", 21973, 33) }
internal val Res.string.event_conception: StringResource by lazy { s("event_conception", 22007, 40) }
internal val Res.string.event_death: StringResource by lazy { s("event_death", 22048, 27) }
internal val Res.string.event_diagnostic: StringResource by lazy { s("event_diagnostic", 22076, 40) }
internal val Res.string.event_difficult_calving: StringResource by lazy { s("event_difficult_calving", 22117, 55) }
internal val Res.string.event_disownment_or_return: StringResource by lazy { s("event_disownment_or_return", 22173, 62) }
internal val Res.string.event_disposal: StringResource by lazy { s("event_disposal", 22236, 34) }
internal val Res.string.event_dried_off: StringResource by lazy { s("event_dried_off", 22271, 35) }
internal val Res.string.event_dry_off: StringResource by lazy { s("event_dry_off", 22307, 33) }
internal val Res.string.event_elimination: StringResource by lazy { s("event_elimination", 22341, 41) }
internal val Res.string.event_group_action: StringResource by lazy { s("event_group_action", 22383, 42) }
internal val Res.string.event_group_action_movement: StringResource by lazy { s("event_group_action_movement", 22426, 63) }
internal val Res.string.event_group_list: StringResource by lazy { s("event_group_list", 22490, 40) }
internal val Res.string.event_groups: StringResource by lazy { s("event_groups", 22531, 28) }
internal val Res.string.event_groups_title: StringResource by lazy { s("event_groups_title", 22560, 34) }
internal val Res.string.event_health_state: StringResource by lazy { s("event_health_state", 22595, 42) }
internal val Res.string.event_herd_type_change: StringResource by lazy { s("event_herd_type_change", 22638, 54) }
internal val Res.string.event_milk_production: StringResource by lazy { s("event_milk_production", 22693, 49) }
internal val Res.string.event_movement: StringResource by lazy { s("event_movement", 22743, 34) }
internal val Res.string.event_new_calf: StringResource by lazy { s("event_new_calf", 22778, 34) }
internal val Res.string.event_on_heat: StringResource by lazy { s("event_on_heat", 22813, 33) }
internal val Res.string.event_pregnancy: StringResource by lazy { s("event_pregnancy", 22847, 35) }
internal val Res.string.event_pregnancy_diagnosis: StringResource by lazy { s("event_pregnancy_diagnosis", 22883, 61) }
internal val Res.string.event_separation: StringResource by lazy { s("event_separation", 22945, 40) }
internal val Res.string.event_short_adverse_event: StringResource by lazy { s("event_short_adverse_event", 22986, 53) }
internal val Res.string.event_short_animal_label: StringResource by lazy { s("event_short_animal_label", 23040, 40) }
internal val Res.string.event_short_arrival: StringResource by lazy { s("event_short_arrival", 23081, 39) }
internal val Res.string.event_short_artificial_insemination: StringResource by lazy { s("event_short_artificial_insemination", 23121, 75) }
internal val Res.string.event_short_birth: StringResource by lazy { s("event_short_birth", 23197, 33) }
internal val Res.string.event_short_birth_info: StringResource by lazy { s("event_short_birth_info", 23231, 46) }
internal val Res.string.event_short_body_condition: StringResource by lazy { s("event_short_body_condition", 23278, 54) }
internal val Res.string.event_short_breed: StringResource by lazy { s("event_short_breed", 23333, 33) }
internal val Res.string.event_short_calving: StringResource by lazy { s("event_short_calving", 23367, 39) }
internal val Res.string.event_short_conception: StringResource by lazy { s("event_short_conception", 23407, 46) }
internal val Res.string.event_short_death: StringResource by lazy { s("event_short_death", 23454, 33) }
internal val Res.string.event_short_diagnostic: StringResource by lazy { s("event_short_diagnostic", 23488, 46) }
internal val Res.string.event_short_difficult_calving: StringResource by lazy { s("event_short_difficult_calving", 23535, 61) }
internal val Res.string.event_short_disownment_or_return: StringResource by lazy { s("event_short_disownment_or_return", 23597, 68) }
internal val Res.string.event_short_disposal: StringResource by lazy { s("event_short_disposal", 23666, 40) }
internal val Res.string.event_short_dried_off: StringResource by lazy { s("event_short_dried_off", 23707, 41) }
internal val Res.string.event_short_dry_off: StringResource by lazy { s("event_short_dry_off", 23749, 39) }
internal val Res.string.event_short_elimination: StringResource by lazy { s("event_short_elimination", 23789, 47) }
internal val Res.string.event_short_health_state: StringResource by lazy { s("event_short_health_state", 23837, 48) }
internal val Res.string.event_short_herd_type_change: StringResource by lazy { s("event_short_herd_type_change", 23886, 60) }
internal val Res.string.event_short_milk_production: StringResource by lazy { s("event_short_milk_production", 23947, 55) }
internal val Res.string.event_short_movement: StringResource by lazy { s("event_short_movement", 24003, 40) }
internal val Res.string.event_short_new_calf: StringResource by lazy { s("event_short_new_calf", 24044, 40) }
internal val Res.string.event_short_on_heat: StringResource by lazy { s("event_short_on_heat", 24085, 39) }
internal val Res.string.event_short_pregnancy: StringResource by lazy { s("event_short_pregnancy", 24125, 41) }
internal val Res.string.event_short_pregnancy_diagnosis: StringResource by lazy { s("event_short_pregnancy_diagnosis", 24167, 67) }
internal val Res.string.event_short_separation: StringResource by lazy { s("event_short_separation", 24235, 46) }
internal val Res.string.event_short_test: StringResource by lazy { s("event_short_test", 24282, 32) }
internal val Res.string.event_short_vaccination: StringResource by lazy { s("event_short_vaccination", 24315, 47) }
internal val Res.string.event_short_vet_treatment: StringResource by lazy { s("event_short_vet_treatment", 24363, 53) }
internal val Res.string.event_short_weaning: StringResource by lazy { s("event_short_weaning", 24417, 39) }
internal val Res.string.event_test: StringResource by lazy { s("event_test", 24457, 26) }
internal val Res.string.event_type_group: StringResource by lazy { s("event_type_group", 24484, 40) }
internal val Res.string.event_type_group_fallback: StringResource by lazy { s("event_type_group_fallback", 24525, 61) }
internal val Res.string.event_type_group_fifth: StringResource by lazy { s("event_type_group_fifth", 24587, 54) }
internal val Res.string.event_type_group_first: StringResource by lazy { s("event_type_group_first", 24642, 54) }
internal val Res.string.event_type_group_fourth: StringResource by lazy { s("event_type_group_fourth", 24697, 55) }
internal val Res.string.event_type_group_second: StringResource by lazy { s("event_type_group_second", 24753, 55) }
internal val Res.string.event_type_group_seventh: StringResource by lazy { s("event_type_group_seventh", 24809, 56) }
internal val Res.string.event_type_group_sixth: StringResource by lazy { s("event_type_group_sixth", 24866, 54) }
internal val Res.string.event_type_group_third: StringResource by lazy { s("event_type_group_third", 24921, 54) }
internal val Res.string.event_vaccination: StringResource by lazy { s("event_vaccination", 24976, 41) }
internal val Res.string.event_vet_treatment: StringResource by lazy { s("event_vet_treatment", 25018, 47) }
internal val Res.string.event_weaning: StringResource by lazy { s("event_weaning", 25066, 33) }
internal val Res.string.events_card_description: StringResource by lazy { s("events_card_description", 25100, 63) }
internal val Res.string.events_card_title: StringResource by lazy { s("events_card_title", 25164, 41) }
internal val Res.string.events_title: StringResource by lazy { s("events_title", 25206, 28) }
internal val Res.string.exploitation: StringResource by lazy { s("exploitation", 25235, 36) }
internal val Res.string.exploitationAlreadyExists: StringResource by lazy { s("exploitationAlreadyExists", 25272, 69) }
internal val Res.string.exploitationCount: StringResource by lazy { s("exploitationCount", 25342, 73) }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("All_Select", Res.string.All_Select)
  map.put("AvailableCodeLabel", Res.string.AvailableCodeLabel)
  map.put("Birthdate", Res.string.Birthdate)
  map.put("CONFLICT_MESSAGE", Res.string.CONFLICT_MESSAGE)
  map.put("CREATE_ANIMAL_TITLE", Res.string.CREATE_ANIMAL_TITLE)
  map.put("Code", Res.string.Code)
  map.put("ConflictMessage", Res.string.ConflictMessage)
  map.put("ConflictText", Res.string.ConflictText)
  map.put("Convenience", Res.string.Convenience)
  map.put("DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER", Res.string.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER)
  map.put("Description", Res.string.Description)
  map.put("Father", Res.string.Father)
  map.put("FixGtrDiff_ImperfectCodeResultDetail", Res.string.FixGtrDiff_ImperfectCodeResultDetail)
  map.put("FixGtrDiff_ImperfectCodeResultSection", Res.string.FixGtrDiff_ImperfectCodeResultSection)
  map.put("FixGtrDiff_MistypedItemsResultDetail", Res.string.FixGtrDiff_MistypedItemsResultDetail)
  map.put("FixGtrDiff_MistypedItemsResultSection", Res.string.FixGtrDiff_MistypedItemsResultSection)
  map.put("FixGtrDiff_NoCodeNoMatchItemsResultDetail", Res.string.FixGtrDiff_NoCodeNoMatchItemsResultDetail)
  map.put("FixGtrDiff_NoCodeNoMatchItemsResultSection", Res.string.FixGtrDiff_NoCodeNoMatchItemsResultSection)
  map.put("FixGtrDiff_OnlyInGtrSection", Res.string.FixGtrDiff_OnlyInGtrSection)
  map.put("FixGtrDiff_OnlyInZalviTroDetail", Res.string.FixGtrDiff_OnlyInZalviTroDetail)
  map.put("FixGtrDiff_OnlyInZalviTroSection", Res.string.FixGtrDiff_OnlyInZalviTroSection)
  map.put("FullyVaccinated", Res.string.FullyVaccinated)
  map.put("Gender", Res.string.Gender)
  map.put("Lifetag", Res.string.Lifetag)
  map.put("NO_ANIMALS", Res.string.NO_ANIMALS)
  map.put("NotificationMessage", Res.string.NotificationMessage)
  map.put("OK", Res.string.OK)
  map.put("OfficialBirthdate", Res.string.OfficialBirthdate)
  map.put("Race", Res.string.Race)
  map.put("SelectAvailableCodeTitle", Res.string.SelectAvailableCodeTitle)
  map.put("ShowMedicineProviderTitle", Res.string.ShowMedicineProviderTitle)
  map.put("StartDate", Res.string.StartDate)
  map.put("StoragePermissionMessage", Res.string.StoragePermissionMessage)
  map.put("accept", Res.string.accept)
  map.put("accept_terms_1", Res.string.accept_terms_1)
  map.put("accept_terms_2", Res.string.accept_terms_2)
  map.put("act_applied", Res.string.act_applied)
  map.put("actionRowSubtitle", Res.string.actionRowSubtitle)
  map.put("actionRowTitle", Res.string.actionRowTitle)
  map.put("action_continue", Res.string.action_continue)
  map.put("actions", Res.string.actions)
  map.put("addNewAuthDatum", Res.string.addNewAuthDatum)
  map.put("add_animal_title", Res.string.add_animal_title)
  map.put("add_auth_data_format", Res.string.add_auth_data_format)
  map.put("add_certificate_to_store", Res.string.add_certificate_to_store)
  map.put("add_father", Res.string.add_father)
  map.put("add_female_parent", Res.string.add_female_parent)
  map.put("add_male_parent", Res.string.add_male_parent)
  map.put("add_member", Res.string.add_member)
  map.put("add_mother", Res.string.add_mother)
  map.put("add_tag", Res.string.add_tag)
  map.put("add_tasks", Res.string.add_tasks)
  map.put("add_weights_title", Res.string.add_weights_title)
  map.put("address", Res.string.address)
  map.put("adminHubTitle", Res.string.adminHubTitle)
  map.put("administration", Res.string.administration)
  map.put("administrationError", Res.string.administrationError)
  map.put("administration_default", Res.string.administration_default)
  map.put("administration_im", Res.string.administration_im)
  map.put("administration_iv", Res.string.administration_iv)
  map.put("administration_label", Res.string.administration_label)
  map.put("adult_male", Res.string.adult_male)
  map.put("age", Res.string.age)
  map.put("ageYears", Res.string.ageYears)
  map.put("age_stats_label", Res.string.age_stats_label)
  map.put("age_title", Res.string.age_title)
  map.put("ageingStatisticsSection", Res.string.ageingStatisticsSection)
  map.put("ageingStats", Res.string.ageingStats)
  map.put("allMovementsStates", Res.string.allMovementsStates)
  map.put("alternate_health_resume", Res.string.alternate_health_resume)
  map.put("animalNameLabel", Res.string.animalNameLabel)
  map.put("animalSelectionTitle", Res.string.animalSelectionTitle)
  map.put("animal_already_selected", Res.string.animal_already_selected)
  map.put("animal_calves", Res.string.animal_calves)
  map.put("animal_code", Res.string.animal_code)
  map.put("animal_deselected", Res.string.animal_deselected)
  map.put("animal_identifier", Res.string.animal_identifier)
  map.put("animal_not_found", Res.string.animal_not_found)
  map.put("animal_not_in_selection", Res.string.animal_not_in_selection)
  map.put("animal_selected", Res.string.animal_selected)
  map.put("animal_siblings", Res.string.animal_siblings)
  map.put("animal_stage_not_allowed", Res.string.animal_stage_not_allowed)
  map.put("animal_summary", Res.string.animal_summary)
  map.put("animal_without_tag", Res.string.animal_without_tag)
  map.put("animals", Res.string.animals)
  map.put("animalsLabel", Res.string.animalsLabel)
  map.put("animalsSubtitle", Res.string.animalsSubtitle)
  map.put("animalsTitle", Res.string.animalsTitle)
  map.put("animalsToMove", Res.string.animalsToMove)
  map.put("animalsWithoutCode", Res.string.animalsWithoutCode)
  map.put("animals_description", Res.string.animals_description)
  map.put("animals_title", Res.string.animals_title)
  map.put("app_certificate_store", Res.string.app_certificate_store)
  map.put("app_to_apply", Res.string.app_to_apply)
  map.put("apply_gtr_race", Res.string.apply_gtr_race)
  map.put("apply_movement_as_herd_title", Res.string.apply_movement_as_herd_title)
  map.put("apply_movement_as_sale_subtitle", Res.string.apply_movement_as_sale_subtitle)
  map.put("apply_movement_as_sale_title", Res.string.apply_movement_as_sale_title)
  map.put("apply_out_death_in", Res.string.apply_out_death_in)
  map.put("approved_label", Res.string.approved_label)
  map.put("archiveGroupError", Res.string.archiveGroupError)
  map.put("arrivalDateLabel", Res.string.arrivalDateLabel)
  map.put("arrivalMissing", Res.string.arrivalMissing)
  map.put("ask_for_delete", Res.string.ask_for_delete)
  map.put("ask_for_edit_movement", Res.string.ask_for_edit_movement)
  map.put("association_admin", Res.string.association_admin)
  map.put("association_portal_animal_app_bar_title", Res.string.association_portal_animal_app_bar_title)
  map.put("association_portal_animals_title", Res.string.association_portal_animals_title)
  map.put("association_portal_invalid_animal", Res.string.association_portal_invalid_animal)
  map.put("association_portal_space", Res.string.association_portal_space)
  map.put("association_portal_unconsolidated_francais", Res.string.association_portal_unconsolidated_francais)
  map.put("association_stats_additional_count", Res.string.association_stats_additional_count)
  map.put("association_stats_animals_heading", Res.string.association_stats_animals_heading)
  map.put("association_stats_optional_count", Res.string.association_stats_optional_count)
  map.put("association_stats_primary_count", Res.string.association_stats_primary_count)
  map.put("association_stats_secondary_count", Res.string.association_stats_secondary_count)
  map.put("association_stats_title", Res.string.association_stats_title)
  map.put("associations_title", Res.string.associations_title)
  map.put("atak_advanced_always_show_portal_browser", Res.string.atak_advanced_always_show_portal_browser)
  map.put("authCheckFailedMessage", Res.string.authCheckFailedMessage)
  map.put("authCheckSucceededMessage", Res.string.authCheckSucceededMessage)
  map.put("authError", Res.string.authError)
  map.put("averageBirthPeriodDays", Res.string.averageBirthPeriodDays)
  map.put("average_day_gain_title", Res.string.average_day_gain_title)
  map.put("back", Res.string.back)
  map.put("birthCount", Res.string.birthCount)
  map.put("birthCountLabel", Res.string.birthCountLabel)
  map.put("birthDateLabel", Res.string.birthDateLabel)
  map.put("birthDateRequired", Res.string.birthDateRequired)
  map.put("birthDifficulty", Res.string.birthDifficulty)
  map.put("birthPeriodDays", Res.string.birthPeriodDays)
  map.put("birthRequiresChild", Res.string.birthRequiresChild)
  map.put("birth_date", Res.string.birth_date)
  map.put("birth_stats", Res.string.birth_stats)
  map.put("births", Res.string.births)
  map.put("births_file", Res.string.births_file)
  map.put("blockingMessageAction", Res.string.blockingMessageAction)
  map.put("blockingMessageBody", Res.string.blockingMessageBody)
  map.put("blockingMessageTitle", Res.string.blockingMessageTitle)
  map.put("breed", Res.string.breed)
  map.put("breedLabel", Res.string.breedLabel)
  map.put("breeders_file", Res.string.breeders_file)
  map.put("buttonNextStep", Res.string.buttonNextStep)
  map.put("buttonWatchAgain", Res.string.buttonWatchAgain)
  map.put("calendar", Res.string.calendar)
  map.put("calvingEaseLabel", Res.string.calvingEaseLabel)
  map.put("calvingIntervalDaysLabel", Res.string.calvingIntervalDaysLabel)
  map.put("can_update_property", Res.string.can_update_property)
  map.put("can_view_buck_animals_importing_them_a_francais_tattoo", Res.string.can_view_buck_animals_importing_them_a_francais_tattoo)
  map.put("can_view_consolidated_animals", Res.string.can_view_consolidated_animals)
  map.put("can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth", Res.string.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth)
  map.put("can_view_sheared_animals", Res.string.can_view_sheared_animals)
  map.put("cancel", Res.string.cancel)
  map.put("cancel_confirm", Res.string.cancel_confirm)
  map.put("cancel_dialog_text", Res.string.cancel_dialog_text)
  map.put("cancel_dialog_title", Res.string.cancel_dialog_title)
  map.put("cancelledError", Res.string.cancelledError)
  map.put("carrierCodeLabel", Res.string.carrierCodeLabel)
  map.put("carrierNameLabel", Res.string.carrierNameLabel)
  map.put("carrier_name", Res.string.carrier_name)
  map.put("category_card_description", Res.string.category_card_description)
  map.put("category_card_title", Res.string.category_card_title)
  map.put("category_details_card_description", Res.string.category_details_card_description)
  map.put("category_details_card_title", Res.string.category_details_card_title)
  map.put("cattle_stage", Res.string.cattle_stage)
  map.put("cd_delete", Res.string.cd_delete)
  map.put("certificate_file", Res.string.certificate_file)
  map.put("certificate_missing", Res.string.certificate_missing)
  map.put("certificate_missing_info", Res.string.certificate_missing_info)
  map.put("certificate_needed_before_credentials", Res.string.certificate_needed_before_credentials)
  map.put("certificate_passphrase", Res.string.certificate_passphrase)
  map.put("certificate_rejected", Res.string.certificate_rejected)
  map.put("certificate_rejected_by_system", Res.string.certificate_rejected_by_system)
  map.put("certificate_rejected_by_system_info", Res.string.certificate_rejected_by_system_info)
  map.put("certificate_rejected_info", Res.string.certificate_rejected_info)
  map.put("certificate_shared_store_info", Res.string.certificate_shared_store_info)
  map.put("certificate_title", Res.string.certificate_title)
  map.put("certificate_verified", Res.string.certificate_verified)
  map.put("certificate_verified_app_store_info", Res.string.certificate_verified_app_store_info)
  map.put("changeDateLabel", Res.string.changeDateLabel)
  map.put("changeStageTitle", Res.string.changeStageTitle)
  map.put("change_certificate", Res.string.change_certificate)
  map.put("change_date", Res.string.change_date)
  map.put("change_location", Res.string.change_location)
  map.put("checking_certificate", Res.string.checking_certificate)
  map.put("checking_certificate_info", Res.string.checking_certificate_info)
  map.put("childAverageDayGain", Res.string.childAverageDayGain)
  map.put("childWeightAtBirth", Res.string.childWeightAtBirth)
  map.put("childWeightAtBirthLabel", Res.string.childWeightAtBirthLabel)
  map.put("childWeightDayGain", Res.string.childWeightDayGain)
  map.put("child_list_title", Res.string.child_list_title)
  map.put("chooseAuthDataMessage", Res.string.chooseAuthDataMessage)
  map.put("choose_certificate", Res.string.choose_certificate)
  map.put("choose_certificate_info", Res.string.choose_certificate_info)
  map.put("city", Res.string.city)
  map.put("clear_checklist", Res.string.clear_checklist)
  map.put("clear_checklist_title", Res.string.clear_checklist_title)
  map.put("close", Res.string.close)
  map.put("codeLabel", Res.string.codeLabel)
  map.put("codeMessage", Res.string.codeMessage)
  map.put("codeRequired", Res.string.codeRequired)
  map.put("code_fix", Res.string.code_fix)
  map.put("code_fix_description", Res.string.code_fix_description)
  map.put("code_fix_summary", Res.string.code_fix_summary)
  map.put("code_label", Res.string.code_label)
  map.put("colour", Res.string.colour)
  map.put("compare_animals_results_authentication_success", Res.string.compare_animals_results_authentication_success)
  map.put("compare_animals_results_authentication_success_count", Res.string.compare_animals_results_authentication_success_count)
  map.put("compare_animals_results_valid_description", Res.string.compare_animals_results_valid_description)
  map.put("compare_gtr_animals_title", Res.string.compare_gtr_animals_title)
  map.put("compare_gtr_continue", Res.string.compare_gtr_continue)
  map.put("compare_gtr_errors", Res.string.compare_gtr_errors)
  map.put("compare_gtr_no_differences", Res.string.compare_gtr_no_differences)
  map.put("compare_gtr_notifications", Res.string.compare_gtr_notifications)
  map.put("compare_gtr_overview_header", Res.string.compare_gtr_overview_header)
  map.put("compare_gtr_warnings", Res.string.compare_gtr_warnings)
  map.put("completedMessage", Res.string.completedMessage)
  map.put("configure_country_screen_overview", Res.string.configure_country_screen_overview)
  map.put("configure_country_screen_title", Res.string.configure_country_screen_title)
  map.put("confirm", Res.string.confirm)
  map.put("confirmLabel", Res.string.confirmLabel)
  map.put("confirm_delete_sale_message", Res.string.confirm_delete_sale_message)
  map.put("confirm_edit", Res.string.confirm_edit)
  map.put("confirm_edit_date_message", Res.string.confirm_edit_date_message)
  map.put("confirm_edit_purchase_exploitation_message", Res.string.confirm_edit_purchase_exploitation_message)
  map.put("confirm_edit_sale_exploitation_message", Res.string.confirm_edit_sale_exploitation_message)
  map.put("confirm_edit_title", Res.string.confirm_edit_title)
  map.put("confirm_import", Res.string.confirm_import)
  map.put("confirm_message", Res.string.confirm_message)
  map.put("confirm_remove_animal_message", Res.string.confirm_remove_animal_message)
  map.put("confirm_remove_last_animal_message", Res.string.confirm_remove_last_animal_message)
  map.put("confirm_remove_title", Res.string.confirm_remove_title)
  map.put("confirm_task", Res.string.confirm_task)
  map.put("confirm_title", Res.string.confirm_title)
  map.put("conflict", Res.string.conflict)
  map.put("conflictAnimalText", Res.string.conflictAnimalText)
  map.put("conflictTextWithArgs", Res.string.conflictTextWithArgs)
  map.put("conflict_message", Res.string.conflict_message)
  map.put("conflict_period", Res.string.conflict_period)
  map.put("connectionError", Res.string.connectionError)
  map.put("consolidated_data", Res.string.consolidated_data)
  map.put("consolidated_validation_status", Res.string.consolidated_validation_status)
  map.put("contact", Res.string.contact)
  map.put("contact_desktop_notice", Res.string.contact_desktop_notice)
  map.put("contact_email", Res.string.contact_email)
  map.put("contact_phone", Res.string.contact_phone)
  map.put("contact_title", Res.string.contact_title)
  map.put("contact_whatsapp", Res.string.contact_whatsapp)
  map.put("continue_action", Res.string.continue_action)
  map.put("converision", Res.string.converision)
  map.put("corpseInaccessibleLabel", Res.string.corpseInaccessibleLabel)
  map.put("corpseLocationLabel", Res.string.corpseLocationLabel)
  map.put("correct_mistyped_code", Res.string.correct_mistyped_code)
  map.put("couldNotConnect", Res.string.couldNotConnect)
  map.put("count_conflicts", Res.string.count_conflicts)
  map.put("count_new", Res.string.count_new)
  map.put("count_removed", Res.string.count_removed)
  map.put("count_total", Res.string.count_total)
  map.put("count_unchanged", Res.string.count_unchanged)
  map.put("count_updated", Res.string.count_updated)
  map.put("count_warnings", Res.string.count_warnings)
  map.put("counterAction", Res.string.counterAction)
  map.put("country", Res.string.country)
  map.put("countryCodeRequired", Res.string.countryCodeRequired)
  map.put("countryRequired", Res.string.countryRequired)
  map.put("country_disclaimer", Res.string.country_disclaimer)
  map.put("cows_label", Res.string.cows_label)
  map.put("createDeathTitle", Res.string.createDeathTitle)
  map.put("createInseminationTitle", Res.string.createInseminationTitle)
  map.put("createMovementTitle", Res.string.createMovementTitle)
  map.put("createTagLabel", Res.string.createTagLabel)
  map.put("create_account", Res.string.create_account)
  map.put("create_birth_empty_message", Res.string.create_birth_empty_message)
  map.put("create_child_single", Res.string.create_child_single)
  map.put("create_gender_notification_message", Res.string.create_gender_notification_message)
  map.put("create_gender_notification_title", Res.string.create_gender_notification_title)
  map.put("create_herd_change", Res.string.create_herd_change)
  map.put("create_herd_dialog_title", Res.string.create_herd_dialog_title)
  map.put("create_import_title", Res.string.create_import_title)
  map.put("create_internal_sale_title", Res.string.create_internal_sale_title)
  map.put("create_item_format", Res.string.create_item_format)
  map.put("create_purchase_title", Res.string.create_purchase_title)
  map.put("create_task", Res.string.create_task)
  map.put("create_vet_treatment", Res.string.create_vet_treatment)
  map.put("create_weighing", Res.string.create_weighing)
  map.put("current_gender", Res.string.current_gender)
  map.put("custom", Res.string.custom)
  map.put("dashboardHeaderSubtitle", Res.string.dashboardHeaderSubtitle)
  map.put("dashboardHeaderTitle", Res.string.dashboardHeaderTitle)
  map.put("dataExportSubtitle", Res.string.dataExportSubtitle)
  map.put("dataExportTitle", Res.string.dataExportTitle)
  map.put("data_file", Res.string.data_file)
  map.put("data_to_upload", Res.string.data_to_upload)
  map.put("data_to_upload_no", Res.string.data_to_upload_no)
  map.put("data_to_upload_yes", Res.string.data_to_upload_yes)
  map.put("date", Res.string.date)
  map.put("dateError", Res.string.dateError)
  map.put("dateRequired", Res.string.dateRequired)
  map.put("date_label", Res.string.date_label)
  map.put("dates_info_text", Res.string.dates_info_text)
  map.put("dates_info_title", Res.string.dates_info_title)
  map.put("day_gain_label", Res.string.day_gain_label)
  map.put("daysFromLastBirth", Res.string.daysFromLastBirth)
  map.put("death", Res.string.death)
  map.put("deathCauseLabel", Res.string.deathCauseLabel)
  map.put("deathDateLabel", Res.string.deathDateLabel)
  map.put("death_actions", Res.string.death_actions)
  map.put("deaths", Res.string.deaths)
  map.put("default_store_name", Res.string.default_store_name)
  map.put("delete", Res.string.delete)
  map.put("deleteAccount", Res.string.deleteAccount)
  map.put("delete_account_button", Res.string.delete_account_button)
  map.put("delete_account_heading", Res.string.delete_account_heading)
  map.put("delete_account_not_confirmed", Res.string.delete_account_not_confirmed)
  map.put("delete_account_notice", Res.string.delete_account_notice)
  map.put("delete_birth", Res.string.delete_birth)
  map.put("delete_birth_children", Res.string.delete_birth_children)
  map.put("delete_birth_confirm_code", Res.string.delete_birth_confirm_code)
  map.put("delete_birth_description", Res.string.delete_birth_description)
  map.put("demo_card_description", Res.string.demo_card_description)
  map.put("demo_card_title", Res.string.demo_card_title)
  map.put("demo_context_first_label", Res.string.demo_context_first_label)
  map.put("demo_context_second_label", Res.string.demo_context_second_label)
  map.put("demo_expired_button", Res.string.demo_expired_button)
  map.put("demo_expired_message", Res.string.demo_expired_message)
  map.put("demo_expired_title", Res.string.demo_expired_title)
  map.put("departureDateLabel", Res.string.departureDateLabel)
  map.put("departureMissing", Res.string.departureMissing)
  map.put("destination", Res.string.destination)
  map.put("destinationExploitationIdMissing", Res.string.destinationExploitationIdMissing)
  map.put("destinationExploitationLabel", Res.string.destinationExploitationLabel)
  map.put("destinationHerd", Res.string.destinationHerd)
  map.put("destinationHerdLabel", Res.string.destinationHerdLabel)
  map.put("destinationHerdRequired", Res.string.destinationHerdRequired)
  map.put("destination_exploitation", Res.string.destination_exploitation)
  map.put("destination_herd", Res.string.destination_herd)
  map.put("destination_herd_required", Res.string.destination_herd_required)
  map.put("detailCount", Res.string.detailCount)
  map.put("detailsRequired", Res.string.detailsRequired)
  map.put("details_birth_date", Res.string.details_birth_date)
  map.put("details_label", Res.string.details_label)
  map.put("details_mother", Res.string.details_mother)
  map.put("dialog_confirm", Res.string.dialog_confirm)
  map.put("dialog_dismiss", Res.string.dialog_dismiss)
  map.put("dialog_top_option", Res.string.dialog_top_option)
  map.put("differencesLabel", Res.string.differencesLabel)
  map.put("different_birth_date_count", Res.string.different_birth_date_count)
  map.put("different_gender_count", Res.string.different_gender_count)
  map.put("different_race_count", Res.string.different_race_count)
  map.put("difficultyOfBirth", Res.string.difficultyOfBirth)
  map.put("difficulty_of_birth", Res.string.difficulty_of_birth)
  map.put("difficulty_of_birth_abcd", Res.string.difficulty_of_birth_abcd)
  map.put("difficulty_of_birth_abcde", Res.string.difficulty_of_birth_abcde)
  map.put("difficulty_of_birth_bc", Res.string.difficulty_of_birth_bc)
  map.put("difficulty_of_birth_c", Res.string.difficulty_of_birth_c)
  map.put("difficulty_of_birth_d", Res.string.difficulty_of_birth_d)
  map.put("dismiss", Res.string.dismiss)
  map.put("dismissLabel", Res.string.dismissLabel)
  map.put("dnaTestedLabel", Res.string.dnaTestedLabel)
  map.put("do_you_want_to_set_as_sale", Res.string.do_you_want_to_set_as_sale)
  map.put("documentNumber", Res.string.documentNumber)
  map.put("document_code", Res.string.document_code)
  map.put("document_number", Res.string.document_number)
  map.put("dosageError", Res.string.dosageError)
  map.put("dosage_label", Res.string.dosage_label)
  map.put("dose", Res.string.dose)
  map.put("download_default", Res.string.download_default)
  map.put("download_description", Res.string.download_description)
  map.put("download_template", Res.string.download_template)
  map.put("driver_name", Res.string.driver_name)
  map.put("driver_personal_id", Res.string.driver_personal_id)
  map.put("drugIdError", Res.string.drugIdError)
  map.put("drugLabel", Res.string.drugLabel)
  map.put("drug_anthelmintic", Res.string.drug_anthelmintic)
  map.put("drug_label", Res.string.drug_label)
  map.put("drug_name", Res.string.drug_name)
  map.put("drugs", Res.string.drugs)
  map.put("duplicateEmail", Res.string.duplicateEmail)
  map.put("duplicateError", Res.string.duplicateError)
  map.put("duplicateValue", Res.string.duplicateValue)
  map.put("duration_days", Res.string.duration_days)
  map.put("duration_label", Res.string.duration_label)
  map.put("early_birth_warning_confirm", Res.string.early_birth_warning_confirm)
  map.put("early_birth_warning_text", Res.string.early_birth_warning_text)
  map.put("early_birth_warning_title", Res.string.early_birth_warning_title)
  map.put("edit", Res.string.edit)
  map.put("editDestination", Res.string.editDestination)
  map.put("edit_animals", Res.string.edit_animals)
  map.put("edit_auth_data_title", Res.string.edit_auth_data_title)
  map.put("edit_checklist", Res.string.edit_checklist)
  map.put("edit_member", Res.string.edit_member)
  map.put("edit_status_title", Res.string.edit_status_title)
  map.put("electronic_tag_read", Res.string.electronic_tag_read)
  map.put("email", Res.string.email)
  map.put("emailLabel", Res.string.emailLabel)
  map.put("emailNotFound", Res.string.emailNotFound)
  map.put("emailRequired", Res.string.emailRequired)
  map.put("email_error", Res.string.email_error)
  map.put("email_required", Res.string.email_required)
  map.put("empty_herd_text", Res.string.empty_herd_text)
  map.put("endDate", Res.string.endDate)
  map.put("end_date", Res.string.end_date)
  map.put("end_date_label", Res.string.end_date_label)
  map.put("entry_date", Res.string.entry_date)
  map.put("enumFilterDefault", Res.string.enumFilterDefault)
  map.put("error", Res.string.error)
  map.put("error_date_required", Res.string.error_date_required)
  map.put("error_destination_herd_required", Res.string.error_destination_herd_required)
  map.put("error_label", Res.string.error_label)
  map.put("error_message_2", Res.string.error_message_2)
  map.put("error_message_3", Res.string.error_message_3)
  map.put("error_missing_code", Res.string.error_missing_code)
  map.put("error_missing_linked_record", Res.string.error_missing_linked_record)
  map.put("event", Res.string.event)
  map.put("eventGroups", Res.string.eventGroups)
  map.put("event_adverse_event", Res.string.event_adverse_event)
  map.put("event_animal_label", Res.string.event_animal_label)
  map.put("event_arrival", Res.string.event_arrival)
  map.put("event_artificial_insemination", Res.string.event_artificial_insemination)
  map.put("event_birth", Res.string.event_birth)
  map.put("event_birth_info", Res.string.event_birth_info)
  map.put("event_body_condition", Res.string.event_body_condition)
  map.put("event_breed", Res.string.event_breed)
  map.put("event_calving", Res.string.event_calving)
  map.put("event_conception", Res.string.event_conception)
  map.put("event_death", Res.string.event_death)
  map.put("event_diagnostic", Res.string.event_diagnostic)
  map.put("event_difficult_calving", Res.string.event_difficult_calving)
  map.put("event_disownment_or_return", Res.string.event_disownment_or_return)
  map.put("event_disposal", Res.string.event_disposal)
  map.put("event_dried_off", Res.string.event_dried_off)
  map.put("event_dry_off", Res.string.event_dry_off)
  map.put("event_elimination", Res.string.event_elimination)
  map.put("event_group_action", Res.string.event_group_action)
  map.put("event_group_action_movement", Res.string.event_group_action_movement)
  map.put("event_group_list", Res.string.event_group_list)
  map.put("event_groups", Res.string.event_groups)
  map.put("event_groups_title", Res.string.event_groups_title)
  map.put("event_health_state", Res.string.event_health_state)
  map.put("event_herd_type_change", Res.string.event_herd_type_change)
  map.put("event_milk_production", Res.string.event_milk_production)
  map.put("event_movement", Res.string.event_movement)
  map.put("event_new_calf", Res.string.event_new_calf)
  map.put("event_on_heat", Res.string.event_on_heat)
  map.put("event_pregnancy", Res.string.event_pregnancy)
  map.put("event_pregnancy_diagnosis", Res.string.event_pregnancy_diagnosis)
  map.put("event_separation", Res.string.event_separation)
  map.put("event_short_adverse_event", Res.string.event_short_adverse_event)
  map.put("event_short_animal_label", Res.string.event_short_animal_label)
  map.put("event_short_arrival", Res.string.event_short_arrival)
  map.put("event_short_artificial_insemination", Res.string.event_short_artificial_insemination)
  map.put("event_short_birth", Res.string.event_short_birth)
  map.put("event_short_birth_info", Res.string.event_short_birth_info)
  map.put("event_short_body_condition", Res.string.event_short_body_condition)
  map.put("event_short_breed", Res.string.event_short_breed)
  map.put("event_short_calving", Res.string.event_short_calving)
  map.put("event_short_conception", Res.string.event_short_conception)
  map.put("event_short_death", Res.string.event_short_death)
  map.put("event_short_diagnostic", Res.string.event_short_diagnostic)
  map.put("event_short_difficult_calving", Res.string.event_short_difficult_calving)
  map.put("event_short_disownment_or_return", Res.string.event_short_disownment_or_return)
  map.put("event_short_disposal", Res.string.event_short_disposal)
  map.put("event_short_dried_off", Res.string.event_short_dried_off)
  map.put("event_short_dry_off", Res.string.event_short_dry_off)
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
  map.put("event_test", Res.string.event_test)
  map.put("event_type_group", Res.string.event_type_group)
  map.put("event_type_group_fallback", Res.string.event_type_group_fallback)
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
}
