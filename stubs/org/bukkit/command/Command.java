// Stand-in for the Bukkit API (not served here): a command that a plug-in declares.
package org.bukkit.command;

public class Command {
}
