/*
 * Callback taking a Long that does nothing, used as a default handler.
 */
package app.progress

val EmptyLongHandler = object : (Long) -> Unit {
    override fun invoke(p1: Long) {
    }
}
