/*
 * Maps each CattleStage to a string resource in three forms: a general label, a species-dependent
 * label and a short label. Each mapping is an exhaustive when, so every stage gets exactly one
 * resource per form.
 */
package net.zalvitro.ui.stages

import net.zalvitro.models.enums.CattleStage
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import net.zalvitro.ui.animal2.AnimalLabels
import org.jetbrains.compose.resources.StringResource

/**
 * Has no else branch, so adding a CattleStage constant stops compilation here until it gets a
 * label. The composables use this as their default stage label.
 */
fun toUiStringResource(stage: CattleStage): StringResource = when (stage) {
    CattleStage.CHILD -> ResourceMapper.stageChild(Res2.StringKeys)
    CattleStage.WEANED -> ResourceMapper.stageWeaned(Res2.StringKeys)
    CattleStage.ADULT -> ResourceMapper.stageAdult(Res2.StringKeys)
    CattleStage.SENIOR -> ResourceMapper.stageSenior(Res2.StringKeys)
    CattleStage.YOUNG -> ResourceMapper.stageYoung(Res2.StringKeys)
}

/** Stage label that depends on the species. */
fun toUiStringResourceFor(stage: CattleStage, species: Species?): StringResource {
    // Only CHILD, WEANED and YOUNG come from the species labels. ADULT and SENIOR reuse the
    // general resources, so they read the same for any species, including null.
    val labels = AnimalLabels.of(species)
    return when (stage) {
        CattleStage.CHILD -> labels.child
        CattleStage.WEANED -> labels.weaned
        CattleStage.ADULT -> ResourceMapper.stageAdult(Res2.StringKeys)
        CattleStage.SENIOR -> ResourceMapper.stageSenior(Res2.StringKeys)
        CattleStage.YOUNG -> labels.youngLabel
    }
}

/**
 * Uses the same one-to-one stage mapping as toUiStringResource, but with short resources and no
 * species variant.
 */
fun toUiShortStringResource(stage: CattleStage): StringResource = when (stage) {
    CattleStage.CHILD -> ResourceMapper.stageChildShort(Res2.StringKeys)
    CattleStage.WEANED -> ResourceMapper.stageWeanedShort(Res2.StringKeys)
    CattleStage.ADULT -> ResourceMapper.stageAdultShort(Res2.StringKeys)
    CattleStage.SENIOR -> ResourceMapper.stageSeniorShort(Res2.StringKeys)
    CattleStage.YOUNG -> ResourceMapper.stageYoungShort(Res2.StringKeys)
}
