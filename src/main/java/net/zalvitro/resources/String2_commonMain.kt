@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

internal val StringHolder.phone: StringResource by lazy { s("phone", 54341, 21) }
internal val StringHolder.phoneRequired: StringResource by lazy { s("phoneRequired", 54363, 29) }
internal val StringHolder.portal_desc_interactive: StringResource by lazy { s("portal_desc_interactive", 54393, 95) }
internal val StringHolder.portal_desc_unattended: StringResource by lazy { s("portal_desc_unattended", 54489, 94) }
internal val StringHolder.portal_setup_description: StringResource by lazy { s("portal_setup_description", 54584, 172) }
internal val StringHolder.portal_setup_downloading: StringResource by lazy { s("portal_setup_downloading", 54757, 56) }
internal val StringHolder.portal_setup_installing: StringResource by lazy { s("portal_setup_installing", 54814, 51) }
internal val StringHolder.portal_setup_title: StringResource by lazy { s("portal_setup_title", 54866, 42) }
internal val StringHolder.portal_title: StringResource by lazy { s("portal_title", 54909, 36) }
internal val StringHolder.portal_working_in_background: StringResource by lazy { s("portal_working_in_background", 54946, 100) }
internal val StringHolder.poultryNumberTaken: StringResource by lazy { s("poultryNumberTaken", 55047, 42) }
internal val StringHolder.poultry_number: StringResource by lazy { s("poultry_number", 55090, 38) }
internal val StringHolder.pregnancy_status: StringResource by lazy { s("pregnancy_status", 55129, 48) }
internal val StringHolder.pregnancy_status_empty: StringResource by lazy { s("pregnancy_status_empty", 55178, 38) }
internal val StringHolder.pregnancy_status_inseminated: StringResource by lazy { s("pregnancy_status_inseminated", 55217, 52) }
internal val StringHolder.pregnancy_status_nursing: StringResource by lazy { s("pregnancy_status_nursing", 55270, 44) }
internal val StringHolder.pregnancy_status_pregnant: StringResource by lazy { s("pregnancy_status_pregnant", 55315, 45) }
internal val StringHolder.pregnant: StringResource by lazy { s("pregnant", 55361, 28) }
internal val StringHolder.primaryActionLabel: StringResource by lazy { s("primaryActionLabel", 55390, 38) }
internal val StringHolder.primarySubtitle: StringResource by lazy { s("primarySubtitle", 55429, 71) }
internal val StringHolder.primaryTitle: StringResource by lazy { s("primaryTitle", 55501, 28) }
internal val StringHolder.profile: StringResource by lazy { s("profile", 55530, 27) }
internal val StringHolder.provider_label: StringResource by lazy { s("provider_label", 55558, 34) }
internal val StringHolder.provider_name: StringResource by lazy { s("provider_name", 55593, 41) }
internal val StringHolder.province: StringResource by lazy { s("province", 55635, 28) }
internal val StringHolder.province_label: StringResource by lazy { s("province_label", 55664, 34) }
internal val StringHolder.proxyError: StringResource by lazy { s("proxyError", 55699, 78) }
internal val StringHolder.purchase: StringResource by lazy { s("purchase", 55778, 28) }
internal val StringHolder.purchaseDate: StringResource by lazy { s("purchaseDate", 55807, 40) }
internal val StringHolder.purchaseOriginLabel: StringResource by lazy { s("purchaseOriginLabel", 55848, 43) }
internal val StringHolder.purchase_date_required: StringResource by lazy { s("purchase_date_required", 55892, 66) }
internal val StringHolder.purchase_destination_required: StringResource by lazy { s("purchase_destination_required", 55959, 81) }
internal val StringHolder.purchase_or_import_date: StringResource by lazy { s("purchase_or_import_date", 56041, 63) }
internal val StringHolder.purchased: StringResource by lazy { s("purchased", 56105, 29) }
internal val StringHolder.quantity: StringResource by lazy { s("quantity", 56135, 48) }
internal val StringHolder.race: StringResource by lazy { s("race", 56184, 20) }
internal val StringHolder.raceIdRequired: StringResource by lazy { s("raceIdRequired", 56205, 30) }
internal val StringHolder.racePointsLabel: StringResource by lazy { s("racePointsLabel", 56236, 39) }
internal val StringHolder.raceRequired: StringResource by lazy { s("raceRequired", 56276, 28) }
internal val StringHolder.race_label: StringResource by lazy { s("race_label", 56305, 26) }
internal val StringHolder.rateLimitError: StringResource by lazy { s("rateLimitError", 56332, 70) }
internal val StringHolder.rateSubtitle: StringResource by lazy { s("rateSubtitle", 56403, 44) }
internal val StringHolder.rateTitle: StringResource by lazy { s("rateTitle", 56448, 29) }
internal val StringHolder.recommended_update_confirm: StringResource by lazy { s("recommended_update_confirm", 56478, 42) }
internal val StringHolder.recommended_update_dismiss: StringResource by lazy { s("recommended_update_dismiss", 56521, 42) }
internal val StringHolder.recommended_update_message: StringResource by lazy { s("recommended_update_message", 56564, 86) }
internal val StringHolder.recommended_update_title: StringResource by lazy { s("recommended_update_title", 56651, 56) }
internal val StringHolder.record: StringResource by lazy { s("record", 56708, 22) }
internal val StringHolder.recordRequired: StringResource by lazy { s("recordRequired", 56731, 30) }
internal val StringHolder.record_exit: StringResource by lazy { s("record_exit", 56762, 35) }
internal val StringHolder.recoveryEmailAlreadySent: StringResource by lazy { s("recoveryEmailAlreadySent", 56798, 76) }
internal val StringHolder.recoveryEmailSent: StringResource by lazy { s("recoveryEmailSent", 56875, 85) }
internal val StringHolder.refresh: StringResource by lazy { s("refresh", 56961, 27) }
internal val StringHolder.refresh_from_sir: StringResource by lazy { s("refresh_from_sir", 56989, 48) }
internal val StringHolder.refresh_status: StringResource by lazy { s("refresh_status", 57038, 50) }
internal val StringHolder.regionLabel: StringResource by lazy { s("regionLabel", 57089, 27) }
internal val StringHolder.regionRequired: StringResource by lazy { s("regionRequired", 57117, 34) }
internal val StringHolder.registerTitle: StringResource by lazy { s("registerTitle", 57152, 29) }
internal val StringHolder.registration_number: StringResource by lazy { s("registration_number", 57182, 55) }
internal val StringHolder.reject_mistyped_code: StringResource by lazy { s("reject_mistyped_code", 57238, 36) }
internal val StringHolder.reject_task: StringResource by lazy { s("reject_task", 57275, 35) }
internal val StringHolder.reload: StringResource by lazy { s("reload", 57311, 22) }
internal val StringHolder.remember_password_title: StringResource by lazy { s("remember_password_title", 57334, 59) }
internal val StringHolder.reminderRowSubtitle: StringResource by lazy { s("reminderRowSubtitle", 57394, 55) }
internal val StringHolder.reminderRowTitle: StringResource by lazy { s("reminderRowTitle", 57450, 40) }
internal val StringHolder.remove: StringResource by lazy { s("remove", 57491, 22) }
internal val StringHolder.removeDescriptionPluralPastContinuous: StringResource by lazy { s("removeDescriptionPluralPastContinuous", 57514, 101) }
internal val StringHolder.removeDescriptionSinglePastContinuous: StringResource by lazy { s("removeDescriptionSinglePastContinuous", 57616, 101) }
internal val StringHolder.removeDescriptionSinglePastSimple: StringResource by lazy { s("removeDescriptionSinglePastSimple", 57718, 93) }
internal val StringHolder.removeDestination: StringResource by lazy { s("removeDestination", 57812, 49) }
internal val StringHolder.removeDoneMessage: StringResource by lazy { s("removeDoneMessage", 57862, 53) }
internal val StringHolder.removeTitlePlural: StringResource by lazy { s("removeTitlePlural", 57916, 53) }
internal val StringHolder.remove_certificate: StringResource by lazy { s("remove_certificate", 57970, 50) }
internal val StringHolder.remove_confirm: StringResource by lazy { s("remove_confirm", 58021, 30) }
internal val StringHolder.remove_dialog_text: StringResource by lazy { s("remove_dialog_text", 58052, 62) }
internal val StringHolder.remove_dialog_title: StringResource by lazy { s("remove_dialog_title", 58115, 35) }
internal val StringHolder.remove_message: StringResource by lazy { s("remove_message", 58151, 130) }
internal val StringHolder.remove_sex_differences: StringResource by lazy { s("remove_sex_differences", 58282, 54) }
internal val StringHolder.remove_title: StringResource by lazy { s("remove_title", 58337, 44) }
internal val StringHolder.renew_subscription: StringResource by lazy { s("renew_subscription", 58382, 50) }
internal val StringHolder.reportFailure: StringResource by lazy { s("reportFailure", 58433, 57) }
internal val StringHolder.reproduction: StringResource by lazy { s("reproduction", 58491, 36) }
internal val StringHolder.reproduction_breeds: StringResource by lazy { s("reproduction_breeds", 58528, 47) }
internal val StringHolder.reproduction_card_description: StringResource by lazy { s("reproduction_card_description", 58576, 77) }
internal val StringHolder.reproduction_card_title: StringResource by lazy { s("reproduction_card_title", 58654, 55) }
internal val StringHolder.reproduction_dashboard: StringResource by lazy { s("reproduction_dashboard", 58710, 50) }
internal val StringHolder.requestPassword: StringResource by lazy { s("requestPassword", 58761, 47) }
internal val StringHolder.request_password: StringResource by lazy { s("request_password", 58809, 48) }
internal val StringHolder.requiredFieldError: StringResource by lazy { s("requiredFieldError", 58858, 54) }
internal val StringHolder.requiredLinkedRecord: StringResource by lazy { s("requiredLinkedRecord", 58913, 64) }
internal val StringHolder.requiredRaceId: StringResource by lazy { s("requiredRaceId", 58978, 50) }
internal val StringHolder.required_administration: StringResource by lazy { s("required_administration", 59029, 51) }
internal val StringHolder.restoreGroupError: StringResource by lazy { s("restoreGroupError", 59081, 113) }
internal val StringHolder.retry: StringResource by lazy { s("retry", 59195, 21) }
internal val StringHolder.retry_verification: StringResource by lazy { s("retry_verification", 59217, 42) }
internal val StringHolder.reviews_to_do: StringResource by lazy { s("reviews_to_do", 59260, 41) }
internal val StringHolder.sale: StringResource by lazy { s("sale", 59302, 20) }
internal val StringHolder.saleDate: StringResource by lazy { s("saleDate", 59323, 28) }
internal val StringHolder.saleTargetLabel: StringResource by lazy { s("saleTargetLabel", 59352, 35) }
internal val StringHolder.sale_date: StringResource by lazy { s("sale_date", 59388, 29) }
internal val StringHolder.sale_required: StringResource by lazy { s("sale_required", 59418, 85) }
internal val StringHolder.sameOriginAndDestinationExploitation: StringResource by lazy { s("sameOriginAndDestinationExploitation", 59504, 124) }
internal val StringHolder.sanitation: StringResource by lazy { s("sanitation", 59629, 34) }
internal val StringHolder.save: StringResource by lazy { s("save", 59664, 20) }
internal val StringHolder.search_herd: StringResource by lazy { s("search_herd", 59685, 35) }
internal val StringHolder.secondHeaderText: StringResource by lazy { s("secondHeaderText", 59721, 44) }
internal val StringHolder.secondSeriesLabelEnd: StringResource by lazy { s("secondSeriesLabelEnd", 59766, 36) }
internal val StringHolder.secondSeriesLabelStart: StringResource by lazy { s("secondSeriesLabelStart", 59803, 38) }
internal val StringHolder.secondaryActionLabel: StringResource by lazy { s("secondaryActionLabel", 59842, 52) }
internal val StringHolder.secondarySubtitle: StringResource by lazy { s("secondarySubtitle", 59895, 53) }
internal val StringHolder.secondaryTitle: StringResource by lazy { s("secondaryTitle", 59949, 38) }
internal val StringHolder.seen_animals_title: StringResource by lazy { s("seen_animals_title", 59988, 42) }
internal val StringHolder.selectAnimals: StringResource by lazy { s("selectAnimals", 60031, 41) }
internal val StringHolder.selectLanguageSubtitle: StringResource by lazy { s("selectLanguageSubtitle", 60073, 62) }
internal val StringHolder.selectLanguageTitle: StringResource by lazy { s("selectLanguageTitle", 60136, 39) }
internal val StringHolder.select_animals_to_move: StringResource by lazy { s("select_animals_to_move", 60176, 62) }
internal val StringHolder.select_cattle_stage_title: StringResource by lazy { s("select_cattle_stage_title", 60239, 61) }
internal val StringHolder.select_certificate: StringResource by lazy { s("select_certificate", 60301, 50) }
internal val StringHolder.select_stage_clear: StringResource by lazy { s("select_stage_clear", 60352, 34) }
internal val StringHolder.select_stage_confirm_clear: StringResource by lazy { s("select_stage_confirm_clear", 60387, 62) }
internal val StringHolder.select_stage_dialog_body: StringResource by lazy { s("select_stage_dialog_body", 60450, 136) }
internal val StringHolder.select_stage_dialog_title: StringResource by lazy { s("select_stage_dialog_title", 60587, 49) }
internal val StringHolder.select_stage_hint: StringResource by lazy { s("select_stage_hint", 60637, 109) }
internal val StringHolder.select_stage_info_stages_text: StringResource by lazy { s("select_stage_info_stages_text", 60747, 121) }
internal val StringHolder.select_stage_info_title: StringResource by lazy { s("select_stage_info_title", 60869, 59) }
internal val StringHolder.select_stage_info_weaning_text: StringResource by lazy { s("select_stage_info_weaning_text", 60929, 78) }
internal val StringHolder.select_stage_last_stage_warning: StringResource by lazy { s("select_stage_last_stage_warning", 61008, 135) }
internal val StringHolder.select_stage_title: StringResource by lazy { s("select_stage_title", 61144, 54) }
internal val StringHolder.selectableActionMessage: StringResource by lazy { s("selectableActionMessage", 61199, 111) }
internal val StringHolder.selectableAnimalClickMessage: StringResource by lazy { s("selectableAnimalClickMessage", 61311, 76) }
internal val StringHolder.selectableAnimalHint: StringResource by lazy { s("selectableAnimalHint", 61388, 68) }
internal val StringHolder.selectableMessage: StringResource by lazy { s("selectableMessage", 61457, 69) }
internal val StringHolder.selected_animal: StringResource by lazy { s("selected_animal", 61527, 43) }
internal val StringHolder.selection_hint: StringResource by lazy { s("selection_hint", 61571, 62) }
internal val StringHolder.selection_tip: StringResource by lazy { s("selection_tip", 61634, 85) }
internal val StringHolder.selection_title: StringResource by lazy { s("selection_title", 61720, 39) }
internal val StringHolder.sell: StringResource by lazy { s("sell", 61760, 20) }
internal val StringHolder.send_now: StringResource by lazy { s("send_now", 61781, 28) }
internal val StringHolder.serverUnavailableError: StringResource by lazy { s("serverUnavailableError", 61810, 66) }
internal val StringHolder.settings: StringResource by lazy { s("settings", 61877, 28) }
internal val StringHolder.settingsRowSubtitle: StringResource by lazy { s("settingsRowSubtitle", 61906, 63) }
internal val StringHolder.settingsRowTitle: StringResource by lazy { s("settingsRowTitle", 61970, 36) }
internal val StringHolder.shareRowSubtitle: StringResource by lazy { s("shareRowSubtitle", 62007, 60) }
internal val StringHolder.shareRowTitle: StringResource by lazy { s("shareRowTitle", 62068, 41) }
internal val StringHolder.shared_certificate_store: StringResource by lazy { s("shared_certificate_store", 62110, 152) }
internal val StringHolder.sheet_import_device_text: StringResource by lazy { s("sheet_import_device_text", 62263, 116) }
internal val StringHolder.sheet_import_info: StringResource by lazy { s("sheet_import_info", 62380, 145) }
internal val StringHolder.sheet_import_synchronize: StringResource by lazy { s("sheet_import_synchronize", 62526, 48) }
internal val StringHolder.sheet_import_text: StringResource by lazy { s("sheet_import_text", 62575, 97) }
internal val StringHolder.sheet_import_title: StringResource by lazy { s("sheet_import_title", 62673, 58) }
internal val StringHolder.shortCode: StringResource by lazy { s("shortCode", 62732, 33) }
internal val StringHolder.showArchivedLabel: StringResource by lazy { s("showArchivedLabel", 62766, 45) }
internal val StringHolder.showDrugTitle: StringResource by lazy { s("showDrugTitle", 62812, 29) }
internal val StringHolder.show_animals: StringResource by lazy { s("show_animals", 62842, 36) }
internal val StringHolder.show_my_location: StringResource by lazy { s("show_my_location", 62879, 48) }
internal val StringHolder.sick: StringResource by lazy { s("sick", 62928, 20) }
internal val StringHolder.signOutConfirm: StringResource by lazy { s("signOutConfirm", 62949, 34) }
internal val StringHolder.signOutDismiss: StringResource by lazy { s("signOutDismiss", 62984, 30) }
internal val StringHolder.signOutLabel: StringResource by lazy { s("signOutLabel", 63015, 32) }
internal val StringHolder.signOutMessage: StringResource by lazy { s("signOutMessage", 63048, 54) }
internal val StringHolder.signOutSubtitle: StringResource by lazy { s("signOutSubtitle", 63103, 67) }
internal val StringHolder.signOutTitle: StringResource by lazy { s("signOutTitle", 63171, 32) }
internal val StringHolder.signUp: StringResource by lazy { s("signUp", 63204, 26) }
internal val StringHolder.signUpPrimaryButtonText: StringResource by lazy { s("signUpPrimaryButtonText", 63231, 43) }
internal val StringHolder.signUpSecondaryButtonText: StringResource by lazy { s("signUpSecondaryButtonText", 63275, 69) }
internal val StringHolder.sign_in: StringResource by lazy { s("sign_in", 63345, 27) }
internal val StringHolder.sign_in_description: StringResource by lazy { s("sign_in_description", 63373, 75) }
internal val StringHolder.sign_in_title: StringResource by lazy { s("sign_in_title", 63449, 33) }
internal val StringHolder.sign_out: StringResource by lazy { s("sign_out", 63483, 28) }
internal val StringHolder.sign_up: StringResource by lazy { s("sign_up", 63512, 27) }
internal val StringHolder.sirNameFormat: StringResource by lazy { s("sirNameFormat", 63540, 29) }
internal val StringHolder.sir_fallback_name: StringResource by lazy { s("sir_fallback_name", 63570, 49) }
internal val StringHolder.skip: StringResource by lazy { s("skip", 63620, 20) }
internal val StringHolder.software_suffix: StringResource by lazy { s("software_suffix", 63641, 31) }
internal val StringHolder.sold: StringResource by lazy { s("sold", 63673, 20) }
internal val StringHolder.soldLabel: StringResource by lazy { s("soldLabel", 63694, 25) }
internal val StringHolder.sortAscending: StringResource by lazy { s("sortAscending", 63720, 33) }
internal val StringHolder.sortBy: StringResource by lazy { s("sortBy", 63754, 26) }
internal val StringHolder.sortByFemaleCode: StringResource by lazy { s("sortByFemaleCode", 63781, 40) }
internal val StringHolder.sortByWorstScore: StringResource by lazy { s("sortByWorstScore", 63822, 40) }
internal val StringHolder.sortDescending: StringResource by lazy { s("sortDescending", 63863, 38) }
internal val StringHolder.sortDialogTitle: StringResource by lazy { s("sortDialogTitle", 63902, 35) }
internal val StringHolder.source: StringResource by lazy { s("source", 63938, 22) }
internal val StringHolder.spanish_province_select_label: StringResource by lazy { s("spanish_province_select_label", 63961, 49) }
internal val StringHolder.speciesDisabled: StringResource by lazy { s("speciesDisabled", 64011, 87) }
internal val StringHolder.speciesInvalid: StringResource by lazy { s("speciesInvalid", 64099, 98) }
internal val StringHolder.speciesRequired: StringResource by lazy { s("speciesRequired", 64198, 35) }
internal val StringHolder.species_caballar: StringResource by lazy { s("species_caballar", 64234, 32) }
internal val StringHolder.species_caprino: StringResource by lazy { s("species_caprino", 64267, 31) }
internal val StringHolder.species_ovino: StringResource by lazy { s("species_ovino", 64299, 29) }
internal val StringHolder.species_vacuno: StringResource by lazy { s("species_vacuno", 64329, 30) }
internal val StringHolder.split_herd: StringResource by lazy { s("split_herd", 64360, 34) }
internal val StringHolder.stage: StringResource by lazy { s("stage", 64395, 21) }
internal val StringHolder.stageAdult: StringResource by lazy { s("stageAdult", 64417, 26) }
internal val StringHolder.stageAdultShort: StringResource by lazy { s("stageAdultShort", 64444, 27) }
internal val StringHolder.stageChild: StringResource by lazy { s("stageChild", 64472, 26) }
internal val StringHolder.stageChildShort: StringResource by lazy { s("stageChildShort", 64499, 27) }
internal val StringHolder.stageRequired: StringResource by lazy { s("stageRequired", 64527, 29) }
internal val StringHolder.stageSenior: StringResource by lazy { s("stageSenior", 64557, 27) }
internal val StringHolder.stageSeniorShort: StringResource by lazy { s("stageSeniorShort", 64585, 28) }
internal val StringHolder.stageWeaned: StringResource by lazy { s("stageWeaned", 64614, 27) }
internal val StringHolder.stageWeanedShort: StringResource by lazy { s("stageWeanedShort", 64642, 28) }
internal val StringHolder.stageYoung: StringResource by lazy { s("stageYoung", 64671, 26) }
internal val StringHolder.stageYoungShort: StringResource by lazy { s("stageYoungShort", 64698, 27) }
internal val StringHolder.stage_changes: StringResource by lazy { s("stage_changes", 64726, 41) }
internal val StringHolder.stage_with_short_name: StringResource by lazy { s("stage_with_short_name", 64768, 45) }
internal val StringHolder.stages_title: StringResource by lazy { s("stages_title", 64814, 28) }
internal val StringHolder.startAfterToday: StringResource by lazy { s("startAfterToday", 64843, 75) }
internal val StringHolder.startDate: StringResource by lazy { s("startDate", 64919, 33) }
internal val StringHolder.start_date: StringResource by lazy { s("start_date", 64953, 34) }
internal val StringHolder.start_demo_description: StringResource by lazy { s("start_demo_description", 64988, 74) }
internal val StringHolder.start_demo_title: StringResource by lazy { s("start_demo_title", 65063, 40) }
internal val StringHolder.state: StringResource by lazy { s("state", 65104, 25) }
internal val StringHolder.statistics: StringResource by lazy { s("statistics", 65130, 34) }
internal val StringHolder.statisticsAgeing: StringResource by lazy { s("statisticsAgeing", 65165, 32) }
internal val StringHolder.statsSubtitle: StringResource by lazy { s("statsSubtitle", 65198, 73) }
internal val StringHolder.statsTitle: StringResource by lazy { s("statsTitle", 65272, 26) }
internal val StringHolder.stats_dashboard_title: StringResource by lazy { s("stats_dashboard_title", 65299, 45) }
internal val StringHolder.statusAccepted: StringResource by lazy { s("statusAccepted", 65345, 34) }
internal val StringHolder.statusAcceptedFuture: StringResource by lazy { s("statusAcceptedFuture", 65380, 60) }
internal val StringHolder.statusApplied: StringResource by lazy { s("statusApplied", 65441, 33) }
internal val StringHolder.statusCount: StringResource by lazy { s("statusCount", 65475, 51) }
internal val StringHolder.statusToAccept: StringResource by lazy { s("statusToAccept", 65527, 34) }
internal val StringHolder.statusToSend: StringResource by lazy { s("statusToSend", 65562, 32) }
internal val StringHolder.status_caballar: StringResource by lazy { s("status_caballar", 65595, 31) }
internal val StringHolder.status_default: StringResource by lazy { s("status_default", 65627, 30) }
internal val StringHolder.status_moved: StringResource by lazy { s("status_moved", 65658, 28) }
internal val StringHolder.status_not_moved: StringResource by lazy { s("status_not_moved", 65687, 36) }
internal val StringHolder.stop_editing_animals: StringResource by lazy { s("stop_editing_animals", 65724, 56) }
internal val StringHolder.street: StringResource by lazy { s("street", 65781, 22) }
internal val StringHolder.string: StringResource by lazy { s("string", 65804, 50) }
internal val StringHolder.subscriptionSubtitle: StringResource by lazy { s("subscriptionSubtitle", 65855, 60) }
internal val StringHolder.subscriptionTitle: StringResource by lazy { s("subscriptionTitle", 65916, 41) }
internal val StringHolder.subscription_ending_soon: StringResource by lazy { s("subscription_ending_soon", 65958, 68) }
internal val StringHolder.subscription_title: StringResource by lazy { s("subscription_title", 66027, 42) }
internal val StringHolder.subscription_valid_until: StringResource by lazy { s("subscription_valid_until", 66070, 72) }
internal val StringHolder.subtitle_label: StringResource by lazy { s("subtitle_label", 66143, 46) }
internal val StringHolder.summaryLabel: StringResource by lazy { s("summaryLabel", 66190, 48) }
internal val StringHolder.summary_title: StringResource by lazy { s("summary_title", 66239, 33) }
internal val StringHolder.supplier: StringResource by lazy { s("supplier", 66273, 28) }
internal val StringHolder.support: StringResource by lazy { s("support", 66302, 27) }
internal val StringHolder.support_label: StringResource by lazy { s("support_label", 66330, 37) }
internal val StringHolder.switch_map_style: StringResource by lazy { s("switch_map_style", 66368, 56) }
internal val StringHolder.syncStatusSubtitle: StringResource by lazy { s("syncStatusSubtitle", 66425, 66) }
internal val StringHolder.syncStatusTitle: StringResource by lazy { s("syncStatusTitle", 66492, 43) }
internal val StringHolder.sync_status: StringResource by lazy { s("sync_status", 66536, 35) }
internal val StringHolder.synchronize: StringResource by lazy { s("synchronize", 66572, 35) }
internal val StringHolder.system_certificate_installer: StringResource by lazy { s("system_certificate_installer", 66608, 152) }
internal val StringHolder.tag: StringResource by lazy { s("tag", 66761, 15) }
internal val StringHolder.tagLabel: StringResource by lazy { s("tagLabel", 66777, 20) }
internal val StringHolder.tagListTitle: StringResource by lazy { s("tagListTitle", 66798, 28) }
internal val StringHolder.tag_group: StringResource by lazy { s("tag_group", 66827, 25) }
internal val StringHolder.tag_number: StringResource by lazy { s("tag_number", 66853, 34) }
internal val StringHolder.tags: StringResource by lazy { s("tags", 66888, 20) }
internal val StringHolder.tagsTitle: StringResource by lazy { s("tagsTitle", 66909, 25) }
internal val StringHolder.taskCountAction: StringResource by lazy { s("taskCountAction", 66935, 31) }
internal val StringHolder.taskCountNegative: StringResource by lazy { s("taskCountNegative", 66967, 49) }
internal val StringHolder.taskCountValue: StringResource by lazy { s("taskCountValue", 67017, 58) }
internal val StringHolder.taskCountZero: StringResource by lazy { s("taskCountZero", 67076, 49) }
internal val StringHolder.task_add_ear_tag_description: StringResource by lazy { s("task_add_ear_tag_description", 67126, 104) }
internal val StringHolder.task_add_ear_tag_notification_description: StringResource by lazy { s("task_add_ear_tag_notification_description", 67231, 113) }
internal val StringHolder.task_add_ear_tag_notification_title: StringResource by lazy { s("task_add_ear_tag_notification_title", 67345, 71) }
internal val StringHolder.task_add_ear_tag_title: StringResource by lazy { s("task_add_ear_tag_title", 67417, 46) }
internal val StringHolder.task_birth_notification_description: StringResource by lazy { s("task_birth_notification_description", 67464, 103) }
internal val StringHolder.task_birth_notification_title: StringResource by lazy { s("task_birth_notification_title", 67568, 61) }
internal val StringHolder.task_death_notification_description: StringResource by lazy { s("task_death_notification_description", 67630, 103) }
internal val StringHolder.task_death_notification_title: StringResource by lazy { s("task_death_notification_title", 67734, 61) }
internal val StringHolder.task_movement_notification_description: StringResource by lazy { s("task_movement_notification_description", 67796, 110) }
internal val StringHolder.task_movement_notification_title: StringResource by lazy { s("task_movement_notification_title", 67907, 68) }
internal val StringHolder.task_specify_code_description: StringResource by lazy { s("task_specify_code_description", 67976, 93) }
internal val StringHolder.task_specify_code_title: StringResource by lazy { s("task_specify_code_title", 68070, 59) }
internal val StringHolder.task_specify_gender_description: StringResource by lazy { s("task_specify_gender_description", 68130, 79) }
internal val StringHolder.task_specify_gender_title: StringResource by lazy { s("task_specify_gender_title", 68210, 49) }
internal val StringHolder.task_status_done: StringResource by lazy { s("task_status_done", 68260, 32) }
internal val StringHolder.task_status_server_failure: StringResource by lazy { s("task_status_server_failure", 68293, 54) }
internal val StringHolder.task_update_gender_notification_description: StringResource by lazy { s("task_update_gender_notification_description", 68348, 135) }
internal val StringHolder.task_update_gender_notification_title: StringResource by lazy { s("task_update_gender_notification_title", 68484, 77) }
internal val StringHolder.tasks: StringResource by lazy { s("tasks", 68562, 21) }
internal val StringHolder.tasksDashboardTitle: StringResource by lazy { s("tasksDashboardTitle", 68584, 47) }
internal val StringHolder.tasks_all_done: StringResource by lazy { s("tasks_all_done", 68632, 46) }
internal val StringHolder.temporal: StringResource by lazy { s("temporal", 68679, 28) }
internal val StringHolder.temporalMissing: StringResource by lazy { s("temporalMissing", 68708, 35) }
internal val StringHolder.temporalOffLabel: StringResource by lazy { s("temporalOffLabel", 68744, 36) }
internal val StringHolder.temporalOnLabel: StringResource by lazy { s("temporalOnLabel", 68781, 35) }
internal val StringHolder.temporalTitle: StringResource by lazy { s("temporalTitle", 68817, 45) }
internal val StringHolder.termsNotAccepted: StringResource by lazy { s("termsNotAccepted", 68863, 60) }
internal val StringHolder.thirdHeaderText: StringResource by lazy { s("thirdHeaderText", 68924, 39) }
internal val StringHolder.this_month: StringResource by lazy { s("this_month", 68964, 34) }
internal val StringHolder.timeoutError: StringResource by lazy { s("timeoutError", 68999, 48) }
internal val StringHolder.tip_preload_not_available: StringResource by lazy { s("tip_preload_not_available", 69048, 149) }
internal val StringHolder.title: StringResource by lazy { s("title", 69198, 21) }
internal val StringHolder.titleResource: StringResource by lazy { s("titleResource", 69220, 49) }
internal val StringHolder.titleTutorialPlayer: StringResource by lazy { s("titleTutorialPlayer", 69270, 39) }
internal val StringHolder.toAdultLabel: StringResource by lazy { s("toAdultLabel", 69310, 40) }
internal val StringHolder.toExploitation: StringResource by lazy { s("toExploitation", 69351, 34) }
internal val StringHolder.toFeederLabel: StringResource by lazy { s("toFeederLabel", 69386, 45) }
internal val StringHolder.toReplacementLabel: StringResource by lazy { s("toReplacementLabel", 69432, 54) }
internal val StringHolder.to_date: StringResource by lazy { s("to_date", 69487, 19) }
internal val StringHolder.tokenLabel: StringResource by lazy { s("tokenLabel", 69507, 26) }
internal val StringHolder.transferredLabel: StringResource by lazy { s("transferredLabel", 69534, 40) }
internal val StringHolder.transponder: StringResource by lazy { s("transponder", 69575, 35) }
internal val StringHolder.transportTypeLabel: StringResource by lazy { s("transportTypeLabel", 69611, 46) }
internal val StringHolder.transport_data: StringResource by lazy { s("transport_data", 69658, 46) }
internal val StringHolder.transport_type: StringResource by lazy { s("transport_type", 69705, 42) }
internal val StringHolder.transport_type_horseback: StringResource by lazy { s("transport_type_horseback", 69748, 44) }
internal val StringHolder.transport_type_on_foot: StringResource by lazy { s("transport_type_on_foot", 69793, 42) }
internal val StringHolder.transport_type_ship: StringResource by lazy { s("transport_type_ship", 69836, 35) }
internal val StringHolder.transport_type_trailer: StringResource by lazy { s("transport_type_trailer", 69872, 42) }
internal val StringHolder.transport_type_train: StringResource by lazy { s("transport_type_train", 69915, 36) }
internal val StringHolder.transport_type_truck: StringResource by lazy { s("transport_type_truck", 69952, 36) }
internal val StringHolder.treatedConditionError: StringResource by lazy { s("treatedConditionError", 69989, 53) }
internal val StringHolder.treatmentDurationError: StringResource by lazy { s("treatmentDurationError", 70043, 50) }
internal val StringHolder.treatment_date_label: StringResource by lazy { s("treatment_date_label", 70094, 48) }
internal val StringHolder.turn_off_data_sharing_with_mmo_management: StringResource by lazy { s("turn_off_data_sharing_with_mmo_management", 70143, 105) }
internal val StringHolder.tutorials: StringResource by lazy { s("tutorials", 70249, 29) }
internal val StringHolder.tutorials_search_placeholder: StringResource by lazy { s("tutorials_search_placeholder", 70279, 60) }
internal val StringHolder.tutorials_title: StringResource by lazy { s("tutorials_title", 70340, 35) }
internal val StringHolder.type_of_transport: StringResource by lazy { s("type_of_transport", 70376, 49) }
internal val StringHolder.unSelectableAnimalClickMessage: StringResource by lazy { s("unSelectableAnimalClickMessage", 70426, 102) }
internal val StringHolder.unconsolidated_birth_doe: StringResource by lazy { s("unconsolidated_birth_doe", 70529, 68) }
internal val StringHolder.unconsolidated_births_title: StringResource by lazy { s("unconsolidated_births_title", 70598, 63) }
internal val StringHolder.unconsolidated_francais_buck: StringResource by lazy { s("unconsolidated_francais_buck", 70662, 72) }
internal val StringHolder.unconsolidated_french_animals: StringResource by lazy { s("unconsolidated_french_animals", 70735, 77) }
internal val StringHolder.unconsolidated_french_animals_empty: StringResource by lazy { s("unconsolidated_french_animals_empty", 70813, 91) }
internal val StringHolder.understand_the_risks: StringResource by lazy { s("understand_the_risks", 70905, 60) }
internal val StringHolder.unexpectedStageMessage: StringResource by lazy { s("unexpectedStageMessage", 70966, 90) }
internal val StringHolder.unisexLabel: StringResource by lazy { s("unisexLabel", 71057, 27) }
internal val StringHolder.unknown: StringResource by lazy { s("unknown", 71085, 27) }
internal val StringHolder.unknownError: StringResource by lazy { s("unknownError", 71113, 56) }
internal val StringHolder.unknownLocationType: StringResource by lazy { s("unknownLocationType", 71170, 39) }
internal val StringHolder.unmatched_animals_count: StringResource by lazy { s("unmatched_animals_count", 71210, 95) }
internal val StringHolder.unselectableActionMessage: StringResource by lazy { s("unselectableActionMessage", 71306, 105) }
internal val StringHolder.unselectableAnimalHint: StringResource by lazy { s("unselectableAnimalHint", 71412, 94) }
internal val StringHolder.unselectableMessage: StringResource by lazy { s("unselectableMessage", 71507, 63) }
internal val StringHolder.untrustedCertificateError: StringResource by lazy { s("untrustedCertificateError", 71571, 85) }
internal val StringHolder.updateApp: StringResource by lazy { s("updateApp", 71657, 25) }
internal val StringHolder.updateAppMessage: StringResource by lazy { s("updateAppMessage", 71683, 72) }
internal val StringHolder.updateAppTitle: StringResource by lazy { s("updateAppTitle", 71756, 42) }
internal val StringHolder.updateCountrySubtitle: StringResource by lazy { s("updateCountrySubtitle", 71799, 37) }
internal val StringHolder.updateCountryTitle: StringResource by lazy { s("updateCountryTitle", 71837, 38) }
internal val StringHolder.updateSelection: StringResource by lazy { s("updateSelection", 71876, 47) }
internal val StringHolder.update_birth_dates: StringResource by lazy { s("update_birth_dates", 71924, 50) }
internal val StringHolder.update_movement: StringResource by lazy { s("update_movement", 71975, 43) }
internal val StringHolder.update_official_birth_date: StringResource by lazy { s("update_official_birth_date", 72019, 70) }
internal val StringHolder.update_official_date_text: StringResource by lazy { s("update_official_date_text", 72090, 97) }
internal val StringHolder.update_official_date_title: StringResource by lazy { s("update_official_date_title", 72188, 62) }
internal val StringHolder.usecases_field_invalid: StringResource by lazy { s("usecases_field_invalid", 72251, 58) }
internal val StringHolder.usecases_field_invalid_format: StringResource by lazy { s("usecases_field_invalid_format", 72310, 65) }
internal val StringHolder.usecases_field_length_exceeded: StringResource by lazy { s("usecases_field_length_exceeded", 72376, 66) }
internal val StringHolder.usecases_field_required: StringResource by lazy { s("usecases_field_required", 72443, 59) }
internal val StringHolder.user_address: StringResource by lazy { s("user_address", 72503, 32) }
internal val StringHolder.user_check_label: StringResource by lazy { s("user_check_label", 72536, 72) }
internal val StringHolder.user_city: StringResource by lazy { s("user_city", 72609, 25) }
internal val StringHolder.user_country: StringResource by lazy { s("user_country", 72635, 32) }
internal val StringHolder.user_name: StringResource by lazy { s("user_name", 72668, 25) }
internal val StringHolder.user_name_sharing_data: StringResource by lazy { s("user_name_sharing_data", 72694, 54) }
internal val StringHolder.user_nif: StringResource by lazy { s("user_nif", 72749, 32) }
internal val StringHolder.user_phone: StringResource by lazy { s("user_phone", 72782, 26) }
internal val StringHolder.user_postal_code: StringResource by lazy { s("user_postal_code", 72809, 40) }
internal val StringHolder.user_settings_confirm: StringResource by lazy { s("user_settings_confirm", 72850, 41) }
internal val StringHolder.user_settings_confirm_message: StringResource by lazy { s("user_settings_confirm_message", 72892, 161) }
internal val StringHolder.user_settings_confirm_title: StringResource by lazy { s("user_settings_confirm_title", 73054, 59) }
internal val StringHolder.user_settings_title: StringResource by lazy { s("user_settings_title", 73114, 47) }
internal val StringHolder.user_surnames: StringResource by lazy { s("user_surnames", 73162, 33) }
internal val StringHolder.username: StringResource by lazy { s("username", 73196, 28) }
internal val StringHolder.usernameAlreadyExists: StringResource by lazy { s("usernameAlreadyExists", 73225, 61) }
internal val StringHolder.usernameLabel: StringResource by lazy { s("usernameLabel", 73287, 33) }
internal val StringHolder.vacaPendingEvents: StringResource by lazy { s("vacaPendingEvents", 73321, 97) }
internal val StringHolder.vacaStateMismatch: StringResource by lazy { s("vacaStateMismatch", 73419, 89) }
internal val StringHolder.vaca_action: StringResource by lazy { s("vaca_action", 73509, 27) }
internal val StringHolder.validateSubtitle: StringResource by lazy { s("validateSubtitle", 73537, 80) }
internal val StringHolder.validateTitle: StringResource by lazy { s("validateTitle", 73618, 33) }
internal val StringHolder.validate_user_animals_title: StringResource by lazy { s("validate_user_animals_title", 73652, 71) }
internal val StringHolder.validate_user_file_name: StringResource by lazy { s("validate_user_file_name", 73724, 47) }
internal val StringHolder.validationErrorTitle: StringResource by lazy { s("validationErrorTitle", 73772, 52) }
internal val StringHolder.validationStatusLabel: StringResource by lazy { s("validationStatusLabel", 73825, 53) }
internal val StringHolder.validation_discrepancy: StringResource by lazy { s("validation_discrepancy", 73879, 46) }
internal val StringHolder.validation_error: StringResource by lazy { s("validation_error", 73926, 52) }
internal val StringHolder.validation_incorrect_dob: StringResource by lazy { s("validation_incorrect_dob", 73979, 80) }
internal val StringHolder.validation_success: StringResource by lazy { s("validation_success", 74060, 38) }
internal val StringHolder.value_label: StringResource by lazy { s("value_label", 74099, 35) }
internal val StringHolder.value_not_available: StringResource by lazy { s("value_not_available", 74135, 31) }
internal val StringHolder.vehicle_license_plate: StringResource by lazy { s("vehicle_license_plate", 74167, 57) }
internal val StringHolder.verify_certificate: StringResource by lazy { s("verify_certificate", 74225, 50) }
internal val StringHolder.versionFooter: StringResource by lazy { s("versionFooter", 74276, 37) }
internal val StringHolder.versionSubtitle: StringResource by lazy { s("versionSubtitle", 74314, 39) }
internal val StringHolder.versionTitle: StringResource by lazy { s("versionTitle", 74354, 32) }
internal val StringHolder.vet: StringResource by lazy { s("vet", 74387, 15) }
internal val StringHolder.vetAssociationLabel: StringResource by lazy { s("vetAssociationLabel", 74403, 47) }
internal val StringHolder.vetIdError: StringResource by lazy { s("vetIdError", 74451, 22) }
internal val StringHolder.vetLabel: StringResource by lazy { s("vetLabel", 74474, 20) }
internal val StringHolder.vetNameLabel: StringResource by lazy { s("vetNameLabel", 74495, 32) }
internal val StringHolder.vetProfessionalNumberLabel: StringResource by lazy { s("vetProfessionalNumberLabel", 74528, 66) }
internal val StringHolder.vetTreatment: StringResource by lazy { s("vetTreatment", 74595, 40) }
internal val StringHolder.vetTreatmentsSubtitle: StringResource by lazy { s("vetTreatmentsSubtitle", 74636, 77) }
internal val StringHolder.vetTreatmentsTitle: StringResource by lazy { s("vetTreatmentsTitle", 74714, 46) }
internal val StringHolder.vet_association: StringResource by lazy { s("vet_association", 74761, 43) }
internal val StringHolder.vet_details_title: StringResource by lazy { s("vet_details_title", 74805, 29) }
internal val StringHolder.vet_label: StringResource by lazy { s("vet_label", 74835, 21) }
internal val StringHolder.vet_list_title: StringResource by lazy { s("vet_list_title", 74857, 30) }
internal val StringHolder.vet_name: StringResource by lazy { s("vet_name", 74888, 28) }
internal val StringHolder.vets: StringResource by lazy { s("vets", 74917, 20) }
internal val StringHolder.videos: StringResource by lazy { s("videos", 74938, 22) }
internal val StringHolder.videosOpenedMessage: StringResource by lazy { s("videosOpenedMessage", 74961, 67) }
internal val StringHolder.vpnet_gender: StringResource by lazy { s("vpnet_gender", 75029, 48) }
internal val StringHolder.waitTimeMeatError: StringResource by lazy { s("waitTimeMeatError", 75078, 57) }
internal val StringHolder.waitTimeMilkError: StringResource by lazy { s("waitTimeMilkError", 75136, 57) }
internal val StringHolder.warning_no_name: StringResource by lazy { s("warning_no_name", 75194, 39) }
internal val StringHolder.weanLabel: StringResource by lazy { s("weanLabel", 75234, 25) }
internal val StringHolder.weaning_age_months: StringResource by lazy { s("weaning_age_months", 75260, 54) }
internal val StringHolder.weight: StringResource by lazy { s("weight", 75315, 22) }
internal val StringHolder.weight_at_birth_label: StringResource by lazy { s("weight_at_birth_label", 75338, 49) }
internal val StringHolder.weight_at_birth_title: StringResource by lazy { s("weight_at_birth_title", 75388, 49) }
internal val StringHolder.weight_label: StringResource by lazy { s("weight_label", 75438, 28) }
internal val StringHolder.weight_stats_title: StringResource by lazy { s("weight_stats_title", 75467, 50) }
internal val StringHolder.welcome_message: StringResource by lazy { s("welcome_message", 75518, 47) }
internal val StringHolder.welcome_subtitle: StringResource by lazy { s("welcome_subtitle", 75566, 72) }
internal val StringHolder.welcome_title: StringResource by lazy { s("welcome_title", 75639, 33) }
internal val StringHolder.withdrawal_days: StringResource by lazy { s("withdrawal_days", 75673, 55) }
internal val StringHolder.year_suggestion: StringResource by lazy { s("year_suggestion", 75729, 35) }
internal val StringHolder.yes: StringResource by lazy { s("yes", 75765, 15) }
internal val StringHolder.youngStatsFirstColumnTitle: StringResource by lazy { s("youngStatsFirstColumnTitle", 75781, 50) }
internal val StringHolder.youngStatsSecondColumnTitle: StringResource by lazy { s("youngStatsSecondColumnTitle", 75832, 39) }
internal val StringHolder.youngStatsTitle: StringResource by lazy { s("youngStatsTitle", 75872, 39) }
internal val StringHolder.zalvitro_advanced_core_backport_note: StringResource by lazy { s("zalvitro_advanced_core_backport_note", 75912, 132) }
internal val StringHolder.zalvitro_advanced_screen_title: StringResource by lazy { s("zalvitro_advanced_screen_title", 76045, 62) }
internal val StringHolder.zip_code: StringResource by lazy { s("zip_code", 76108, 28) }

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
