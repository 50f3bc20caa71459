package com.talmefen.app.base.bean

/**
 * 应用配置（appConfig/get）。No field of it is read yet.
 */
class AppConfigBean
