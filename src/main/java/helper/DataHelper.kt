package helper

/** ChatViewModel keeps one; nothing is asked of it yet. */
class DataHelper
