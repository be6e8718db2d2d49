/*
 * Holds the mod's settings as one shared instance that Gson reads from and writes to
 * amimir_config.json in Fabric's config directory. Each load replaces INSTANCE: it parses the file
 * if it exists, writes defaults if it does not, and falls back to defaults on read or parse
 * errors. Other code reads INSTANCE directly, so load must run before that.
 */
package grn.amimir.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import grn.amimir.Amimir;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigHandler {
    /**
     * Null until the first load or get; a reload swaps in a whole new object, so a held reference
     * keeps the old values.
     */
    public static ConfigHandler INSTANCE;

    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("amimir_config.json").toFile();

    /**
     * Gson builds the object through the no-argument constructor, so any key missing from the file
     * keeps the default written here.
     */
    public boolean isSleepFeatureEnabled = true;
    public boolean isSoundEffectsEnabled = true;
    public int effectsDuration_Seconds = 60;
    public String wakeUpMessage = "You Feel Refreshed!";
    public List<String> skipperBuffs = Arrays.asList("MobEffects.ABSORPTION", "MobEffects.STRENGTH");
    /**
     * Must stay non-empty, because NightSkip draws one entry at random for each announcement.
     */
    public List<String> wakeUpTags = Arrays.asList(
            "CAFFEINATED",
            "WIRED",
            "ENERGIZED",
            "BUZZING",
            "WIDE AWAKE",
            "AMPED",
            "SUPERCHARGED",
            "HYPERACTIVE",
            "ELECTRIFIED",
            "LOCKED IN",
            "UNSTOPPABLE",
            "FULL OF BEANS",
            "READY TO GRIND",
            "OVERCLOCKED",
            "TURBOCHARGED",
            "FUELED UP",
            "LIMITLESS",
            "JITTERY"
    );


    /**
     * Loads on first use only; later calls return the current instance without rereading the file.
     */
    public static ConfigHandler get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }


    public static void load() {
        Amimir.LOGGER.info("Amimir trying to load config!");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // An empty file makes fromJson return null; it and malformed JSON fall back to
                // defaults, as an IOException does.
                INSTANCE = gson.fromJson(reader, ConfigHandler.class);
                if (INSTANCE == null) INSTANCE = new ConfigHandler();
                Amimir.LOGGER.info("Amimir Config loaded!");
            } catch (IOException | JsonParseException e) {
                Amimir.LOGGER.error("Failed to load config, using defaults.", e);
                INSTANCE = new ConfigHandler();
            }
        } else {
            INSTANCE = new ConfigHandler();
            // Only a missing file gets written; load never rewrites an existing file, so keys
            // absent from it stay absent.
            save();
        }
    }

    /**
     * Failures are logged and swallowed, leaving the previous file, or none, in place.
     */
    public static void save() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            gson.toJson(INSTANCE, writer);
            Amimir.LOGGER.info("Amimir Config saved!");
        } catch (IOException e) {
            Amimir.LOGGER.error("Failed to save config.", e);
        }
    }
}
