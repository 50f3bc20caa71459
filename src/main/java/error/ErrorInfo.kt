package error

/**
 * Why a request or step failed: the server's business code (or a local one) and the message
 * shown to the user.
 */
data class ErrorInfo(val code: String = "", val errorMsg: String = "")
