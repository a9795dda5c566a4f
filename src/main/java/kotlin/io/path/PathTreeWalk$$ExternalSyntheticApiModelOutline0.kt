/*
 * Forwards a Class lookup to the given cache's get and returns its possibly null result.
 */
package kotlin.io.path

import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

object `PathTreeWalk$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(cache: `ClassValueCtorCache$cache$1`, type: Class<*>): Any? = cache.get(type)
}
