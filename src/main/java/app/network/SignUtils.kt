/*
 * Builds request signatures. buildSign sorts a JSON object's parameters into a key=value&...
 * string and joins it with &, between a fixed key, the nonce, the timestamp and a fixed salt. It
 * returns the lowercase hex MD5 of that text, or an empty string if MD5 is unavailable.
 * randomNonce draws six letters using one shared SecureRandom.
 */
package app.network

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import org.json.JSONObject

object SignUtils {
    private val secureRandom = SecureRandom()

    /**
     * MD5算法拼接参数字符串
     */
    fun md5(text: String): String {
        try {
            // 获取MD5摘要
            val digest = MessageDigest.getInstance("MD5")
            val result = digest.digest(text.toByteArray())
            val sb = StringBuffer()
            // 将结果转换为十六进制字符串
            for (b in result) {
                // Masking keeps 0..255, so byte -1 becomes ff instead of a sign-extended hex
                // string.
                val i = b.toInt() and 0xFF
                var s = Integer.toHexString(i)
                // 若生成的十六进制字符串长度不足2，在前面补零
                if (s.length < 2) {
                    s = "0$s"
                }
                sb.append(s)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // 处理算法异常
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 生成6位随机字符串
     */
    fun randomNonce(): String {
        val source = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz"
        return (1..6).map { source[secureRandom.nextInt(source.length)] }.joinToString("")
    }

    /**
     * sign生成方法
     *
     * @param json   参数JSON格式
     * @param nonce
     * @param timeStamp
     */
    fun buildSign(json: JSONObject?, nonce: String, timeStamp: String): String {
        return md5(
            "YOUR_SIGN_KEY" + "&" + buildSortedParams(
                json
            ) + "&" + nonce + "&" + timeStamp + "&" + "YOUR_SIGN_SALT"
        )
    }

    /**
     * 按键名排序拼接参数
     */
    fun buildSortedParams(json: JSONObject?): String {
        // A null argument becomes an empty object and yields an empty string. Nested values appear
        // in their JSON text form.
        val param = com.alibaba.fastjson.JSON.parseObject((json ?: JSONObject()).toString()).innerMap
        val keys: Array<String> = param.keys.toTypedArray()
        keys.sort()
        var params = ""
        for (i in 0 until param.size) {
            // Only the last pair omits the trailing &. For example, {b:2,a:x} gives a=x&b=2.
            params = if (i == param.size - 1)
                params + keys[i] + "=" + param[keys[i]]
            else
                params + keys[i] + "=" + param[keys[i]] + "&"
        }
        return params
    }
}
