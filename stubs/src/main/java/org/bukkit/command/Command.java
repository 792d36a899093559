// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
