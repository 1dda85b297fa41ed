/*
 * Long consumer that does nothing; it is ScheduleDialog's onSelected until a caller replaces it.
 */
package app.playlist

internal object NoOpLongConsumer : Function1<Long, Unit> {

    override fun invoke(p1: Long) {}

}
