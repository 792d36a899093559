// Stand-in for the Bukkit API: only what ArmorCopier, its example and its tests call.
package org.bukkit;

/** An immutable RGB color, as a leather armor piece carries it. */
public final class Color {
    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red << 16 | green << 8 | blue);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
