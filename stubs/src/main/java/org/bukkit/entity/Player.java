// Stand-in for Bukkit's Player, who chats through the stand-in server.
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import standin.Server;

public class Player implements CommandSender {
    private final String name;
    private final Server server;
    private boolean op;
    private ItemStack hand = new ItemStack(Material.AIR, null);

    public Player(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores the permission and answers with operator status alone, where Bukkit also checks
     * granted permissions.
     */
    public boolean hasPermission(Permission permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void chat(String message) {
        server.chat(this, message);
    }
}
