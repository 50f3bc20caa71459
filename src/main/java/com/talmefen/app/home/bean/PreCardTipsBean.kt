package com.talmefen.app.home.bean

/**
 * 卡片提示（card/card/tips）. No field of it is read yet.
 */
class PreCardTipsBean
