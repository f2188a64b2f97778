/*
 * Declares one compile-time constant, SYNC_TAG, shared across the sync package.
 */
package net.zalvitro.sync

const val SYNC_TAG = "ZalviTro-synch"
