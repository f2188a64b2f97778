package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import net.zalvitro.ui.UiModule

fun createRelationViewModel(
    uiModule: UiModule,
    id1: String,
    id2: String
): RelationViewModel {
    // Order matters: id1 becomes vaca1Id, the female whose path is drawn on the left.
    return RelationViewModel(
        id1,
        id2,
        uiModule.navigator,
        uiModule.app.relationFinder
    )
}
