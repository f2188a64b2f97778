/*
 * Holds the animals, a nullable Stage per String key, and callbacks; onStageChanged only ever
 * takes a non-null Stage.
 */
package net.zalvitro.ui.inouts.purchases.create.selectcattlestage

import net.zalvitro.models.enums.Stage
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData

data class SelectCattleStageForPurchaseState(
    val animals: List<PurchasedOrImportedAnimalFormData>,
    val stages: Map<String, Stage?>,
    val onStageChanged: (String, Stage) -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
)
