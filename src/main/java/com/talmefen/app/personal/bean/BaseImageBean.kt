package com.talmefen.app.personal.bean

import java.io.Serializable

/** The base of the image beans. */
abstract class BaseImageBean : Serializable
