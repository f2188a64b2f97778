/*
 * Race identifier: a bovine code or a possibly null equine name.
 */
package net.zalvitro.registry

sealed interface RaceCode {
    data class RaceDibCode(val dibCode: String) : RaceCode

    data class RaceFrName(val frName: String?) : RaceCode
}
