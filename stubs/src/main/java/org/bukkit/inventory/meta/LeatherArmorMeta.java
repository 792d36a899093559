// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/** The meta of a leather armor piece, which also carries a color, null until set. */
public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
