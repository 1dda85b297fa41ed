/*
 * Keeps string, boolean, integer and string-set values in one private SharedPreferences file,
 * opened from the application context when the object is first used. Each property reads its key
 * with a fixed default on get and writes through one shared editor on set. Setters use apply, so
 * their writes are asynchronous. Only getUuid uses commit.
 */
package com.alleria.wallcraft.data.sp

import android.content.Context

import com.alleria.wallcraft.App

import java.util.UUID

object SPManager {
    /**
     * App.appContext must already be set when SPManager is first touched, because this initializer
     * reads it.
     */
    private val sharedPreferences = App.appContext.getSharedPreferences("de.appbound.wallcraft", Context.MODE_PRIVATE)
    /**
     * One Editor is reused by every setter, and each setter applies its change right after putting
     * it, so edits never pile up across setters.
     */
    private val editor = sharedPreferences.edit()

    /**
     * Cached copy of the install ID. getUuid refreshes it from storage on every call, so reading
     * the field directly can give null before the first getUuid call.
     */
    var uniqueID: String? = null

    var fullBanner: String
        get() {
            return sharedPreferences.getString("full_banner_ad", "")!!
        }
        set(id) {
            editor.putString("full_banner_ad", id)
            editor.apply()
        }
    var native: String
        get() {
            return sharedPreferences.getString("native_ad", "")!!
        }
        set(id) {
            editor.putString("native_ad", id)
            editor.apply()
        }
    var reward: String
        get() {
            return sharedPreferences.getString("reward", "")!!
        }
        set(id) {
            editor.putString("reward", id)
            editor.apply()
        }
    var isEnableNotification: Boolean
        get() {
            return sharedPreferences.getBoolean("enableNotification", true)
        }
        set(enableNotification) {
            editor.putBoolean("enableNotification", enableNotification)
            editor.apply()
        }
    /**
     * By the SharedPreferences contract, the set returned here must not be modified; to change the
     * topics, build a new set and assign it.
     */
    var FCMTopic: MutableSet<String>
        get() {
            return sharedPreferences.getStringSet("topics", setOf())!!
        }
        set(topics) {
            editor.putStringSet("topics", topics)
            editor.apply()
        }
    var userName: String?
        get() {
            return sharedPreferences.getString("user_name", "")!!
        }
        set(name) {
            editor.putString("user_name", name)
            editor.apply()
        }
    /**
     * Falls back to a fixed default ID when none is stored.
     */
    var userID: String
        get() {
            return sharedPreferences.getString("user_id", "3")!!
        }
        set(id) {
            editor.putString("user_id", id)
            editor.apply()
        }
    /**
     * The getter puts the "Bearer " scheme in front of the stored value. The setter must therefore
     * get the bare token, and callers must not add the prefix again.
     */
    var token: String
        get() {
            return "Bearer " + sharedPreferences.getString("token", "")!!
        }
        set(token) {
            editor.putString("token", token)
            editor.apply()
        }
    var liveVideo: String
        get() {
            return sharedPreferences.getString("_live_wallpaper", "")!!
        }
        set(url) {
            editor.putString("_live_wallpaper", url)
            editor.apply()
        }

    var wallpaperIndex: Int
        get() {
            return sharedPreferences.getInt("wallpaperIndex", 0)
        }
        set(id) {
            editor.putInt("wallpaperIndex", id)
            editor.apply()
        }
    /**
     * Reads daily_setting, which is written only through daily(). It is a different key from
     * dailySeted's "daily" and has the opposite default.
     */
    val isDaily: Boolean
        get() {
            return sharedPreferences.getBoolean("daily_setting", false)
        }

    fun daily(daily: Boolean) {
        editor.putBoolean("daily_setting", daily)
        editor.apply()
    }

    /**
     * Stored under user_active; no getter for this key exists in this object.
     */
    fun setUserActive(active: Boolean) {
        editor.putBoolean("user_active", active)
        editor.apply()
    }

    var dailySeted: Boolean
        get() {
            return sharedPreferences.getBoolean("daily", true)
        }
        set(daily) {
            editor.putBoolean("daily", daily)
            editor.apply()

        }

    var rateDialog: Boolean
        get() {
            return sharedPreferences.getBoolean("rate_dialog", true)
        }
        set(rate) {
            editor.putBoolean("rate_dialog", rate)
            editor.apply()

        }
    var rateIndex: Int
        get() {
            return sharedPreferences.getInt("rate_index", 0)
        }
        set(rate) {
            editor.putInt("rate_index", rate)
            editor.apply()

        }

    var loginDialog: Boolean
        get() {
            return sharedPreferences.getBoolean("login_dialog", true)
        }
        set(login) {
            editor.putBoolean("login_dialog", login)
            editor.apply()

        }


    /**
     * Synchronized so two threads calling it first cannot each create and store a different random
     * ID. commit writes synchronously, so the ID is stored before it is returned and later calls
     * read the same value.
     */
    @Synchronized
    fun getUuid(): String? {

        uniqueID = sharedPreferences.getString("UUID", null)
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString()
            editor.putString("UUID", uniqueID)
            editor.commit()
        }

        return uniqueID
    }
}
