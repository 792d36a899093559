// Stand-in for the Bukkit API's player: a name, the permissions granted to it and the item in its
// hand. What it is sent is printed, as its chat would show it, and kept for the caller to read.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public List<String> getMessages() {
        return messages;
    }
}
