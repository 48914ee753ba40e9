package app.navigation

/** Where a count goes. */
class IntResultOwner(@JvmField val callback: (Int) -> Unit)
