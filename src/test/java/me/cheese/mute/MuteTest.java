/*
 * Runs the Mute plugin through a mute and unmute cycle with fake players, and checks whether each
 * player's chat event ends up cancelled. Events reach only listeners registered with mute's
 * server, so onEnable runs before the first event is fired.
 */
package me.cheese.mute;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class MuteTest {
	Mute mute = new Mute();

	/**
	 * Builds a fake player whose hasPermission returns op for any permission string and whose
	 * sendMessage discards output.
	 */
	Player player(final String name, final boolean op) {
		return new Player() {
			public String getName() {
				return name;
			}

			public boolean hasPermission(String permission) {
				return op;
			}

			public void sendMessage(String message) {
			}
		};
	}

	boolean chatCancelled(Player player) throws Exception {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
		mute.getServer().getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	public void mutesAndUnmutesChat() throws Exception {
		mute.onEnable();
		Player op = player("Op", true);
		Player alex = player("Alex", false);
		mute.onCommand(alex, new Command("mute"), "mute", new String[] {"Alex"});
		assertFalse(chatCancelled(alex));
		mute.onCommand(op, new Command("mute"), "mute", new String[] {"Alex"});
		// Muting twice checks that a repeated mute leaves Alex muted instead of toggling back.
		mute.onCommand(op, new Command("mute"), "mute", new String[] {"Alex"});
		assertTrue(chatCancelled(alex));
		assertFalse(chatCancelled(op));
		mute.onCommand(op, new Command("unmute"), "unmute", new String[] {"Alex"});
		assertFalse(chatCancelled(alex));
	}
}
