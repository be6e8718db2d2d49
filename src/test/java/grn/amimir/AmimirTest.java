/*
 * Boots the mod from the entrypoints named in fabric.mod.json, then checks its sleep listener,
 * config file handling, reload command, effect buffs and subtitle helper against an in-memory
 * server, world and two players. The listeners and the command dispatcher are registered once in
 * startFromManifest and shared by every test. JUnit builds a new instance for each test, so each
 * test gets its own server, world, players and operator. newServer then deletes the config file
 * and installs a default ConfigHandler so no test sees another's settings. A wake-up fires
 * STOP_SLEEPING and a server tick then runs what the listener queued, so results are read
 * afterwards from the recorded chat, action bar, effects, particles, sounds and packets.
 */
package grn.amimir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import grn.amimir.features.NightSkip;
import grn.amimir.helper.ConfigHandler;
import grn.amimir.helper.SubtitleMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.class_12099;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AmimirTest {
    /**
     * Relative, so it resolves against the working directory, which is where the mod writes its
     * config.
     */
    private static final File CONFIG = new File("config/amimir_config.json");
    /**
     * Static because commands are registered only once, in startFromManifest, and every test
     * reuses them.
     */
    private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = new class_3218(server);
    private final class_3222 alice = new class_3222(world, "Alice");
    private final class_3222 bob = new class_3222(world, "Bob");
    private final class_2168 operator = new class_2168();

    @BeforeAll
    static void startFromManifest() throws Exception {
        // Deleting first lets the check below prove that initialization writes the config file
        // itself.
        CONFIG.delete();
        JsonObject entrypoints = resource("fabric.mod.json").getAsJsonObject("entrypoints");
        ((ModInitializer) entrypoint(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) entrypoint(entrypoints, "client")).onInitializeClient();
        assertTrue(CONFIG.exists());
        // Passes null registry access and environment, so this works only while the registered
        // callbacks ignore both.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, null);
    }

    @BeforeEach
    void newServer() {
        CONFIG.delete();
        ConfigHandler.INSTANCE = new ConfigHandler();
        server.method_3760().players.addAll(List.of(alice, bob));
        // Only this permission lets operator pass the reload requirement; a freshly built
        // class_2168 has none and is refused.
        operator.permissions.add(class_12099.field_63209);
    }

    private static JsonObject resource(String name) throws Exception {
        // The leading slash looks the name up from the classpath root rather than this class's
        // package.
        return JsonParser.parseReader(new InputStreamReader(AmimirTest.class.getResourceAsStream("/" + name), "UTF-8")).getAsJsonObject();
    }

    private static Object entrypoint(JsonObject entrypoints, String side) throws Exception {
        // Only the first class in the side's array is built, and it needs a public no-argument
        // constructor.
        return Class.forName(entrypoints.getAsJsonArray(side).get(0).getAsString()).getConstructor().newInstance();
    }

    /**
     * The time is set before any event fires because the listener judges the window from it. A
     * repeated player fires a second event, and the tick at the end runs the tasks the listener
     * queued.
     */
    private void wakeAndTick(long dayTime, class_3222... players) {
        world.dayTime = dayTime;
        for (class_3222 player : players) {
            EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(player, player.method_24515());
        }
        server.tick();
    }

    private static List<String> effects(class_3222 player) {
        // Turns each effect into "path duration amplifier", for example "absorption 1200 0" for 60
        // seconds at 20 ticks per second.
        return player.effects.stream().map(e -> e.effect().id().path() + " " + e.duration() + " " + e.amplifier()).toList();
    }

    @Test
    void startRegistersSleepListenerAndCommand() {
        wakeAndTick(24000, alice);
        assertEquals(1, alice.chat.size());
        assertEquals(1, DISPATCHER.execute("amimir reload", operator));
    }

    @Test
    void configIsWrittenReadAndSaved() throws Exception {
        // With no file on disk this writes the defaults, which include the 60-second duration.
        ConfigHandler.load();
        assertTrue(Files.readString(CONFIG.toPath()).contains("\"effectsDuration_Seconds\": 60"));
        // A file that holds only one field keeps the defaults for every other field, as the
        // message check shows.
        Files.writeString(CONFIG.toPath(), "{\"effectsDuration_Seconds\": 5}");
        ConfigHandler.load();
        assertEquals(5, ConfigHandler.INSTANCE.effectsDuration_Seconds);
        assertEquals("You Feel Refreshed!", ConfigHandler.INSTANCE.wakeUpMessage);
        ConfigHandler.INSTANCE.wakeUpMessage = "Up!";
        ConfigHandler.save();
        // With INSTANCE cleared, get() reads the file back, so the saved message returns.
        ConfigHandler.INSTANCE = null;
        assertEquals("Up!", ConfigHandler.get().wakeUpMessage);
        // Both empty and malformed JSON fall back to the defaults instead of failing.
        for (String broken : List.of("", "{\"effectsDuration_Seconds\": }")) {
            Files.writeString(CONFIG.toPath(), broken);
            ConfigHandler.load();
            assertEquals("You Feel Refreshed!", ConfigHandler.INSTANCE.wakeUpMessage);
        }
    }

    @Test
    void severalWakeUpsGiveOneAnnouncementNamingEachOnce() {
        // Alice wakes twice, yet each player still receives one line that names her only once.
        wakeAndTick(24000, alice, bob, alice);
        for (class_3222 player : List.of(alice, bob)) {
            String line = player.chat.get(0);
            assertEquals(1, player.chat.size());
            assertTrue(line.matches("☀ The night was skipped by (Alice, Bob|Bob, Alice) and is .+"), line);
            // Eight is the length of " and is ", so the rest of the line is the tag, which must be
            // one of wakeUpTags.
            assertTrue(ConfigHandler.INSTANCE.wakeUpTags.contains(line.substring(line.indexOf(" and is ") + 8)));
        }
    }

    @Test
    void onlyWakeUpsInsideTheWindowCount() {
        // These boundary cases show that a wake-up counts at 24000, 24999 and 48000 but not at
        // 23999, 25000 or 49000.
        wakeAndTick(23999, alice);
        wakeAndTick(25000, alice);
        wakeAndTick(49000, alice);
        assertEquals(List.of(), alice.chat);
        wakeAndTick(24000, alice);
        wakeAndTick(24999, alice);
        wakeAndTick(48000, alice);
        assertEquals(3, alice.chat.size());
    }

    @Test
    void awardTimeSkipsLeaversAndRechecksTheWindow() {
        world.dayTime = 24000;
        // Alice wakes with a null position and then leaves the player list before the tick, so the
        // queued award finds her gone.
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(alice, null);
        server.method_3760().players.remove(alice);
        wakeAndTick(24999, bob);
        assertEquals(List.of(), alice.effects);
        assertEquals(2, bob.effects.size());
        // Bob wakes again at 24999, but the tick runs at 25000. He gets a second announcement yet
        // no new effects, so the award checks the time again when the task runs.
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(bob, null);
        wakeAndTick(25000); // the night is over by the time the task runs
        assertEquals(2, bob.chat.size());
        assertEquals(2, bob.effects.size());
    }

    @Test
    void skippersGetBuffsParticlesSoundAndTheWakeUpMessage() {
        wakeAndTick(24000, alice);
        // 60 seconds times 20 ticks gives 1200, at amplifier 0.
        assertEquals(List.of("absorption 1200 0", "strength 1200 0"), effects(alice));
        assertEquals(List.of("You Feel Refreshed!"), alice.actionBar);
        assertEquals(6, world.particles.size());
        assertEquals(2, world.sounds.size());
    }

    @Test
    void settingsTurnSoundAndRewardsOff() {
        ConfigHandler.INSTANCE.isSoundEffectsEnabled = false;
        wakeAndTick(24000, alice);
        assertEquals(2, alice.effects.size());
        assertEquals(List.of(), world.sounds);
        ConfigHandler.INSTANCE.isSleepFeatureEnabled = false;
        wakeAndTick(24000, bob);
        // Bob's chat holds two lines: the announcement of Alice's skip broadcast to him, and his
        // own skip, which is still announced while rewards are off.
        assertEquals(2, bob.chat.size());
        assertEquals(List.of(), bob.effects);
        assertEquals(List.of(), bob.actionBar);
    }

    @Test
    void unknownEffectIsPrintedAndTheOthersApply() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured here, and the finally block restores it even if ApplyBuffs throws.
        System.setOut(new PrintStream(printed, true));
        try {
            // The MobEffects. prefix is dropped and the rest lowercased, so "MobEffects.NOPE"
            // becomes "nope" and "MobEffects.SPEED" becomes "speed".
            NightSkip.ApplyBuffs(alice, List.of("MobEffects.NOPE", "MobEffects.SPEED"));
        } finally {
            System.setOut(stdout);
        }
        assertEquals("Could not find effect: nope", printed.toString().trim());
        assertEquals(List.of("speed 1200 0"), effects(alice));
    }

    @Test
    void reloadIsForPermittedSourcesOnly() throws Exception {
        Files.writeString(CONFIG.toPath(), "{\"wakeUpMessage\": \"Morning!\"}");
        DISPATCHER.execute("amimir reload", operator);
        assertEquals(List.of("✅ Amimir Config reloaded!"), operator.feedback);
        wakeAndTick(24000, alice);
        assertEquals(List.of("Morning!"), alice.actionBar);
        // A source without the permission finds no matching node, so the dispatcher throws.
        assertThrows(IllegalArgumentException.class, () -> DISPATCHER.execute("amimir reload", new class_2168()));
    }

    @Test
    void subtitleIsSentBeforeTheTitle() {
        SubtitleMessage.sendSubtitleMessage(alice, "Rise", class_124.field_1065);
        // The first packet carries the text and the second an empty title, in that order.
        assertEquals("Rise", ((class_5903) alice.field_13987.packets.get(0)).text().getString());
        assertEquals("", ((class_5904) alice.field_13987.packets.get(1)).text().getString());
    }

    @Test
    void mixinConfigNamesBothMixins() throws Exception {
        // The mixin config is the file named by the first entry of the manifest's mixins array.
        JsonObject mixins = resource(resource("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        assertEquals("grn.amimir.mixin", mixins.get("package").getAsString());
        // Both arrays are joined into one string, so order and spelling must match exactly.
        assertEquals("[\"ExampleMixin\"][\"client.ExampleClientMixin\"]", mixins.get("mixins").toString() + mixins.get("client"));
    }
}
