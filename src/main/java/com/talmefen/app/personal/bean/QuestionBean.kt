package com.talmefen.app.personal.bean

/**
 * 问卷问题（wechat/queryQuestion）. No field of it is read yet.
 */
class QuestionBean
