@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

internal val StringHolder.phone: StringResource by lazy { s("phone", 51317, 21) }
internal val StringHolder.phoneRequired: StringResource by lazy { s("phoneRequired", 51339, 45) }
internal val StringHolder.portal_desc_interactive: StringResource by lazy { s("portal_desc_interactive", 51385, 63) }
internal val StringHolder.portal_desc_unattended: StringResource by lazy { s("portal_desc_unattended", 51449, 70) }
internal val StringHolder.portal_setup_description: StringResource by lazy { s("portal_setup_description", 51520, 64) }
internal val StringHolder.portal_setup_downloading: StringResource by lazy { s("portal_setup_downloading", 51585, 72) }
internal val StringHolder.portal_setup_installing: StringResource by lazy { s("portal_setup_installing", 51658, 63) }
internal val StringHolder.portal_setup_title: StringResource by lazy { s("portal_setup_title", 51722, 42) }
internal val StringHolder.portal_title: StringResource by lazy { s("portal_title", 51765, 36) }
internal val StringHolder.portal_working_in_background: StringResource by lazy { s("portal_working_in_background", 51802, 84) }
internal val StringHolder.poultryNumberTaken: StringResource by lazy { s("poultryNumberTaken", 51887, 54) }
internal val StringHolder.poultry_number: StringResource by lazy { s("poultry_number", 51942, 42) }
internal val StringHolder.pregnancy_status: StringResource by lazy { s("pregnancy_status", 51985, 48) }
internal val StringHolder.pregnancy_status_empty: StringResource by lazy { s("pregnancy_status_empty", 52034, 38) }
internal val StringHolder.pregnancy_status_inseminated: StringResource by lazy { s("pregnancy_status_inseminated", 52073, 52) }
internal val StringHolder.pregnancy_status_nursing: StringResource by lazy { s("pregnancy_status_nursing", 52126, 44) }
internal val StringHolder.pregnancy_status_pregnant: StringResource by lazy { s("pregnancy_status_pregnant", 52171, 45) }
internal val StringHolder.pregnant: StringResource by lazy { s("pregnant", 52217, 28) }
internal val StringHolder.primaryActionLabel: StringResource by lazy { s("primaryActionLabel", 52246, 46) }
internal val StringHolder.primarySubtitle: StringResource by lazy { s("primarySubtitle", 52293, 47) }
internal val StringHolder.primaryTitle: StringResource by lazy { s("primaryTitle", 52341, 32) }
internal val StringHolder.profile: StringResource by lazy { s("profile", 52374, 27) }
internal val StringHolder.provider_label: StringResource by lazy { s("provider_label", 52402, 34) }
internal val StringHolder.provider_name: StringResource by lazy { s("provider_name", 52437, 41) }
internal val StringHolder.province: StringResource by lazy { s("province", 52479, 28) }
internal val StringHolder.province_label: StringResource by lazy { s("province_label", 52508, 34) }
internal val StringHolder.proxyError: StringResource by lazy { s("proxyError", 52543, 34) }
internal val StringHolder.purchase: StringResource by lazy { s("purchase", 52578, 28) }
internal val StringHolder.purchaseDate: StringResource by lazy { s("purchaseDate", 52607, 40) }
internal val StringHolder.purchaseOriginLabel: StringResource by lazy { s("purchaseOriginLabel", 52648, 47) }
internal val StringHolder.purchase_date_required: StringResource by lazy { s("purchase_date_required", 52696, 66) }
internal val StringHolder.purchase_destination_required: StringResource by lazy { s("purchase_destination_required", 52763, 81) }
internal val StringHolder.purchase_or_import_date: StringResource by lazy { s("purchase_or_import_date", 52845, 63) }
internal val StringHolder.purchased: StringResource by lazy { s("purchased", 52909, 29) }
internal val StringHolder.quantity: StringResource by lazy { s("quantity", 52939, 28) }
internal val StringHolder.race: StringResource by lazy { s("race", 52968, 20) }
internal val StringHolder.raceIdRequired: StringResource by lazy { s("raceIdRequired", 52989, 30) }
internal val StringHolder.racePointsLabel: StringResource by lazy { s("racePointsLabel", 53020, 39) }
internal val StringHolder.raceRequired: StringResource by lazy { s("raceRequired", 53060, 44) }
internal val StringHolder.race_label: StringResource by lazy { s("race_label", 53105, 26) }
internal val StringHolder.rateLimitError: StringResource by lazy { s("rateLimitError", 53132, 70) }
internal val StringHolder.rateSubtitle: StringResource by lazy { s("rateSubtitle", 53203, 40) }
internal val StringHolder.rateTitle: StringResource by lazy { s("rateTitle", 53244, 25) }
internal val StringHolder.recommended_update_confirm: StringResource by lazy { s("recommended_update_confirm", 53270, 42) }
internal val StringHolder.recommended_update_dismiss: StringResource by lazy { s("recommended_update_dismiss", 53313, 42) }
internal val StringHolder.recommended_update_message: StringResource by lazy { s("recommended_update_message", 53356, 86) }
internal val StringHolder.recommended_update_title: StringResource by lazy { s("recommended_update_title", 53443, 56) }
internal val StringHolder.record: StringResource by lazy { s("record", 53500, 22) }
internal val StringHolder.recordRequired: StringResource by lazy { s("recordRequired", 53523, 46) }
internal val StringHolder.record_exit: StringResource by lazy { s("record_exit", 53570, 35) }
internal val StringHolder.recoveryEmailAlreadySent: StringResource by lazy { s("recoveryEmailAlreadySent", 53606, 76) }
internal val StringHolder.recoveryEmailSent: StringResource by lazy { s("recoveryEmailSent", 53683, 85) }
internal val StringHolder.refresh: StringResource by lazy { s("refresh", 53769, 27) }
internal val StringHolder.refresh_from_sir: StringResource by lazy { s("refresh_from_sir", 53797, 56) }
internal val StringHolder.refresh_status: StringResource by lazy { s("refresh_status", 53854, 50) }
internal val StringHolder.regionLabel: StringResource by lazy { s("regionLabel", 53905, 27) }
internal val StringHolder.regionRequired: StringResource by lazy { s("regionRequired", 53933, 46) }
internal val StringHolder.registerTitle: StringResource by lazy { s("registerTitle", 53980, 33) }
internal val StringHolder.registration_number: StringResource by lazy { s("registration_number", 54014, 55) }
internal val StringHolder.reject_mistyped_code: StringResource by lazy { s("reject_mistyped_code", 54070, 56) }
internal val StringHolder.reject_task: StringResource by lazy { s("reject_task", 54127, 35) }
internal val StringHolder.reload: StringResource by lazy { s("reload", 54163, 22) }
internal val StringHolder.remember_password_title: StringResource by lazy { s("remember_password_title", 54186, 59) }
internal val StringHolder.reminderRowSubtitle: StringResource by lazy { s("reminderRowSubtitle", 54246, 55) }
internal val StringHolder.reminderRowTitle: StringResource by lazy { s("reminderRowTitle", 54302, 40) }
internal val StringHolder.remove: StringResource by lazy { s("remove", 54343, 22) }
internal val StringHolder.removeDescriptionPluralPastContinuous: StringResource by lazy { s("removeDescriptionPluralPastContinuous", 54366, 101) }
internal val StringHolder.removeDescriptionSinglePastContinuous: StringResource by lazy { s("removeDescriptionSinglePastContinuous", 54468, 101) }
internal val StringHolder.removeDescriptionSinglePastSimple: StringResource by lazy { s("removeDescriptionSinglePastSimple", 54570, 93) }
internal val StringHolder.removeDestination: StringResource by lazy { s("removeDestination", 54664, 49) }
internal val StringHolder.removeDoneMessage: StringResource by lazy { s("removeDoneMessage", 54714, 41) }
internal val StringHolder.removeTitlePlural: StringResource by lazy { s("removeTitlePlural", 54756, 53) }
internal val StringHolder.remove_certificate: StringResource by lazy { s("remove_certificate", 54810, 50) }
internal val StringHolder.remove_confirm: StringResource by lazy { s("remove_confirm", 54861, 30) }
internal val StringHolder.remove_dialog_text: StringResource by lazy { s("remove_dialog_text", 54892, 62) }
internal val StringHolder.remove_dialog_title: StringResource by lazy { s("remove_dialog_title", 54955, 35) }
internal val StringHolder.remove_message: StringResource by lazy { s("remove_message", 54991, 30) }
internal val StringHolder.remove_sex_differences: StringResource by lazy { s("remove_sex_differences", 55022, 70) }
internal val StringHolder.remove_title: StringResource by lazy { s("remove_title", 55093, 28) }
internal val StringHolder.renew_subscription: StringResource by lazy { s("renew_subscription", 55122, 50) }
internal val StringHolder.reportFailure: StringResource by lazy { s("reportFailure", 55173, 41) }
internal val StringHolder.reproduction: StringResource by lazy { s("reproduction", 55215, 36) }
internal val StringHolder.reproduction_breeds: StringResource by lazy { s("reproduction_breeds", 55252, 35) }
internal val StringHolder.reproduction_card_description: StringResource by lazy { s("reproduction_card_description", 55288, 77) }
internal val StringHolder.reproduction_card_title: StringResource by lazy { s("reproduction_card_title", 55366, 55) }
internal val StringHolder.reproduction_dashboard: StringResource by lazy { s("reproduction_dashboard", 55422, 46) }
internal val StringHolder.requestPassword: StringResource by lazy { s("requestPassword", 55469, 47) }
internal val StringHolder.request_password: StringResource by lazy { s("request_password", 55517, 48) }
internal val StringHolder.requiredFieldError: StringResource by lazy { s("requiredFieldError", 55566, 54) }
internal val StringHolder.requiredLinkedRecord: StringResource by lazy { s("requiredLinkedRecord", 55621, 64) }
internal val StringHolder.requiredRaceId: StringResource by lazy { s("requiredRaceId", 55686, 50) }
internal val StringHolder.required_administration: StringResource by lazy { s("required_administration", 55737, 63) }
internal val StringHolder.restoreGroupError: StringResource by lazy { s("restoreGroupError", 55801, 53) }
internal val StringHolder.retry: StringResource by lazy { s("retry", 55855, 21) }
internal val StringHolder.retry_verification: StringResource by lazy { s("retry_verification", 55877, 50) }
internal val StringHolder.reviews_to_do: StringResource by lazy { s("reviews_to_do", 55928, 41) }
internal val StringHolder.sale: StringResource by lazy { s("sale", 55970, 20) }
internal val StringHolder.saleDate: StringResource by lazy { s("saleDate", 55991, 28) }
internal val StringHolder.saleTargetLabel: StringResource by lazy { s("saleTargetLabel", 56020, 39) }
internal val StringHolder.sale_date: StringResource by lazy { s("sale_date", 56060, 29) }
internal val StringHolder.sale_required: StringResource by lazy { s("sale_required", 56090, 45) }
internal val StringHolder.sameOriginAndDestinationExploitation: StringResource by lazy { s("sameOriginAndDestinationExploitation", 56136, 88) }
internal val StringHolder.sanitation: StringResource by lazy { s("sanitation", 56225, 34) }
internal val StringHolder.save: StringResource by lazy { s("save", 56260, 20) }
internal val StringHolder.search_herd: StringResource by lazy { s("search_herd", 56281, 35) }
internal val StringHolder.secondHeaderText: StringResource by lazy { s("secondHeaderText", 56317, 44) }
internal val StringHolder.secondSeriesLabelEnd: StringResource by lazy { s("secondSeriesLabelEnd", 56362, 60) }
internal val StringHolder.secondSeriesLabelStart: StringResource by lazy { s("secondSeriesLabelStart", 56423, 66) }
internal val StringHolder.secondaryActionLabel: StringResource by lazy { s("secondaryActionLabel", 56490, 60) }
internal val StringHolder.secondarySubtitle: StringResource by lazy { s("secondarySubtitle", 56551, 49) }
internal val StringHolder.secondaryTitle: StringResource by lazy { s("secondaryTitle", 56601, 34) }
internal val StringHolder.seen_animals_title: StringResource by lazy { s("seen_animals_title", 56636, 42) }
internal val StringHolder.selectAnimals: StringResource by lazy { s("selectAnimals", 56679, 41) }
internal val StringHolder.selectLanguageSubtitle: StringResource by lazy { s("selectLanguageSubtitle", 56721, 62) }
internal val StringHolder.selectLanguageTitle: StringResource by lazy { s("selectLanguageTitle", 56784, 39) }
internal val StringHolder.select_animals_to_move: StringResource by lazy { s("select_animals_to_move", 56824, 62) }
internal val StringHolder.select_cattle_stage_title: StringResource by lazy { s("select_cattle_stage_title", 56887, 61) }
internal val StringHolder.select_certificate: StringResource by lazy { s("select_certificate", 56949, 50) }
internal val StringHolder.select_stage_clear: StringResource by lazy { s("select_stage_clear", 57000, 34) }
internal val StringHolder.select_stage_confirm_clear: StringResource by lazy { s("select_stage_confirm_clear", 57035, 62) }
internal val StringHolder.select_stage_dialog_body: StringResource by lazy { s("select_stage_dialog_body", 57098, 136) }
internal val StringHolder.select_stage_dialog_title: StringResource by lazy { s("select_stage_dialog_title", 57235, 49) }
internal val StringHolder.select_stage_hint: StringResource by lazy { s("select_stage_hint", 57285, 109) }
internal val StringHolder.select_stage_info_stages_text: StringResource by lazy { s("select_stage_info_stages_text", 57395, 121) }
internal val StringHolder.select_stage_info_title: StringResource by lazy { s("select_stage_info_title", 57517, 39) }
internal val StringHolder.select_stage_info_weaning_text: StringResource by lazy { s("select_stage_info_weaning_text", 57557, 78) }
internal val StringHolder.select_stage_last_stage_warning: StringResource by lazy { s("select_stage_last_stage_warning", 57636, 135) }
internal val StringHolder.select_stage_title: StringResource by lazy { s("select_stage_title", 57772, 50) }
internal val StringHolder.selectableActionMessage: StringResource by lazy { s("selectableActionMessage", 57823, 63) }
internal val StringHolder.selectableAnimalClickMessage: StringResource by lazy { s("selectableAnimalClickMessage", 57887, 68) }
internal val StringHolder.selectableAnimalHint: StringResource by lazy { s("selectableAnimalHint", 57956, 60) }
internal val StringHolder.selectableMessage: StringResource by lazy { s("selectableMessage", 58017, 49) }
internal val StringHolder.selected_animal: StringResource by lazy { s("selected_animal", 58067, 43) }
internal val StringHolder.selection_hint: StringResource by lazy { s("selection_hint", 58111, 42) }
internal val StringHolder.selection_tip: StringResource by lazy { s("selection_tip", 58154, 41) }
internal val StringHolder.selection_title: StringResource by lazy { s("selection_title", 58196, 39) }
internal val StringHolder.sell: StringResource by lazy { s("sell", 58236, 20) }
internal val StringHolder.send_now: StringResource by lazy { s("send_now", 58257, 28) }
internal val StringHolder.serverUnavailableError: StringResource by lazy { s("serverUnavailableError", 58286, 66) }
internal val StringHolder.settings: StringResource by lazy { s("settings", 58353, 28) }
internal val StringHolder.settingsRowSubtitle: StringResource by lazy { s("settingsRowSubtitle", 58382, 63) }
internal val StringHolder.settingsRowTitle: StringResource by lazy { s("settingsRowTitle", 58446, 36) }
internal val StringHolder.shareRowSubtitle: StringResource by lazy { s("shareRowSubtitle", 58483, 60) }
internal val StringHolder.shareRowTitle: StringResource by lazy { s("shareRowTitle", 58544, 41) }
internal val StringHolder.shared_certificate_store: StringResource by lazy { s("shared_certificate_store", 58586, 64) }
internal val StringHolder.sheet_import_device_text: StringResource by lazy { s("sheet_import_device_text", 58651, 60) }
internal val StringHolder.sheet_import_info: StringResource by lazy { s("sheet_import_info", 58712, 49) }
internal val StringHolder.sheet_import_synchronize: StringResource by lazy { s("sheet_import_synchronize", 58762, 64) }
internal val StringHolder.sheet_import_text: StringResource by lazy { s("sheet_import_text", 58827, 41) }
internal val StringHolder.sheet_import_title: StringResource by lazy { s("sheet_import_title", 58869, 42) }
internal val StringHolder.shortCode: StringResource by lazy { s("shortCode", 58912, 33) }
internal val StringHolder.showArchivedLabel: StringResource by lazy { s("showArchivedLabel", 58946, 45) }
internal val StringHolder.showDrugTitle: StringResource by lazy { s("showDrugTitle", 58992, 33) }
internal val StringHolder.show_animals: StringResource by lazy { s("show_animals", 59026, 36) }
internal val StringHolder.show_my_location: StringResource by lazy { s("show_my_location", 59063, 48) }
internal val StringHolder.sick: StringResource by lazy { s("sick", 59112, 20) }
internal val StringHolder.signOutConfirm: StringResource by lazy { s("signOutConfirm", 59133, 34) }
internal val StringHolder.signOutDismiss: StringResource by lazy { s("signOutDismiss", 59168, 30) }
internal val StringHolder.signOutLabel: StringResource by lazy { s("signOutLabel", 59199, 32) }
internal val StringHolder.signOutMessage: StringResource by lazy { s("signOutMessage", 59232, 54) }
internal val StringHolder.signOutSubtitle: StringResource by lazy { s("signOutSubtitle", 59287, 67) }
internal val StringHolder.signOutTitle: StringResource by lazy { s("signOutTitle", 59355, 32) }
internal val StringHolder.signUp: StringResource by lazy { s("signUp", 59388, 26) }
internal val StringHolder.signUpPrimaryButtonText: StringResource by lazy { s("signUpPrimaryButtonText", 59415, 43) }
internal val StringHolder.signUpSecondaryButtonText: StringResource by lazy { s("signUpSecondaryButtonText", 59459, 69) }
internal val StringHolder.sign_in: StringResource by lazy { s("sign_in", 59529, 27) }
internal val StringHolder.sign_in_description: StringResource by lazy { s("sign_in_description", 59557, 75) }
internal val StringHolder.sign_in_title: StringResource by lazy { s("sign_in_title", 59633, 33) }
internal val StringHolder.sign_out: StringResource by lazy { s("sign_out", 59667, 28) }
internal val StringHolder.sign_up: StringResource by lazy { s("sign_up", 59696, 27) }
internal val StringHolder.sirNameFormat: StringResource by lazy { s("sirNameFormat", 59724, 29) }
internal val StringHolder.sir_fallback_name: StringResource by lazy { s("sir_fallback_name", 59754, 49) }
internal val StringHolder.skip: StringResource by lazy { s("skip", 59804, 20) }
internal val StringHolder.software_suffix: StringResource by lazy { s("software_suffix", 59825, 31) }
internal val StringHolder.sold: StringResource by lazy { s("sold", 59857, 20) }
internal val StringHolder.soldLabel: StringResource by lazy { s("soldLabel", 59878, 25) }
internal val StringHolder.sortAscending: StringResource by lazy { s("sortAscending", 59904, 33) }
internal val StringHolder.sortBy: StringResource by lazy { s("sortBy", 59938, 26) }
internal val StringHolder.sortByFemaleCode: StringResource by lazy { s("sortByFemaleCode", 59965, 40) }
internal val StringHolder.sortByWorstScore: StringResource by lazy { s("sortByWorstScore", 60006, 40) }
internal val StringHolder.sortDescending: StringResource by lazy { s("sortDescending", 60047, 38) }
internal val StringHolder.sortDialogTitle: StringResource by lazy { s("sortDialogTitle", 60086, 39) }
internal val StringHolder.source: StringResource by lazy { s("source", 60126, 22) }
internal val StringHolder.spanish_province_select_label: StringResource by lazy { s("spanish_province_select_label", 60149, 49) }
internal val StringHolder.speciesDisabled: StringResource by lazy { s("speciesDisabled", 60199, 55) }
internal val StringHolder.speciesInvalid: StringResource by lazy { s("speciesInvalid", 60255, 70) }
internal val StringHolder.speciesRequired: StringResource by lazy { s("speciesRequired", 60326, 51) }
internal val StringHolder.species_caballar: StringResource by lazy { s("species_caballar", 60378, 32) }
internal val StringHolder.species_caprino: StringResource by lazy { s("species_caprino", 60411, 31) }
internal val StringHolder.species_ovino: StringResource by lazy { s("species_ovino", 60443, 29) }
internal val StringHolder.species_vacuno: StringResource by lazy { s("species_vacuno", 60473, 30) }
internal val StringHolder.split_herd: StringResource by lazy { s("split_herd", 60504, 34) }
internal val StringHolder.stage: StringResource by lazy { s("stage", 60539, 21) }
internal val StringHolder.stageAdult: StringResource by lazy { s("stageAdult", 60561, 26) }
internal val StringHolder.stageAdultShort: StringResource by lazy { s("stageAdultShort", 60588, 27) }
internal val StringHolder.stageChild: StringResource by lazy { s("stageChild", 60616, 26) }
internal val StringHolder.stageChildShort: StringResource by lazy { s("stageChildShort", 60643, 27) }
internal val StringHolder.stageRequired: StringResource by lazy { s("stageRequired", 60671, 29) }
internal val StringHolder.stageSenior: StringResource by lazy { s("stageSenior", 60701, 27) }
internal val StringHolder.stageSeniorShort: StringResource by lazy { s("stageSeniorShort", 60729, 28) }
internal val StringHolder.stageWeaned: StringResource by lazy { s("stageWeaned", 60758, 27) }
internal val StringHolder.stageWeanedShort: StringResource by lazy { s("stageWeanedShort", 60786, 28) }
internal val StringHolder.stageYoung: StringResource by lazy { s("stageYoung", 60815, 26) }
internal val StringHolder.stageYoungShort: StringResource by lazy { s("stageYoungShort", 60842, 27) }
internal val StringHolder.stage_changes: StringResource by lazy { s("stage_changes", 60870, 41) }
internal val StringHolder.stage_with_short_name: StringResource by lazy { s("stage_with_short_name", 60912, 45) }
internal val StringHolder.stages_title: StringResource by lazy { s("stages_title", 60958, 28) }
internal val StringHolder.startAfterToday: StringResource by lazy { s("startAfterToday", 60987, 47) }
internal val StringHolder.startDate: StringResource by lazy { s("startDate", 61035, 33) }
internal val StringHolder.start_date: StringResource by lazy { s("start_date", 61069, 34) }
internal val StringHolder.start_demo_description: StringResource by lazy { s("start_demo_description", 61104, 74) }
internal val StringHolder.start_demo_title: StringResource by lazy { s("start_demo_title", 61179, 40) }
internal val StringHolder.state: StringResource by lazy { s("state", 61220, 21) }
internal val StringHolder.statistics: StringResource by lazy { s("statistics", 61242, 34) }
internal val StringHolder.statisticsAgeing: StringResource by lazy { s("statisticsAgeing", 61277, 48) }
internal val StringHolder.statsSubtitle: StringResource by lazy { s("statsSubtitle", 61326, 41) }
internal val StringHolder.statsTitle: StringResource by lazy { s("statsTitle", 61368, 26) }
internal val StringHolder.stats_dashboard_title: StringResource by lazy { s("stats_dashboard_title", 61395, 49) }
internal val StringHolder.statusAccepted: StringResource by lazy { s("statusAccepted", 61445, 42) }
internal val StringHolder.statusAcceptedFuture: StringResource by lazy { s("statusAcceptedFuture", 61488, 60) }
internal val StringHolder.statusApplied: StringResource by lazy { s("statusApplied", 61549, 41) }
internal val StringHolder.statusCount: StringResource by lazy { s("statusCount", 61591, 51) }
internal val StringHolder.statusToAccept: StringResource by lazy { s("statusToAccept", 61643, 46) }
internal val StringHolder.statusToSend: StringResource by lazy { s("statusToSend", 61690, 40) }
internal val StringHolder.status_caballar: StringResource by lazy { s("status_caballar", 61731, 31) }
internal val StringHolder.status_default: StringResource by lazy { s("status_default", 61763, 42) }
internal val StringHolder.status_moved: StringResource by lazy { s("status_moved", 61806, 36) }
internal val StringHolder.status_not_moved: StringResource by lazy { s("status_not_moved", 61843, 48) }
internal val StringHolder.stop_editing_animals: StringResource by lazy { s("stop_editing_animals", 61892, 56) }
internal val StringHolder.street: StringResource by lazy { s("street", 61949, 22) }
internal val StringHolder.string: StringResource by lazy { s("string", 61972, 50) }
internal val StringHolder.subscriptionSubtitle: StringResource by lazy { s("subscriptionSubtitle", 62023, 60) }
internal val StringHolder.subscriptionTitle: StringResource by lazy { s("subscriptionTitle", 62084, 41) }
internal val StringHolder.subscription_ending_soon: StringResource by lazy { s("subscription_ending_soon", 62126, 68) }
internal val StringHolder.subscription_title: StringResource by lazy { s("subscription_title", 62195, 42) }
internal val StringHolder.subscription_valid_until: StringResource by lazy { s("subscription_valid_until", 62238, 72) }
internal val StringHolder.subtitle_label: StringResource by lazy { s("subtitle_label", 62311, 34) }
internal val StringHolder.summaryLabel: StringResource by lazy { s("summaryLabel", 62346, 32) }
internal val StringHolder.summary_title: StringResource by lazy { s("summary_title", 62379, 33) }
internal val StringHolder.supplier: StringResource by lazy { s("supplier", 62413, 28) }
internal val StringHolder.support: StringResource by lazy { s("support", 62442, 27) }
internal val StringHolder.support_label: StringResource by lazy { s("support_label", 62470, 33) }
internal val StringHolder.switch_map_style: StringResource by lazy { s("switch_map_style", 62504, 56) }
internal val StringHolder.syncStatusSubtitle: StringResource by lazy { s("syncStatusSubtitle", 62561, 66) }
internal val StringHolder.syncStatusTitle: StringResource by lazy { s("syncStatusTitle", 62628, 43) }
internal val StringHolder.sync_status: StringResource by lazy { s("sync_status", 62672, 35) }
internal val StringHolder.synchronize: StringResource by lazy { s("synchronize", 62708, 35) }
internal val StringHolder.system_certificate_installer: StringResource by lazy { s("system_certificate_installer", 62744, 76) }
internal val StringHolder.tag: StringResource by lazy { s("tag", 62821, 15) }
internal val StringHolder.tagLabel: StringResource by lazy { s("tagLabel", 62837, 20) }
internal val StringHolder.tagListTitle: StringResource by lazy { s("tagListTitle", 62858, 28) }
internal val StringHolder.tag_group: StringResource by lazy { s("tag_group", 62887, 29) }
internal val StringHolder.tag_number: StringResource by lazy { s("tag_number", 62917, 34) }
internal val StringHolder.tags: StringResource by lazy { s("tags", 62952, 20) }
internal val StringHolder.tagsTitle: StringResource by lazy { s("tagsTitle", 62973, 25) }
internal val StringHolder.taskCountAction: StringResource by lazy { s("taskCountAction", 62999, 31) }
internal val StringHolder.taskCountNegative: StringResource by lazy { s("taskCountNegative", 63031, 49) }
internal val StringHolder.taskCountValue: StringResource by lazy { s("taskCountValue", 63081, 58) }
internal val StringHolder.taskCountZero: StringResource by lazy { s("taskCountZero", 63140, 49) }
internal val StringHolder.task_add_ear_tag_description: StringResource by lazy { s("task_add_ear_tag_description", 63190, 88) }
internal val StringHolder.task_add_ear_tag_notification_description: StringResource by lazy { s("task_add_ear_tag_notification_description", 63279, 125) }
internal val StringHolder.task_add_ear_tag_notification_title: StringResource by lazy { s("task_add_ear_tag_notification_title", 63405, 71) }
internal val StringHolder.task_add_ear_tag_title: StringResource by lazy { s("task_add_ear_tag_title", 63477, 50) }
internal val StringHolder.task_birth_notification_description: StringResource by lazy { s("task_birth_notification_description", 63528, 87) }
internal val StringHolder.task_birth_notification_title: StringResource by lazy { s("task_birth_notification_title", 63616, 61) }
internal val StringHolder.task_death_notification_description: StringResource by lazy { s("task_death_notification_description", 63678, 87) }
internal val StringHolder.task_death_notification_title: StringResource by lazy { s("task_death_notification_title", 63766, 61) }
internal val StringHolder.task_movement_notification_description: StringResource by lazy { s("task_movement_notification_description", 63828, 94) }
internal val StringHolder.task_movement_notification_title: StringResource by lazy { s("task_movement_notification_title", 63923, 68) }
internal val StringHolder.task_specify_code_description: StringResource by lazy { s("task_specify_code_description", 63992, 101) }
internal val StringHolder.task_specify_code_title: StringResource by lazy { s("task_specify_code_title", 64094, 63) }
internal val StringHolder.task_specify_gender_description: StringResource by lazy { s("task_specify_gender_description", 64158, 87) }
internal val StringHolder.task_specify_gender_title: StringResource by lazy { s("task_specify_gender_title", 64246, 49) }
internal val StringHolder.task_status_done: StringResource by lazy { s("task_status_done", 64296, 32) }
internal val StringHolder.task_status_server_failure: StringResource by lazy { s("task_status_server_failure", 64329, 54) }
internal val StringHolder.task_update_gender_notification_description: StringResource by lazy { s("task_update_gender_notification_description", 64384, 107) }
internal val StringHolder.task_update_gender_notification_title: StringResource by lazy { s("task_update_gender_notification_title", 64492, 77) }
internal val StringHolder.tasks: StringResource by lazy { s("tasks", 64570, 21) }
internal val StringHolder.tasksDashboardTitle: StringResource by lazy { s("tasksDashboardTitle", 64592, 47) }
internal val StringHolder.tasks_all_done: StringResource by lazy { s("tasks_all_done", 64640, 46) }
internal val StringHolder.temporal: StringResource by lazy { s("temporal", 64687, 28) }
internal val StringHolder.temporalMissing: StringResource by lazy { s("temporalMissing", 64716, 47) }
internal val StringHolder.temporalOffLabel: StringResource by lazy { s("temporalOffLabel", 64764, 40) }
internal val StringHolder.temporalOnLabel: StringResource by lazy { s("temporalOnLabel", 64805, 39) }
internal val StringHolder.temporalTitle: StringResource by lazy { s("temporalTitle", 64845, 33) }
internal val StringHolder.termsNotAccepted: StringResource by lazy { s("termsNotAccepted", 64879, 60) }
internal val StringHolder.thirdHeaderText: StringResource by lazy { s("thirdHeaderText", 64940, 39) }
internal val StringHolder.this_month: StringResource by lazy { s("this_month", 64980, 34) }
internal val StringHolder.timeoutError: StringResource by lazy { s("timeoutError", 65015, 48) }
internal val StringHolder.tip_preload_not_available: StringResource by lazy { s("tip_preload_not_available", 65064, 69) }
internal val StringHolder.title: StringResource by lazy { s("title", 65134, 21) }
internal val StringHolder.titleResource: StringResource by lazy { s("titleResource", 65156, 49) }
internal val StringHolder.titleTutorialPlayer: StringResource by lazy { s("titleTutorialPlayer", 65206, 39) }
internal val StringHolder.toAdultLabel: StringResource by lazy { s("toAdultLabel", 65246, 32) }
internal val StringHolder.toExploitation: StringResource by lazy { s("toExploitation", 65279, 34) }
internal val StringHolder.toFeederLabel: StringResource by lazy { s("toFeederLabel", 65314, 33) }
internal val StringHolder.toReplacementLabel: StringResource by lazy { s("toReplacementLabel", 65348, 46) }
internal val StringHolder.to_date: StringResource by lazy { s("to_date", 65395, 19) }
internal val StringHolder.tokenLabel: StringResource by lazy { s("tokenLabel", 65415, 26) }
internal val StringHolder.transferredLabel: StringResource by lazy { s("transferredLabel", 65442, 40) }
internal val StringHolder.transponder: StringResource by lazy { s("transponder", 65483, 35) }
internal val StringHolder.transportTypeLabel: StringResource by lazy { s("transportTypeLabel", 65519, 46) }
internal val StringHolder.transport_data: StringResource by lazy { s("transport_data", 65566, 42) }
internal val StringHolder.transport_type: StringResource by lazy { s("transport_type", 65609, 42) }
internal val StringHolder.transport_type_horseback: StringResource by lazy { s("transport_type_horseback", 65652, 44) }
internal val StringHolder.transport_type_on_foot: StringResource by lazy { s("transport_type_on_foot", 65697, 42) }
internal val StringHolder.transport_type_ship: StringResource by lazy { s("transport_type_ship", 65740, 35) }
internal val StringHolder.transport_type_trailer: StringResource by lazy { s("transport_type_trailer", 65776, 42) }
internal val StringHolder.transport_type_train: StringResource by lazy { s("transport_type_train", 65819, 36) }
internal val StringHolder.transport_type_truck: StringResource by lazy { s("transport_type_truck", 65856, 36) }
internal val StringHolder.treatedConditionError: StringResource by lazy { s("treatedConditionError", 65893, 61) }
internal val StringHolder.treatmentDurationError: StringResource by lazy { s("treatmentDurationError", 65955, 62) }
internal val StringHolder.treatment_date_label: StringResource by lazy { s("treatment_date_label", 66018, 48) }
internal val StringHolder.turn_off_data_sharing_with_mmo_management: StringResource by lazy { s("turn_off_data_sharing_with_mmo_management", 66067, 105) }
internal val StringHolder.tutorials: StringResource by lazy { s("tutorials", 66173, 29) }
internal val StringHolder.tutorials_search_placeholder: StringResource by lazy { s("tutorials_search_placeholder", 66203, 60) }
internal val StringHolder.tutorials_title: StringResource by lazy { s("tutorials_title", 66264, 35) }
internal val StringHolder.type_of_transport: StringResource by lazy { s("type_of_transport", 66300, 49) }
internal val StringHolder.unSelectableAnimalClickMessage: StringResource by lazy { s("unSelectableAnimalClickMessage", 66350, 74) }
internal val StringHolder.unconsolidated_birth_doe: StringResource by lazy { s("unconsolidated_birth_doe", 66425, 64) }
internal val StringHolder.unconsolidated_births_title: StringResource by lazy { s("unconsolidated_births_title", 66490, 63) }
internal val StringHolder.unconsolidated_francais_buck: StringResource by lazy { s("unconsolidated_francais_buck", 66554, 72) }
internal val StringHolder.unconsolidated_french_animals: StringResource by lazy { s("unconsolidated_french_animals", 66627, 77) }
internal val StringHolder.unconsolidated_french_animals_empty: StringResource by lazy { s("unconsolidated_french_animals_empty", 66705, 91) }
internal val StringHolder.understand_the_risks: StringResource by lazy { s("understand_the_risks", 66797, 60) }
internal val StringHolder.unexpectedStageMessage: StringResource by lazy { s("unexpectedStageMessage", 66858, 54) }
internal val StringHolder.unisexLabel: StringResource by lazy { s("unisexLabel", 66913, 27) }
internal val StringHolder.unknown: StringResource by lazy { s("unknown", 66941, 27) }
internal val StringHolder.unknownError: StringResource by lazy { s("unknownError", 66969, 40) }
internal val StringHolder.unknownLocationType: StringResource by lazy { s("unknownLocationType", 67010, 55) }
internal val StringHolder.unmatched_animals_count: StringResource by lazy { s("unmatched_animals_count", 67066, 87) }
internal val StringHolder.unselectableActionMessage: StringResource by lazy { s("unselectableActionMessage", 67154, 69) }
internal val StringHolder.unselectableAnimalHint: StringResource by lazy { s("unselectableAnimalHint", 67224, 62) }
internal val StringHolder.unselectableMessage: StringResource by lazy { s("unselectableMessage", 67287, 51) }
internal val StringHolder.untrustedCertificateError: StringResource by lazy { s("untrustedCertificateError", 67339, 85) }
internal val StringHolder.updateApp: StringResource by lazy { s("updateApp", 67425, 25) }
internal val StringHolder.updateAppMessage: StringResource by lazy { s("updateAppMessage", 67451, 72) }
internal val StringHolder.updateAppTitle: StringResource by lazy { s("updateAppTitle", 67524, 42) }
internal val StringHolder.updateCountrySubtitle: StringResource by lazy { s("updateCountrySubtitle", 67567, 37) }
internal val StringHolder.updateCountryTitle: StringResource by lazy { s("updateCountryTitle", 67605, 38) }
internal val StringHolder.updateSelection: StringResource by lazy { s("updateSelection", 67644, 47) }
internal val StringHolder.update_birth_dates: StringResource by lazy { s("update_birth_dates", 67692, 50) }
internal val StringHolder.update_movement: StringResource by lazy { s("update_movement", 67743, 43) }
internal val StringHolder.update_official_birth_date: StringResource by lazy { s("update_official_birth_date", 67787, 70) }
internal val StringHolder.update_official_date_text: StringResource by lazy { s("update_official_date_text", 67858, 61) }
internal val StringHolder.update_official_date_title: StringResource by lazy { s("update_official_date_title", 67920, 62) }
internal val StringHolder.usecases_field_invalid: StringResource by lazy { s("usecases_field_invalid", 67983, 58) }
internal val StringHolder.usecases_field_invalid_format: StringResource by lazy { s("usecases_field_invalid_format", 68042, 65) }
internal val StringHolder.usecases_field_length_exceeded: StringResource by lazy { s("usecases_field_length_exceeded", 68108, 66) }
internal val StringHolder.usecases_field_required: StringResource by lazy { s("usecases_field_required", 68175, 59) }
internal val StringHolder.user_address: StringResource by lazy { s("user_address", 68235, 32) }
internal val StringHolder.user_check_label: StringResource by lazy { s("user_check_label", 68268, 40) }
internal val StringHolder.user_city: StringResource by lazy { s("user_city", 68309, 25) }
internal val StringHolder.user_country: StringResource by lazy { s("user_country", 68335, 32) }
internal val StringHolder.user_name: StringResource by lazy { s("user_name", 68368, 25) }
internal val StringHolder.user_name_sharing_data: StringResource by lazy { s("user_name_sharing_data", 68394, 62) }
internal val StringHolder.user_nif: StringResource by lazy { s("user_nif", 68457, 32) }
internal val StringHolder.user_phone: StringResource by lazy { s("user_phone", 68490, 26) }
internal val StringHolder.user_postal_code: StringResource by lazy { s("user_postal_code", 68517, 40) }
internal val StringHolder.user_settings_confirm: StringResource by lazy { s("user_settings_confirm", 68558, 57) }
internal val StringHolder.user_settings_confirm_message: StringResource by lazy { s("user_settings_confirm_message", 68616, 65) }
internal val StringHolder.user_settings_confirm_title: StringResource by lazy { s("user_settings_confirm_title", 68682, 63) }
internal val StringHolder.user_settings_title: StringResource by lazy { s("user_settings_title", 68746, 47) }
internal val StringHolder.user_surnames: StringResource by lazy { s("user_surnames", 68794, 33) }
internal val StringHolder.username: StringResource by lazy { s("username", 68828, 28) }
internal val StringHolder.usernameAlreadyExists: StringResource by lazy { s("usernameAlreadyExists", 68857, 61) }
internal val StringHolder.usernameLabel: StringResource by lazy { s("usernameLabel", 68919, 33) }
internal val StringHolder.vacaPendingEvents: StringResource by lazy { s("vacaPendingEvents", 68953, 53) }
internal val StringHolder.vacaStateMismatch: StringResource by lazy { s("vacaStateMismatch", 69007, 53) }
internal val StringHolder.vaca_action: StringResource by lazy { s("vaca_action", 69061, 39) }
internal val StringHolder.validateSubtitle: StringResource by lazy { s("validateSubtitle", 69101, 48) }
internal val StringHolder.validateTitle: StringResource by lazy { s("validateTitle", 69150, 33) }
internal val StringHolder.validate_user_animals_title: StringResource by lazy { s("validate_user_animals_title", 69184, 63) }
internal val StringHolder.validate_user_file_name: StringResource by lazy { s("validate_user_file_name", 69248, 63) }
internal val StringHolder.validationErrorTitle: StringResource by lazy { s("validationErrorTitle", 69312, 60) }
internal val StringHolder.validationStatusLabel: StringResource by lazy { s("validationStatusLabel", 69373, 53) }
internal val StringHolder.validation_discrepancy: StringResource by lazy { s("validation_discrepancy", 69427, 62) }
internal val StringHolder.validation_error: StringResource by lazy { s("validation_error", 69490, 56) }
internal val StringHolder.validation_incorrect_dob: StringResource by lazy { s("validation_incorrect_dob", 69547, 80) }
internal val StringHolder.validation_success: StringResource by lazy { s("validation_success", 69628, 38) }
internal val StringHolder.value_label: StringResource by lazy { s("value_label", 69667, 27) }
internal val StringHolder.value_not_available: StringResource by lazy { s("value_not_available", 69695, 31) }
internal val StringHolder.vehicle_license_plate: StringResource by lazy { s("vehicle_license_plate", 69727, 57) }
internal val StringHolder.verify_certificate: StringResource by lazy { s("verify_certificate", 69785, 50) }
internal val StringHolder.versionFooter: StringResource by lazy { s("versionFooter", 69836, 37) }
internal val StringHolder.versionSubtitle: StringResource by lazy { s("versionSubtitle", 69874, 39) }
internal val StringHolder.versionTitle: StringResource by lazy { s("versionTitle", 69914, 32) }
internal val StringHolder.vet: StringResource by lazy { s("vet", 69947, 15) }
internal val StringHolder.vetAssociationLabel: StringResource by lazy { s("vetAssociationLabel", 69963, 47) }
internal val StringHolder.vetIdError: StringResource by lazy { s("vetIdError", 70011, 34) }
internal val StringHolder.vetLabel: StringResource by lazy { s("vetLabel", 70046, 20) }
internal val StringHolder.vetNameLabel: StringResource by lazy { s("vetNameLabel", 70067, 32) }
internal val StringHolder.vetProfessionalNumberLabel: StringResource by lazy { s("vetProfessionalNumberLabel", 70100, 66) }
internal val StringHolder.vetTreatment: StringResource by lazy { s("vetTreatment", 70167, 40) }
internal val StringHolder.vetTreatmentsSubtitle: StringResource by lazy { s("vetTreatmentsSubtitle", 70208, 61) }
internal val StringHolder.vetTreatmentsTitle: StringResource by lazy { s("vetTreatmentsTitle", 70270, 46) }
internal val StringHolder.vet_association: StringResource by lazy { s("vet_association", 70317, 43) }
internal val StringHolder.vet_details_title: StringResource by lazy { s("vet_details_title", 70361, 41) }
internal val StringHolder.vet_label: StringResource by lazy { s("vet_label", 70403, 21) }
internal val StringHolder.vet_list_title: StringResource by lazy { s("vet_list_title", 70425, 34) }
internal val StringHolder.vet_name: StringResource by lazy { s("vet_name", 70460, 28) }
internal val StringHolder.vets: StringResource by lazy { s("vets", 70489, 20) }
internal val StringHolder.videos: StringResource by lazy { s("videos", 70510, 22) }
internal val StringHolder.videosOpenedMessage: StringResource by lazy { s("videosOpenedMessage", 70533, 67) }
internal val StringHolder.vpnet_gender: StringResource by lazy { s("vpnet_gender", 70601, 44) }
internal val StringHolder.waitTimeMeatError: StringResource by lazy { s("waitTimeMeatError", 70646, 53) }
internal val StringHolder.waitTimeMilkError: StringResource by lazy { s("waitTimeMilkError", 70700, 53) }
internal val StringHolder.warning_no_name: StringResource by lazy { s("warning_no_name", 70754, 43) }
internal val StringHolder.weanLabel: StringResource by lazy { s("weanLabel", 70798, 25) }
internal val StringHolder.weaning_age_months: StringResource by lazy { s("weaning_age_months", 70824, 54) }
internal val StringHolder.weight: StringResource by lazy { s("weight", 70879, 22) }
internal val StringHolder.weight_at_birth_label: StringResource by lazy { s("weight_at_birth_label", 70902, 49) }
internal val StringHolder.weight_at_birth_title: StringResource by lazy { s("weight_at_birth_title", 70952, 49) }
internal val StringHolder.weight_label: StringResource by lazy { s("weight_label", 71002, 28) }
internal val StringHolder.weight_stats_title: StringResource by lazy { s("weight_stats_title", 71031, 42) }
internal val StringHolder.welcome_message: StringResource by lazy { s("welcome_message", 71074, 47) }
internal val StringHolder.welcome_subtitle: StringResource by lazy { s("welcome_subtitle", 71122, 72) }
internal val StringHolder.welcome_title: StringResource by lazy { s("welcome_title", 71195, 33) }
internal val StringHolder.withdrawal_days: StringResource by lazy { s("withdrawal_days", 71229, 43) }
internal val StringHolder.year_suggestion: StringResource by lazy { s("year_suggestion", 71273, 43) }
internal val StringHolder.yes: StringResource by lazy { s("yes", 71317, 15) }
internal val StringHolder.youngStatsFirstColumnTitle: StringResource by lazy { s("youngStatsFirstColumnTitle", 71333, 66) }
internal val StringHolder.youngStatsSecondColumnTitle: StringResource by lazy { s("youngStatsSecondColumnTitle", 71400, 71) }
internal val StringHolder.youngStatsTitle: StringResource by lazy { s("youngStatsTitle", 71472, 39) }
internal val StringHolder.zalvitro_advanced_core_backport_note: StringResource by lazy { s("zalvitro_advanced_core_backport_note", 71512, 132) }
internal val StringHolder.zalvitro_advanced_screen_title: StringResource by lazy { s("zalvitro_advanced_screen_title", 71645, 62) }
internal val StringHolder.zip_code: StringResource by lazy { s("zip_code", 71708, 28) }

@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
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
  map.put("title", Res.string.title)
  map.put("titleResource", Res.string.titleResource)
  map.put("titleTutorialPlayer", Res.string.titleTutorialPlayer)
  map.put("toAdultLabel", Res.string.toAdultLabel)
  map.put("toExploitation", Res.string.toExploitation)
  map.put("toFeederLabel", Res.string.toFeederLabel)
  map.put("toReplacementLabel", Res.string.toReplacementLabel)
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
  map.put("yes", Res.string.yes)
  map.put("youngStatsFirstColumnTitle", Res.string.youngStatsFirstColumnTitle)
  map.put("youngStatsSecondColumnTitle", Res.string.youngStatsSecondColumnTitle)
  map.put("youngStatsTitle", Res.string.youngStatsTitle)
  map.put("zalvitro_advanced_core_backport_note", Res.string.zalvitro_advanced_core_backport_note)
  map.put("zalvitro_advanced_screen_title", Res.string.zalvitro_advanced_screen_title)
  map.put("zip_code", Res.string.zip_code)
}
