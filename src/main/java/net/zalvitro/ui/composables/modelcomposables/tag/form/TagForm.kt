package net.zalvitro.ui.composables.modelcomposables.tag.form

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.flow.combine.nullIfBlank
import kotlinx.serialization.Serializable
import net.zalvitro.requireField
import net.zalvitro.models.Tag
import net.zalvitro.resources.Res
import net.zalvitro.resources.title

@Serializable
data class TagForm(
    val name: String = "",
    val color: Int = Color.White.toArgb(),
){
    /**
     * With no id, a fixed placeholder id is used. dirtyStatus is always 0, whatever tag the form
     * was filled from.
     */
    fun toTag(id:String? = null) = Tag(
        id = id ?: "FAKE_ID",
        dirtyStatus = 0,
        name = name.nullIfBlank().requireField(Res.string.title),
        color = color
    )
}
