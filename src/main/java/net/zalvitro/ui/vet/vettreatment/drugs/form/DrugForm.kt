/*
 * Holds the drug form's editable state and converts it into a Drug model.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.form

import app.flow.combine.nullIfBlank
import kotlinx.serialization.Serializable
import net.zalvitro.models.Drug
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.drug_name

@Serializable
data class DrugForm(
    val name: String = "",
) {
    /**
     * With no id, the Drug gets the fixed id "FAKE_ID"; the second constructor argument is always
     * 0.
     */
    fun toDrug(id: String? = null) = Drug(
        id = id ?: "FAKE_ID",
        0,
        name = name.nullIfBlank().requireNotNull(Res.string.drug_name),
    )
}
