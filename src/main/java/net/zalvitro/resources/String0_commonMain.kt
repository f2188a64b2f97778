/*
 * Gives each string key in this set a StringResource that points into one converted strings file,
 * and fills a name-to-resource map with them. Each accessor builds its resource only once, on
 * first read, through s(). That call gives the resource the id "string:" plus the key and one
 * ResourceItem with no qualifiers. The entries sit one after another in the file, and the keys run
 * in ascending character-code order, with uppercase before lowercase. Each offset is mostly the
 * previous offset plus its size plus one, so All_Select covers bytes 0 to 33 and the next entry
 * starts at 35. _collectCommonMainString0Resources reads every accessor through Res.string and
 * stores it under the same key, so a lookup by name gets the resource the accessor gives.
 */
@file:OptIn(InternalResourceApi::class)

package net.zalvitro.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every path that s() builds starts with this prefix. The file read is this prefix plus
 * values/strings.commonMain.cvr, so moving the resource directory only means changing this one
 * constant.
 */
private const val MD: String = "composeResources/zalvitro.composeapp.generated.resources/"

/** One string of values/strings.commonMain.cvr, the converted form of values/strings.xml: [offset] and [size] in bytes. */
private fun s(key: String, offset: Long, size: Long): StringResource =
  StringResource("string:$key", key, setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", offset, size)))

/**
 * This is the first entry, bytes 0 through 33. A top-level extension property delegated to lazy
 * has no storage for each receiver, so every StringHolder shares this one instance.
 */
internal val StringHolder.All_Select: StringResource by lazy { s("All_Select", 0, 34) }
/**
 * Covers bytes 35 through 107. It starts at 0 + 34 + 1, so byte 34 lies between this entry and
 * All_Select.
 */
internal val StringHolder.AnimalStrings_resourceFor: StringResource by lazy { s("AnimalStrings_resourceFor", 35, 73) }
/**
 * Covers bytes 109 through 154, starting one byte past the end of the previous entry at 108.
 */
internal val StringHolder.AvailableCodeLabel: StringResource by lazy { s("AvailableCodeLabel", 109, 46) }
/**
 * Covers bytes 156 through 188. Its resource id is string:Birthdate.
 */
internal val StringHolder.Birthdate: StringResource by lazy { s("Birthdate", 156, 33) }
/**
 * Covers bytes 190 through 241. Keys are case-sensitive, so ConflictMessage at 308 and
 * conflict_message at 15435 are separate entries.
 */
internal val StringHolder.CONFLICT_MESSAGE: StringResource by lazy { s("CONFLICT_MESSAGE", 190, 52) }
/**
 * Covers bytes 243 through 285. Uppercase keys come before lowercase ones, which is why this entry
 * sits ahead of Code.
 */
internal val StringHolder.CREATE_ANIMAL_TITLE: StringResource by lazy { s("CREATE_ANIMAL_TITLE", 243, 43) }
/**
 * Covers bytes 287 through 306. It is separate from codeLabel at 12495 and code_label at 12833.
 */
internal val StringHolder.Code: StringResource by lazy { s("Code", 287, 20) }
internal val StringHolder.ConflictMessage: StringResource by lazy { s("ConflictMessage", 308, 51) }
/**
 * Covers bytes 360 through 391. It is separate from conflictTextWithArgs, which starts at 15386.
 */
internal val StringHolder.ConflictText: StringResource by lazy { s("ConflictText", 360, 32) }
internal val StringHolder.Convenience: StringResource by lazy { s("Convenience", 393, 35) }
/**
 * Covers bytes 429 through 565. At 137 bytes it is one of the longer entries before the lowercase
 * keys begin.
 */
internal val StringHolder.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER: StringResource by lazy { s("DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER", 429, 137) }
internal val StringHolder.Description: StringResource by lazy { s("Description", 567, 35) }
/**
 * Covers bytes 603 through 720. The next entry, Father, starts at 722.
 */
internal val StringHolder.ErrorMessages2_resourceFor: StringResource by lazy { s("ErrorMessages2_resourceFor", 603, 118) }
internal val StringHolder.Father: StringResource by lazy { s("Father", 722, 22) }
/**
 * Covers bytes 745 through 972. At 228 bytes this is the largest size in this list.
 */
internal val StringHolder.FixGtrDiff_ImperfectCodeResultDetail: StringResource by lazy { s("FixGtrDiff_ImperfectCodeResultDetail", 745, 228) }
/**
 * Covers bytes 974 through 1062. It pairs with the Detail entry just before it.
 */
internal val StringHolder.FixGtrDiff_ImperfectCodeResultSection: StringResource by lazy { s("FixGtrDiff_ImperfectCodeResultSection", 974, 89) }
/**
 * Covers bytes 1064 through 1259. Its Section counterpart starts at 1261.
 */
internal val StringHolder.FixGtrDiff_MistypedItemsResultDetail: StringResource by lazy { s("FixGtrDiff_MistypedItemsResultDetail", 1064, 196) }
internal val StringHolder.FixGtrDiff_MistypedItemsResultSection: StringResource by lazy { s("FixGtrDiff_MistypedItemsResultSection", 1261, 73) }
/**
 * Covers bytes 1335 through 1503. Its Section entry follows at 1505.
 */
internal val StringHolder.FixGtrDiff_NoCodeNoMatchItemsResultDetail: StringResource by lazy { s("FixGtrDiff_NoCodeNoMatchItemsResultDetail", 1335, 169) }
internal val StringHolder.FixGtrDiff_NoCodeNoMatchItemsResultSection: StringResource by lazy { s("FixGtrDiff_NoCodeNoMatchItemsResultSection", 1505, 98) }
/**
 * Covers bytes 1604 through 1678. There is no matching Detail key for this section among these
 * entries.
 */
internal val StringHolder.FixGtrDiff_OnlyInGtrSection: StringResource by lazy { s("FixGtrDiff_OnlyInGtrSection", 1604, 75) }
internal val StringHolder.FixGtrDiff_OnlyInZalviTroDetail: StringResource by lazy { s("FixGtrDiff_OnlyInZalviTroDetail", 1680, 79) }
/**
 * Covers bytes 1760 through 1839. The Detail entry before it ends at 1758.
 */
internal val StringHolder.FixGtrDiff_OnlyInZalviTroSection: StringResource by lazy { s("FixGtrDiff_OnlyInZalviTroSection", 1760, 80) }
internal val StringHolder.FullyVaccinated: StringResource by lazy { s("FullyVaccinated", 1841, 31) }
/**
 * Covers bytes 1873 through 1890. This property lives on StringHolder and does not refer to the
 * Gender enum, which this package does not import.
 */
internal val StringHolder.Gender: StringResource by lazy { s("Gender", 1873, 18) }
internal val StringHolder.Lifetag: StringResource by lazy { s("Lifetag", 1892, 35) }
/**
 * Covers bytes 1928 through 1977.
 */
internal val StringHolder.NO_ANIMALS: StringResource by lazy { s("NO_ANIMALS", 1928, 50) }
internal val StringHolder.NotificationMessage: StringResource by lazy { s("NotificationMessage", 1979, 51) }
/**
 * Covers bytes 2031 through 2044, a 14-byte entry.
 */
internal val StringHolder.OK: StringResource by lazy { s("OK", 2031, 14) }
internal val StringHolder.OfficialBirthdate: StringResource by lazy { s("OfficialBirthdate", 2046, 53) }
internal val StringHolder.Race: StringResource by lazy { s("Race", 2100, 20) }
/**
 * Covers bytes 2121 through 2162. Like the other _resourceFor keys, the key is used exactly as
 * written.
 */
internal val StringHolder.ResourceMapper_resourceFor: StringResource by lazy { s("ResourceMapper_resourceFor", 2121, 42) }
internal val StringHolder.SEND_EMAIL: StringResource by lazy { s("SEND_EMAIL", 2164, 34) }
/**
 * Covers bytes 2199 through 2222.
 */
internal val StringHolder.SORT_KEY: StringResource by lazy { s("SORT_KEY", 2199, 24) }
internal val StringHolder.SelectAvailableCodeTitle: StringResource by lazy { s("SelectAvailableCodeTitle", 2224, 60) }
/**
 * Covers bytes 2285 through 2341.
 */
internal val StringHolder.ShowMedicineProviderTitle: StringResource by lazy { s("ShowMedicineProviderTitle", 2285, 57) }
internal val StringHolder.StartDate: StringResource by lazy { s("StartDate", 2343, 33) }
/**
 * Covers bytes 2377 through 2464. It is the last uppercase key; accept, at 2466, opens the
 * lowercase run.
 */
internal val StringHolder.StoragePermissionMessage: StringResource by lazy { s("StoragePermissionMessage", 2377, 88) }
internal val StringHolder.accept: StringResource by lazy { s("accept", 2466, 22) }
/**
 * Covers bytes 2489 through 2530. The _1 and _2 suffixes keep these two entries apart.
 */
internal val StringHolder.accept_terms_1: StringResource by lazy { s("accept_terms_1", 2489, 42) }
/**
 * Covers bytes 2532 through 2581, one byte after the end of accept_terms_1.
 */
internal val StringHolder.accept_terms_2: StringResource by lazy { s("accept_terms_2", 2532, 50) }
internal val StringHolder.act_applied: StringResource by lazy { s("act_applied", 2583, 31) }
internal val StringHolder.actionButtonLabel: StringResource by lazy { s("actionButtonLabel", 2615, 33) }
/**
 * Covers bytes 2649 through 2687.
 */
internal val StringHolder.actionLabel: StringResource by lazy { s("actionLabel", 2649, 39) }
internal val StringHolder.actionRowSubtitle: StringResource by lazy { s("actionRowSubtitle", 2689, 65) }
internal val StringHolder.actionRowTitle: StringResource by lazy { s("actionRowTitle", 2755, 50) }
/**
 * Covers bytes 2806 through 2840. It is separate from continue_action at 15979.
 */
internal val StringHolder.action_continue: StringResource by lazy { s("action_continue", 2806, 35) }
internal val StringHolder.actions: StringResource by lazy { s("actions", 2842, 27) }
internal val StringHolder.activeLabel: StringResource by lazy { s("activeLabel", 2870, 27) }
/**
 * Covers bytes 2898 through 2940.
 */
internal val StringHolder.addNewAuthDatum: StringResource by lazy { s("addNewAuthDatum", 2898, 43) }
internal val StringHolder.add_animal_title: StringResource by lazy { s("add_animal_title", 2942, 40) }
/**
 * Covers bytes 2983 through 3042.
 */
internal val StringHolder.add_auth_data_format: StringResource by lazy { s("add_auth_data_format", 2983, 60) }
/**
 * Covers bytes 3044 through 3107.
 */
internal val StringHolder.add_certificate_to_store: StringResource by lazy { s("add_certificate_to_store", 3044, 64) }
internal val StringHolder.add_father: StringResource by lazy { s("add_father", 3109, 34) }
internal val StringHolder.add_female_parent: StringResource by lazy { s("add_female_parent", 3144, 49) }
/**
 * Covers bytes 3194 through 3236. It is separate from add_father at 3109, though the sizes are
 * close.
 */
internal val StringHolder.add_male_parent: StringResource by lazy { s("add_male_parent", 3194, 43) }
internal val StringHolder.add_member: StringResource by lazy { s("add_member", 3238, 34) }
internal val StringHolder.add_mother: StringResource by lazy { s("add_mother", 3273, 34) }
/**
 * Covers bytes 3308 through 3334.
 */
internal val StringHolder.add_tag: StringResource by lazy { s("add_tag", 3308, 27) }
internal val StringHolder.add_tasks: StringResource by lazy { s("add_tasks", 3336, 29) }
internal val StringHolder.add_weights_title: StringResource by lazy { s("add_weights_title", 3366, 41) }
/**
 * Covers bytes 3408 through 3434.
 */
internal val StringHolder.address: StringResource by lazy { s("address", 3408, 27) }
internal val StringHolder.adminHubTitle: StringResource by lazy { s("adminHubTitle", 3436, 33) }
internal val StringHolder.administration: StringResource by lazy { s("administration", 3470, 42) }
/**
 * Covers bytes 3513 through 3559.
 */
internal val StringHolder.administrationError: StringResource by lazy { s("administrationError", 3513, 47) }
internal val StringHolder.administration_default: StringResource by lazy { s("administration_default", 3561, 38) }
/**
 * Covers bytes 3600 through 3648. The iv entry after it has the same size, 49, and starts at 3650.
 */
internal val StringHolder.administration_im: StringResource by lazy { s("administration_im", 3600, 49) }
internal val StringHolder.administration_iv: StringResource by lazy { s("administration_iv", 3650, 49) }
internal val StringHolder.administration_label: StringResource by lazy { s("administration_label", 3700, 48) }
/**
 * Covers bytes 3749 through 3782.
 */
internal val StringHolder.adult_male: StringResource by lazy { s("adult_male", 3749, 34) }
internal val StringHolder.advancedSettingsWarningConfirm: StringResource by lazy { s("advancedSettingsWarningConfirm", 3784, 50) }
internal val StringHolder.advancedSettingsWarningDismiss: StringResource by lazy { s("advancedSettingsWarningDismiss", 3835, 46) }
/**
 * Covers bytes 3882 through 4052, 171 bytes.
 */
internal val StringHolder.advancedSettingsWarningText: StringResource by lazy { s("advancedSettingsWarningText", 3882, 171) }
internal val StringHolder.advancedSettingsWarningTitle: StringResource by lazy { s("advancedSettingsWarningTitle", 4054, 60) }
/**
 * Covers bytes 4115 through 4129. The age keys that follow sort by their fifth character: O, O, Y,
 * _, _, then i.
 */
internal val StringHolder.age: StringResource by lazy { s("age", 4115, 15) }
internal val StringHolder.ageOff: StringResource by lazy { s("ageOff", 4131, 30) }
internal val StringHolder.ageOn: StringResource by lazy { s("ageOn", 4162, 33) }
/**
 * Covers bytes 4196 through 4227.
 */
internal val StringHolder.ageYears: StringResource by lazy { s("ageYears", 4196, 32) }
internal val StringHolder.age_stats_label: StringResource by lazy { s("age_stats_label", 4229, 27) }
internal val StringHolder.age_title: StringResource by lazy { s("age_title", 4257, 21) }
/**
 * Covers bytes 4279 through 4313.
 */
internal val StringHolder.ageingStatisticsSection: StringResource by lazy { s("ageingStatisticsSection", 4279, 35) }
internal val StringHolder.ageingStats: StringResource by lazy { s("ageingStats", 4315, 43) }
internal val StringHolder.allLabel: StringResource by lazy { s("allLabel", 4359, 24) }
/**
 * Covers bytes 4384 through 4425.
 */
internal val StringHolder.allMovementsStates: StringResource by lazy { s("allMovementsStates", 4384, 42) }
internal val StringHolder.alternate_health_resume: StringResource by lazy { s("alternate_health_resume", 4427, 43) }
internal val StringHolder.animalNameLabel: StringResource by lazy { s("animalNameLabel", 4471, 39) }
internal val StringHolder.animalSelectionTitle: StringResource by lazy { s("animalSelectionTitle", 4511, 52) }
/**
 * Covers bytes 4564 through 4638. The underscore sorts after N and S, so this comes after
 * animalSelectionTitle.
 */
internal val StringHolder.animal_already_selected: StringResource by lazy { s("animal_already_selected", 4564, 75) }
internal val StringHolder.animal_calves: StringResource by lazy { s("animal_calves", 4640, 29) }
internal val StringHolder.animal_code: StringResource by lazy { s("animal_code", 4670, 35) }
/**
 * Covers bytes 4706 through 4762.
 */
internal val StringHolder.animal_deselected: StringResource by lazy { s("animal_deselected", 4706, 57) }
internal val StringHolder.animal_identifier: StringResource by lazy { s("animal_identifier", 4764, 49) }
internal val StringHolder.animal_not_found: StringResource by lazy { s("animal_not_found", 4814, 64) }
/**
 * Covers bytes 4879 through 4957.
 */
internal val StringHolder.animal_not_in_selection: StringResource by lazy { s("animal_not_in_selection", 4879, 79) }
internal val StringHolder.animal_selected: StringResource by lazy { s("animal_selected", 4959, 51) }
internal val StringHolder.animal_siblings: StringResource by lazy { s("animal_siblings", 5011, 43) }
/**
 * Covers bytes 5055 through 5158, 104 bytes.
 */
internal val StringHolder.animal_stage_not_allowed: StringResource by lazy { s("animal_stage_not_allowed", 5055, 104) }
internal val StringHolder.animal_summary: StringResource by lazy { s("animal_summary", 5160, 42) }
internal val StringHolder.animal_without_tag: StringResource by lazy { s("animal_without_tag", 5203, 50) }
/**
 * Covers bytes 5254 through 5280. A lowercase s sorts after the underscore, which places this
 * after the animal_ keys.
 */
internal val StringHolder.animals: StringResource by lazy { s("animals", 5254, 27) }
internal val StringHolder.animalsLabel: StringResource by lazy { s("animalsLabel", 5282, 32) }
internal val StringHolder.animalsSubtitle: StringResource by lazy { s("animalsSubtitle", 5315, 67) }
/**
 * Covers bytes 5383 through 5414. It is separate from animals_title at 5581.
 */
internal val StringHolder.animalsTitle: StringResource by lazy { s("animalsTitle", 5383, 32) }
internal val StringHolder.animalsToMove: StringResource by lazy { s("animalsToMove", 5416, 41) }
/**
 * Covers bytes 5458 through 5519.
 */
internal val StringHolder.animalsWithoutCode: StringResource by lazy { s("animalsWithoutCode", 5458, 62) }
internal val StringHolder.animals_description: StringResource by lazy { s("animals_description", 5521, 59) }
internal val StringHolder.animals_title: StringResource by lazy { s("animals_title", 5581, 33) }
/**
 * Covers bytes 5615 through 5671.
 */
internal val StringHolder.app_certificate_store: StringResource by lazy { s("app_certificate_store", 5615, 57) }
internal val StringHolder.app_to_apply: StringResource by lazy { s("app_to_apply", 5673, 32) }
internal val StringHolder.apply_gtr_race: StringResource by lazy { s("apply_gtr_race", 5706, 54) }
/**
 * Covers bytes 5761 through 5836.
 */
internal val StringHolder.apply_movement_as_herd_title: StringResource by lazy { s("apply_movement_as_herd_title", 5761, 76) }
internal val StringHolder.apply_movement_as_sale_subtitle: StringResource by lazy { s("apply_movement_as_sale_subtitle", 5838, 91) }
internal val StringHolder.apply_movement_as_sale_title: StringResource by lazy { s("apply_movement_as_sale_title", 5930, 68) }
/**
 * Covers bytes 5999 through 6052.
 */
internal val StringHolder.apply_out_death_in: StringResource by lazy { s("apply_out_death_in", 5999, 54) }
internal val StringHolder.approved_label: StringResource by lazy { s("approved_label", 6054, 34) }
internal val StringHolder.archiveDate: StringResource by lazy { s("archiveDate", 6089, 35) }
/**
 * Covers bytes 6125 through 6162. archiveDateOn follows at 6164 because f sorts before n.
 */
internal val StringHolder.archiveDateOff: StringResource by lazy { s("archiveDateOff", 6125, 38) }
internal val StringHolder.archiveDateOn: StringResource by lazy { s("archiveDateOn", 6164, 37) }
/**
 * Covers bytes 6202 through 6306.
 */
internal val StringHolder.archiveGroupError: StringResource by lazy { s("archiveGroupError", 6202, 105) }
internal val StringHolder.arrivalDateLabel: StringResource by lazy { s("arrivalDateLabel", 6308, 40) }
internal val StringHolder.arrivalMissing: StringResource by lazy { s("arrivalMissing", 6349, 38) }
/**
 * Covers bytes 6388 through 6437.
 */
internal val StringHolder.ask_for_delete: StringResource by lazy { s("ask_for_delete", 6388, 50) }
internal val StringHolder.ask_for_edit_movement: StringResource by lazy { s("ask_for_edit_movement", 6439, 57) }
internal val StringHolder.association_admin: StringResource by lazy { s("association_admin", 6497, 53) }
/**
 * Covers bytes 6551 through 6609.
 */
internal val StringHolder.association_portal_animal_app_bar_title: StringResource by lazy { s("association_portal_animal_app_bar_title", 6551, 59) }
internal val StringHolder.association_portal_animals_title: StringResource by lazy { s("association_portal_animals_title", 6611, 52) }
internal val StringHolder.association_portal_invalid_animal: StringResource by lazy { s("association_portal_invalid_animal", 6664, 61) }
internal val StringHolder.association_portal_space: StringResource by lazy { s("association_portal_space", 6726, 40) }
/**
 * Covers bytes 6767 through 6856.
 */
internal val StringHolder.association_portal_unconsolidated_francais: StringResource by lazy { s("association_portal_unconsolidated_francais", 6767, 90) }
internal val StringHolder.association_stats_additional_count: StringResource by lazy { s("association_stats_additional_count", 6858, 62) }
internal val StringHolder.association_stats_animals_heading: StringResource by lazy { s("association_stats_animals_heading", 6921, 69) }
internal val StringHolder.association_stats_optional_count: StringResource by lazy { s("association_stats_optional_count", 6991, 60) }
/**
 * Covers bytes 7052 through 7102.
 */
internal val StringHolder.association_stats_primary_count: StringResource by lazy { s("association_stats_primary_count", 7052, 51) }
internal val StringHolder.association_stats_secondary_count: StringResource by lazy { s("association_stats_secondary_count", 7104, 61) }
internal val StringHolder.association_stats_title: StringResource by lazy { s("association_stats_title", 7166, 55) }
internal val StringHolder.associations_title: StringResource by lazy { s("associations_title", 7222, 42) }
/**
 * Covers bytes 7265 through 7352. The key is used as it stands.
 */
internal val StringHolder.atak_advanced_always_show_portal_browser: StringResource by lazy { s("atak_advanced_always_show_portal_browser", 7265, 88) }
/**
 * Covers bytes 7354 through 7463, 110 bytes.
 */
internal val StringHolder.authCheckFailedMessage: StringResource by lazy { s("authCheckFailedMessage", 7354, 110) }
internal val StringHolder.authCheckSucceededMessage: StringResource by lazy { s("authCheckSucceededMessage", 7465, 57) }
internal val StringHolder.authError: StringResource by lazy { s("authError", 7523, 45) }
/**
 * Covers bytes 7569 through 7622.
 */
internal val StringHolder.averageBirthPeriodDays: StringResource by lazy { s("averageBirthPeriodDays", 7569, 54) }
internal val StringHolder.average_day_gain_title: StringResource by lazy { s("average_day_gain_title", 7624, 54) }
internal val StringHolder.back: StringResource by lazy { s("back", 7679, 20) }
/**
 * Covers bytes 7700 through 7759.
 */
internal val StringHolder.backSubtitle: StringResource by lazy { s("backSubtitle", 7700, 60) }
internal val StringHolder.backTitle: StringResource by lazy { s("backTitle", 7761, 25) }
internal val StringHolder.birthCount: StringResource by lazy { s("birthCount", 7787, 26) }
/**
 * Covers bytes 7814 through 7844.
 */
internal val StringHolder.birthCountLabel: StringResource by lazy { s("birthCountLabel", 7814, 31) }
internal val StringHolder.birthDateLabel: StringResource by lazy { s("birthDateLabel", 7846, 38) }
internal val StringHolder.birthDateRequired: StringResource by lazy { s("birthDateRequired", 7885, 41) }
internal val StringHolder.birthDifficulty: StringResource by lazy { s("birthDifficulty", 7927, 47) }
internal val StringHolder.birthPeriodDays: StringResource by lazy { s("birthPeriodDays", 7975, 55) }
/**
 * Covers bytes 8031 through 8108.
 */
internal val StringHolder.birthRequiresChild: StringResource by lazy { s("birthRequiresChild", 8031, 78) }
internal val StringHolder.birth_date: StringResource by lazy { s("birth_date", 8110, 34) }
internal val StringHolder.birth_stats: StringResource by lazy { s("birth_stats", 8145, 43) }
internal val StringHolder.births: StringResource by lazy { s("births", 8189, 22) }
/**
 * Covers bytes 8212 through 8246.
 */
internal val StringHolder.births_file: StringResource by lazy { s("births_file", 8212, 35) }
internal val StringHolder.blockingMessageAction: StringResource by lazy { s("blockingMessageAction", 8248, 45) }
/**
 * Covers bytes 8294 through 8408. It sits between the Action and Title entries of the same
 * message.
 */
internal val StringHolder.blockingMessageBody: StringResource by lazy { s("blockingMessageBody", 8294, 115) }
internal val StringHolder.blockingMessageTitle: StringResource by lazy { s("blockingMessageTitle", 8410, 48) }
internal val StringHolder.breed: StringResource by lazy { s("breed", 8459, 21) }
internal val StringHolder.breedLabel: StringResource by lazy { s("breedLabel", 8481, 26) }
/**
 * Covers bytes 8508 through 8548.
 */
internal val StringHolder.breeders_file: StringResource by lazy { s("breeders_file", 8508, 41) }
internal val StringHolder.buttonNextStep: StringResource by lazy { s("buttonNextStep", 8550, 38) }
internal val StringHolder.buttonWatchAgain: StringResource by lazy { s("buttonWatchAgain", 8589, 40) }
internal val StringHolder.calendar: StringResource by lazy { s("calendar", 8630, 28) }
internal val StringHolder.calvingEaseLabel: StringResource by lazy { s("calvingEaseLabel", 8659, 40) }
/**
 * Covers bytes 8700 through 8763.
 */
internal val StringHolder.calvingIntervalDaysLabel: StringResource by lazy { s("calvingIntervalDaysLabel", 8700, 64) }
internal val StringHolder.can_update_property: StringResource by lazy { s("can_update_property", 8765, 79) }
/**
 * Covers bytes 8845 through 9006, 162 bytes. The long key is used exactly as written.
 */
internal val StringHolder.can_view_buck_animals_importing_them_a_francais_tattoo: StringResource by lazy { s("can_view_buck_animals_importing_them_a_francais_tattoo", 8845, 162) }
internal val StringHolder.can_view_consolidated_animals: StringResource by lazy { s("can_view_consolidated_animals", 9008, 77) }
/**
 * Covers bytes 9086 through 9289, 204 bytes, the second-largest size here.
 */
internal val StringHolder.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth: StringResource by lazy { s("can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth", 9086, 204) }
internal val StringHolder.can_view_sheared_animals: StringResource by lazy { s("can_view_sheared_animals", 9291, 52) }
internal val StringHolder.cancel: StringResource by lazy { s("cancel", 9344, 22) }
/**
 * Covers bytes 9367 through 9400.
 */
internal val StringHolder.cancel_confirm: StringResource by lazy { s("cancel_confirm", 9367, 34) }
internal val StringHolder.cancel_dialog_text: StringResource by lazy { s("cancel_dialog_text", 9402, 66) }
internal val StringHolder.cancel_dialog_title: StringResource by lazy { s("cancel_dialog_title", 9469, 47) }
/**
 * Covers bytes 9517 through 9574.
 */
internal val StringHolder.cancelledError: StringResource by lazy { s("cancelledError", 9517, 58) }
internal val StringHolder.carrierCodeLabel: StringResource by lazy { s("carrierCodeLabel", 9576, 40) }
internal val StringHolder.carrierNameLabel: StringResource by lazy { s("carrierNameLabel", 9617, 40) }
/**
 * Covers bytes 9658 through 9693. It is separate from carrierNameLabel at 9617.
 */
internal val StringHolder.carrier_name: StringResource by lazy { s("carrier_name", 9658, 36) }
internal val StringHolder.category_card_description: StringResource by lazy { s("category_card_description", 9695, 69) }
internal val StringHolder.category_card_title: StringResource by lazy { s("category_card_title", 9765, 47) }
/**
 * Covers bytes 9813 through 9897.
 */
internal val StringHolder.category_details_card_description: StringResource by lazy { s("category_details_card_description", 9813, 85) }
internal val StringHolder.category_details_card_title: StringResource by lazy { s("category_details_card_title", 9899, 63) }
internal val StringHolder.cattle_stage: StringResource by lazy { s("cattle_stage", 9963, 28) }
/**
 * Covers bytes 9992 through 10016. It is separate from delete at 19067.
 */
internal val StringHolder.cd_delete: StringResource by lazy { s("cd_delete", 9992, 25) }
internal val StringHolder.certificate_file: StringResource by lazy { s("certificate_file", 10018, 48) }
internal val StringHolder.certificate_missing: StringResource by lazy { s("certificate_missing", 10067, 55) }
internal val StringHolder.certificate_missing_info: StringResource by lazy { s("certificate_missing_info", 10123, 100) }
/**
 * Covers bytes 10224 through 10360.
 */
internal val StringHolder.certificate_needed_before_credentials: StringResource by lazy { s("certificate_needed_before_credentials", 10224, 137) }
internal val StringHolder.certificate_passphrase: StringResource by lazy { s("certificate_passphrase", 10362, 62) }
internal val StringHolder.certificate_rejected: StringResource by lazy { s("certificate_rejected", 10425, 56) }
internal val StringHolder.certificate_rejected_by_system: StringResource by lazy { s("certificate_rejected_by_system", 10482, 78) }
/**
 * Covers bytes 10561 through 10719.
 */
internal val StringHolder.certificate_rejected_by_system_info: StringResource by lazy { s("certificate_rejected_by_system_info", 10561, 159) }
internal val StringHolder.certificate_rejected_info: StringResource by lazy { s("certificate_rejected_info", 10721, 141) }
/**
 * Covers bytes 10863 through 11003.
 */
internal val StringHolder.certificate_shared_store_info: StringResource by lazy { s("certificate_shared_store_info", 10863, 141) }
internal val StringHolder.certificate_title: StringResource by lazy { s("certificate_title", 11005, 41) }
internal val StringHolder.certificate_verified: StringResource by lazy { s("certificate_verified", 11047, 56) }
/**
 * Covers bytes 11104 through 11234.
 */
internal val StringHolder.certificate_verified_app_store_info: StringResource by lazy { s("certificate_verified_app_store_info", 11104, 131) }
internal val StringHolder.changeDateLabel: StringResource by lazy { s("changeDateLabel", 11236, 47) }
internal val StringHolder.changeStageTitle: StringResource by lazy { s("changeStageTitle", 11284, 40) }
/**
 * Covers bytes 11325 through 11374.
 */
internal val StringHolder.change_certificate: StringResource by lazy { s("change_certificate", 11325, 50) }
internal val StringHolder.change_date: StringResource by lazy { s("change_date", 11376, 35) }
internal val StringHolder.change_location: StringResource by lazy { s("change_location", 11412, 43) }
internal val StringHolder.checking_certificate: StringResource by lazy { s("checking_certificate", 11456, 56) }
/**
 * Covers bytes 11513 through 11637.
 */
internal val StringHolder.checking_certificate_info: StringResource by lazy { s("checking_certificate_info", 11513, 125) }
internal val StringHolder.checklistFirstButtonLabel: StringResource by lazy { s("checklistFirstButtonLabel", 11639, 41) }
internal val StringHolder.checklistSecondButtonLabel: StringResource by lazy { s("checklistSecondButtonLabel", 11681, 42) }
/**
 * Covers bytes 11724 through 11764. This is the last of the three checklist button labels.
 */
internal val StringHolder.checklistThirdButtonLabel: StringResource by lazy { s("checklistThirdButtonLabel", 11724, 41) }
internal val StringHolder.childAverageDayGain: StringResource by lazy { s("childAverageDayGain", 11766, 47) }
internal val StringHolder.childWeightAtBirth: StringResource by lazy { s("childWeightAtBirth", 11814, 50) }
/**
 * Covers bytes 11865 through 11927.
 */
internal val StringHolder.childWeightAtBirthLabel: StringResource by lazy { s("childWeightAtBirthLabel", 11865, 63) }
internal val StringHolder.childWeightDayGain: StringResource by lazy { s("childWeightDayGain", 11929, 54) }
internal val StringHolder.child_list_title: StringResource by lazy { s("child_list_title", 11984, 36) }
internal val StringHolder.chooseAuthDataMessage: StringResource by lazy { s("chooseAuthDataMessage", 12021, 57) }
/**
 * Covers bytes 12079 through 12128. Its _info entry follows at 12130.
 */
internal val StringHolder.choose_certificate: StringResource by lazy { s("choose_certificate", 12079, 50) }
internal val StringHolder.choose_certificate_info: StringResource by lazy { s("choose_certificate_info", 12130, 123) }
internal val StringHolder.city: StringResource by lazy { s("city", 12254, 20) }
internal val StringHolder.clear_checklist: StringResource by lazy { s("clear_checklist", 12275, 43) }
/**
 * Covers bytes 12319 through 12471, 153 bytes, far longer than clear_checklist at 43.
 */
internal val StringHolder.clear_checklist_title: StringResource by lazy { s("clear_checklist_title", 12319, 153) }
internal val StringHolder.close: StringResource by lazy { s("close", 12473, 21) }
internal val StringHolder.codeLabel: StringResource by lazy { s("codeLabel", 12495, 25) }
/**
 * Covers bytes 12521 through 12551.
 */
internal val StringHolder.codeMessage: StringResource by lazy { s("codeMessage", 12521, 31) }
internal val StringHolder.codeRequired: StringResource by lazy { s("codeRequired", 12553, 28) }
internal val StringHolder.code_fix: StringResource by lazy { s("code_fix", 12582, 36) }
/**
 * Covers bytes 12619 through 12750.
 */
internal val StringHolder.code_fix_description: StringResource by lazy { s("code_fix_description", 12619, 132) }
internal val StringHolder.code_fix_summary: StringResource by lazy { s("code_fix_summary", 12752, 80) }
internal val StringHolder.code_label: StringResource by lazy { s("code_label", 12833, 26) }
internal val StringHolder.colour: StringResource by lazy { s("colour", 12860, 22) }
/**
 * Covers bytes 12883 through 13008. Its _count variant starts at 13010.
 */
internal val StringHolder.compare_animals_results_authentication_success: StringResource by lazy { s("compare_animals_results_authentication_success", 12883, 126) }
/**
 * Covers bytes 13010 through 13153, 144 bytes.
 */
internal val StringHolder.compare_animals_results_authentication_success_count: StringResource by lazy { s("compare_animals_results_authentication_success_count", 13010, 144) }
internal val StringHolder.compare_animals_results_valid_description: StringResource by lazy { s("compare_animals_results_valid_description", 13155, 105) }
internal val StringHolder.compare_gtr_animals_title: StringResource by lazy { s("compare_gtr_animals_title", 13261, 57) }
internal val StringHolder.compare_gtr_continue: StringResource by lazy { s("compare_gtr_continue", 13319, 40) }
internal val StringHolder.compare_gtr_errors: StringResource by lazy { s("compare_gtr_errors", 13360, 42) }
/**
 * Covers bytes 13403 through 13468.
 */
internal val StringHolder.compare_gtr_no_differences: StringResource by lazy { s("compare_gtr_no_differences", 13403, 66) }
internal val StringHolder.compare_gtr_notifications: StringResource by lazy { s("compare_gtr_notifications", 13470, 57) }
/**
 * Covers bytes 13528 through 13610.
 */
internal val StringHolder.compare_gtr_overview_header: StringResource by lazy { s("compare_gtr_overview_header", 13528, 83) }
internal val StringHolder.compare_gtr_warnings: StringResource by lazy { s("compare_gtr_warnings", 13612, 48) }
internal val StringHolder.completeAllLabel: StringResource by lazy { s("completeAllLabel", 13661, 40) }
internal val StringHolder.completeDeathLabel: StringResource by lazy { s("completeDeathLabel", 13702, 46) }
internal val StringHolder.completedMessage: StringResource by lazy { s("completedMessage", 13749, 44) }
/**
 * Covers bytes 13794 through 13946.
 */
internal val StringHolder.configure_country_screen_overview: StringResource by lazy { s("configure_country_screen_overview", 13794, 153) }
internal val StringHolder.configure_country_screen_title: StringResource by lazy { s("configure_country_screen_title", 13948, 50) }
internal val StringHolder.confirm: StringResource by lazy { s("confirm", 13999, 27) }
internal val StringHolder.confirmLabel: StringResource by lazy { s("confirmLabel", 14027, 32) }
/**
 * Covers bytes 14060 through 14162.
 */
internal val StringHolder.confirm_delete_sale_message: StringResource by lazy { s("confirm_delete_sale_message", 14060, 103) }
internal val StringHolder.confirm_edit: StringResource by lazy { s("confirm_edit", 14164, 28) }
internal val StringHolder.confirm_edit_date_message: StringResource by lazy { s("confirm_edit_date_message", 14193, 85) }
/**
 * Covers bytes 14279 through 14392. The sale entry after it has the same size, 114.
 */
internal val StringHolder.confirm_edit_purchase_exploitation_message: StringResource by lazy { s("confirm_edit_purchase_exploitation_message", 14279, 114) }
/**
 * Covers bytes 14394 through 14507.
 */
internal val StringHolder.confirm_edit_sale_exploitation_message: StringResource by lazy { s("confirm_edit_sale_exploitation_message", 14394, 114) }
internal val StringHolder.confirm_edit_title: StringResource by lazy { s("confirm_edit_title", 14509, 46) }
internal val StringHolder.confirm_import: StringResource by lazy { s("confirm_import", 14556, 66) }
internal val StringHolder.confirm_message: StringResource by lazy { s("confirm_message", 14623, 35) }
internal val StringHolder.confirm_remove_animal_message: StringResource by lazy { s("confirm_remove_animal_message", 14659, 117) }
/**
 * Covers bytes 14777 through 14906.
 */
internal val StringHolder.confirm_remove_last_animal_message: StringResource by lazy { s("confirm_remove_last_animal_message", 14777, 130) }
internal val StringHolder.confirm_remove_title: StringResource by lazy { s("confirm_remove_title", 14908, 36) }
internal val StringHolder.confirm_task: StringResource by lazy { s("confirm_task", 14945, 36) }
internal val StringHolder.confirm_title: StringResource by lazy { s("confirm_title", 14982, 33) }
/**
 * Covers bytes 15016 through 15083. Lowercase conflict keys that share this start sort by the
 * character after it.
 */
internal val StringHolder.conflict: StringResource by lazy { s("conflict", 15016, 68) }
internal val StringHolder.conflictAncestor: StringResource by lazy { s("conflictAncestor", 15085, 80) }
/**
 * Covers bytes 15166 through 15243. On the running pattern the next entry would start at 15245.
 */
internal val StringHolder.conflictAnimalText: StringResource by lazy { s("conflictAnimalText", 15166, 78) }
/**
 * Starts at 15386 rather than 15245 and covers bytes 15386 through 15433. No accessor in this list
 * reads bytes 15244 through 15385.
 */
internal val StringHolder.conflictTextWithArgs: StringResource by lazy { s("conflictTextWithArgs", 15386, 48) }
internal val StringHolder.conflict_message: StringResource by lazy { s("conflict_message", 15435, 52) }
internal val StringHolder.conflict_period: StringResource by lazy { s("conflict_period", 15488, 43) }
/**
 * Covers bytes 15532 through 15590.
 */
internal val StringHolder.connectionError: StringResource by lazy { s("connectionError", 15532, 59) }
internal val StringHolder.consolidated_data: StringResource by lazy { s("consolidated_data", 15592, 49) }
/**
 * Covers bytes 15642 through 15719.
 */
internal val StringHolder.consolidated_validation_status: StringResource by lazy { s("consolidated_validation_status", 15642, 78) }
internal val StringHolder.contact: StringResource by lazy { s("contact", 15721, 27) }
/**
 * Covers bytes 15749 through 15846.
 */
internal val StringHolder.contact_desktop_notice: StringResource by lazy { s("contact_desktop_notice", 15749, 98) }
internal val StringHolder.contact_email: StringResource by lazy { s("contact_email", 15848, 29) }
internal val StringHolder.contact_phone: StringResource by lazy { s("contact_phone", 15878, 29) }
internal val StringHolder.contact_title: StringResource by lazy { s("contact_title", 15908, 33) }
/**
 * Covers bytes 15942 through 15977.
 */
internal val StringHolder.contact_whatsapp: StringResource by lazy { s("contact_whatsapp", 15942, 36) }
internal val StringHolder.continue_action: StringResource by lazy { s("continue_action", 15979, 35) }
/**
 * Covers bytes 16015 through 16049. The key is used as it stands.
 */
internal val StringHolder.converision: StringResource by lazy { s("converision", 16015, 35) }
/**
 * Covers bytes 16051 through 16109.
 */
internal val StringHolder.corpseInaccessibleLabel: StringResource by lazy { s("corpseInaccessibleLabel", 16051, 59) }
internal val StringHolder.corpseLocationLabel: StringResource by lazy { s("corpseLocationLabel", 16111, 47) }
internal val StringHolder.correct_mistyped_code: StringResource by lazy { s("correct_mistyped_code", 16159, 49) }
/**
 * Covers bytes 16209 through 16275.
 */
internal val StringHolder.couldNotConnect: StringResource by lazy { s("couldNotConnect", 16209, 67) }
internal val StringHolder.count_conflicts: StringResource by lazy { s("count_conflicts", 16277, 35) }
/**
 * Covers bytes 16313 through 16333.
 */
internal val StringHolder.count_new: StringResource by lazy { s("count_new", 16313, 21) }
internal val StringHolder.count_removed: StringResource by lazy { s("count_removed", 16335, 33) }
/**
 * Covers bytes 16369 through 16395.
 */
internal val StringHolder.count_total: StringResource by lazy { s("count_total", 16369, 27) }
internal val StringHolder.count_unchanged: StringResource by lazy { s("count_unchanged", 16397, 35) }
internal val StringHolder.count_updated: StringResource by lazy { s("count_updated", 16433, 33) }
/**
 * Covers bytes 16467 through 16500.
 */
internal val StringHolder.count_warnings: StringResource by lazy { s("count_warnings", 16467, 34) }
internal val StringHolder.counterAction: StringResource by lazy { s("counterAction", 16502, 29) }
internal val StringHolder.country: StringResource by lazy { s("country", 16532, 27) }
/**
 * Covers bytes 16560 through 16598.
 */
internal val StringHolder.countryCodeRequired: StringResource by lazy { s("countryCodeRequired", 16560, 39) }
internal val StringHolder.countryLabel: StringResource by lazy { s("countryLabel", 16600, 32) }
internal val StringHolder.countryRequired: StringResource by lazy { s("countryRequired", 16633, 35) }
/**
 * Covers bytes 16669 through 16742.
 */
internal val StringHolder.country_disclaimer: StringResource by lazy { s("country_disclaimer", 16669, 74) }
internal val StringHolder.cows_label: StringResource by lazy { s("cows_label", 16744, 26) }
internal val StringHolder.createDeathTitle: StringResource by lazy { s("createDeathTitle", 16771, 40) }
/**
 * Covers bytes 16812 through 16870.
 */
internal val StringHolder.createInseminationTitle: StringResource by lazy { s("createInseminationTitle", 16812, 59) }
internal val StringHolder.createMovementTitle: StringResource by lazy { s("createMovementTitle", 16872, 47) }
internal val StringHolder.createTagLabel: StringResource by lazy { s("createTagLabel", 16920, 38) }
internal val StringHolder.create_account: StringResource by lazy { s("create_account", 16959, 42) }
/**
 * Covers bytes 17002 through 17107.
 */
internal val StringHolder.create_birth_empty_message: StringResource by lazy { s("create_birth_empty_message", 17002, 106) }
internal val StringHolder.create_child_single: StringResource by lazy { s("create_child_single", 17109, 39) }
/**
 * Covers bytes 17149 through 17318, 170 bytes. Its title entry follows at 17320.
 */
internal val StringHolder.create_gender_notification_message: StringResource by lazy { s("create_gender_notification_message", 17149, 170) }
internal val StringHolder.create_gender_notification_title: StringResource by lazy { s("create_gender_notification_title", 17320, 64) }
internal val StringHolder.create_herd_change: StringResource by lazy { s("create_herd_change", 17385, 50) }
/**
 * Covers bytes 17436 through 17579.
 */
internal val StringHolder.create_herd_dialog_title: StringResource by lazy { s("create_herd_dialog_title", 17436, 144) }
internal val StringHolder.create_import_title: StringResource by lazy { s("create_import_title", 17581, 59) }
/**
 * Covers bytes 17641 through 17702.
 */
internal val StringHolder.create_internal_sale_title: StringResource by lazy { s("create_internal_sale_title", 17641, 62) }
internal val StringHolder.create_item_format: StringResource by lazy { s("create_item_format", 17704, 42) }
internal val StringHolder.create_purchase_title: StringResource by lazy { s("create_purchase_title", 17747, 49) }
internal val StringHolder.create_task: StringResource by lazy { s("create_task", 17797, 35) }
/**
 * Covers bytes 17833 through 17888.
 */
internal val StringHolder.create_vet_treatment: StringResource by lazy { s("create_vet_treatment", 17833, 56) }
internal val StringHolder.create_weighing: StringResource by lazy { s("create_weighing", 17890, 43) }
internal val StringHolder.current_gender: StringResource by lazy { s("current_gender", 17934, 46) }
internal val StringHolder.custom: StringResource by lazy { s("custom", 17981, 22) }
/**
 * Covers bytes 18004 through 18094.
 */
internal val StringHolder.dashboardHeaderSubtitle: StringResource by lazy { s("dashboardHeaderSubtitle", 18004, 91) }
internal val StringHolder.dashboardHeaderTitle: StringResource by lazy { s("dashboardHeaderTitle", 18096, 48) }
/**
 * Covers bytes 18145 through 18226.
 */
internal val StringHolder.dataExportSubtitle: StringResource by lazy { s("dataExportSubtitle", 18145, 82) }
internal val StringHolder.dataExportTitle: StringResource by lazy { s("dataExportTitle", 18228, 39) }
internal val StringHolder.data_file: StringResource by lazy { s("data_file", 18268, 29) }
internal val StringHolder.data_to_upload: StringResource by lazy { s("data_to_upload", 18298, 42) }
/**
 * Covers bytes 18341 through 18369. The _yes entry follows at 18371, 30 bytes long.
 */
internal val StringHolder.data_to_upload_no: StringResource by lazy { s("data_to_upload_no", 18341, 29) }
internal val StringHolder.data_to_upload_yes: StringResource by lazy { s("data_to_upload_yes", 18371, 30) }
internal val StringHolder.date: StringResource by lazy { s("date", 18402, 20) }
internal val StringHolder.dateError: StringResource by lazy { s("dateError", 18423, 25) }
/**
 * Covers bytes 18449 through 18476.
 */
internal val StringHolder.dateRequired: StringResource by lazy { s("dateRequired", 18449, 28) }
internal val StringHolder.date_label: StringResource by lazy { s("date_label", 18478, 26) }
/**
 * Covers bytes 18505 through 18603.
 */
internal val StringHolder.dates_info_text: StringResource by lazy { s("dates_info_text", 18505, 99) }
internal val StringHolder.dates_info_title: StringResource by lazy { s("dates_info_title", 18605, 32) }
internal val StringHolder.day_gain_label: StringResource by lazy { s("day_gain_label", 18638, 38) }
/**
 * Covers bytes 18677 through 18729.
 */
internal val StringHolder.daysFromLastBirth: StringResource by lazy { s("daysFromLastBirth", 18677, 53) }
internal val StringHolder.deadLabel: StringResource by lazy { s("deadLabel", 18731, 25) }
internal val StringHolder.death: StringResource by lazy { s("death", 18757, 21) }
/**
 * Covers bytes 18779 through 18821.
 */
internal val StringHolder.deathCauseLabel: StringResource by lazy { s("deathCauseLabel", 18779, 43) }
internal val StringHolder.deathDateLabel: StringResource by lazy { s("deathDateLabel", 18823, 38) }
internal val StringHolder.death_actions: StringResource by lazy { s("death_actions", 18862, 41) }
internal val StringHolder.deaths: StringResource by lazy { s("deaths", 18904, 22) }
/**
 * Covers bytes 18927 through 18960. defaultOn follows at 18962 because f sorts before n.
 */
internal val StringHolder.defaultOff: StringResource by lazy { s("defaultOff", 18927, 34) }
internal val StringHolder.defaultOn: StringResource by lazy { s("defaultOn", 18962, 29) }
internal val StringHolder.defaultSort: StringResource by lazy { s("defaultSort", 18992, 31) }
/**
 * Covers bytes 19024 through 19065.
 */
internal val StringHolder.default_store_name: StringResource by lazy { s("default_store_name", 19024, 42) }
internal val StringHolder.delete: StringResource by lazy { s("delete", 19067, 22) }
internal val StringHolder.deleteAccount: StringResource by lazy { s("deleteAccount", 19090, 41) }
/**
 * Covers bytes 19132 through 19184.
 */
internal val StringHolder.delete_account_button: StringResource by lazy { s("delete_account_button", 19132, 53) }
internal val StringHolder.delete_account_heading: StringResource by lazy { s("delete_account_heading", 19186, 58) }
/**
 * Covers bytes 19245 through 19340.
 */
internal val StringHolder.delete_account_not_confirmed: StringResource by lazy { s("delete_account_not_confirmed", 19245, 96) }
internal val StringHolder.delete_account_notice: StringResource by lazy { s("delete_account_notice", 19342, 101) }
internal val StringHolder.delete_birth: StringResource by lazy { s("delete_birth", 19444, 36) }
internal val StringHolder.delete_birth_children: StringResource by lazy { s("delete_birth_children", 19481, 53) }
/**
 * Covers bytes 19535 through 19619.
 */
internal val StringHolder.delete_birth_confirm_code: StringResource by lazy { s("delete_birth_confirm_code", 19535, 85) }
/**
 * Covers bytes 19621 through 19736.
 */
internal val StringHolder.delete_birth_description: StringResource by lazy { s("delete_birth_description", 19621, 116) }
internal val StringHolder.demo_card_description: StringResource by lazy { s("demo_card_description", 19738, 93) }
internal val StringHolder.demo_card_title: StringResource by lazy { s("demo_card_title", 19832, 31) }
/**
 * Covers bytes 19864 through 19911.
 */
internal val StringHolder.demo_context_first_label: StringResource by lazy { s("demo_context_first_label", 19864, 48) }
internal val StringHolder.demo_context_second_label: StringResource by lazy { s("demo_context_second_label", 19913, 57) }
internal val StringHolder.demo_expired_button: StringResource by lazy { s("demo_expired_button", 19971, 51) }
/**
 * Covers bytes 20023 through 20126.
 */
internal val StringHolder.demo_expired_message: StringResource by lazy { s("demo_expired_message", 20023, 104) }
internal val StringHolder.demo_expired_title: StringResource by lazy { s("demo_expired_title", 20128, 42) }
internal val StringHolder.departureDateLabel: StringResource by lazy { s("departureDateLabel", 20171, 46) }
/**
 * Covers bytes 20218 through 20261. On the running pattern the next entry would start at 20263.
 */
internal val StringHolder.departureMissing: StringResource by lazy { s("departureMissing", 20218, 44) }
/**
 * Starts at 20299 and covers bytes 20299 through 20333. No accessor in this list reads bytes 20262
 * through 20298.
 */
internal val StringHolder.destination: StringResource by lazy { s("destination", 20299, 35) }
/**
 * Covers bytes 20335 through 20398, back on the one-byte step after destination.
 */
internal val StringHolder.destinationExploitationIdMissing: StringResource by lazy { s("destinationExploitationIdMissing", 20335, 64) }
internal val StringHolder.destinationExploitationLabel: StringResource by lazy { s("destinationExploitationLabel", 20400, 60) }
internal val StringHolder.destinationHerd: StringResource by lazy { s("destinationHerd", 20461, 47) }
internal val StringHolder.destinationHerdLabel: StringResource by lazy { s("destinationHerdLabel", 20509, 52) }
/**
 * Covers bytes 20562 through 20616. It is separate from destination_herd_required at 20724 and
 * error_destination_herd_required at 24459.
 */
internal val StringHolder.destinationHerdRequired: StringResource by lazy { s("destinationHerdRequired", 20562, 55) }
internal val StringHolder.destination_exploitation: StringResource by lazy { s("destination_exploitation", 20618, 56) }
internal val StringHolder.destination_herd: StringResource by lazy { s("destination_herd", 20675, 48) }
/**
 * Covers bytes 20724 through 20796.
 */
internal val StringHolder.destination_herd_required: StringResource by lazy { s("destination_herd_required", 20724, 73) }
/**
 * Covers bytes 20798 through 20848.
 */
internal val StringHolder.detailCount: StringResource by lazy { s("detailCount", 20798, 51) }
internal val StringHolder.detailsRequired: StringResource by lazy { s("detailsRequired", 20850, 31) }
internal val StringHolder.details_birth_date: StringResource by lazy { s("details_birth_date", 20882, 50) }
internal val StringHolder.details_label: StringResource by lazy { s("details_label", 20933, 33) }
/**
 * Covers bytes 20967 through 21004.
 */
internal val StringHolder.details_mother: StringResource by lazy { s("details_mother", 20967, 38) }
internal val StringHolder.dialog_confirm: StringResource by lazy { s("dialog_confirm", 21006, 34) }
internal val StringHolder.dialog_dismiss: StringResource by lazy { s("dialog_dismiss", 21041, 30) }
/**
 * Covers bytes 21072 through 21104.
 */
internal val StringHolder.dialog_top_option: StringResource by lazy { s("dialog_top_option", 21072, 33) }
internal val StringHolder.differencesLabel: StringResource by lazy { s("differencesLabel", 21106, 40) }
/**
 * Covers bytes 21147 through 21276.
 */
internal val StringHolder.differentBirthDateNote: StringResource by lazy { s("differentBirthDateNote", 21147, 130) }
/**
 * Covers bytes 21278 through 21368.
 */
internal val StringHolder.differentBirthDateTitle: StringResource by lazy { s("differentBirthDateTitle", 21278, 91) }
internal val StringHolder.differentGenderCount: StringResource by lazy { s("differentGenderCount", 21370, 64) }
internal val StringHolder.differentRaceCount: StringResource by lazy { s("differentRaceCount", 21435, 66) }
/**
 * Covers bytes 21502 through 21618.
 */
internal val StringHolder.differentRaceText: StringResource by lazy { s("differentRaceText", 21502, 117) }
/**
 * Covers bytes 21620 through 21713. It is separate from the camel-case differentBirthDate keys at
 * 21147 and 21278.
 */
internal val StringHolder.different_birth_date_count: StringResource by lazy { s("different_birth_date_count", 21620, 94) }
internal val StringHolder.different_gender_count: StringResource by lazy { s("different_gender_count", 21715, 82) }
internal val StringHolder.different_race_count: StringResource by lazy { s("different_race_count", 21798, 80) }
internal val StringHolder.difficultyOfBirth: StringResource by lazy { s("difficultyOfBirth", 21879, 53) }
internal val StringHolder.difficulty_of_birth: StringResource by lazy { s("difficulty_of_birth", 21933, 55) }
/**
 * Covers bytes 21989 through 22040. The abcde entry follows at 22042 because the shorter key sorts
 * first.
 */
internal val StringHolder.difficulty_of_birth_abcd: StringResource by lazy { s("difficulty_of_birth_abcd", 21989, 52) }
/**
 * Covers bytes 22042 through 22110.
 */
internal val StringHolder.difficulty_of_birth_abcde: StringResource by lazy { s("difficulty_of_birth_abcde", 22042, 69) }
internal val StringHolder.difficulty_of_birth_bc: StringResource by lazy { s("difficulty_of_birth_bc", 22112, 50) }
/**
 * Covers bytes 22163 through 22211.
 */
internal val StringHolder.difficulty_of_birth_c: StringResource by lazy { s("difficulty_of_birth_c", 22163, 49) }
/**
 * Covers bytes 22213 through 22265.
 */
internal val StringHolder.difficulty_of_birth_d: StringResource by lazy { s("difficulty_of_birth_d", 22213, 53) }
internal val StringHolder.dismiss: StringResource by lazy { s("dismiss", 22267, 27) }
internal val StringHolder.dismissLabel: StringResource by lazy { s("dismissLabel", 22295, 32) }
/**
 * Covers bytes 22328 through 22365.
 */
internal val StringHolder.dnaTestedLabel: StringResource by lazy { s("dnaTestedLabel", 22328, 38) }
/**
 * Covers bytes 22367 through 22452.
 */
internal val StringHolder.do_you_want_to_set_as_sale: StringResource by lazy { s("do_you_want_to_set_as_sale", 22367, 86) }
internal val StringHolder.documentNumber: StringResource by lazy { s("documentNumber", 22454, 42) }
internal val StringHolder.document_code: StringResource by lazy { s("document_code", 22497, 41) }
/**
 * Covers bytes 22539 through 22581. It is separate from documentNumber at 22454.
 */
internal val StringHolder.document_number: StringResource by lazy { s("document_number", 22539, 43) }
internal val StringHolder.dosageError: StringResource by lazy { s("dosageError", 22583, 27) }
internal val StringHolder.dosage_label: StringResource by lazy { s("dosage_label", 22611, 28) }
/**
 * Covers bytes 22640 through 22659.
 */
internal val StringHolder.dose: StringResource by lazy { s("dose", 22640, 20) }
internal val StringHolder.download_default: StringResource by lazy { s("download_default", 22661, 36) }
internal val StringHolder.download_description: StringResource by lazy { s("download_description", 22698, 80) }
/**
 * Covers bytes 22779 through 22827.
 */
internal val StringHolder.download_template: StringResource by lazy { s("download_template", 22779, 49) }
internal val StringHolder.driver_name: StringResource by lazy { s("driver_name", 22829, 35) }
/**
 * Covers bytes 22865 through 22914.
 */
internal val StringHolder.driver_personal_id: StringResource by lazy { s("driver_personal_id", 22865, 50) }
internal val StringHolder.drugIdError: StringResource by lazy { s("drugIdError", 22916, 27) }
internal val StringHolder.drugLabel: StringResource by lazy { s("drugLabel", 22944, 25) }
/**
 * Covers bytes 22970 through 23010.
 */
internal val StringHolder.drug_anthelmintic: StringResource by lazy { s("drug_anthelmintic", 22970, 41) }
internal val StringHolder.drug_label: StringResource by lazy { s("drug_label", 23012, 26) }
internal val StringHolder.drug_name: StringResource by lazy { s("drug_name", 23039, 29) }
internal val StringHolder.drugs: StringResource by lazy { s("drugs", 23069, 21) }
/**
 * Covers bytes 23091 through 23156.
 */
internal val StringHolder.duplicateEmail: StringResource by lazy { s("duplicateEmail", 23091, 66) }
internal val StringHolder.duplicateError: StringResource by lazy { s("duplicateError", 23158, 54) }
/**
 * Covers bytes 23213 through 23278. It has the same size, 66, as duplicateEmail.
 */
internal val StringHolder.duplicateValue: StringResource by lazy { s("duplicateValue", 23213, 66) }
internal val StringHolder.duration_days: StringResource by lazy { s("duration_days", 23280, 41) }
internal val StringHolder.duration_label: StringResource by lazy { s("duration_label", 23322, 34) }
internal val StringHolder.early_birth_warning_confirm: StringResource by lazy { s("early_birth_warning_confirm", 23357, 47) }
/**
 * Covers bytes 23405 through 23548.
 */
internal val StringHolder.early_birth_warning_text: StringResource by lazy { s("early_birth_warning_text", 23405, 144) }
internal val StringHolder.early_birth_warning_title: StringResource by lazy { s("early_birth_warning_title", 23550, 49) }
internal val StringHolder.edit: StringResource by lazy { s("edit", 23600, 20) }
/**
 * Covers bytes 23621 through 23667.
 */
internal val StringHolder.editDestination: StringResource by lazy { s("editDestination", 23621, 47) }
internal val StringHolder.edit_animals: StringResource by lazy { s("edit_animals", 23669, 36) }
/**
 * Covers bytes 23706 through 23769.
 */
internal val StringHolder.edit_auth_data_title: StringResource by lazy { s("edit_auth_data_title", 23706, 64) }
internal val StringHolder.edit_checklist: StringResource by lazy { s("edit_checklist", 23771, 42) }
internal val StringHolder.edit_member: StringResource by lazy { s("edit_member", 23814, 35) }
internal val StringHolder.edit_status_title: StringResource by lazy { s("edit_status_title", 23850, 53) }
/**
 * Covers bytes 23904 through 23966.
 */
internal val StringHolder.electronic_tag_read: StringResource by lazy { s("electronic_tag_read", 23904, 63) }
internal val StringHolder.email: StringResource by lazy { s("email", 23968, 21) }
internal val StringHolder.emailLabel: StringResource by lazy { s("emailLabel", 23990, 26) }
/**
 * Covers bytes 24017 through 24073.
 */
internal val StringHolder.emailNotFound: StringResource by lazy { s("emailNotFound", 24017, 57) }
internal val StringHolder.emailRequired: StringResource by lazy { s("emailRequired", 24075, 29) }
internal val StringHolder.email_error: StringResource by lazy { s("email_error", 24105, 39) }
/**
 * Covers bytes 24145 through 24174. It is separate from emailRequired at 24075.
 */
internal val StringHolder.email_required: StringResource by lazy { s("email_required", 24145, 30) }
internal val StringHolder.empty_herd_text: StringResource by lazy { s("empty_herd_text", 24176, 55) }
internal val StringHolder.endDate: StringResource by lazy { s("endDate", 24232, 27) }
/**
 * Covers bytes 24260 through 24287.
 */
internal val StringHolder.end_date: StringResource by lazy { s("end_date", 24260, 28) }
internal val StringHolder.end_date_label: StringResource by lazy { s("end_date_label", 24289, 34) }
internal val StringHolder.entry_date: StringResource by lazy { s("entry_date", 24324, 34) }
/**
 * Covers bytes 24359 through 24399.
 */
internal val StringHolder.enumFilterDefault: StringResource by lazy { s("enumFilterDefault", 24359, 41) }
internal val StringHolder.error: StringResource by lazy { s("error", 24401, 21) }
internal val StringHolder.error_date_required: StringResource by lazy { s("error_date_required", 24423, 35) }
/**
 * Covers bytes 24459 through 24521.
 */
internal val StringHolder.error_destination_herd_required: StringResource by lazy { s("error_destination_herd_required", 24459, 63) }
internal val StringHolder.error_label: StringResource by lazy { s("error_label", 24523, 35) }
/**
 * Covers bytes 24559 through 24665.
 */
internal val StringHolder.error_message_2: StringResource by lazy { s("error_message_2", 24559, 107) }
/**
 * Covers bytes 24667 through 24753.
 */
internal val StringHolder.error_message_3: StringResource by lazy { s("error_message_3", 24667, 87) }
internal val StringHolder.error_missing_code: StringResource by lazy { s("error_missing_code", 24755, 58) }
/**
 * Covers bytes 24814 through 24888.
 */
internal val StringHolder.error_missing_linked_record: StringResource by lazy { s("error_missing_linked_record", 24814, 75) }
internal val StringHolder.event: StringResource by lazy { s("event", 24890, 21) }
internal val StringHolder.eventGroups: StringResource by lazy { s("eventGroups", 24912, 27) }
/**
 * Covers bytes 24940 through 24973. The short form, event_short_abortion, is not among these
 * entries.
 */
internal val StringHolder.event_abortion: StringResource by lazy { s("event_abortion", 24940, 34) }
internal val StringHolder.event_adverse_event: StringResource by lazy { s("event_adverse_event", 24975, 47) }
internal val StringHolder.event_animal_label: StringResource by lazy { s("event_animal_label", 25023, 34) }
internal val StringHolder.event_arrival: StringResource by lazy { s("event_arrival", 25058, 33) }
/**
 * Covers bytes 25092 through 25160. Its short form starts at 26569.
 */
internal val StringHolder.event_artificial_insemination: StringResource by lazy { s("event_artificial_insemination", 25092, 69) }
internal val StringHolder.event_birth: StringResource by lazy { s("event_birth", 25162, 27) }
internal val StringHolder.event_birth_info: StringResource by lazy { s("event_birth_info", 25190, 44) }
internal val StringHolder.event_body_condition: StringResource by lazy { s("event_body_condition", 25235, 36) }
/**
 * Covers bytes 25272 through 25310.
 */
internal val StringHolder.event_breed: StringResource by lazy { s("event_breed", 25272, 39) }
internal val StringHolder.event_calving: StringResource by lazy { s("event_calving", 25312, 33) }
internal val StringHolder.event_conception: StringResource by lazy { s("event_conception", 25346, 40) }
internal val StringHolder.event_death: StringResource by lazy { s("event_death", 25387, 27) }
/**
 * Covers bytes 25415 through 25454.
 */
internal val StringHolder.event_diagnostic: StringResource by lazy { s("event_diagnostic", 25415, 40) }
internal val StringHolder.event_difficult_calving: StringResource by lazy { s("event_difficult_calving", 25456, 55) }
/**
 * Covers bytes 25512 through 25573.
 */
internal val StringHolder.event_disownment_or_return: StringResource by lazy { s("event_disownment_or_return", 25512, 62) }
internal val StringHolder.event_disposal: StringResource by lazy { s("event_disposal", 25575, 30) }
internal val StringHolder.event_dried_off: StringResource by lazy { s("event_dried_off", 25606, 35) }
/**
 * Covers bytes 25642 through 25674. event_dried_off comes before it because i sorts before y.
 */
internal val StringHolder.event_dry_off: StringResource by lazy { s("event_dry_off", 25642, 33) }
internal val StringHolder.event_elimination: StringResource by lazy { s("event_elimination", 25676, 41) }
internal val StringHolder.event_found: StringResource by lazy { s("event_found", 25718, 27) }
/**
 * Covers bytes 25746 through 25779.
 */
internal val StringHolder.event_group_action: StringResource by lazy { s("event_group_action", 25746, 34) }
internal val StringHolder.event_group_action_movement: StringResource by lazy { s("event_group_action_movement", 25781, 55) }
internal val StringHolder.event_group_list: StringResource by lazy { s("event_group_list", 25837, 48) }
/**
 * Covers bytes 25886 through 25921. It is separate from eventGroups at 24912.
 */
internal val StringHolder.event_groups: StringResource by lazy { s("event_groups", 25886, 36) }
internal val StringHolder.event_groups_title: StringResource by lazy { s("event_groups_title", 25923, 34) }
internal val StringHolder.event_health_state: StringResource by lazy { s("event_health_state", 25958, 42) }
internal val StringHolder.event_herd_type_change: StringResource by lazy { s("event_herd_type_change", 26001, 46) }
/**
 * Covers bytes 26048 through 26096.
 */
internal val StringHolder.event_milk_production: StringResource by lazy { s("event_milk_production", 26048, 49) }
internal val StringHolder.event_movement: StringResource by lazy { s("event_movement", 26098, 34) }
internal val StringHolder.event_new_calf: StringResource by lazy { s("event_new_calf", 26133, 34) }
internal val StringHolder.event_not_pregnant: StringResource by lazy { s("event_not_pregnant", 26168, 42) }
/**
 * Covers bytes 26211 through 26259.
 */
internal val StringHolder.event_offspring_death: StringResource by lazy { s("event_offspring_death", 26211, 49) }
internal val StringHolder.event_on_heat: StringResource by lazy { s("event_on_heat", 26261, 33) }
internal val StringHolder.event_pregnancy: StringResource by lazy { s("event_pregnancy", 26295, 35) }
/**
 * Covers bytes 26331 through 26391.
 */
internal val StringHolder.event_pregnancy_diagnosis: StringResource by lazy { s("event_pregnancy_diagnosis", 26331, 61) }
internal val StringHolder.event_separation: StringResource by lazy { s("event_separation", 26393, 40) }
/**
 * Covers bytes 26434 through 26486. The event_short_ keys make a second run after the full event_
 * names.
 */
internal val StringHolder.event_short_adverse_event: StringResource by lazy { s("event_short_adverse_event", 26434, 53) }
internal val StringHolder.event_short_animal_label: StringResource by lazy { s("event_short_animal_label", 26488, 40) }
internal val StringHolder.event_short_arrival: StringResource by lazy { s("event_short_arrival", 26529, 39) }
/**
 * Covers bytes 26569 through 26627.
 */
internal val StringHolder.event_short_artificial_insemination: StringResource by lazy { s("event_short_artificial_insemination", 26569, 59) }
internal val StringHolder.event_short_birth: StringResource by lazy { s("event_short_birth", 26629, 33) }
internal val StringHolder.event_short_birth_info: StringResource by lazy { s("event_short_birth_info", 26663, 50) }
/**
 * Covers bytes 26714 through 26755.
 */
internal val StringHolder.event_short_body_condition: StringResource by lazy { s("event_short_body_condition", 26714, 42) }
internal val StringHolder.event_short_breed: StringResource by lazy { s("event_short_breed", 26757, 45) }
internal val StringHolder.event_short_calving: StringResource by lazy { s("event_short_calving", 26803, 39) }
/**
 * Covers bytes 26843 through 26888.
 */
internal val StringHolder.event_short_conception: StringResource by lazy { s("event_short_conception", 26843, 46) }
internal val StringHolder.event_short_death: StringResource by lazy { s("event_short_death", 26890, 33) }
internal val StringHolder.event_short_diagnostic: StringResource by lazy { s("event_short_diagnostic", 26924, 46) }
/**
 * Covers bytes 26971 through 27031.
 */
internal val StringHolder.event_short_difficult_calving: StringResource by lazy { s("event_short_difficult_calving", 26971, 61) }
/**
 * Covers bytes 27033 through 27100, the highest offset any accessor here reads.
 */
internal val StringHolder.event_short_disownment_or_return: StringResource by lazy { s("event_short_disownment_or_return", 27033, 68) }

/**
 * Adds one entry per accessor above, keyed by the same name that s() got. MutableMap.put replaces
 * any earlier value under a key, so if this runs after another collector that used the same key,
 * this resource is kept. Reading each property runs its lazy block, so once this returns every
 * resource here has been built.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.All_Select here runs its lazy, so the map holds the same instance that
  // later reads return: id string:All_Select, bytes 0 through 33.
  map.put("All_Select", Res.string.All_Select)
  // The key keeps its case and underscore, and map keys are matched exactly.
  map.put("AnimalStrings_resourceFor", Res.string.AnimalStrings_resourceFor)
  map.put("AvailableCodeLabel", Res.string.AvailableCodeLabel)
  // Stores the entry for bytes 156 through 188.
  map.put("Birthdate", Res.string.Birthdate)
  // This is one of three keys that differ only in case or underscores: CONFLICT_MESSAGE,
  // ConflictMessage and conflict_message, at offsets 190, 308 and 15435. Each gets its own map
  // slot.
  map.put("CONFLICT_MESSAGE", Res.string.CONFLICT_MESSAGE)
  map.put("CREATE_ANIMAL_TITLE", Res.string.CREATE_ANIMAL_TITLE)
  // Code, codeLabel and code_label go in as three separate keys.
  map.put("Code", Res.string.Code)
  map.put("ConflictMessage", Res.string.ConflictMessage)
  // Stores the entry for bytes 360 through 391.
  map.put("ConflictText", Res.string.ConflictText)
  map.put("Convenience", Res.string.Convenience)
  // The long key goes in exactly as written, matching its s() call.
  map.put("DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER", Res.string.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER)
  map.put("Description", Res.string.Description)
  // Stores the entry for bytes 603 through 720.
  map.put("ErrorMessages2_resourceFor", Res.string.ErrorMessages2_resourceFor)
  map.put("Father", Res.string.Father)
  // The map value is the 228-byte entry at 745.
  map.put("FixGtrDiff_ImperfectCodeResultDetail", Res.string.FixGtrDiff_ImperfectCodeResultDetail)
  map.put("FixGtrDiff_ImperfectCodeResultSection", Res.string.FixGtrDiff_ImperfectCodeResultSection)
  map.put("FixGtrDiff_MistypedItemsResultDetail", Res.string.FixGtrDiff_MistypedItemsResultDetail)
  // Stores the entry for bytes 1261 through 1333.
  map.put("FixGtrDiff_MistypedItemsResultSection", Res.string.FixGtrDiff_MistypedItemsResultSection)
  map.put("FixGtrDiff_NoCodeNoMatchItemsResultDetail", Res.string.FixGtrDiff_NoCodeNoMatchItemsResultDetail)
  map.put("FixGtrDiff_NoCodeNoMatchItemsResultSection", Res.string.FixGtrDiff_NoCodeNoMatchItemsResultSection)
  // The Section key goes in on its own, with no Detail key beside it.
  map.put("FixGtrDiff_OnlyInGtrSection", Res.string.FixGtrDiff_OnlyInGtrSection)
  map.put("FixGtrDiff_OnlyInZalviTroDetail", Res.string.FixGtrDiff_OnlyInZalviTroDetail)
  // Stores the entry for bytes 1760 through 1839.
  map.put("FixGtrDiff_OnlyInZalviTroSection", Res.string.FixGtrDiff_OnlyInZalviTroSection)
  map.put("FullyVaccinated", Res.string.FullyVaccinated)
  // Stores the StringHolder property named Gender, not the enum.
  map.put("Gender", Res.string.Gender)
  map.put("Lifetag", Res.string.Lifetag)
  map.put("NO_ANIMALS", Res.string.NO_ANIMALS)
  map.put("NotificationMessage", Res.string.NotificationMessage)
  // Stores the entry for bytes 2031 through 2044.
  map.put("OK", Res.string.OK)
  map.put("OfficialBirthdate", Res.string.OfficialBirthdate)
  map.put("Race", Res.string.Race)
  // Stores the entry for bytes 2121 through 2162.
  map.put("ResourceMapper_resourceFor", Res.string.ResourceMapper_resourceFor)
  map.put("SEND_EMAIL", Res.string.SEND_EMAIL)
  map.put("SORT_KEY", Res.string.SORT_KEY)
  map.put("SelectAvailableCodeTitle", Res.string.SelectAvailableCodeTitle)
  map.put("ShowMedicineProviderTitle", Res.string.ShowMedicineProviderTitle)
  map.put("StartDate", Res.string.StartDate)
  // This is the last uppercase key; the lowercase keys follow.
  map.put("StoragePermissionMessage", Res.string.StoragePermissionMessage)
  map.put("accept", Res.string.accept)
  // accept_terms_1 and accept_terms_2 go in as two keys.
  map.put("accept_terms_1", Res.string.accept_terms_1)
  map.put("accept_terms_2", Res.string.accept_terms_2)
  map.put("act_applied", Res.string.act_applied)
  // Stores the entry for bytes 2615 through 2647.
  map.put("actionButtonLabel", Res.string.actionButtonLabel)
  map.put("actionLabel", Res.string.actionLabel)
  map.put("actionRowSubtitle", Res.string.actionRowSubtitle)
  map.put("actionRowTitle", Res.string.actionRowTitle)
  // Stores the entry for bytes 2806 through 2840.
  map.put("action_continue", Res.string.action_continue)
  map.put("actions", Res.string.actions)
  map.put("activeLabel", Res.string.activeLabel)
  map.put("addNewAuthDatum", Res.string.addNewAuthDatum)
  map.put("add_animal_title", Res.string.add_animal_title)
  // Stores the entry for bytes 2983 through 3042.
  map.put("add_auth_data_format", Res.string.add_auth_data_format)
  map.put("add_certificate_to_store", Res.string.add_certificate_to_store)
  map.put("add_father", Res.string.add_father)
  map.put("add_female_parent", Res.string.add_female_parent)
  // Stores the entry for bytes 3194 through 3236.
  map.put("add_male_parent", Res.string.add_male_parent)
  map.put("add_member", Res.string.add_member)
  map.put("add_mother", Res.string.add_mother)
  map.put("add_tag", Res.string.add_tag)
  map.put("add_tasks", Res.string.add_tasks)
  // Stores the entry for bytes 3366 through 3406.
  map.put("add_weights_title", Res.string.add_weights_title)
  map.put("address", Res.string.address)
  map.put("adminHubTitle", Res.string.adminHubTitle)
  map.put("administration", Res.string.administration)
  map.put("administrationError", Res.string.administrationError)
  map.put("administration_default", Res.string.administration_default)
  // The im and iv keys each get their own 49-byte resource.
  map.put("administration_im", Res.string.administration_im)
  map.put("administration_iv", Res.string.administration_iv)
  map.put("administration_label", Res.string.administration_label)
  map.put("adult_male", Res.string.adult_male)
  map.put("advancedSettingsWarningConfirm", Res.string.advancedSettingsWarningConfirm)
  map.put("advancedSettingsWarningDismiss", Res.string.advancedSettingsWarningDismiss)
  // Stores the 171-byte entry at 3882.
  map.put("advancedSettingsWarningText", Res.string.advancedSettingsWarningText)
  map.put("advancedSettingsWarningTitle", Res.string.advancedSettingsWarningTitle)
  map.put("age", Res.string.age)
  map.put("ageOff", Res.string.ageOff)
  // Stores the entry for bytes 4162 through 4194.
  map.put("ageOn", Res.string.ageOn)
  map.put("ageYears", Res.string.ageYears)
  map.put("age_stats_label", Res.string.age_stats_label)
  map.put("age_title", Res.string.age_title)
  map.put("ageingStatisticsSection", Res.string.ageingStatisticsSection)
  // Stores the entry for bytes 4315 through 4357.
  map.put("ageingStats", Res.string.ageingStats)
  map.put("allLabel", Res.string.allLabel)
  map.put("allMovementsStates", Res.string.allMovementsStates)
  map.put("alternate_health_resume", Res.string.alternate_health_resume)
  map.put("animalNameLabel", Res.string.animalNameLabel)
  map.put("animalSelectionTitle", Res.string.animalSelectionTitle)
  // Stores the entry for bytes 4564 through 4638.
  map.put("animal_already_selected", Res.string.animal_already_selected)
  map.put("animal_calves", Res.string.animal_calves)
  map.put("animal_code", Res.string.animal_code)
  map.put("animal_deselected", Res.string.animal_deselected)
  map.put("animal_identifier", Res.string.animal_identifier)
  map.put("animal_not_found", Res.string.animal_not_found)
  // Stores the entry for bytes 4879 through 4957.
  map.put("animal_not_in_selection", Res.string.animal_not_in_selection)
  map.put("animal_selected", Res.string.animal_selected)
  map.put("animal_siblings", Res.string.animal_siblings)
  // Stores the 104-byte entry at 5055.
  map.put("animal_stage_not_allowed", Res.string.animal_stage_not_allowed)
  map.put("animal_summary", Res.string.animal_summary)
  map.put("animal_without_tag", Res.string.animal_without_tag)
  map.put("animals", Res.string.animals)
  map.put("animalsLabel", Res.string.animalsLabel)
  map.put("animalsSubtitle", Res.string.animalsSubtitle)
  // Goes in separately from animals_title.
  map.put("animalsTitle", Res.string.animalsTitle)
  map.put("animalsToMove", Res.string.animalsToMove)
  map.put("animalsWithoutCode", Res.string.animalsWithoutCode)
  map.put("animals_description", Res.string.animals_description)
  map.put("animals_title", Res.string.animals_title)
  // Stores the entry for bytes 5615 through 5671.
  map.put("app_certificate_store", Res.string.app_certificate_store)
  map.put("app_to_apply", Res.string.app_to_apply)
  map.put("apply_gtr_race", Res.string.apply_gtr_race)
  map.put("apply_movement_as_herd_title", Res.string.apply_movement_as_herd_title)
  map.put("apply_movement_as_sale_subtitle", Res.string.apply_movement_as_sale_subtitle)
  // Stores the entry for bytes 5930 through 5997.
  map.put("apply_movement_as_sale_title", Res.string.apply_movement_as_sale_title)
  map.put("apply_out_death_in", Res.string.apply_out_death_in)
  map.put("approved_label", Res.string.approved_label)
  map.put("archiveDate", Res.string.archiveDate)
  map.put("archiveDateOff", Res.string.archiveDateOff)
  map.put("archiveDateOn", Res.string.archiveDateOn)
  // Stores the entry for bytes 6202 through 6306.
  map.put("archiveGroupError", Res.string.archiveGroupError)
  map.put("arrivalDateLabel", Res.string.arrivalDateLabel)
  map.put("arrivalMissing", Res.string.arrivalMissing)
  map.put("ask_for_delete", Res.string.ask_for_delete)
  map.put("ask_for_edit_movement", Res.string.ask_for_edit_movement)
  map.put("association_admin", Res.string.association_admin)
  // Stores the entry for bytes 6551 through 6609.
  map.put("association_portal_animal_app_bar_title", Res.string.association_portal_animal_app_bar_title)
  map.put("association_portal_animals_title", Res.string.association_portal_animals_title)
  map.put("association_portal_invalid_animal", Res.string.association_portal_invalid_animal)
  map.put("association_portal_space", Res.string.association_portal_space)
  // Stores the entry for bytes 6767 through 6856.
  map.put("association_portal_unconsolidated_francais", Res.string.association_portal_unconsolidated_francais)
  map.put("association_stats_additional_count", Res.string.association_stats_additional_count)
  map.put("association_stats_animals_heading", Res.string.association_stats_animals_heading)
  map.put("association_stats_optional_count", Res.string.association_stats_optional_count)
  map.put("association_stats_primary_count", Res.string.association_stats_primary_count)
  // Stores the entry for bytes 7104 through 7164.
  map.put("association_stats_secondary_count", Res.string.association_stats_secondary_count)
  map.put("association_stats_title", Res.string.association_stats_title)
  map.put("associations_title", Res.string.associations_title)
  // The key goes in exactly as its accessor names it.
  map.put("atak_advanced_always_show_portal_browser", Res.string.atak_advanced_always_show_portal_browser)
  // Stores the entry for bytes 7354 through 7463.
  map.put("authCheckFailedMessage", Res.string.authCheckFailedMessage)
  map.put("authCheckSucceededMessage", Res.string.authCheckSucceededMessage)
  map.put("authError", Res.string.authError)
  map.put("averageBirthPeriodDays", Res.string.averageBirthPeriodDays)
  map.put("average_day_gain_title", Res.string.average_day_gain_title)
  map.put("back", Res.string.back)
  map.put("backSubtitle", Res.string.backSubtitle)
  // Stores the entry for bytes 7761 through 7785.
  map.put("backTitle", Res.string.backTitle)
  map.put("birthCount", Res.string.birthCount)
  map.put("birthCountLabel", Res.string.birthCountLabel)
  map.put("birthDateLabel", Res.string.birthDateLabel)
  map.put("birthDateRequired", Res.string.birthDateRequired)
  map.put("birthDifficulty", Res.string.birthDifficulty)
  map.put("birthPeriodDays", Res.string.birthPeriodDays)
  // Stores the entry for bytes 8031 through 8108.
  map.put("birthRequiresChild", Res.string.birthRequiresChild)
  map.put("birth_date", Res.string.birth_date)
  map.put("birth_stats", Res.string.birth_stats)
  map.put("births", Res.string.births)
  map.put("births_file", Res.string.births_file)
  map.put("blockingMessageAction", Res.string.blockingMessageAction)
  // Stores the entry for bytes 8294 through 8408.
  map.put("blockingMessageBody", Res.string.blockingMessageBody)
  map.put("blockingMessageTitle", Res.string.blockingMessageTitle)
  map.put("breed", Res.string.breed)
  map.put("breedLabel", Res.string.breedLabel)
  // Stores the entry for bytes 8508 through 8548.
  map.put("breeders_file", Res.string.breeders_file)
  map.put("buttonNextStep", Res.string.buttonNextStep)
  map.put("buttonWatchAgain", Res.string.buttonWatchAgain)
  map.put("calendar", Res.string.calendar)
  map.put("calvingEaseLabel", Res.string.calvingEaseLabel)
  // Stores the entry for bytes 8700 through 8763.
  map.put("calvingIntervalDaysLabel", Res.string.calvingIntervalDaysLabel)
  map.put("can_update_property", Res.string.can_update_property)
  // The key goes in exactly as written, for the 162-byte entry at 8845.
  map.put("can_view_buck_animals_importing_them_a_francais_tattoo", Res.string.can_view_buck_animals_importing_them_a_francais_tattoo)
  map.put("can_view_consolidated_animals", Res.string.can_view_consolidated_animals)
  // This key is the longest in the map; it stores the 204-byte entry at 9086.
  map.put("can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth", Res.string.can_view_doe_animals_that_are_non_consolidated_because_they_have_only_declared_the_birth)
  map.put("can_view_sheared_animals", Res.string.can_view_sheared_animals)
  map.put("cancel", Res.string.cancel)
  map.put("cancel_confirm", Res.string.cancel_confirm)
  map.put("cancel_dialog_text", Res.string.cancel_dialog_text)
  map.put("cancel_dialog_title", Res.string.cancel_dialog_title)
  // Stores the entry for bytes 9517 through 9574.
  map.put("cancelledError", Res.string.cancelledError)
  map.put("carrierCodeLabel", Res.string.carrierCodeLabel)
  map.put("carrierNameLabel", Res.string.carrierNameLabel)
  // Goes in separately from carrierNameLabel.
  map.put("carrier_name", Res.string.carrier_name)
  map.put("category_card_description", Res.string.category_card_description)
  map.put("category_card_title", Res.string.category_card_title)
  // Stores the entry for bytes 9813 through 9897.
  map.put("category_details_card_description", Res.string.category_details_card_description)
  map.put("category_details_card_title", Res.string.category_details_card_title)
  map.put("cattle_stage", Res.string.cattle_stage)
  // Goes in separately from delete.
  map.put("cd_delete", Res.string.cd_delete)
  map.put("certificate_file", Res.string.certificate_file)
  map.put("certificate_missing", Res.string.certificate_missing)
  map.put("certificate_missing_info", Res.string.certificate_missing_info)
  // Stores the entry for bytes 10224 through 10360.
  map.put("certificate_needed_before_credentials", Res.string.certificate_needed_before_credentials)
  map.put("certificate_passphrase", Res.string.certificate_passphrase)
  map.put("certificate_rejected", Res.string.certificate_rejected)
  map.put("certificate_rejected_by_system", Res.string.certificate_rejected_by_system)
  // Stores the entry for bytes 10561 through 10719.
  map.put("certificate_rejected_by_system_info", Res.string.certificate_rejected_by_system_info)
  map.put("certificate_rejected_info", Res.string.certificate_rejected_info)
  map.put("certificate_shared_store_info", Res.string.certificate_shared_store_info)
  map.put("certificate_title", Res.string.certificate_title)
  map.put("certificate_verified", Res.string.certificate_verified)
  // Stores the entry for bytes 11104 through 11234.
  map.put("certificate_verified_app_store_info", Res.string.certificate_verified_app_store_info)
  map.put("changeDateLabel", Res.string.changeDateLabel)
  map.put("changeStageTitle", Res.string.changeStageTitle)
  // Stores the entry for bytes 11325 through 11374.
  map.put("change_certificate", Res.string.change_certificate)
  map.put("change_date", Res.string.change_date)
  map.put("change_location", Res.string.change_location)
  map.put("checking_certificate", Res.string.checking_certificate)
  // Stores the entry for bytes 11513 through 11637.
  map.put("checking_certificate_info", Res.string.checking_certificate_info)
  map.put("checklistFirstButtonLabel", Res.string.checklistFirstButtonLabel)
  map.put("checklistSecondButtonLabel", Res.string.checklistSecondButtonLabel)
  // Stores the entry for bytes 11724 through 11764.
  map.put("checklistThirdButtonLabel", Res.string.checklistThirdButtonLabel)
  map.put("childAverageDayGain", Res.string.childAverageDayGain)
  map.put("childWeightAtBirth", Res.string.childWeightAtBirth)
  map.put("childWeightAtBirthLabel", Res.string.childWeightAtBirthLabel)
  // Stores the entry for bytes 11929 through 11982.
  map.put("childWeightDayGain", Res.string.childWeightDayGain)
  map.put("child_list_title", Res.string.child_list_title)
  map.put("chooseAuthDataMessage", Res.string.chooseAuthDataMessage)
  map.put("choose_certificate", Res.string.choose_certificate)
  // Stores the entry for bytes 12130 through 12252.
  map.put("choose_certificate_info", Res.string.choose_certificate_info)
  map.put("city", Res.string.city)
  map.put("clear_checklist", Res.string.clear_checklist)
  // Stores the 153-byte entry at 12319.
  map.put("clear_checklist_title", Res.string.clear_checklist_title)
  map.put("close", Res.string.close)
  map.put("codeLabel", Res.string.codeLabel)
  map.put("codeMessage", Res.string.codeMessage)
  // Stores the entry for bytes 12553 through 12580.
  map.put("codeRequired", Res.string.codeRequired)
  map.put("code_fix", Res.string.code_fix)
  map.put("code_fix_description", Res.string.code_fix_description)
  map.put("code_fix_summary", Res.string.code_fix_summary)
  // Stores the entry for bytes 12833 through 12858.
  map.put("code_label", Res.string.code_label)
  map.put("colour", Res.string.colour)
  map.put("compare_animals_results_authentication_success", Res.string.compare_animals_results_authentication_success)
  // Stores the entry for bytes 13010 through 13153.
  map.put("compare_animals_results_authentication_success_count", Res.string.compare_animals_results_authentication_success_count)
  map.put("compare_animals_results_valid_description", Res.string.compare_animals_results_valid_description)
  map.put("compare_gtr_animals_title", Res.string.compare_gtr_animals_title)
  map.put("compare_gtr_continue", Res.string.compare_gtr_continue)
  map.put("compare_gtr_errors", Res.string.compare_gtr_errors)
  // Stores the entry for bytes 13403 through 13468.
  map.put("compare_gtr_no_differences", Res.string.compare_gtr_no_differences)
  map.put("compare_gtr_notifications", Res.string.compare_gtr_notifications)
  map.put("compare_gtr_overview_header", Res.string.compare_gtr_overview_header)
  map.put("compare_gtr_warnings", Res.string.compare_gtr_warnings)
  map.put("completeAllLabel", Res.string.completeAllLabel)
  map.put("completeDeathLabel", Res.string.completeDeathLabel)
  map.put("completedMessage", Res.string.completedMessage)
  // Stores the entry for bytes 13794 through 13946.
  map.put("configure_country_screen_overview", Res.string.configure_country_screen_overview)
  map.put("configure_country_screen_title", Res.string.configure_country_screen_title)
  map.put("confirm", Res.string.confirm)
  map.put("confirmLabel", Res.string.confirmLabel)
  // Stores the entry for bytes 14060 through 14162.
  map.put("confirm_delete_sale_message", Res.string.confirm_delete_sale_message)
  map.put("confirm_edit", Res.string.confirm_edit)
  map.put("confirm_edit_date_message", Res.string.confirm_edit_date_message)
  map.put("confirm_edit_purchase_exploitation_message", Res.string.confirm_edit_purchase_exploitation_message)
  // Stores the entry for bytes 14394 through 14507.
  map.put("confirm_edit_sale_exploitation_message", Res.string.confirm_edit_sale_exploitation_message)
  map.put("confirm_edit_title", Res.string.confirm_edit_title)
  map.put("confirm_import", Res.string.confirm_import)
  map.put("confirm_message", Res.string.confirm_message)
  map.put("confirm_remove_animal_message", Res.string.confirm_remove_animal_message)
  // Stores the entry for bytes 14777 through 14906.
  map.put("confirm_remove_last_animal_message", Res.string.confirm_remove_last_animal_message)
  map.put("confirm_remove_title", Res.string.confirm_remove_title)
  map.put("confirm_task", Res.string.confirm_task)
  map.put("confirm_title", Res.string.confirm_title)
  map.put("conflict", Res.string.conflict)
  map.put("conflictAncestor", Res.string.conflictAncestor)
  // Stores the entry for bytes 15166 through 15243.
  map.put("conflictAnimalText", Res.string.conflictAnimalText)
  // Stores the entry at 15386. Map order does not depend on offsets, so the byte gap before it has
  // no effect here.
  map.put("conflictTextWithArgs", Res.string.conflictTextWithArgs)
  // This is the third of the conflict-message keys, bytes 15435 through 15486.
  map.put("conflict_message", Res.string.conflict_message)
  map.put("conflict_period", Res.string.conflict_period)
  map.put("connectionError", Res.string.connectionError)
  map.put("consolidated_data", Res.string.consolidated_data)
  // Stores the entry for bytes 15642 through 15719.
  map.put("consolidated_validation_status", Res.string.consolidated_validation_status)
  map.put("contact", Res.string.contact)
  // Stores the entry for bytes 15749 through 15846.
  map.put("contact_desktop_notice", Res.string.contact_desktop_notice)
  map.put("contact_email", Res.string.contact_email)
  map.put("contact_phone", Res.string.contact_phone)
  map.put("contact_title", Res.string.contact_title)
  map.put("contact_whatsapp", Res.string.contact_whatsapp)
  map.put("continue_action", Res.string.continue_action)
  // The key goes in as its accessor spells it.
  map.put("converision", Res.string.converision)
  map.put("corpseInaccessibleLabel", Res.string.corpseInaccessibleLabel)
  map.put("corpseLocationLabel", Res.string.corpseLocationLabel)
  map.put("correct_mistyped_code", Res.string.correct_mistyped_code)
  // Stores the entry for bytes 16209 through 16275.
  map.put("couldNotConnect", Res.string.couldNotConnect)
  map.put("count_conflicts", Res.string.count_conflicts)
  map.put("count_new", Res.string.count_new)
  map.put("count_removed", Res.string.count_removed)
  // Stores the entry for bytes 16369 through 16395.
  map.put("count_total", Res.string.count_total)
  map.put("count_unchanged", Res.string.count_unchanged)
  map.put("count_updated", Res.string.count_updated)
  map.put("count_warnings", Res.string.count_warnings)
  map.put("counterAction", Res.string.counterAction)
  // Stores the entry for bytes 16532 through 16558.
  map.put("country", Res.string.country)
  map.put("countryCodeRequired", Res.string.countryCodeRequired)
  map.put("countryLabel", Res.string.countryLabel)
  map.put("countryRequired", Res.string.countryRequired)
  // Stores the entry for bytes 16669 through 16742.
  map.put("country_disclaimer", Res.string.country_disclaimer)
  map.put("cows_label", Res.string.cows_label)
  map.put("createDeathTitle", Res.string.createDeathTitle)
  // Stores the entry for bytes 16812 through 16870.
  map.put("createInseminationTitle", Res.string.createInseminationTitle)
  map.put("createMovementTitle", Res.string.createMovementTitle)
  map.put("createTagLabel", Res.string.createTagLabel)
  map.put("create_account", Res.string.create_account)
  // Stores the entry for bytes 17002 through 17107.
  map.put("create_birth_empty_message", Res.string.create_birth_empty_message)
  map.put("create_child_single", Res.string.create_child_single)
  // Stores the 170-byte entry at 17149.
  map.put("create_gender_notification_message", Res.string.create_gender_notification_message)
  map.put("create_gender_notification_title", Res.string.create_gender_notification_title)
  map.put("create_herd_change", Res.string.create_herd_change)
  // Stores the entry for bytes 17436 through 17579.
  map.put("create_herd_dialog_title", Res.string.create_herd_dialog_title)
  map.put("create_import_title", Res.string.create_import_title)
  map.put("create_internal_sale_title", Res.string.create_internal_sale_title)
  map.put("create_item_format", Res.string.create_item_format)
  map.put("create_purchase_title", Res.string.create_purchase_title)
  map.put("create_task", Res.string.create_task)
  // Stores the entry for bytes 17833 through 17888.
  map.put("create_vet_treatment", Res.string.create_vet_treatment)
  map.put("create_weighing", Res.string.create_weighing)
  map.put("current_gender", Res.string.current_gender)
  map.put("custom", Res.string.custom)
  // Stores the entry for bytes 18004 through 18094.
  map.put("dashboardHeaderSubtitle", Res.string.dashboardHeaderSubtitle)
  map.put("dashboardHeaderTitle", Res.string.dashboardHeaderTitle)
  map.put("dataExportSubtitle", Res.string.dataExportSubtitle)
  map.put("dataExportTitle", Res.string.dataExportTitle)
  map.put("data_file", Res.string.data_file)
  map.put("data_to_upload", Res.string.data_to_upload)
  // The _no and _yes keys each get their own resource.
  map.put("data_to_upload_no", Res.string.data_to_upload_no)
  map.put("data_to_upload_yes", Res.string.data_to_upload_yes)
  map.put("date", Res.string.date)
  map.put("dateError", Res.string.dateError)
  map.put("dateRequired", Res.string.dateRequired)
  map.put("date_label", Res.string.date_label)
  // Stores the entry for bytes 18505 through 18603.
  map.put("dates_info_text", Res.string.dates_info_text)
  map.put("dates_info_title", Res.string.dates_info_title)
  map.put("day_gain_label", Res.string.day_gain_label)
  // Stores the entry for bytes 18677 through 18729.
  map.put("daysFromLastBirth", Res.string.daysFromLastBirth)
  map.put("deadLabel", Res.string.deadLabel)
  map.put("death", Res.string.death)
  map.put("deathCauseLabel", Res.string.deathCauseLabel)
  map.put("deathDateLabel", Res.string.deathDateLabel)
  map.put("death_actions", Res.string.death_actions)
  map.put("deaths", Res.string.deaths)
  // defaultOff and defaultOn go in as two keys.
  map.put("defaultOff", Res.string.defaultOff)
  map.put("defaultOn", Res.string.defaultOn)
  map.put("defaultSort", Res.string.defaultSort)
  map.put("default_store_name", Res.string.default_store_name)
  // Goes in separately from cd_delete.
  map.put("delete", Res.string.delete)
  map.put("deleteAccount", Res.string.deleteAccount)
  map.put("delete_account_button", Res.string.delete_account_button)
  map.put("delete_account_heading", Res.string.delete_account_heading)
  // Stores the entry for bytes 19245 through 19340.
  map.put("delete_account_not_confirmed", Res.string.delete_account_not_confirmed)
  map.put("delete_account_notice", Res.string.delete_account_notice)
  map.put("delete_birth", Res.string.delete_birth)
  map.put("delete_birth_children", Res.string.delete_birth_children)
  map.put("delete_birth_confirm_code", Res.string.delete_birth_confirm_code)
  // Stores the entry for bytes 19621 through 19736.
  map.put("delete_birth_description", Res.string.delete_birth_description)
  map.put("demo_card_description", Res.string.demo_card_description)
  map.put("demo_card_title", Res.string.demo_card_title)
  map.put("demo_context_first_label", Res.string.demo_context_first_label)
  map.put("demo_context_second_label", Res.string.demo_context_second_label)
  map.put("demo_expired_button", Res.string.demo_expired_button)
  // Stores the entry for bytes 20023 through 20126.
  map.put("demo_expired_message", Res.string.demo_expired_message)
  map.put("demo_expired_title", Res.string.demo_expired_title)
  map.put("departureDateLabel", Res.string.departureDateLabel)
  // Stores the entry for bytes 20218 through 20261.
  map.put("departureMissing", Res.string.departureMissing)
  // Stores the entry at 20299, after the second byte gap.
  map.put("destination", Res.string.destination)
  map.put("destinationExploitationIdMissing", Res.string.destinationExploitationIdMissing)
  map.put("destinationExploitationLabel", Res.string.destinationExploitationLabel)
  map.put("destinationHerd", Res.string.destinationHerd)
  map.put("destinationHerdLabel", Res.string.destinationHerdLabel)
  // This is one of three destination-herd-required keys, at offsets 20562, 20724 and 24459.
  map.put("destinationHerdRequired", Res.string.destinationHerdRequired)
  map.put("destination_exploitation", Res.string.destination_exploitation)
  map.put("destination_herd", Res.string.destination_herd)
  map.put("destination_herd_required", Res.string.destination_herd_required)
  // Stores the entry for bytes 20798 through 20848.
  map.put("detailCount", Res.string.detailCount)
  map.put("detailsRequired", Res.string.detailsRequired)
  map.put("details_birth_date", Res.string.details_birth_date)
  map.put("details_label", Res.string.details_label)
  map.put("details_mother", Res.string.details_mother)
  // Stores the entry for bytes 21006 through 21039.
  map.put("dialog_confirm", Res.string.dialog_confirm)
  map.put("dialog_dismiss", Res.string.dialog_dismiss)
  map.put("dialog_top_option", Res.string.dialog_top_option)
  map.put("differencesLabel", Res.string.differencesLabel)
  // Stores the entry for bytes 21147 through 21276.
  map.put("differentBirthDateNote", Res.string.differentBirthDateNote)
  map.put("differentBirthDateTitle", Res.string.differentBirthDateTitle)
  map.put("differentGenderCount", Res.string.differentGenderCount)
  map.put("differentRaceCount", Res.string.differentRaceCount)
  // Stores the entry for bytes 21502 through 21618.
  map.put("differentRaceText", Res.string.differentRaceText)
  map.put("different_birth_date_count", Res.string.different_birth_date_count)
  map.put("different_gender_count", Res.string.different_gender_count)
  // Stores the entry for bytes 21798 through 21877.
  map.put("different_race_count", Res.string.different_race_count)
  map.put("difficultyOfBirth", Res.string.difficultyOfBirth)
  map.put("difficulty_of_birth", Res.string.difficulty_of_birth)
  map.put("difficulty_of_birth_abcd", Res.string.difficulty_of_birth_abcd)
  // Stores the entry for bytes 22042 through 22110.
  map.put("difficulty_of_birth_abcde", Res.string.difficulty_of_birth_abcde)
  map.put("difficulty_of_birth_bc", Res.string.difficulty_of_birth_bc)
  map.put("difficulty_of_birth_c", Res.string.difficulty_of_birth_c)
  // Stores the entry for bytes 22213 through 22265.
  map.put("difficulty_of_birth_d", Res.string.difficulty_of_birth_d)
  map.put("dismiss", Res.string.dismiss)
  map.put("dismissLabel", Res.string.dismissLabel)
  map.put("dnaTestedLabel", Res.string.dnaTestedLabel)
  // Stores the entry for bytes 22367 through 22452.
  map.put("do_you_want_to_set_as_sale", Res.string.do_you_want_to_set_as_sale)
  map.put("documentNumber", Res.string.documentNumber)
  map.put("document_code", Res.string.document_code)
  // Goes in separately from documentNumber.
  map.put("document_number", Res.string.document_number)
  map.put("dosageError", Res.string.dosageError)
  map.put("dosage_label", Res.string.dosage_label)
  // Stores the entry for bytes 22640 through 22659.
  map.put("dose", Res.string.dose)
  map.put("download_default", Res.string.download_default)
  map.put("download_description", Res.string.download_description)
  map.put("download_template", Res.string.download_template)
  map.put("driver_name", Res.string.driver_name)
  // Stores the entry for bytes 22865 through 22914.
  map.put("driver_personal_id", Res.string.driver_personal_id)
  map.put("drugIdError", Res.string.drugIdError)
  map.put("drugLabel", Res.string.drugLabel)
  // Stores the entry for bytes 22970 through 23010.
  map.put("drug_anthelmintic", Res.string.drug_anthelmintic)
  map.put("drug_label", Res.string.drug_label)
  map.put("drug_name", Res.string.drug_name)
  map.put("drugs", Res.string.drugs)
  // Stores the entry for bytes 23091 through 23156.
  map.put("duplicateEmail", Res.string.duplicateEmail)
  map.put("duplicateError", Res.string.duplicateError)
  map.put("duplicateValue", Res.string.duplicateValue)
  map.put("duration_days", Res.string.duration_days)
  map.put("duration_label", Res.string.duration_label)
  map.put("early_birth_warning_confirm", Res.string.early_birth_warning_confirm)
  // Stores the entry for bytes 23405 through 23548.
  map.put("early_birth_warning_text", Res.string.early_birth_warning_text)
  map.put("early_birth_warning_title", Res.string.early_birth_warning_title)
  map.put("edit", Res.string.edit)
  map.put("editDestination", Res.string.editDestination)
  map.put("edit_animals", Res.string.edit_animals)
  // Stores the entry for bytes 23706 through 23769.
  map.put("edit_auth_data_title", Res.string.edit_auth_data_title)
  map.put("edit_checklist", Res.string.edit_checklist)
  map.put("edit_member", Res.string.edit_member)
  map.put("edit_status_title", Res.string.edit_status_title)
  // Stores the entry for bytes 23904 through 23966.
  map.put("electronic_tag_read", Res.string.electronic_tag_read)
  map.put("email", Res.string.email)
  map.put("emailLabel", Res.string.emailLabel)
  map.put("emailNotFound", Res.string.emailNotFound)
  map.put("emailRequired", Res.string.emailRequired)
  map.put("email_error", Res.string.email_error)
  // Goes in separately from emailRequired.
  map.put("email_required", Res.string.email_required)
  map.put("empty_herd_text", Res.string.empty_herd_text)
  map.put("endDate", Res.string.endDate)
  map.put("end_date", Res.string.end_date)
  map.put("end_date_label", Res.string.end_date_label)
  map.put("entry_date", Res.string.entry_date)
  // Stores the entry for bytes 24359 through 24399.
  map.put("enumFilterDefault", Res.string.enumFilterDefault)
  map.put("error", Res.string.error)
  map.put("error_date_required", Res.string.error_date_required)
  map.put("error_destination_herd_required", Res.string.error_destination_herd_required)
  map.put("error_label", Res.string.error_label)
  // Stores the entry for bytes 24559 through 24665.
  map.put("error_message_2", Res.string.error_message_2)
  map.put("error_message_3", Res.string.error_message_3)
  map.put("error_missing_code", Res.string.error_missing_code)
  // Stores the entry for bytes 24814 through 24888.
  map.put("error_missing_linked_record", Res.string.error_missing_linked_record)
  map.put("event", Res.string.event)
  map.put("eventGroups", Res.string.eventGroups)
  // Stores the entry for bytes 24940 through 24973.
  map.put("event_abortion", Res.string.event_abortion)
  map.put("event_adverse_event", Res.string.event_adverse_event)
  map.put("event_animal_label", Res.string.event_animal_label)
  map.put("event_arrival", Res.string.event_arrival)
  // Stores the entry for bytes 25092 through 25160. Its short form goes in under its own key.
  map.put("event_artificial_insemination", Res.string.event_artificial_insemination)
  map.put("event_birth", Res.string.event_birth)
  map.put("event_birth_info", Res.string.event_birth_info)
  map.put("event_body_condition", Res.string.event_body_condition)
  map.put("event_breed", Res.string.event_breed)
  map.put("event_calving", Res.string.event_calving)
  // Stores the entry for bytes 25346 through 25385.
  map.put("event_conception", Res.string.event_conception)
  map.put("event_death", Res.string.event_death)
  map.put("event_diagnostic", Res.string.event_diagnostic)
  map.put("event_difficult_calving", Res.string.event_difficult_calving)
  map.put("event_disownment_or_return", Res.string.event_disownment_or_return)
  map.put("event_disposal", Res.string.event_disposal)
  // Stores the entry for bytes 25606 through 25640.
  map.put("event_dried_off", Res.string.event_dried_off)
  map.put("event_dry_off", Res.string.event_dry_off)
  map.put("event_elimination", Res.string.event_elimination)
  // Stores the entry for bytes 25718 through 25744.
  map.put("event_found", Res.string.event_found)
  map.put("event_group_action", Res.string.event_group_action)
  map.put("event_group_action_movement", Res.string.event_group_action_movement)
  map.put("event_group_list", Res.string.event_group_list)
  // Goes in separately from eventGroups.
  map.put("event_groups", Res.string.event_groups)
  map.put("event_groups_title", Res.string.event_groups_title)
  map.put("event_health_state", Res.string.event_health_state)
  map.put("event_herd_type_change", Res.string.event_herd_type_change)
  // Stores the entry for bytes 26048 through 26096.
  map.put("event_milk_production", Res.string.event_milk_production)
  map.put("event_movement", Res.string.event_movement)
  map.put("event_new_calf", Res.string.event_new_calf)
  map.put("event_not_pregnant", Res.string.event_not_pregnant)
  // Stores the entry for bytes 26211 through 26259.
  map.put("event_offspring_death", Res.string.event_offspring_death)
  map.put("event_on_heat", Res.string.event_on_heat)
  map.put("event_pregnancy", Res.string.event_pregnancy)
  // Stores the entry for bytes 26331 through 26391.
  map.put("event_pregnancy_diagnosis", Res.string.event_pregnancy_diagnosis)
  map.put("event_separation", Res.string.event_separation)
  // The short-name keys start here, each a separate resource from its full event_ key.
  map.put("event_short_adverse_event", Res.string.event_short_adverse_event)
  map.put("event_short_animal_label", Res.string.event_short_animal_label)
  map.put("event_short_arrival", Res.string.event_short_arrival)
  map.put("event_short_artificial_insemination", Res.string.event_short_artificial_insemination)
  // Stores the entry for bytes 26629 through 26661.
  map.put("event_short_birth", Res.string.event_short_birth)
  map.put("event_short_birth_info", Res.string.event_short_birth_info)
  map.put("event_short_body_condition", Res.string.event_short_body_condition)
  // Stores the entry for bytes 26757 through 26801.
  map.put("event_short_breed", Res.string.event_short_breed)
  map.put("event_short_calving", Res.string.event_short_calving)
  map.put("event_short_conception", Res.string.event_short_conception)
  // Stores the entry for bytes 26890 through 26922.
  map.put("event_short_death", Res.string.event_short_death)
  map.put("event_short_diagnostic", Res.string.event_short_diagnostic)
  map.put("event_short_difficult_calving", Res.string.event_short_difficult_calving)
  // This is the last put, for bytes 27033 through 27100. The map now has one entry per accessor
  // above.
  map.put("event_short_disownment_or_return", Res.string.event_short_disownment_or_return)
}
