/*
 * Handles /amimir reload: rereads the config through ConfigHandler.load, sends a confirmation to
 * the command source, and returns 1, Brigadier's single-success result.
 */
package grn.amimir.commands;

import com.mojang.brigadier.context.CommandContext;

import grn.amimir.helper.ConfigHandler;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

public class ReloadCommand {
    public static int reloadConfig(CommandContext<class_2168> context) {
        ConfigHandler.load();
        context.getSource().method_9226(() -> class_2561.method_43470("✅ Amimir Config reloaded!"), true);
        return 1;
    }
}
