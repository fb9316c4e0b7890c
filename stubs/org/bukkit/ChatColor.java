// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char altChar, String text) {
		// Unlike Bukkit, this stub leaves the case of the code letter after the marker unchanged.
		return text.replaceAll("\\Q" + altChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
