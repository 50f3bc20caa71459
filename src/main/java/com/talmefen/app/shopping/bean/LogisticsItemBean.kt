/*
 * Holds one shipment's string fields; each defaults to an empty string rather than null, so a bean
 * built without a value carries blank text.
 */
package com.talmefen.app.shopping.bean

data class LogisticsItemBean (
    var deliveryTime: String? = "",
    var jdAntiLogisticsNo: String? = "",
    var jdOrderNo: String? = "",
    var logisticsCompany: String? = "",
    var logisticsNo: String? = "",
    var logisticsStatus: String? = "",
    var orderNo: String? = "",
    var payTime: String? = "",
    var startTime: String?  = ""
)
