/*
 * Builds a tag list source from the UI module's navigator and tag DAO.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.list

import net.zalvitro.ui.UiModule

fun createTagListSource(uiModule: UiModule): TagListSource {
    return TagListSource(uiModule.navigator, uiModule.app.tagDao())
}
