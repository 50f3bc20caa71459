package topbar

/** A text entry on the right of the top bar and what a tap on it does. */
class TopBarMenu(val title: String, val onClick: () -> Unit)
