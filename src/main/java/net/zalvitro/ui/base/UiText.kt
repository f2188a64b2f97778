/*
 * Models user-facing text as a plain string, a string resource with format arguments, or an
 * ordered join of other texts. It turns that text into the current language's string in one of two
 * ways: inside composition through asString, which calls stringResource, or in a coroutine through
 * resolve, which calls getString. Both paths first resolve, recursively, any argument that is
 * itself a UiText, so texts can nest. The remaining functions are aliases. The builders each
 * create a Plain or Resource, except text, which returns its argument unchanged, and the
 * composable ones call stringResource or asString.
 */
package net.zalvitro.ui.base

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/** A text for the user: plain, from a string resource (with arguments), or several joined. */
sealed interface UiText {
    data class Plain(val text: String) : UiText

    /** The resource's text with [args]; a list given as the only argument stands for the arguments themselves. */
    data class Resource(val resource: StringResource, val args: List<Any> = emptyList()) : UiText {
        /**
         * A single argument that is itself a list is unwrapped and its nulls dropped, so
         * Resource(r, listOf(listOf("a", null, 3))) formats with "a" and 3. Any other args, such
         * as listOf(listOf("a"), "b"), are used exactly as given.
         */
        val formatArgs: List<Any>
            get() = (args.singleOrNull() as? List<*>)?.filterNotNull() ?: args
    }

    /**
     * Joins its parts in order with no separator, so an empty list gives an empty string in both
     * asString and resolve.
     */
    data class Combined(val parts: List<UiText>) : UiText {
        /**
         * Lets callers write Combined(a, b) instead of wrapping the parts in a list.
         */
        constructor(vararg parts: UiText) : this(parts.toList())
    }

    companion object {
        fun empty(): UiText = Plain("")
        fun fromString(text: String): UiText = Plain(text)
        fun fromResource(resource: StringResource, vararg args: Any): UiText = Resource(resource, args.toList())
    }
}

/** The text in the current language (in composition). */
@Composable
fun UiText.asString(): String = when (this) {
    is UiText.Plain -> text
    is UiText.Resource -> stringResource(resource, *formatArgs.resolvedArgs().toTypedArray())
    is UiText.Combined -> {
        val texts = ArrayList<String>(parts.size)
        for (part in parts) texts.add(part.asString())
        texts.joinToString("")
    }
}

/**
 * Turns each UiText argument into its string within composition and leaves other arguments as they
 * are, keeping their order for the resource's placeholders.
 */
@Composable
private fun List<Any>.resolvedArgs(): List<Any> {
    val resolved = ArrayList<Any>(size)
    for (arg in this) resolved.add(if (arg is UiText) arg.asString() else arg)
    return resolved
}

/** The resource's text in the current language (in composition). */
@Composable
fun StringResource.asString(): String = stringResource(this)

/** The text in the current language (outside composition). */
suspend fun UiText.resolve(): String = when (this) {
    is UiText.Plain -> text
    is UiText.Resource -> getString(resource, *formatArgs.map { if (it is UiText) it.resolve() else it }.toTypedArray())
    is UiText.Combined -> parts.map { it.resolve() }.joinToString("")
}

fun StringResource.toUiText(vararg args: Any): UiText = UiText.Resource(this, args.toList())
fun String.toUiText(): UiText = UiText.Plain(this)
fun StringResource.withArgs(vararg args: Any): UiText = UiText.Resource(this, args.toList())
/**
 * The JVM name keeps this extension apart from the top-level uiText(resource, vararg args), which
 * would otherwise have the same JVM signature.
 */
@JvmName("uiTextExt")
fun StringResource.uiText(vararg args: Any): UiText = UiText.Resource(this, args.toList())
/**
 * Kept apart in the same way from the top-level uiText(text: String).
 */
@JvmName("uiTextOfString")
fun String.uiText(): UiText = UiText.Plain(this)
fun StringResource.asUiText(): UiText = toUiText()
fun String.asUiText(): UiText = UiText.Plain(this)
fun String.toText(): UiText = UiText.Plain(this)
fun String.asText(): UiText = UiText.Plain(this)
fun StringResource.toResourceUiText(): UiText = toUiText()
/**
 * Takes the list as the arguments themselves; a list holding one inner list is unwrapped later by
 * formatArgs.
 */
fun StringResource.uiTextOf(args: List<Any> = emptyList()): UiText = UiText.Resource(this, args)
/**
 * Kept apart in the same way from the top-level format(resource, vararg args).
 */
@JvmName("formatExt")
fun StringResource.format(vararg args: Any): UiText = UiText.Resource(this, args.toList())

fun uiText(text: String): UiText = UiText.Plain(text)
fun uiText(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun uiTextOf(text: String): UiText = UiText.Plain(text)
fun textOf(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun textOf(text: String): UiText = UiText.Plain(text)
fun emptyText(): UiText = UiText.empty()
fun fromString(text: String): UiText = UiText.Plain(text)
fun fromResource(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun formatText(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun format(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun uiTextFromResource(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun resourceText(resource: StringResource, vararg args: Any): UiText = UiText.Resource(resource, args.toList())
fun localizedString(resource: StringResource): UiText = UiText.Resource(resource)
fun StringResource.localized(): UiText = toUiText()
/**
 * Returns the same instance it was given.
 */
fun text(text: UiText): UiText = text

/** The resource's text in the current language (in composition). */
@Composable
fun resolveString(resource: StringResource): String = stringResource(resource)

@Composable
fun resolveString(text: UiText): String = text.asString()

@Composable
fun resolveText(text: UiText): String = text.asString()

@Composable
fun StringResource.resolveText(): String = stringResource(this)

@Composable
fun resolve(resource: StringResource): String = stringResource(resource)

/**
 * Kept apart in the same way from the top-level resolve(resource).
 */
@Composable
@JvmName("resolveExt")
fun StringResource.resolve(): String = stringResource(this)

/** The resource's text in the current language (in composition), for callers that turn labels into text by this name. */
@Composable
@JvmName("asTextOfResource")
fun StringResource.asText(): String = stringResource(this)
