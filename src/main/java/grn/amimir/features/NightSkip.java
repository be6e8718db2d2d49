/*
 * Rewards players who wake from sleep early in a new day. The STOP_SLEEPING listener records the
 * name of each server player who wakes within the first 1000 ticks of any day after the first. The
 * first such wake-up hands announceSkippers to the server's executor. That task broadcasts one
 * chat line naming everyone recorded and empties the record. Then, for each name still online and
 * still inside the window, it applies the configured buffs with particles and a sound and sends
 * the wake-up message. The name set and the scheduling flag are static, so every world and call
 * shares them.
 */
package grn.amimir.features;

import grn.amimir.Amimir;
import grn.amimir.helper.ConfigHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jspecify.annotations.Nullable;

/**
 * <strong>Night Skip</strong>
 * <p>This class is the main mod feature class. This is registered at the very beginning, in Amimir's onInitialize.</p>
 *
 */
public class NightSkip {
    /**
     * Stores names rather than player objects, so a player who leaves before the announcement is
     * skipped when awards run; the set also drops repeat wake-ups by the same player.
     */
    private static final Set<String> sleepingPlayers = new HashSet<>();
    /**
     * Set by the first qualifying wake-up and cleared only when announceSkippers ends; while it is
     * set, further wake-ups add names but never schedule a second announcement.
     */
    private static boolean isAnnouncementScheduled = false;

    public static void register() {
        EntitySleepEvents.STOP_SLEEPING.register((entity, sleepingPos) -> {
            if (entity instanceof class_3222 player) {
                Amimir.LOGGER.info("GameTime: {}", player.method_51469().method_8532());
                // Counts only wake-ups in the first 1000 ticks of any day after the first: 24000 and
                // 48000 count, 25000 does not.
                if (player.method_51469().method_8532() >= 24000 && player.method_51469().method_8532() % 24000 < 1000) {
                    Amimir.LOGGER.info("Skipped to DayTime!");
                    sleepingPlayers.add(player.method_5477().getString());

                    if (!isAnnouncementScheduled) {
                        isAnnouncementScheduled = true;
                        // The lambda fetches the server's player list when it runs, not when it is
                        // scheduled.
                        player.method_51469().method_8503().execute(() -> {
                            announceSkippers(player.method_51469().method_8503().method_3760());
                        });
                    }
                }
            }
        });
    }

    /**
     * Precondition: wakeUpTags must hold at least one entry, because Random.nextInt rejects a
     * bound of 0; with the 18 default tags, each index from 0 to 17 is equally likely.
     */
    private static void announceSkippers(class_3324 playerList) {
        if (!sleepingPlayers.isEmpty()) {
            // Names come out in HashSet order, not wake-up order: players A and B may read "A, B"
            // or "B, A".
            String names = String.join(", ", sleepingPlayers);
            Random random = new Random();
            class_2561 message = class_2561.method_43470("☀ The night was skipped by ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(names)
                            .method_27695(class_124.field_1075, class_124.field_1067))
                    .method_27693(" and is " + ConfigHandler.INSTANCE.wakeUpTags.get(random.nextInt(ConfigHandler.INSTANCE.wakeUpTags.size())));

            playerList.method_43514(message, false);

            // Copies the names and then clears the set, so it is empty for the next batch before
            // any award runs; the awards loop over the copy.
            List<String> skippers = new ArrayList<>(sleepingPlayers);
            sleepingPlayers.clear();
            for (String skipper : skippers) {
                AwardSkipper(playerList, skipper);
            }
        }
        // Reset outside the if, so a run that found the set empty still lets the next wake-up
        // schedule an announcement.
        isAnnouncementScheduled = false;
    }

    /**
     * The feature flag gates only the rewards, since the chat announcement has already gone out.
     * The window test repeats the one in register, so a skipper whose time has moved past the
     * window by then gets nothing.
     */
    private static void AwardSkipper(class_3324 playerList, String playerName) {
        if (!ConfigHandler.INSTANCE.isSleepFeatureEnabled) return;

        // A null result means no player with that name is on the list now, for example because
        // they left.
        class_3222 player = playerList.method_14566(playerName); // get the current skipper
        if (player == null) return;
        if (player.method_51469().method_8532() >= 24000 && player.method_51469().method_8532() % 24000 < 1000) {
            Amimir.LOGGER.info("Awarding Night Skipper {}!", player.method_5477().getString());
            ApplyBuffs(player, ConfigHandler.INSTANCE.skipperBuffs);
            player.method_7353(class_2561.method_43470(ConfigHandler.INSTANCE.wakeUpMessage)
                    .method_27692(class_124.field_1065), true);
        }
    }

    /**
     * Resolves each entry on its own, so an unknown name is reported and skipped without stopping
     * the rest of the list.
     */
    public static void ApplyBuffs(class_3222 player, List<String> buffs) {
        for (String buffString : buffs) {

            class_3218 level = player.method_51469();

            // config entries look like "MobEffects.STRENGTH"; registry ids are lowercase paths
            String path = buffString.replace("MobEffects.", "").toLowerCase();
            // Entries without the prefix are only lowercased, so "speed" and "MobEffects.SPEED"
            // both yield the path "speed".
            class_2960 id = class_2960.method_60656(path);

            // Grab A holder for it
            Optional<class_6880.class_6883<class_1291>> effectHolder =
                    class_7923.field_41174.method_46746(class_5321.method_29179(class_7924.field_41208, id));

            // Each resolved effect gets amplifier 0 plus its own three particle bursts and sound,
            // so two buffs produce two of each.
            if (effectHolder.isPresent()) {
                // Duration turns seconds into ticks at 20 per second: the default 60 gives 1200.
                // Apply the effect
                player.method_6092(new class_1293(effectHolder.get(), ConfigHandler.INSTANCE.effectsDuration_Seconds * 20, 0));

                // Fun effects and sound
                InstantiateParticles(level, class_2398.field_11215, player);
                InstantiateParticles(level, class_2398.field_22246, player);
                InstantiateParticles(level, class_2398.field_11207, player);
                PlaySFX(false, player, class_3417.field_14703, null);
            } else {
                // Prints to standard output rather than the mod logger, and shows the lowercased
                // path: "MobEffects.SPED" reports "sped".
                System.out.println("Could not find effect: " + path);
            }
        }
    }

    /**
     * Spawns the given particle at the player's coordinates, with the second coordinate raised by
     * 1, using the values 20, 0.5, 0.5, 0.5 and 0.05 on every call.
     */
    private static void InstantiateParticles(class_3218 level, class_2400 particle, class_3222 player) {
        level.method_65096(particle, player.method_23317(),  player.method_23318() + 1, player.method_23321(),
                20, 0.5, 0.5, 0.5, 0.05);
    }

    /**
     * Plays nothing when sounds are off in the config. ApplyBuffs passes false and a null source,
     * so no listener is excluded and the default source is used, at volume and pitch 1.0.
     */
    private static void PlaySFX(boolean excludePlayer, class_3222 player, class_3414 soundEvent, @Nullable class_3419 soundSource) {

        // in the event sound is turned off at the config
        if(!ConfigHandler.INSTANCE.isSoundEffectsEnabled) return;

        // if there is no sound source provided, assume ambient
        if(soundSource == null) soundSource = class_3419.field_15248;

        class_3222 excludedPlayer = null; // if value is null, no player is excluded from hearing the sound
        if(excludePlayer)   excludedPlayer = player;

        class_3218 level = player.method_51469();

        // only play the sound from the server side
        if(!player.method_51469().method_8608()) {
                level.method_8396(
                    excludedPlayer,
                    player.method_24515(),
                    soundEvent,
                    soundSource,
                    1.0F, 1.0F);
        }
    }
}
