/*
 * A yes or no ear-tag answer; isNo is true only for NO.
 */
package net.zalvitro.ui.reproduction.birth.createchild.selectinputs

enum class EarTaggedStatus {
    YES,
    NO;

    fun isNo(): Boolean {
        return when (this) {
            YES -> false
            NO -> true
        }
    }
}
