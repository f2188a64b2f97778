package net.zalvitro.data.api.models

import kotlinx.serialization.Serializable

// All serialized fields are inherited from ModelsData.
@Serializable
class DownloadedModelsData : ModelsData()
