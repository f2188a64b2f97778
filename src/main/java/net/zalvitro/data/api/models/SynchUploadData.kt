/*
 * Serializable upload batch of records to create, update and destroy; any of the three parts may
 * be null.
 */
package net.zalvitro.data.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SynchUploadData(
    val create: ModelsData?,
    val update: ModelsData?,
    val destroy: DeletedModelIds?
)
