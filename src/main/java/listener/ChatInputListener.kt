package listener

/** What MessageLayout reports: a text to send, a tap on the image panel, and a change of the open panel. */
interface ChatInputListener {
    fun onSend(text: String)
    fun onSelectImage()
    fun onInputStateChanged()
}
