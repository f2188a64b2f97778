/*
 * Pairs the current, possibly null, language with a callback receiving new selections.
 */
package net.zalvitro.ui.language

import net.zalvitro.ui.language2.Language

data class SelectLanguageState(
    val language: Language?,
    val onLanguageChanged: (Language) -> Unit
) {

}
