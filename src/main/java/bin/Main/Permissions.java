/*
 * Defines four shared Bukkit permission nodes as static fields, built once when the class first
 * loads.
 */
package bin.Main;

import org.bukkit.permissions.Permission;

public class Permissions {
    public static Permission qb = new Permission("qb.help");
    public static Permission qb_item = new Permission("qb.item");
    public static Permission qb_command = new Permission("qb.command");
    public static Permission qb_message = new Permission("qb.message");
}
