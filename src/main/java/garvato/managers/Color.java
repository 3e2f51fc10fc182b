/*
 * Translates '&'-prefixed color codes in text into Bukkit chat colors.
 */
package garvato.managers;

import org.bukkit.ChatColor;

public class Color {

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
