/*
 * Keeps components in a map keyed by class name. getComponent looks entries up by Class.name, so
 * putComponent must use that same name. initComponents initializes components without storing
 * them.
 */
package app.common

import android.content.Context

object ComponentRegistry {
    @JvmStatic
    private val components = HashMap<String, Component>()
    fun <T : Component> getComponent(clazz: Class<T>): T {
        return components[clazz.name] as T
    }

    fun <T : Component> putComponent(clazzName: String, t: T) {
        components[clazzName] = t
    }

    fun initComponents(context: Context, componentPaths: List<Component>) {
        componentPaths.forEach { component ->
            component.init(context)
        }
    }
}
