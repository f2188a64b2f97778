package net.zalvitro.models.enums

import kotlinx.serialization.Serializable

/** Age class chosen for bought cattle. */
@Serializable
enum class CattleStage {
    CHILD,
    YOUNG,
    WEANED,
    ADULT,
    SENIOR;
}
