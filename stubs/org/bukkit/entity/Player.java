// Stand-in for the Bukkit API (not served here): its messages print as [NAME] message.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final List<String> permissions;
	private boolean op;

	public Player(String name, boolean op, String... permissions)
	{
		this.name = name;
		this.op = op;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		// Ignores op status, unlike Bukkit, where an op holds any permission that defaults to op.
		return permissions.contains(permission);
	}

	public boolean isOp()
	{
		return op;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
}
