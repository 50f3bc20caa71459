package com.talmefen.app.personal.bean

/**
 * 预充值卡余额（user/account/balance/precharge/card/list）. No field of it is read yet.
 */
class PreCardBalanceBean
