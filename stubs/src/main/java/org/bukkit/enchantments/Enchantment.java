// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

/** An enchantment and the armor pieces it can go on, told by the ending of the item type's name. */
public class Enchantment {
    public static final Enchantment PROTECTION_ENVIRONMENTAL =
            new Enchantment("PROTECTION_ENVIRONMENTAL", "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
    public static final Enchantment OXYGEN = new Enchantment("OXYGEN", "_HELMET");

    private final String name;
    private final String[] pieces;

    private Enchantment(String name, String... pieces) {
        this.name = name;
        this.pieces = pieces;
    }

    public boolean canEnchantItem(ItemStack item) {
        for (String piece : pieces) {
            if (item.getType().name().endsWith(piece)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
