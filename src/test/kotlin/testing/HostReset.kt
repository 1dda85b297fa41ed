/*
 * Clears a static Glide flag by reflection in Robolectric's per-test setup hook.
 */
package testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the application anew for every test in the same process; on a device
 * App.onCreate runs once per process. Before each test this clears the one process-wide flag that
 * forbids a second App.onCreate: Glide's "tag id already used" (set by the previous test's images).
 */
class HostReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // A missing field makes getDeclaredField throw NoSuchFieldException, which fails test
        // setup; the receiver is null because the field is static.
        Class.forName("com.bumptech.glide.request.target.ViewTarget")
            .getDeclaredField("isTagUsedAtLeastOnce")
            .apply { isAccessible = true }
            .setBoolean(null, false)
    }
}
