/*
 * Drives ArmorCopier through StandInServer the way a player's typed lines and tab presses would
 * reach it. Before each test, enable() builds a new server, loads and enables the plug-in, and
 * gives a player all three rights. Commands go through said(), which returns only that command's
 * messages with color codes stripped. copyPaste() chains a copy, a paste and a second paste. The
 * tests cover help and permissions, each part, completion, bad arguments, items with nothing to
 * copy or take, and enchantments that don't fit.
 */
package me.lorrinia.armorcopier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMap;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.Before;
import org.junit.Test;

/** Each job of /armor, run through the stand-in server as it loads ArmorCopier from plugin.yml. */
public class MainTest {
    /**
     * This color is compared with assertSame, so a pasted color has to be this very instance; the
     * meta's clone keeps the reference.
     */
    private static final Color BLUE = Color.fromRGB(51, 102, 204);
    private static final List<String> LORE = Arrays.asList("Worn by the first", "of the sky guard");
    /**
     * The first enchantment fits every armor piece, but the second fits only types ending in
     * _HELMET, which is what makes the paste onto boots fail below.
     */
    private static final Map<Enchantment, Integer> ENCHANTS =
            ImmutableMap.of(Enchantment.PROTECTION_ENVIRONMENTAL, 4, Enchantment.OXYGEN, 3);

    private StandInServer server;
    private JavaPlugin plugin;
    private Player player;

    /**
     * Loading only creates the plug-in and its commands, so onEnable must follow before any
     * dispatch; the first test checks that enabling binds the plug-in as the tab completer.
     */
    @Before
    public void enable() throws Exception {
        server = new StandInServer();
        plugin = server.load();
        plugin.onEnable();
        player = new Player("Alex", "armorcopier.main", "armorcopier.copy", "armorcopier.paste");
    }

    /** A leather helmet with a color, a name, two lines of lore and two enchantments. */
    private static ItemStack helmet() {
        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
        meta.setColor(BLUE);
        meta.setDisplayName("Sky Cap");
        meta.setLore(LORE);
        helmet.setItemMeta(meta);
        helmet.addEnchantments(ENCHANTS);
        return helmet;
    }

    /** What the player is shown for the command line, a message a line, color codes left out. */
    private String said(Player sender, String commandLine) {
        // The messages are cleared first so the result holds only what this command line produced.
        sender.getMessages().clear();
        server.dispatchCommand(sender, commandLine);
        List<String> shown = new ArrayList<>();
        for (String message : sender.getMessages()) {
            // This drops each section sign together with the character after it, which is the chat
            // color code: "§cOnly" becomes "Only".
            shown.add(message.replaceAll("\u00a7.", ""));
        }
        return String.join("\n", shown);
    }

    /**
     * Copies a part of helmet() and pastes it onto a new item of the given type, which it returns;
     * the paste empties that part of the clipboard, so a second one finds nothing copied.
     */
    private ItemStack copyPaste(String part, Material target) {
        player.setItemInHand(helmet());
        assertTrue(said(player, "armor copy " + part).endsWith(" copied."));
        player.setItemInHand(new ItemStack(target));
        assertTrue(said(player, "armor paste " + part).endsWith(" pasted."));
        assertTrue(said(player, "armor paste " + part).startsWith("You didn't copy any "));
        return player.getItemInHand();
    }

    @Test
    public void enablingBindsTheCompleterAndHelpFollowsPermissions() {
        assertSame(plugin, plugin.getCommand("armor").getTabCompleter());
        String help = said(player, "armor");
        // A sender holding every right gets eleven lines; the copy-only sender below sees the copy
        // lines and nothing about paste.
        assertEquals(11, help.split("\n").length);
        assertTrue(help.contains("/armor copy lore  - Copy lore from an armor piece."));
        assertTrue(help.contains("/armor paste name  - Paste name to an armor piece."));
        String copyOnly = said(new Player("Copier", "armorcopier.main", "armorcopier.copy"), "armor");
        assertTrue(copyOnly.contains("/armor copy color"));
        assertFalse(copyOnly.contains("paste"));
        // A verb with no part shows that verb's own help instead of running anything.
        String copy = said(player, "armor copy");
        assertTrue(copy.startsWith("<---- ArmorCopier SubCommand: copy ---->"));
        assertTrue(copy.contains("/armor copy enchants  - Copy enchantments from an armor piece."));
        String paste = said(player, "armor paste");
        assertTrue(paste.startsWith("<---- ArmorCopier SubCommand: paste ---->"));
        assertTrue(paste.contains("/armor paste lore  - Paste lore to an armor piece."));
    }

    @Test
    public void copiesAndPastesColor() {
        assertSame(BLUE, ((LeatherArmorMeta) copyPaste("color", Material.LEATHER_CHESTPLATE).getItemMeta()).getColor());
    }

    @Test
    public void copiesAndPastesEnchantments() {
        // A diamond helmet's type ends in _HELMET, so both enchantments fit and all of them
        // arrive.
        assertEquals(ENCHANTS, copyPaste("enchants", Material.DIAMOND_HELMET).getItemMeta().getEnchants());
        player.setItemInHand(helmet());
        said(player, "armor copy enchants");
        ItemStack boots = new ItemStack(Material.IRON_BOOTS);
        boots.addEnchantments(ImmutableMap.of(Enchantment.PROTECTION_ENVIRONMENTAL, 1));
        player.setItemInHand(boots);
        // Copying again from the boots replaces the helmet's enchantments. The paste onto those
        // boots succeeds, which it could not do if OXYGEN were still on the clipboard.
        said(player, "armor copy enchants");
        assertEquals("Enchantments pasted.", said(player, "armor paste enchants"));
    }

    @Test
    public void copiesAndPastesLore() {
        player.setItemInHand(helmet());
        // Lore is copied once more before copyPaste copies it again; its second paste still finds
        // nothing, so repeated copies do not pile up.
        said(player, "armor copy lore");
        assertEquals(LORE, copyPaste("lore", Material.IRON_CHESTPLATE).getItemMeta().getLore());
    }

    @Test
    public void copiesAndPastesName() {
        assertEquals("Sky Cap", copyPaste("name", Material.GOLD_BOOTS).getItemMeta().getDisplayName());
    }

    @Test
    public void completesVerbAndSubCommand() {
        // "armor " splits into the label and one empty argument, which every verb matches. The
        // match ignores case, so "P" gives paste.
        assertEquals(Arrays.asList("copy", "paste"), server.tabComplete(player, "armor "));
        assertEquals(Arrays.asList("paste"), server.tabComplete(player, "armor P"));
        assertEquals(Arrays.asList("color", "enchants", "name", "lore"), server.tabComplete(player, "armor paste "));
        assertEquals(Arrays.asList("enchants"), server.tabComplete(player, "armor copy e"));
    }

    @Test
    public void refusesSendersWithoutTheRights() {
        // The console holds every permission but is refused for not being a player. Its raw
        // message keeps the §c code, so it is compared without said().
        ConsoleCommandSender console = new ConsoleCommandSender();
        server.dispatchCommand(console, "armor");
        assertEquals(Arrays.asList("\u00a7cOnly players can use this command."), console.getMessages());
        assertEquals("You can't use that command.",
                said(new Player("Guest", "armorcopier.copy", "armorcopier.paste"), "armor"));
        // The main right alone gets past the first check, but each verb then names the right it
        // lacks.
        Player viewer = new Player("Viewer", "armorcopier.main");
        assertEquals("You need permission armorcopier.copy to use this command.", said(viewer, "armor copy name"));
        assertEquals("You need permission armorcopier.paste to use this command.", said(viewer, "armor paste name"));
    }

    @Test
    public void rejectsWrongArguments() {
        player.setItemInHand(helmet());
        assertEquals("Too many args.\n/armor <copy/paste> <all/color/enchants/lore/name>",
                said(player, "armor copy name now"));
        assertEquals("Sub-Command: fix doesn't exist.", said(player, "armor fix"));
        assertEquals("Sub-Command: shine (of copy) doesn't exist.", said(player, "armor copy shine"));
        assertEquals("Sub-Command: shine (of paste) doesn't exist.", said(player, "armor paste shine"));
    }

    @Test
    public void refusesItemsThatHaveNothingToCopyOrTake() {
        // A stick is not armor, so both verbs stop before looking at the part.
        player.setItemInHand(new ItemStack(Material.STICK));
        assertEquals("You can only copy metadata from Armor piece.", said(player, "armor copy name"));
        assertEquals("You can only paste metadata to Armor piece.", said(player, "armor paste name"));
        player.setItemInHand(new ItemStack(Material.IRON_HELMET));
        assertEquals("You can only copy color from leather armor piece.", said(player, "armor copy color"));
        // A fresh leather piece has leather meta but no color, enchantments, lore or name, so each
        // copy is refused with its own message.
        player.setItemInHand(new ItemStack(Material.LEATHER_BOOTS));
        assertEquals("There isn't any color.", said(player, "armor copy color"));
        assertEquals("There aren't any enchantments.", said(player, "armor copy enchants"));
        assertEquals("This item doesn't contain any lore.", said(player, "armor copy lore"));
        assertEquals("You can't copy name from no-custoname item.", said(player, "armor copy name"));
        // With a color on the clipboard, pasting it onto an iron piece is refused because only
        // leather carries color.
        player.setItemInHand(helmet());
        said(player, "armor copy color");
        player.setItemInHand(new ItemStack(Material.IRON_HELMET));
        assertEquals("You can only paste color to a leather armor piece.", said(player, "armor paste color"));
    }

    @Test
    public void enchantmentsThatDoNotFitStayOnTheClipboard() {
        player.setItemInHand(helmet());
        said(player, "armor copy enchants");
        ItemStack boots = new ItemStack(Material.IRON_BOOTS);
        player.setItemInHand(boots);
        // OXYGEN can't go on boots, so nothing is pasted, not even the protection that would fit,
        // and the clipboard keeps both enchantments.
        assertEquals("You can't paste copied enchants on this item.", said(player, "armor paste enchants"));
        assertEquals(Collections.emptyMap(), boots.getItemMeta().getEnchants());
        ItemStack helmet = new ItemStack(Material.CHAINMAIL_HELMET);
        player.setItemInHand(helmet);
        assertEquals("Enchantments pasted.", said(player, "armor paste enchants"));
        assertEquals(ENCHANTS, helmet.getItemMeta().getEnchants());
    }

    @Test
    public void completesOnlyWhatTheSenderMayRun() {
        // Holding only the copy right, without main, is enough for completion to offer copy.
        Player copier = new Player("Copier", "armorcopier.copy");
        assertEquals(Arrays.asList("copy"), server.tabComplete(copier, "armor "));
        // Parts of a verb the sender may not run are not offered.
        assertEquals(Collections.emptyList(), server.tabComplete(copier, "armor paste "));
        assertEquals(Arrays.asList("paste"), server.tabComplete(new Player("Paster", "armorcopier.paste"), "armor "));
        assertEquals(Collections.emptyList(), server.tabComplete(new Player("Guest"), "armor "));
        // An unknown verb has no parts to offer.
        assertEquals(Collections.emptyList(), server.tabComplete(player, "armor fix "));
    }
}
