// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** An item: its type and its meta. The meta goes in and out as a copy. */
public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    /** Refuses, with IllegalArgumentException, an enchantment that can't go on this item. */
    public void addEnchantments(Map<Enchantment, Integer> enchantments) {
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            if (!entry.getKey().canEnchantItem(this)) {
                throw new IllegalArgumentException(entry.getKey() + " can't go on " + type);
            }
            meta.addEnchant(entry.getKey(), entry.getValue(), true);
        }
    }
}
