package net.zalvitro.models.base

/**
 * An enum stored by Room as its integer [code] (see ModelConverters), never by ordinal or name.
 */
interface CodedEnum {
    val code: Int
}
