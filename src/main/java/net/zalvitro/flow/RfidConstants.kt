package net.zalvitro.flow

// Minimum length of a tag read in keyboard emulation mode
private const val MIN_TAG_LENGTH = 15
