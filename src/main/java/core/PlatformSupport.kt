package core

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Platform services chosen at run time; subclasses pick a better implementation where the platform has one.
 */
open class PlatformSupport {

    open fun random(): Random = java.util.Random().asKotlinRandom()
}
