// Stand-in for Bukkit's Permission made by name alone, which only operators have.
package org.bukkit.permissions;

public class Permission {
    public Permission(String name) {
    }
}
