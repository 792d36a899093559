// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
