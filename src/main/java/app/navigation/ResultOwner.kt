package app.navigation

/** Where a result code goes. */
class ResultOwner(@JvmField val callback: (Int) -> Unit)
