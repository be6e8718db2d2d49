// Stand-in for Minecraft's registries: the status effect registry, holding the vanilla effect ids.
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public class class_7923 {
    public static final Effects field_41174 = new Effects();

    public static class Effects {
        private static final Set<String> IDS = Set.of(("speed slowness haste mining_fatigue strength instant_health instant_damage"
                + " jump_boost nausea regeneration resistance fire_resistance water_breathing invisibility blindness night_vision"
                + " hunger weakness poison wither health_boost absorption saturation glowing levitation luck unluck slow_falling"
                + " conduit_power dolphins_grace bad_omen hero_of_the_village darkness trial_omen raid_omen wind_charged weaving"
                + " oozing infested").split(" "));

        /**
         * Checks only the path against fixed names, so any namespace matches, unlike the game's
         * full-key lookup.
         */
        public Optional<class_6880.class_6883<class_1291>> method_46746(class_5321<class_1291> key) {
            return IDS.contains(key.value().path()) ? Optional.of(new class_6880.class_6883<>(key.value())) : Optional.empty();
        }
    }
}
