package app.navigation

/** A contact request: the navigator that asked and where the picked number and name go. */
class ContactOwner(@JvmField val picker: AppNavigator, @JvmField val callback: (String, String) -> Unit)
