package app.coroutines.scope

import kotlinx.coroutines.CoroutineScope

/** The scope work is launched in: the given one. */
fun resolveScope(scope: CoroutineScope): CoroutineScope = scope
