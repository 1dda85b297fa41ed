/*
 * Pairs a result with a ResourceStatus and an optional message; success sets the status to SUCCESS
 * and leaves the message null.
 */
package ads.wallpaper

class Resource<T> constructor(val status: ResourceStatus, val data: T?, val message: String?) {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }
    }
}
