// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

/** A plug-in's main class. StandInServer creates it and gives it its name and commands. */
public abstract class JavaPlugin implements CommandExecutor {
    private Map<String, PluginCommand> commands;
    private Logger logger;

    void init(String name, Map<String, PluginCommand> commands) {
        this.commands = commands;
        this.logger = Logger.getLogger(name);
    }

    /** The command of that name that this plug-in's plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Logger getLogger() {
        return logger;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
