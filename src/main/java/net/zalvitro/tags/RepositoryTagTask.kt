/*
 * Returns whatever the tag repository's loadAll yields, untyped, as this action's result.
 */
package net.zalvitro.tags

import net.zalvitro.repository.TagRepository
import net.zalvitro.usecase.ParameterizedAction

class RepositoryTagTask(var cache: TagRepository) : ParameterizedAction<Any, Unit>() {
    override suspend fun execute(): Any {
        return cache.loadAll();
    }
    object Defaults{
        @JvmField
        var sharedCount = 0
    }

}
