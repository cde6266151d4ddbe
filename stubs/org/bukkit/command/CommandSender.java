// Stand-in for the Bukkit API (not served here).
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
