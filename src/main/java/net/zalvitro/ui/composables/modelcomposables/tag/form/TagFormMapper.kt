/*
 * Copies a Tag's name and color into a new TagForm, leaving out its id and dirtyStatus.
 */
@file:JvmName("TagFormMapper")

package net.zalvitro.ui.composables.modelcomposables.tag.form

import net.zalvitro.models.Tag

fun fromTag(tag: Tag): TagForm =
    TagForm(
        name=tag.name,
        color = tag.color
    )
