/*
 * Registers the /amimir command tree with Brigadier and matches the signature of Fabric's
 * CommandRegistrationCallback. The requires check sits on the root, so it gates every subcommand:
 * only sources that pass the permission test can run /amimir reload, which calls
 * ReloadCommand.reloadConfig.
 */
package grn.amimir.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_12099;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public class ModCommands {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment){
        dispatcher.register(
                class_2170.method_9247("amimir")
                        .requires(source -> source.method_75037().hasPermission(class_12099.field_63209))
                        .then(class_2170.method_9247("reload").executes(ReloadCommand::reloadConfig))
        );
    }
}
