package topbar

/**
 * What a page's top bar offers to its base activity: the title and an optional right-hand menu.
 * Implemented by com.talmefen.app.widget.topbar.TopBar.
 */
interface TopBarProvider {
    fun setTitle(title: String)

    fun setRightMenu(menu: TopBarMenu?)
}
