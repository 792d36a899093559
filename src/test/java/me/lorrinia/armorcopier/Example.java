/*
 * Runs ArmorCopier once, outside a game. StandInServer reads plugin.yml and creates the plug-in,
 * which has to be enabled before any command line is dispatched. A player holding a colored,
 * named, lored and enchanted leather helmet copies each part in turn. The player then takes a bare
 * leather chestplate and pastes each part, and the chestplate's meta is printed before the plug-in
 * is disabled.
 */
package me.lorrinia.armorcopier;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;

/**
 * The start: loads ArmorCopier into the stand-in server as its plugin.yml says, then copies every
 * part of a leather helmet onto a plain leather chestplate.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        JavaPlugin plugin = server.load();
        plugin.onEnable();

        // The player holds the main right that /armor itself checks, plus the copy and paste
        // rights that each verb needs.
        Player player = new Player("Alex", "armorcopier.main", "armorcopier.copy", "armorcopier.paste");
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
        meta.setColor(Color.fromRGB(51, 102, 204));
        meta.setDisplayName("Sky Cap");
        meta.setLore(Arrays.asList("Worn by the first", "of the sky guard"));
        // getItemMeta hands out a copy, so the changes reach the helmet only here. Enchantments
        // come after this line because setting the meta would drop any added earlier.
        helmet.setItemMeta(meta);
        helmet.addEnchantments(Collections.singletonMap(Enchantment.PROTECTION_ENVIRONMENTAL, 2));
        player.setItemInHand(helmet);
        String[] parts = {"color", "enchants", "lore", "name"};
        for (String part : parts) {
            server.dispatchCommand(player, "armor copy " + part);
        }
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        player.setItemInHand(chestplate);
        for (String part : parts) {
            server.dispatchCommand(player, "armor paste " + part);
        }

        ItemMeta pasted = chestplate.getItemMeta();
        System.out.println("Chestplate color: " + ((LeatherArmorMeta) pasted).getColor());
        System.out.println("Chestplate name: " + pasted.getDisplayName());
        System.out.println("Chestplate lore: " + pasted.getLore());
        System.out.println("Chestplate enchantments: " + pasted.getEnchants());
        plugin.onDisable();
    }
}
