@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

internal val Res.string.remove_message: StringResource by lazy { s("remove_message", 51034, 30) }
internal val Res.string.remove_sex_differences: StringResource by lazy { s("remove_sex_differences", 51065, 70) }
internal val Res.string.remove_title: StringResource by lazy { s("remove_title", 51136, 28) }
internal val Res.string.renew_subscription: StringResource by lazy { s("renew_subscription", 51165, 50) }
internal val Res.string.reportFailure: StringResource by lazy { s("reportFailure", 51216, 41) }
internal val Res.string.reproduction: StringResource by lazy { s("reproduction", 51258, 36) }
internal val Res.string.reproduction_breeds: StringResource by lazy { s("reproduction_breeds", 51295, 55) }
internal val Res.string.reproduction_card_description: StringResource by lazy { s("reproduction_card_description", 51351, 77) }
internal val Res.string.reproduction_card_title: StringResource by lazy { s("reproduction_card_title", 51429, 55) }
internal val Res.string.reproduction_dashboard: StringResource by lazy { s("reproduction_dashboard", 51485, 62) }
internal val Res.string.requestPassword: StringResource by lazy { s("requestPassword", 51548, 47) }
internal val Res.string.request_password: StringResource by lazy { s("request_password", 51596, 48) }
internal val Res.string.requiredFieldError: StringResource by lazy { s("requiredFieldError", 51645, 54) }
internal val Res.string.required_administration: StringResource by lazy { s("required_administration", 51700, 63) }
internal val Res.string.restoreGroupError: StringResource by lazy { s("restoreGroupError", 51764, 53) }
internal val Res.string.retry: StringResource by lazy { s("retry", 51818, 21) }
internal val Res.string.retry_verification: StringResource by lazy { s("retry_verification", 51840, 50) }
internal val Res.string.reviews_to_do: StringResource by lazy { s("reviews_to_do", 51891, 41) }
internal val Res.string.sale: StringResource by lazy { s("sale", 51933, 20) }
internal val Res.string.saleDate: StringResource by lazy { s("saleDate", 51954, 28) }
internal val Res.string.saleTargetLabel: StringResource by lazy { s("saleTargetLabel", 51983, 39) }
internal val Res.string.sale_date: StringResource by lazy { s("sale_date", 52023, 29) }
internal val Res.string.sale_required: StringResource by lazy { s("sale_required", 52053, 45) }
internal val Res.string.sameOriginAndDestinationExploitation: StringResource by lazy { s("sameOriginAndDestinationExploitation", 52099, 100) }
internal val Res.string.sanitation: StringResource by lazy { s("sanitation", 52200, 34) }
internal val Res.string.save: StringResource by lazy { s("save", 52235, 20) }
internal val Res.string.search_herd: StringResource by lazy { s("search_herd", 52256, 35) }
internal val Res.string.secondHeaderText: StringResource by lazy { s("secondHeaderText", 52292, 44) }
internal val Res.string.secondSeriesLabelEnd: StringResource by lazy { s("secondSeriesLabelEnd", 52337, 60) }
internal val Res.string.secondSeriesLabelStart: StringResource by lazy { s("secondSeriesLabelStart", 52398, 66) }
internal val Res.string.secondaryActionLabel: StringResource by lazy { s("secondaryActionLabel", 52465, 60) }
internal val Res.string.secondarySubtitle: StringResource by lazy { s("secondarySubtitle", 52526, 49) }
internal val Res.string.secondaryTitle: StringResource by lazy { s("secondaryTitle", 52576, 34) }
internal val Res.string.seen_animals_title: StringResource by lazy { s("seen_animals_title", 52611, 42) }
internal val Res.string.selectAnimals: StringResource by lazy { s("selectAnimals", 52654, 41) }
internal val Res.string.select_animals_to_move: StringResource by lazy { s("select_animals_to_move", 52696, 62) }
internal val Res.string.select_cattle_stage_title: StringResource by lazy { s("select_cattle_stage_title", 52759, 61) }
internal val Res.string.select_certificate: StringResource by lazy { s("select_certificate", 52821, 50) }
internal val Res.string.select_stage_clear: StringResource by lazy { s("select_stage_clear", 52872, 50) }
internal val Res.string.select_stage_confirm_clear: StringResource by lazy { s("select_stage_confirm_clear", 52923, 70) }
internal val Res.string.select_stage_dialog_body: StringResource by lazy { s("select_stage_dialog_body", 52994, 64) }
internal val Res.string.select_stage_dialog_title: StringResource by lazy { s("select_stage_dialog_title", 53059, 69) }
internal val Res.string.select_stage_hint: StringResource by lazy { s("select_stage_hint", 53129, 49) }
internal val Res.string.select_stage_info_stages_text: StringResource by lazy { s("select_stage_info_stages_text", 53179, 69) }
internal val Res.string.select_stage_info_title: StringResource by lazy { s("select_stage_info_title", 53249, 55) }
internal val Res.string.select_stage_info_weaning_text: StringResource by lazy { s("select_stage_info_weaning_text", 53305, 74) }
internal val Res.string.select_stage_last_stage_warning: StringResource by lazy { s("select_stage_last_stage_warning", 53380, 91) }
internal val Res.string.select_stage_title: StringResource by lazy { s("select_stage_title", 53472, 50) }
internal val Res.string.selectableActionMessage: StringResource by lazy { s("selectableActionMessage", 53523, 63) }
internal val Res.string.selectableAnimalClickMessage: StringResource by lazy { s("selectableAnimalClickMessage", 53587, 68) }
internal val Res.string.selectableAnimalHint: StringResource by lazy { s("selectableAnimalHint", 53656, 60) }
internal val Res.string.selectableMessage: StringResource by lazy { s("selectableMessage", 53717, 49) }
internal val Res.string.selected_animal: StringResource by lazy { s("selected_animal", 53767, 43) }
internal val Res.string.selection_hint: StringResource by lazy { s("selection_hint", 53811, 42) }
internal val Res.string.selection_tip: StringResource by lazy { s("selection_tip", 53854, 41) }
internal val Res.string.selection_title: StringResource by lazy { s("selection_title", 53896, 39) }
internal val Res.string.sell: StringResource by lazy { s("sell", 53936, 20) }
internal val Res.string.send_now: StringResource by lazy { s("send_now", 53957, 28) }
internal val Res.string.serverUnavailableError: StringResource by lazy { s("serverUnavailableError", 53986, 74) }
internal val Res.string.settings: StringResource by lazy { s("settings", 54061, 28) }
internal val Res.string.settingsRowSubtitle: StringResource by lazy { s("settingsRowSubtitle", 54090, 55) }
internal val Res.string.settingsRowTitle: StringResource by lazy { s("settingsRowTitle", 54146, 40) }
internal val Res.string.shareRowSubtitle: StringResource by lazy { s("shareRowSubtitle", 54187, 56) }
internal val Res.string.shareRowTitle: StringResource by lazy { s("shareRowTitle", 54244, 33) }
internal val Res.string.shared_certificate_store: StringResource by lazy { s("shared_certificate_store", 54278, 64) }
internal val Res.string.sheet_import_device_text: StringResource by lazy { s("sheet_import_device_text", 54343, 60) }
internal val Res.string.sheet_import_info: StringResource by lazy { s("sheet_import_info", 54404, 49) }
internal val Res.string.sheet_import_synchronize: StringResource by lazy { s("sheet_import_synchronize", 54454, 64) }
internal val Res.string.sheet_import_text: StringResource by lazy { s("sheet_import_text", 54519, 41) }
internal val Res.string.sheet_import_title: StringResource by lazy { s("sheet_import_title", 54561, 42) }
internal val Res.string.showDrugTitle: StringResource by lazy { s("showDrugTitle", 54604, 33) }
internal val Res.string.show_animals: StringResource by lazy { s("show_animals", 54638, 36) }
internal val Res.string.show_my_location: StringResource by lazy { s("show_my_location", 54675, 48) }
internal val Res.string.sick: StringResource by lazy { s("sick", 54724, 20) }
internal val Res.string.signOutConfirm: StringResource by lazy { s("signOutConfirm", 54745, 46) }
internal val Res.string.signOutDismiss: StringResource by lazy { s("signOutDismiss", 54792, 46) }
internal val Res.string.signOutLabel: StringResource by lazy { s("signOutLabel", 54839, 32) }
internal val Res.string.signOutMessage: StringResource by lazy { s("signOutMessage", 54872, 34) }
internal val Res.string.signOutTitle: StringResource by lazy { s("signOutTitle", 54907, 32) }
internal val Res.string.signUp: StringResource by lazy { s("signUp", 54940, 26) }
internal val Res.string.signUpPrimaryButtonText: StringResource by lazy { s("signUpPrimaryButtonText", 54967, 43) }
internal val Res.string.signUpSecondaryButtonText: StringResource by lazy { s("signUpSecondaryButtonText", 55011, 69) }
internal val Res.string.sign_in: StringResource by lazy { s("sign_in", 55081, 27) }
internal val Res.string.sign_in_description: StringResource by lazy { s("sign_in_description", 55109, 55) }
internal val Res.string.sign_in_title: StringResource by lazy { s("sign_in_title", 55165, 33) }
internal val Res.string.sign_out: StringResource by lazy { s("sign_out", 55199, 28) }
internal val Res.string.sign_up: StringResource by lazy { s("sign_up", 55228, 27) }
internal val Res.string.sirNameFormat: StringResource by lazy { s("sirNameFormat", 55256, 29) }
internal val Res.string.sir_fallback_name: StringResource by lazy { s("sir_fallback_name", 55286, 49) }
internal val Res.string.skip: StringResource by lazy { s("skip", 55336, 20) }
internal val Res.string.software_suffix: StringResource by lazy { s("software_suffix", 55357, 43) }
internal val Res.string.sold: StringResource by lazy { s("sold", 55401, 20) }
internal val Res.string.sortDialogTitle: StringResource by lazy { s("sortDialogTitle", 55422, 39) }
internal val Res.string.source: StringResource by lazy { s("source", 55462, 22) }
internal val Res.string.spanish_province_select_label: StringResource by lazy { s("spanish_province_select_label", 55485, 69) }
internal val Res.string.speciesRequired: StringResource by lazy { s("speciesRequired", 55555, 51) }
internal val Res.string.species_caballar: StringResource by lazy { s("species_caballar", 55607, 32) }
internal val Res.string.species_caprino: StringResource by lazy { s("species_caprino", 55640, 31) }
internal val Res.string.species_ovino: StringResource by lazy { s("species_ovino", 55672, 29) }
internal val Res.string.species_vacuno: StringResource by lazy { s("species_vacuno", 55702, 30) }
internal val Res.string.split_herd: StringResource by lazy { s("split_herd", 55733, 34) }
internal val Res.string.stage: StringResource by lazy { s("stage", 55768, 21) }
internal val Res.string.stageRequired: StringResource by lazy { s("stageRequired", 55790, 45) }
internal val Res.string.stage_changes: StringResource by lazy { s("stage_changes", 55836, 41) }
internal val Res.string.stage_with_short_name: StringResource by lazy { s("stage_with_short_name", 55878, 45) }
internal val Res.string.stages_title: StringResource by lazy { s("stages_title", 55924, 28) }
internal val Res.string.startAfterToday: StringResource by lazy { s("startAfterToday", 55953, 47) }
internal val Res.string.startDate: StringResource by lazy { s("startDate", 56001, 33) }
internal val Res.string.start_date: StringResource by lazy { s("start_date", 56035, 34) }
internal val Res.string.start_demo_description: StringResource by lazy { s("start_demo_description", 56070, 62) }
internal val Res.string.start_demo_title: StringResource by lazy { s("start_demo_title", 56133, 40) }
internal val Res.string.state: StringResource by lazy { s("state", 56174, 21) }
internal val Res.string.statistics: StringResource by lazy { s("statistics", 56196, 34) }
internal val Res.string.statisticsAgeing: StringResource by lazy { s("statisticsAgeing", 56231, 48) }
internal val Res.string.statsSubtitle: StringResource by lazy { s("statsSubtitle", 56280, 41) }
internal val Res.string.statsTitle: StringResource by lazy { s("statsTitle", 56322, 26) }
internal val Res.string.stats_dashboard_title: StringResource by lazy { s("stats_dashboard_title", 56349, 49) }
internal val Res.string.statusAccepted: StringResource by lazy { s("statusAccepted", 56399, 42) }
internal val Res.string.statusAcceptedFuture: StringResource by lazy { s("statusAcceptedFuture", 56442, 60) }
internal val Res.string.statusApplied: StringResource by lazy { s("statusApplied", 56503, 41) }
internal val Res.string.statusCount: StringResource by lazy { s("statusCount", 56545, 51) }
internal val Res.string.statusToAccept: StringResource by lazy { s("statusToAccept", 56597, 46) }
internal val Res.string.statusToSend: StringResource by lazy { s("statusToSend", 56644, 40) }
internal val Res.string.status_caballar: StringResource by lazy { s("status_caballar", 56685, 31) }
internal val Res.string.status_default: StringResource by lazy { s("status_default", 56717, 42) }
internal val Res.string.status_moved: StringResource by lazy { s("status_moved", 56760, 36) }
internal val Res.string.status_not_moved: StringResource by lazy { s("status_not_moved", 56797, 48) }
internal val Res.string.stop_editing_animals: StringResource by lazy { s("stop_editing_animals", 56846, 56) }
internal val Res.string.street: StringResource by lazy { s("street", 56903, 22) }
internal val Res.string.string: StringResource by lazy { s("string", 56926, 34) }
internal val Res.string.subscription_ending_soon: StringResource by lazy { s("subscription_ending_soon", 56961, 64) }
internal val Res.string.subscription_title: StringResource by lazy { s("subscription_title", 57026, 42) }
internal val Res.string.subscription_valid_until: StringResource by lazy { s("subscription_valid_until", 57069, 72) }
internal val Res.string.subtitle_label: StringResource by lazy { s("subtitle_label", 57142, 34) }
internal val Res.string.summaryLabel: StringResource by lazy { s("summaryLabel", 57177, 32) }
internal val Res.string.summary_title: StringResource by lazy { s("summary_title", 57210, 33) }
internal val Res.string.supplier: StringResource by lazy { s("supplier", 57244, 28) }
internal val Res.string.support: StringResource by lazy { s("support", 57273, 27) }
internal val Res.string.support_label: StringResource by lazy { s("support_label", 57301, 33) }
internal val Res.string.switch_map_style: StringResource by lazy { s("switch_map_style", 57335, 56) }
internal val Res.string.sync_status: StringResource by lazy { s("sync_status", 57392, 35) }
internal val Res.string.synchronize: StringResource by lazy { s("synchronize", 57428, 35) }
internal val Res.string.system_certificate_installer: StringResource by lazy { s("system_certificate_installer", 57464, 76) }
internal val Res.string.tag: StringResource by lazy { s("tag", 57541, 15) }
internal val Res.string.tagLabel: StringResource by lazy { s("tagLabel", 57557, 20) }
internal val Res.string.tag_group: StringResource by lazy { s("tag_group", 57578, 29) }
internal val Res.string.tag_number: StringResource by lazy { s("tag_number", 57608, 34) }
internal val Res.string.tags: StringResource by lazy { s("tags", 57643, 20) }
internal val Res.string.tagsTitle: StringResource by lazy { s("tagsTitle", 57664, 25) }
internal val Res.string.taskCountAction: StringResource by lazy { s("taskCountAction", 57690, 47) }
internal val Res.string.taskCountNegative: StringResource by lazy { s("taskCountNegative", 57738, 53) }
internal val Res.string.taskCountValue: StringResource by lazy { s("taskCountValue", 57792, 38) }
internal val Res.string.taskCountZero: StringResource by lazy { s("taskCountZero", 57831, 33) }
internal val Res.string.task_add_ear_tag_description: StringResource by lazy { s("task_add_ear_tag_description", 57865, 76) }
internal val Res.string.task_add_ear_tag_notification_description: StringResource by lazy { s("task_add_ear_tag_notification_description", 57942, 105) }
internal val Res.string.task_add_ear_tag_notification_title: StringResource by lazy { s("task_add_ear_tag_notification_title", 58048, 83) }
internal val Res.string.task_add_ear_tag_title: StringResource by lazy { s("task_add_ear_tag_title", 58132, 54) }
internal val Res.string.task_birth_notification_description: StringResource by lazy { s("task_birth_notification_description", 58187, 91) }
internal val Res.string.task_birth_notification_title: StringResource by lazy { s("task_birth_notification_title", 58279, 69) }
internal val Res.string.task_death_notification_description: StringResource by lazy { s("task_death_notification_description", 58349, 91) }
internal val Res.string.task_death_notification_title: StringResource by lazy { s("task_death_notification_title", 58441, 69) }
internal val Res.string.task_movement_notification_description: StringResource by lazy { s("task_movement_notification_description", 58511, 98) }
internal val Res.string.task_movement_notification_title: StringResource by lazy { s("task_movement_notification_title", 58610, 76) }
internal val Res.string.task_specify_code_description: StringResource by lazy { s("task_specify_code_description", 58687, 77) }
internal val Res.string.task_specify_code_title: StringResource by lazy { s("task_specify_code_title", 58765, 55) }
internal val Res.string.task_specify_gender_description: StringResource by lazy { s("task_specify_gender_description", 58821, 83) }
internal val Res.string.task_specify_gender_title: StringResource by lazy { s("task_specify_gender_title", 58905, 61) }
internal val Res.string.task_status_done: StringResource by lazy { s("task_status_done", 58967, 32) }
internal val Res.string.task_status_server_failure: StringResource by lazy { s("task_status_server_failure", 59000, 54) }
internal val Res.string.task_update_gender_notification_description: StringResource by lazy { s("task_update_gender_notification_description", 59055, 111) }
internal val Res.string.task_update_gender_notification_title: StringResource by lazy { s("task_update_gender_notification_title", 59167, 89) }
internal val Res.string.tasks: StringResource by lazy { s("tasks", 59257, 21) }
internal val Res.string.tasksDashboardTitle: StringResource by lazy { s("tasksDashboardTitle", 59279, 47) }
internal val Res.string.tasks_all_done: StringResource by lazy { s("tasks_all_done", 59327, 46) }
internal val Res.string.temporal: StringResource by lazy { s("temporal", 59374, 28) }
internal val Res.string.temporalMissing: StringResource by lazy { s("temporalMissing", 59403, 47) }
internal val Res.string.temporalOffLabel: StringResource by lazy { s("temporalOffLabel", 59451, 40) }
internal val Res.string.temporalOnLabel: StringResource by lazy { s("temporalOnLabel", 59492, 39) }
internal val Res.string.temporalTitle: StringResource by lazy { s("temporalTitle", 59532, 33) }
internal val Res.string.termsNotAccepted: StringResource by lazy { s("termsNotAccepted", 59566, 60) }
internal val Res.string.thirdHeaderText: StringResource by lazy { s("thirdHeaderText", 59627, 39) }
internal val Res.string.this_month: StringResource by lazy { s("this_month", 59667, 34) }
internal val Res.string.timeoutError: StringResource by lazy { s("timeoutError", 59702, 56) }
internal val Res.string.tip_preload_not_available: StringResource by lazy { s("tip_preload_not_available", 59759, 69) }
internal val Res.string.title: StringResource by lazy { s("title", 59829, 21) }
internal val Res.string.titleTutorialPlayer: StringResource by lazy { s("titleTutorialPlayer", 59851, 55) }
internal val Res.string.toAdultLabel: StringResource by lazy { s("toAdultLabel", 59907, 32) }
internal val Res.string.toExploitation: StringResource by lazy { s("toExploitation", 59940, 42) }
internal val Res.string.toFeederLabel: StringResource by lazy { s("toFeederLabel", 59983, 33) }
internal val Res.string.toReplacementLabel: StringResource by lazy { s("toReplacementLabel", 60017, 46) }
internal val Res.string.to_date: StringResource by lazy { s("to_date", 60064, 19) }
internal val Res.string.tokenLabel: StringResource by lazy { s("tokenLabel", 60084, 26) }
internal val Res.string.transponder: StringResource by lazy { s("transponder", 60111, 35) }
internal val Res.string.transportTypeLabel: StringResource by lazy { s("transportTypeLabel", 60147, 46) }
internal val Res.string.transport_data: StringResource by lazy { s("transport_data", 60194, 42) }
internal val Res.string.transport_type: StringResource by lazy { s("transport_type", 60237, 42) }
internal val Res.string.transport_type_horseback: StringResource by lazy { s("transport_type_horseback", 60280, 44) }
internal val Res.string.transport_type_on_foot: StringResource by lazy { s("transport_type_on_foot", 60325, 42) }
internal val Res.string.transport_type_ship: StringResource by lazy { s("transport_type_ship", 60368, 35) }
internal val Res.string.transport_type_trailer: StringResource by lazy { s("transport_type_trailer", 60404, 42) }
internal val Res.string.transport_type_train: StringResource by lazy { s("transport_type_train", 60447, 36) }
internal val Res.string.transport_type_truck: StringResource by lazy { s("transport_type_truck", 60484, 36) }
internal val Res.string.treatedConditionError: StringResource by lazy { s("treatedConditionError", 60521, 61) }
internal val Res.string.treatmentDurationError: StringResource by lazy { s("treatmentDurationError", 60583, 62) }
internal val Res.string.treatment_date_label: StringResource by lazy { s("treatment_date_label", 60646, 48) }
internal val Res.string.turn_off_data_sharing_with_mmo_management: StringResource by lazy { s("turn_off_data_sharing_with_mmo_management", 60695, 105) }
internal val Res.string.tutorials: StringResource by lazy { s("tutorials", 60801, 29) }
internal val Res.string.tutorials_search_placeholder: StringResource by lazy { s("tutorials_search_placeholder", 60831, 76) }
internal val Res.string.tutorials_title: StringResource by lazy { s("tutorials_title", 60908, 35) }
internal val Res.string.type_of_transport: StringResource by lazy { s("type_of_transport", 60944, 49) }
internal val Res.string.unSelectableAnimalClickMessage: StringResource by lazy { s("unSelectableAnimalClickMessage", 60994, 74) }
internal val Res.string.unconsolidated_birth_doe: StringResource by lazy { s("unconsolidated_birth_doe", 61069, 64) }
internal val Res.string.unconsolidated_births_title: StringResource by lazy { s("unconsolidated_births_title", 61134, 63) }
internal val Res.string.unconsolidated_francais_buck: StringResource by lazy { s("unconsolidated_francais_buck", 61198, 72) }
internal val Res.string.unconsolidated_french_animals: StringResource by lazy { s("unconsolidated_french_animals", 61271, 77) }
internal val Res.string.unconsolidated_french_animals_empty: StringResource by lazy { s("unconsolidated_french_animals_empty", 61349, 91) }
internal val Res.string.understand_the_risks: StringResource by lazy { s("understand_the_risks", 61441, 56) }
internal val Res.string.unexpectedStageMessage: StringResource by lazy { s("unexpectedStageMessage", 61498, 54) }
internal val Res.string.unisexLabel: StringResource by lazy { s("unisexLabel", 61553, 27) }
internal val Res.string.unknown: StringResource by lazy { s("unknown", 61581, 27) }
internal val Res.string.unknownError: StringResource by lazy { s("unknownError", 61609, 40) }
internal val Res.string.unknownLocationType: StringResource by lazy { s("unknownLocationType", 61650, 55) }
internal val Res.string.unmatched_animals_count: StringResource by lazy { s("unmatched_animals_count", 61706, 83) }
internal val Res.string.unselectableActionMessage: StringResource by lazy { s("unselectableActionMessage", 61790, 69) }
internal val Res.string.unselectableAnimalHint: StringResource by lazy { s("unselectableAnimalHint", 61860, 62) }
internal val Res.string.unselectableMessage: StringResource by lazy { s("unselectableMessage", 61923, 51) }
internal val Res.string.untrustedCertificateError: StringResource by lazy { s("untrustedCertificateError", 61975, 101) }
internal val Res.string.updateApp: StringResource by lazy { s("updateApp", 62077, 33) }
internal val Res.string.updateAppMessage: StringResource by lazy { s("updateAppMessage", 62111, 40) }
internal val Res.string.updateAppTitle: StringResource by lazy { s("updateAppTitle", 62152, 38) }
internal val Res.string.updateSelection: StringResource by lazy { s("updateSelection", 62191, 47) }
internal val Res.string.update_birth_dates: StringResource by lazy { s("update_birth_dates", 62239, 50) }
internal val Res.string.update_movement: StringResource by lazy { s("update_movement", 62290, 43) }
internal val Res.string.update_official_birth_date: StringResource by lazy { s("update_official_birth_date", 62334, 70) }
internal val Res.string.update_official_date_text: StringResource by lazy { s("update_official_date_text", 62405, 61) }
internal val Res.string.update_official_date_title: StringResource by lazy { s("update_official_date_title", 62467, 62) }
internal val Res.string.usecases_field_invalid: StringResource by lazy { s("usecases_field_invalid", 62530, 58) }
internal val Res.string.usecases_field_invalid_format: StringResource by lazy { s("usecases_field_invalid_format", 62589, 65) }
internal val Res.string.usecases_field_length_exceeded: StringResource by lazy { s("usecases_field_length_exceeded", 62655, 66) }
internal val Res.string.usecases_field_required: StringResource by lazy { s("usecases_field_required", 62722, 59) }
internal val Res.string.user_address: StringResource by lazy { s("user_address", 62782, 36) }
internal val Res.string.user_check_label: StringResource by lazy { s("user_check_label", 62819, 40) }
internal val Res.string.user_city: StringResource by lazy { s("user_city", 62860, 29) }
internal val Res.string.user_country: StringResource by lazy { s("user_country", 62890, 36) }
internal val Res.string.user_name: StringResource by lazy { s("user_name", 62927, 29) }
internal val Res.string.user_name_sharing_data: StringResource by lazy { s("user_name_sharing_data", 62957, 62) }
internal val Res.string.user_nif: StringResource by lazy { s("user_nif", 63020, 28) }
internal val Res.string.user_phone: StringResource by lazy { s("user_phone", 63049, 34) }
internal val Res.string.user_postal_code: StringResource by lazy { s("user_postal_code", 63084, 48) }
internal val Res.string.user_settings_confirm: StringResource by lazy { s("user_settings_confirm", 63133, 57) }
internal val Res.string.user_settings_confirm_message: StringResource by lazy { s("user_settings_confirm_message", 63191, 65) }
internal val Res.string.user_settings_confirm_title: StringResource by lazy { s("user_settings_confirm_title", 63257, 63) }
internal val Res.string.user_settings_title: StringResource by lazy { s("user_settings_title", 63321, 47) }
internal val Res.string.user_surnames: StringResource by lazy { s("user_surnames", 63369, 41) }
internal val Res.string.username: StringResource by lazy { s("username", 63411, 28) }
internal val Res.string.usernameAlreadyExists: StringResource by lazy { s("usernameAlreadyExists", 63440, 61) }
internal val Res.string.usernameLabel: StringResource by lazy { s("usernameLabel", 63502, 33) }
internal val Res.string.vacaPendingEvents: StringResource by lazy { s("vacaPendingEvents", 63536, 53) }
internal val Res.string.vacaStateMismatch: StringResource by lazy { s("vacaStateMismatch", 63590, 53) }
internal val Res.string.vaca_action: StringResource by lazy { s("vaca_action", 63644, 39) }
internal val Res.string.validateSubtitle: StringResource by lazy { s("validateSubtitle", 63684, 48) }
internal val Res.string.validateTitle: StringResource by lazy { s("validateTitle", 63733, 33) }
internal val Res.string.validate_user_animals_title: StringResource by lazy { s("validate_user_animals_title", 63767, 63) }
internal val Res.string.validate_user_file_name: StringResource by lazy { s("validate_user_file_name", 63831, 63) }
internal val Res.string.validationErrorTitle: StringResource by lazy { s("validationErrorTitle", 63895, 60) }
internal val Res.string.validationStatusLabel: StringResource by lazy { s("validationStatusLabel", 63956, 53) }
internal val Res.string.validation_discrepancy: StringResource by lazy { s("validation_discrepancy", 64010, 62) }
internal val Res.string.validation_error: StringResource by lazy { s("validation_error", 64073, 56) }
internal val Res.string.validation_incorrect_dob: StringResource by lazy { s("validation_incorrect_dob", 64130, 80) }
internal val Res.string.validation_success: StringResource by lazy { s("validation_success", 64211, 50) }
internal val Res.string.value_label: StringResource by lazy { s("value_label", 64262, 27) }
internal val Res.string.value_not_available: StringResource by lazy { s("value_not_available", 64290, 31) }
internal val Res.string.vehicle_license_plate: StringResource by lazy { s("vehicle_license_plate", 64322, 57) }
internal val Res.string.verify_certificate: StringResource by lazy { s("verify_certificate", 64380, 50) }
internal val Res.string.vet: StringResource by lazy { s("vet", 64431, 15) }
internal val Res.string.vetAssociationLabel: StringResource by lazy { s("vetAssociationLabel", 64447, 47) }
internal val Res.string.vetIdError: StringResource by lazy { s("vetIdError", 64495, 34) }
internal val Res.string.vetLabel: StringResource by lazy { s("vetLabel", 64530, 20) }
internal val Res.string.vetNameLabel: StringResource by lazy { s("vetNameLabel", 64551, 32) }
internal val Res.string.vetProfessionalNumberLabel: StringResource by lazy { s("vetProfessionalNumberLabel", 64584, 66) }
internal val Res.string.vetTreatment: StringResource by lazy { s("vetTreatment", 64651, 40) }
internal val Res.string.vetTreatmentsSubtitle: StringResource by lazy { s("vetTreatmentsSubtitle", 64692, 61) }
internal val Res.string.vetTreatmentsTitle: StringResource by lazy { s("vetTreatmentsTitle", 64754, 46) }
internal val Res.string.vet_association: StringResource by lazy { s("vet_association", 64801, 43) }
internal val Res.string.vet_details_title: StringResource by lazy { s("vet_details_title", 64845, 41) }
internal val Res.string.vet_label: StringResource by lazy { s("vet_label", 64887, 21) }
internal val Res.string.vet_list_title: StringResource by lazy { s("vet_list_title", 64909, 34) }
internal val Res.string.vet_name: StringResource by lazy { s("vet_name", 64944, 28) }
internal val Res.string.vets: StringResource by lazy { s("vets", 64973, 20) }
internal val Res.string.videos: StringResource by lazy { s("videos", 64994, 22) }
internal val Res.string.videosOpenedMessage: StringResource by lazy { s("videosOpenedMessage", 65017, 47) }
internal val Res.string.vpnet_gender: StringResource by lazy { s("vpnet_gender", 65065, 44) }
internal val Res.string.waitTimeMeatError: StringResource by lazy { s("waitTimeMeatError", 65110, 53) }
internal val Res.string.waitTimeMilkError: StringResource by lazy { s("waitTimeMilkError", 65164, 53) }
internal val Res.string.warning_no_name: StringResource by lazy { s("warning_no_name", 65218, 43) }
internal val Res.string.weanLabel: StringResource by lazy { s("weanLabel", 65262, 25) }
internal val Res.string.weaning_age_months: StringResource by lazy { s("weaning_age_months", 65288, 50) }
internal val Res.string.weight: StringResource by lazy { s("weight", 65339, 22) }
internal val Res.string.weight_at_birth_label: StringResource by lazy { s("weight_at_birth_label", 65362, 49) }
internal val Res.string.weight_at_birth_title: StringResource by lazy { s("weight_at_birth_title", 65412, 49) }
internal val Res.string.weight_label: StringResource by lazy { s("weight_label", 65462, 28) }
internal val Res.string.weight_stats_title: StringResource by lazy { s("weight_stats_title", 65491, 42) }
internal val Res.string.welcome_message: StringResource by lazy { s("welcome_message", 65534, 47) }
internal val Res.string.welcome_subtitle: StringResource by lazy { s("welcome_subtitle", 65582, 48) }
internal val Res.string.welcome_title: StringResource by lazy { s("welcome_title", 65631, 33) }
internal val Res.string.withdrawal_days: StringResource by lazy { s("withdrawal_days", 65665, 43) }
internal val Res.string.year_suggestion: StringResource by lazy { s("year_suggestion", 65709, 43) }
internal val Res.string.yes: StringResource by lazy { s("yes", 65753, 15) }
internal val Res.string.youngStatsFirstColumnTitle: StringResource by lazy { s("youngStatsFirstColumnTitle", 65769, 66) }
internal val Res.string.youngStatsSecondColumnTitle: StringResource by lazy { s("youngStatsSecondColumnTitle", 65836, 71) }
internal val Res.string.youngStatsTitle: StringResource by lazy { s("youngStatsTitle", 65908, 39) }
internal val Res.string.zalvitro_advanced_core_backport_note: StringResource by lazy { s("zalvitro_advanced_core_backport_note", 65948, 92) }
internal val Res.string.zalvitro_advanced_screen_title: StringResource by lazy { s("zalvitro_advanced_screen_title", 66041, 70) }
internal val Res.string.zip_code: StringResource by lazy { s("zip_code", 66112, 28) }

@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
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
  map.put("showDrugTitle", Res.string.showDrugTitle)
  map.put("show_animals", Res.string.show_animals)
  map.put("show_my_location", Res.string.show_my_location)
  map.put("sick", Res.string.sick)
  map.put("signOutConfirm", Res.string.signOutConfirm)
  map.put("signOutDismiss", Res.string.signOutDismiss)
  map.put("signOutLabel", Res.string.signOutLabel)
  map.put("signOutMessage", Res.string.signOutMessage)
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
  map.put("sortDialogTitle", Res.string.sortDialogTitle)
  map.put("source", Res.string.source)
  map.put("spanish_province_select_label", Res.string.spanish_province_select_label)
  map.put("speciesRequired", Res.string.speciesRequired)
  map.put("species_caballar", Res.string.species_caballar)
  map.put("species_caprino", Res.string.species_caprino)
  map.put("species_ovino", Res.string.species_ovino)
  map.put("species_vacuno", Res.string.species_vacuno)
  map.put("split_herd", Res.string.split_herd)
  map.put("stage", Res.string.stage)
  map.put("stageRequired", Res.string.stageRequired)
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
  map.put("sync_status", Res.string.sync_status)
  map.put("synchronize", Res.string.synchronize)
  map.put("system_certificate_installer", Res.string.system_certificate_installer)
  map.put("tag", Res.string.tag)
  map.put("tagLabel", Res.string.tagLabel)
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
  map.put("titleTutorialPlayer", Res.string.titleTutorialPlayer)
  map.put("toAdultLabel", Res.string.toAdultLabel)
  map.put("toExploitation", Res.string.toExploitation)
  map.put("toFeederLabel", Res.string.toFeederLabel)
  map.put("toReplacementLabel", Res.string.toReplacementLabel)
  map.put("to_date", Res.string.to_date)
  map.put("tokenLabel", Res.string.tokenLabel)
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
