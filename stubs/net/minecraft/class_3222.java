// Stand-in for Minecraft's server player, at the origin: keeps its chat, action bar, effects and packets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1309 {
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    public final List<class_1293> effects = new ArrayList<>();
    public final Connection field_13987 = new Connection();
    private final class_3218 world;
    private final String name;

    public class_3222(class_3218 world, String name) {
        this.world = world;
        this.name = name;
    }

    public class_3218 method_51469() { return world; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    /**
     * Appends every effect, duplicates included; the game replaces or upgrades an existing effect
     * of the same type.
     */
    public void method_6092(class_1293 effect) { effects.add(effect); }
    public double method_23317() { return 0; }
    public double method_23318() { return 0; }
    public double method_23321() { return 0; }
    public class_2338 method_24515() { return new class_2338(0, 0, 0); }
    public void method_7353(class_2561 message, boolean overlay) { (overlay ? actionBar : chat).add(message.getString()); }

    public static class Connection {
        public final List<Object> packets = new ArrayList<>();

        public void method_14364(Object packet) { packets.add(packet); }
    }
}
