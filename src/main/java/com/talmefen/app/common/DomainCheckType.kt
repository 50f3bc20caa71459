/*
 * Outcomes of a network and API host check, from no connection up to a working host.
 */
package com.talmefen.app.common

enum class DomainCheckType {
    NET_UN_CONNECTION,  //无网络
    NET_UN_REACHABLE,   //无法访问Internet
    NET_UN_USABLE_DOMAIN,   //可以访问Internet，但是所有的域名请求都失败
    NET_USABLE_DOMAIN   //可以访问Internet，且可以获取某域名请求成功
}
