// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
