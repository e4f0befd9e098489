// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, as section-sign codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Has six colours, where Bukkit's ChatColor has sixteen plus formats.
     */
    GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), GOLD('6'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String translateAlternateColorCodes(char alt, String text) {
        return Pattern.compile(Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
