/*
 * Reads string entries from the app's own manifest meta-data and turns them into loaded classes,
 * the lookup step that every provider getter in this package relies on. getClass first fetches the
 * class name with getPackageOfClass and then loads it, so a missing key and a missing class both
 * end as null.
 */
package com.priverio.imageeffects.provider.libraries

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import logging.Logger

class LibraryProviderUtil {

    companion object {

        // Looks up the class name registered under packagePath in the app's manifest meta-data
        fun getPackageOfClass(context: Context, packagePath: String) : String?{
            return try {
                // NameNotFoundException arises only if the PackageManager does not know the app's
                // own package. A missing key instead yields null from getString, with nothing
                // logged.
                val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA)
                val value: Bundle? = ai.metaData
                value?.getString(packagePath)
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.log("Extension $packagePath not found.")
                null
            }
        }

        fun getClass(context: Context, packagePath: String) : Class<*>? {
            val targetClass: String? = getPackageOfClass(context, packagePath)
            return if (targetClass != null) {
                try {
                    // When no loaded code defines the name, the ClassNotFoundException is logged
                    // and mapped to null.
                    Class.forName(targetClass)
                } catch (e: InstantiationException) {
                    Logger.log(e)
                    null
                } catch (e: IllegalAccessException) {
                    Logger.log(e)
                    null
                } catch (e: ClassNotFoundException) {
                    Logger.log(e)
                    null
                }
            } else {
                null
            }
        }


    }
}
