// Stand-in for Bukkit's static access to the server: only the plug-in manager.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void setPluginManager(PluginManager manager) {
        pluginManager = manager;
    }
}
