/*
 * Handles the armor command so that a player can copy the color, enchantments, lore or display
 * name of a held armor piece into clipboard fields and paste them onto another held armor piece.
 * The clipboard fields belong to the plugin instance rather than to a player, so anything one
 * player copies can be pasted by any other player. A paste needs an earlier copy of the same kind,
 * and each successful paste empties that kind of clipboard, so one copy serves one paste. Tab
 * completion offers the same subcommands, filtered by the copy and paste permissions.
 */
package me.lorrinia.armorcopier;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;

public class Main extends JavaPlugin implements TabCompleter {
    /**
     * Every two-argument copy or paste first checks the held item's type against this set and
     * stops with an error for any other material.
     */
    private Set<Material> ARMORS = EnumSet.of(Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS, Material.GOLD_HELMET, Material.GOLD_CHESTPLATE, Material.GOLD_LEGGINGS, Material.GOLD_BOOTS, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS, Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS);
    /**
     * Only these materials carry LeatherArmorMeta, so the casts in the color branches rely on this
     * membership check having passed first.
     */
    private Set<Material> LEATHER_ARMORS = EnumSet.of(Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS);
    /**
     * Clipboard for color; null means nothing has been copied, and a successful paste sets it back
     * to null.
     */
    private Color copycolor = null;
    /**
     * Clipboard for the display name; null means no name is waiting to be pasted.
     */
    private String copyname = null;
    /**
     * Clipboard for lore; an empty list means nothing is waiting, because a copy only happens when
     * the item's lore is non-null.
     */
    private List<String> copylore = new ArrayList<>();
    /**
     * Clipboard for enchantments mapped to their levels; an empty map means nothing is waiting to
     * be pasted.
     */
    private Map<Enchantment, Integer> copyench = new HashMap<>();

    public void onEnable() {
        // Relies on a command named armor being declared for the plugin, since the tab completer
        // is attached to that command object.
        this.getCommand("armor").setTabCompleter(this);
        getLogger().info("ArmorCopier Enabled.");
    }

    public void onDisable() {
        getLogger().info("ArmorCopier Disabled.");

    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the armor command is handled here; any other command name falls through to the
        // final return true.
        if(command.getName().equalsIgnoreCase("armor")) {
            // Console and other non-player senders have no held item to read, so they are stopped
            // before the cast below.
            if (!(sender instanceof Player)) {
                sender.sendMessage(color("&cOnly players can use this command."));
                return true;
            }
            Player player = (Player) sender;
            ItemStack item = player.getItemInHand();
            // The base permission is needed for everything, including the help listings, before
            // the copy or paste permission is even checked.
            if(!player.hasPermission("armorcopier.main")) {
                player.sendMessage(color("&cYou can't use that command."));
                return true;
            }
            if(args.length > 2) {
                player.sendMessage(color("&cToo many args."));
                player.sendMessage(color("&c/" + label + " <copy/paste> <all/color/enchants/lore/name>"));
                return true;
            }
            // With no arguments, a help listing is shown, and each section appears only if the
            // player holds that section's permission.
            if(args.length == 0) {
                player.sendMessage(color("&7<---- &3ArmorCopier &7---->"));
                if(player.hasPermission("armorcopier.copy")) {
                    player.sendMessage(color("&2/" + label + " &3copy"));
                    player.sendMessage(color("  &2/" + label + " &3copy color &7 - Copy color from a leather armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3copy enchants &7 - Copy enchantments from an armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3copy name &7 - Copy name from an armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3copy lore &7 - Copy lore from an armor piece."));

                }
                if (player.hasPermission("armorcopier.paste")) {
                    player.sendMessage(color("&2/" + label + " &3paste"));
                    player.sendMessage(color("  &2/" + label + " &3paste color &7 - Paste color from a leather armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3paste enchants &7 - Paste enchantments to an armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3paste name &7 - Paste name to an armor piece."));
                    player.sendMessage(color("  &2/" + label + " &3paste lore &7 - Paste lore to an armor piece."));
                }
                return true;
            }
            // One argument shows the copy help, two arguments perform the copy, and more than two
            // were already rejected above.
            if(args[0].equalsIgnoreCase("copy")) {
                if(player.hasPermission("armorcopier.copy")) {
                    if (args.length == 1) {
                        player.sendMessage(color("&7<---- &3ArmorCopier &2SubCommand: &acopy &7---->"));
                        player.sendMessage(color("&2/" + label + " &3copy color &7 - Copy color from a leather armor piece."));
                        player.sendMessage(color("&2/" + label + " &3copy enchants &7 - Copy enchantments from an armor piece."));
                        player.sendMessage(color("&2/" + label + " &3copy name &7 - Copy name from an armor piece."));
                        player.sendMessage(color("&2/" + label + " &3copy lore &7 - Copy lore from an armor piece."));
                    } else if (args.length == 2) {
                        // The armor check comes before the subcommand is parsed, so an unknown
                        // subcommand on a non-armor item reports the armor error instead of the
                        // unknown-subcommand message.
                        if (!ARMORS.contains(item.getType())) {
                            player.sendMessage(color("&cYou can only copy metadata from Armor piece."));
                            return true;
                        }
                        if (args[1].equalsIgnoreCase("color")) {
                            if (LEATHER_ARMORS.contains(item.getType())) {
                                LeatherArmorMeta lam = (LeatherArmorMeta) item.getItemMeta();
                                // A leather piece whose getColor returns null leaves any earlier
                                // copied color in place and reports that there is no color.
                                if(!(lam.getColor() == null)) {
                                    copycolor = lam.getColor();
                                    player.sendMessage(color("&2Color copied."));
                                }
                                else
                                    player.sendMessage(color("&cThere isn't any color."));
                            } else {
                                player.sendMessage(color("&cYou can only copy color from leather armor piece."));
                            }
                        } else if (args[1].equalsIgnoreCase("enchants")) {
                            // Each enchantment's level is read from the held item and put into the
                            // clipboard, in place of the enchantments copied before.
                            if(!item.getItemMeta().getEnchants().isEmpty()) {
                                copyench.clear();
                                for(Enchantment ench : item.getItemMeta().getEnchants().keySet())
                                    copyench.put(ench, item.getItemMeta().getEnchantLevel(ench));
                                player.sendMessage(color("&2Enchantments copied."));
                            }
                            else {
                                player.sendMessage(color("&cThere aren't any enchantments."));
                            }
                        } else if (args[1].equalsIgnoreCase("lore")) {
                            // A null lore means the item has none, and the old clipboard is kept;
                            // otherwise the clipboard is cleared and refilled line by line with
                            // the item's lore.
                            if(!(item.getItemMeta().getLore() == null)) {
                                copylore.clear();
                                for(String lore : item.getItemMeta().getLore()) {
                                    copylore.add(lore);
                                }
                                player.sendMessage(color("&2Lore copied."));
                            }
                            else {
                                player.sendMessage(color("&cThis item doesn't contain any lore."));
                            }
                        } else if (args[1].equalsIgnoreCase("name")) {
                            // A null display name keeps any earlier copied name; otherwise the new
                            // name overwrites it.
                            if(!(item.getItemMeta().getDisplayName() == null)) {
                                copyname = item.getItemMeta().getDisplayName();
                                player.sendMessage(color("&2Name copied."));
                            }
                            else {
                                player.sendMessage(color("&cYou can't copy name from no-custoname item."));
                            }
                        } else {
                            // The unknown word is echoed back through color(), so any ampersand
                            // codes the player typed are rendered as formatting.
                            player.sendMessage(color("&cSub-Command: &l" + args[1] + " &c(of &l" + args[0] + "&c) doesn't exist."));
                        }
                    }
                }
                else {
                    player.sendMessage(color("&cYou need permission &larmorcopier.copy &cto use this command."));
                }
            }
            else if(args[0].equalsIgnoreCase("paste")) {
                if(player.hasPermission("armorcopier.paste")) {
                    if(args.length == 1) {
                        player.sendMessage(color("&7<---- &3ArmorCopier &2SubCommand: &apaste &7---->"));
                        player.sendMessage(color("&2/" + label + " &3paste color &7 - Paste color from a leather armor piece."));
                        player.sendMessage(color("&2/" + label + " &3paste enchants &7 - Paste enchantments to an armor piece."));
                        player.sendMessage(color("&2/" + label + " &3paste name &7 - Paste name to an armor piece."));
                        player.sendMessage(color("&2/" + label + " &3paste lore &7 - Paste lore to an armor piece."));
                    }
                    else if(args.length == 2) {
                        if(!ARMORS.contains(item.getType())) {
                            player.sendMessage(color("&cYou can only paste metadata to Armor piece."));
                            return true;
                        }
                        if(args[1].equalsIgnoreCase("color")) {
                            // The clipboard is checked before the item type, so with no copied
                            // color a non-leather item gets the nothing-copied message.
                            if(!(copycolor == null)) {
                                if (LEATHER_ARMORS.contains(item.getType())) {
                                    LeatherArmorMeta lim = (LeatherArmorMeta) item.getItemMeta();
                                    lim.setColor(copycolor);
                                    // Changes made to the meta only reach the item once they are
                                    // written back with setItemMeta, which the lore and name
                                    // pastes also do.
                                    item.setItemMeta(lim);
                                    player.sendMessage(color("&2Color pasted."));
                                    // Clearing the clipboard after a successful paste means that
                                    // pasting again needs a fresh copy.
                                    copycolor = null;
                                } else {
                                    player.sendMessage(color("&cYou can only paste color to a leather armor piece."));
                                }
                            }
                            else {
                                player.sendMessage(color("&cYou didn't copy any color."));
                            }
                        }

                        else if(args[1].equalsIgnoreCase("enchants")) {
                            if(!copyench.isEmpty()) {
                                boolean conflict = false;

                                // Every copied enchantment is tested against the held item; if two
                                // are copied and only one fits, the flag is set and neither is
                                // added.
                                Iterator<Enchantment> iterator = copyench.keySet().iterator();
                                while (iterator.hasNext()) {
                                    Enchantment ench = iterator.next();
                                    if(!ench.canEnchantItem(item))
                                        conflict = true;
                                }
                                if(!conflict) {
                                    // Enchantments are added on top of the item's existing ones,
                                    // at the copied levels; enchantments on the item that are not
                                    // in the clipboard stay.
                                    item.addEnchantments(copyench);
                                    player.sendMessage(color("&2Enchantments pasted."));
                                    // The map is emptied only on success, so after a refused paste
                                    // the same enchantments can still be pasted onto a different
                                    // item.
                                    copyench.clear();
                                }
                                else
                                    player.sendMessage(color("&cYou can't paste copied enchants on this item."));
                            }
                            else {
                                player.sendMessage(color("&cYou didn't copy any enchantments."));
                            }

                        }
                        else if (args[1].equalsIgnoreCase("lore")) {
                            if(!copylore.isEmpty()) {
                                ItemMeta im = item.getItemMeta();
                                // The whole copied lore replaces the item's lore, and then the
                                // clipboard list is cleared so the next lore paste needs a new
                                // copy.
                                im.setLore(copylore);
                                item.setItemMeta(im);
                                player.sendMessage(color("&2Lore pasted."));
                                copylore.clear();
                            }
                            else {
                                player.sendMessage(color("&cYou didn't copy any lore."));
                            }
                        }

                        else if (args[1].equalsIgnoreCase("name")) {
                            if(!(copyname == null)) {
                                ItemMeta im = item.getItemMeta();
                                // The copied name replaces the item's current display name,
                                // whatever that was.
                                im.setDisplayName(copyname);
                                item.setItemMeta(im);
                                player.sendMessage(color("&2Name pasted."));
                                copyname = null;
                            }
                            else {
                                player.sendMessage(color("&cYou didn't copy any name."));
                            }
                        }
                        else {
                            player.sendMessage(color("&cSub-Command: &l" + args[1] + " &c(of &l" + args[0] + "&c) doesn't exist."));
                        }
                    }
                }
                else {
                    player.sendMessage(color("&cYou need permission &larmorcopier.paste &cto use this command."));
                    // Returns early with the same true value that the fall-through path at the end
                    // would give.
                    return true;
                }
            }
            else {
                // Any first argument other than copy or paste, compared without regard to case,
                // ends up here.
                player.sendMessage(color("&cSub-Command: &l" + args[0] + " &cdoesn't exist."));
            }
        }
        // Always returning true stops Bukkit from also sending the command's usage text from the
        // plugin description.
        return true;
    }


    /**
     * Turns every ampersand into the section sign that Minecraft reads as a formatting code, so
     * that "&cToo many args." becomes "§cToo many args." and is shown in red.
     */
    private String color(String string) {
        return string.replaceAll("&", "\u00a7");
    }
    /**
     * Suggests the first and second words of the command from fixed lists, filtered by permission
     * and by what the player has typed so far.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // Each check throws IllegalArgumentException with the given message when its argument is
        // null.
        Validate.notNull(sender, "Sender cannot be null.");
        Validate.notNull(label, "Alias cannot be null.");
        Validate.notNull(args, "Args cannot be null");
        // copyPartialMatches keeps the options that start with the typed text, ignoring case; for
        // example "pa" yields ["paste"] for a player with both permissions. If the player has
        // neither permission, this block returns nothing and control falls to the empty list
        // below.
        if(args.length == 1) {
            if(sender.hasPermission("armorcopier.copy") && sender.hasPermission("armorcopier.paste"))
                return StringUtil.copyPartialMatches(args[0], ImmutableList.of("copy", "paste"), new ArrayList<String>());
            else if (sender.hasPermission("armorcopier.copy"))
                return StringUtil.copyPartialMatches(args[0], ImmutableList.of("copy"), new ArrayList<String>());
            else if (sender.hasPermission("armorcopier.paste"))
                return StringUtil.copyPartialMatches(args[0], ImmutableList.of("paste"), new ArrayList<String>());
        }
        // Second-word suggestions appear only when the first word is copy or paste and the player
        // holds the matching permission; "en" then completes to "enchants".
        if(args.length == 2 && ((args[0].equalsIgnoreCase("copy") && sender.hasPermission("armorcopier.copy")) || (args[0].equalsIgnoreCase("paste") && sender.hasPermission("armorcopier.paste"))))
            return StringUtil.copyPartialMatches(args[1], ImmutableList.of("color", "enchants", "name", "lore"), new ArrayList<String>());

        // An empty list, rather than null, is returned so that no suggestions are shown for
        // anything else.
        return ImmutableList.of();
    }
}
