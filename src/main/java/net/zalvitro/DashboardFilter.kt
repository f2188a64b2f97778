package net.zalvitro

/** Which tasks the dashboard lists: those still to do or those done. */
enum class DashboardFilter {
    TODO,
    DONE,
}
