// Stand-in for the Bukkit server's part: it loads a plug-in as its plugin.yml describes it and
// hands it the command lines and tab completions that senders type. It is no game server.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Reads plugin.yml from the class path, creates the class its main names and gives it its name
     * and commands, each executed by the plug-in. Enabling it is left to the caller: onEnable.
     */
    public JavaPlugin load() throws Exception {
        ClassLoader classPath = StandInServer.class.getClassLoader();
        Map<String, Object> description;
        try (InputStream in = classPath.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = Class.forName((String) description.get("main"), true, classPath)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> own = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            own.put(name.toString().toLowerCase(), new PluginCommand(name.toString(), plugin));
        }
        plugin.init((String) description.get("name"), own);
        commands.putAll(own);
        return plugin;
    }

    /** Runs a typed command line such as "armor copy name"; false when no command has that name. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for a partly typed line; "armor " completes its first argument. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
