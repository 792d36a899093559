// Stand-in for the Bukkit server's console: it holds every permission and keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    public List<String> getMessages() {
        return messages;
    }
}
