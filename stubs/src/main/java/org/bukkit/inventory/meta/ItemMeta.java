// Stand-in for Bukkit's ItemMeta: only a display name, which may be missing.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private final String displayName;

    public ItemMeta(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }
}
