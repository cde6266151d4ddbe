/*
 * Handles the dpi command by its argument count. No arguments prints the plugin version. One
 * argument is matched against "link" (show the stored paste link) and "forcesave" (run
 * FileSaver.save at once), and anything else is looked up as a date key in data.yml. Two or more
 * arguments are rejected. Permission checks apply only to players, and operators also pass them.
 */
package com.lorraria.dailyplayerinfo;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DPICommand implements CommandExecutor {

	/**
	 * Set at the start of each onCommand so that sendMessage replies to the sender of the current
	 * call.
	 */
	private CommandSender s;
	private Player p = null;
	
	private final String NO_PERMISSIONS = "§b[§cDPI§b] §cYou do not have permission!";
	/**
	 * %word% and %word2% get singular or plural forms, chosen from the join count.
	 */
	private final String LOOKUP_RETURN = "§b[§cDPI§b] §eThere %word% §a%joins% §eunique %word2% on §a%date%§e.";
	private final String FAILED_TO_RETRIEVE = "§b[§cDPI§b] §cFailed to retrieve data for that date.";
	private final String INVALID_COMMAND = "§b[§cDPI§b] §cInvalid command!";
	private final String LINK_MESSAGE = "§b[§cDPI§b] §eThe current Pastebin link is: §a%link%§e.";
	private final String SAVE_MESSAGE = "§b[§cDPI§b] §eData has successfully been force saved.";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		s = sender;
		if(s instanceof Player)
		{
			p = (Player)s;
		}
		int argLength = args.length;
		
		if(argLength == 0)
		{
			sendMessage("§b[§cDPI§b] §cDailyPlayerInfo §eversion §a" + Main.getPlugin().getDescription().getVersion());
		} else if(argLength == 1)
		{
			if(args[0].equalsIgnoreCase("link"))
			{
				if(s instanceof Player)
				{	
					if(!p.hasPermission("dpi.lookup") && !p.isOp())
					{
						sendMessage(NO_PERMISSIONS);
						return true;
					}
				}
				sendMessage(LINK_MESSAGE.replace("%link%", Utils.getCurrentFileConfig().getString("current-link")));
			}
			else if(args[0].equalsIgnoreCase("forcesave"))
			{
				if(s instanceof Player)
				{
					if(!p.hasPermission("dpi.forcesave") && !p.isOp())
					{
						sendMessage(NO_PERMISSIONS);
						return true;
					}
				}
				FileSaver.save();
				sendMessage(SAVE_MESSAGE);
			} else {
				if(s instanceof Player)
				{
					if(!p.hasPermission("dpi.lookup") && !p.isOp())
					{
						sendMessage(NO_PERMISSIONS);
						return true;
					}
				}
				
				// Data keys are written by FileSaver.save as MM-dd-yyyy dates, so the argument
				// must match that form to be found.
				if(Utils.getDataFileConfig().contains(args[0]))
				{
					int joins = Utils.getDataFileConfig().getInt(args[0]);
					// For example, a count of 1 reads "There was 1 unique join", while a count of
					// 3 reads "There were 3 unique joins".
					String word = joins == 1 ? "was" : "were";
					String word2 = joins == 1 ? "join" : "joins";
					sendMessage(LOOKUP_RETURN.replace("%joins%", Integer.toString(joins)).replace("%date%", args[0]).replace("%word%", word).replace("%word2%", word2));
				} else {
					sendMessage(FAILED_TO_RETRIEVE);
				}
			}
		} else {
			sendMessage(INVALID_COMMAND);
		}
		
		// Every branch returns true, so Bukkit never prints the command's usage text.
		return true;
	}
	
	/**
	 * Sends a message to the sender
	 * 
	 * @param message The message to display
	 */
	private void sendMessage(String message)
	{
		s.sendMessage(message);
	}
}
