/*
 * Mutable, serializable record of one feedback entry's content, time and state.
 */
package com.talmefen.app.personal.bean

import java.io.Serializable

class FeedBackBean : Serializable {
    var content: String? = ""
    var time: String? = ""
    var state: String? = ""
}
