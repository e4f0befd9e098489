// Stand-in for Bukkit's ItemStack: a material with meta or none.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final ItemMeta meta;

    public ItemStack(Material type, ItemMeta meta) {
        this.type = type;
        this.meta = meta;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Null without meta; Bukkit builds fresh meta instead.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }
}
