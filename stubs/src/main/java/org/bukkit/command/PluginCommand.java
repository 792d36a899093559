// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.command;

import java.util.List;

/** A command that a plug-in declares in its plugin.yml; the plug-in itself executes it. */
public class PluginCommand extends Command {
    private final CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, CommandExecutor executor) {
        super(name);
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    /** Asks the tab completer that the plug-in set; with none set there is nothing to offer. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? null : completer.onTabComplete(sender, this, alias, args);
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
