/*
 * Runs the wrapped callback only when skip is false; for a cache load, AdManager suppresses
 * failure reporting.
 */
package ads.wallpaper

class ConditionalCallback(private val skip: Boolean,
                          private val callback: () -> Unit) : () -> Unit{


    fun handleCallback(){
        if(!skip) callback()
    }

    override fun invoke() {
        handleCallback()
    }
}
