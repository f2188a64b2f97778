/*
 * Screen state: the matching auth data, select and add-new callbacks, and an optional SirImpl.
 */
package net.zalvitro.ui.tasks.authdatum.assign

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.tasks.AuthData

data class AssignAuthDataState(
    val authDataList: List<AuthData>,
    val onSelect: (String) -> Unit,
    val onAddNew: () -> Unit,
    val sirImpl: SirImpl? = null,
)
