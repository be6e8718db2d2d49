// Stand-in for Minecraft's player list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    /**
     * Skips the server console log that the game also writes.
     */
    public void method_43514(class_2561 message, boolean overlay) { players.forEach(player -> player.method_7353(message, overlay)); }
    public class_3222 method_14566(String name) {
        return players.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElse(null);
    }
}
