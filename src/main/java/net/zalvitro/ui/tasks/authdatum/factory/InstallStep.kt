package net.zalvitro.ui.tasks.authdatum.factory

/** The guided steps of CA installation, in order. */
enum class InstallStep { DOWNLOAD, INSTALL, TRUST, CHECK }
