// The start: plays the Fabric loader and the Minecraft server for the mod. Arguments: the day time, then the players.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.class_12099;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints run here in the same process as the main ones, whereas the Fabric
        // loader runs client entrypoints only on the physical client.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server);
        for (int i = 1; i < args.length; i++) {
            server.method_3760().players.add(new class_3222(world, args[i]));
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);

        world.dayTime = Long.parseLong(args[0]);
        for (class_3222 player : server.method_3760().players) {
            EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(player, player.method_24515());
        }
        server.tick();

        for (class_3222 player : server.method_3760().players) {
            class_2168 source = new class_2168();
            if (player == server.method_3760().players.get(0)) source.permissions.add(class_12099.field_63209);
            try {
                dispatcher.execute("amimir reload", source);
            } catch (IllegalArgumentException refused) {
                source.feedback.add(refused.getMessage());
            }
            System.out.println(player.method_5477().getString() + ": chat " + player.chat + ", action bar " + player.actionBar
                    + ", amimir reload " + source.feedback);
            player.effects.forEach(e -> System.out.println("  effect " + e.effect().id().path() + " " + e.duration() + " ticks, amplifier " + e.amplifier()));
        }
        System.out.println("particles " + world.particles + "\nsounds " + world.sounds);
    }
}
