/*
 * Keeps an in-memory set of muted player names. The mute and unmute commands add or remove a name,
 * and the chat listener cancels any message from a player whose name is in the set. The set exists
 * only in this field, so nothing is saved between restarts.
 */
package me.cheese.mute;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Mute extends JavaPlugin implements Listener {
	/**
	 * Turns '&' codes into colour codes, so "&4" becomes dark red.
	 */
	public static String colorize(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	public void onEnable() {
		// Without this registration onPlayerChat is never called.
		getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * A concurrent set, because chat events fire on async threads while commands run on the main
	 * thread.
	 */
	Set<String> bannedFromChat = ConcurrentHashMap.newKeySet();

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		
		// Matching is exact and case-sensitive, so muting "steve" does not block "Steve".
		for(String s : bannedFromChat) {
			if(s.equals(p.getName())) {
				event.setCancelled(true);
				p.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4You have been muted, you can not chat."));
			}
		}

	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("mute")) {
			if (sender.hasPermission("oreo.mute")) {
				// Two or more arguments fall through both branches and get no reply.
				if (args.length == 0) {
					sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4Incorrect usage! /mute (name)"));
				} else if (args.length == 1) {
					// Adding a name that is already muted leaves the set unchanged.
					bannedFromChat.add(args[0]);
					sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4You have muted " + args[0] + "."));
				}
			} else {
				sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4You do not have the required permissions to perform this command!"));
			}
		}

		if (cmd.getName().equalsIgnoreCase("unmute")) {
			if (sender.hasPermission("oreo.unmute")) {
				if (args.length == 0) {
					sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4Incorrect usage. /unmute (name)"));
				} else if (args.length == 1) {
					bannedFromChat.remove(args[0]);
					sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4You have unmuted " + args[0] + "."));
				}
			} else {
				sender.sendMessage(colorize("&B&L[&D&LOreoMutes&B&L] &4You do not have the required permissions to perform this command!"));
			}
		}

		// Returning true for every command keeps Bukkit from printing the usage text.
		return true;
	}
}
