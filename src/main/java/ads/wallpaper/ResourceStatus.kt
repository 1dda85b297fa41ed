/*
 * The four states a Resource can report: loading, success, error and not found.
 */
package ads.wallpaper

enum class ResourceStatus {
    LOADING, SUCCESS, ERROR, NOTFOUND
}
