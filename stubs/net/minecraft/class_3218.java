// Stand-in for Minecraft's server world: keeps its day time, particles and sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 {
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public long dayTime;
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) { this.server = server; }
    public long method_8532() { return dayTime; }
    public MinecraftServer method_8503() { return server; }
    public boolean method_8608() { return false; }

    /**
     * Only the particle id and count are kept here; the game spawns the particles for nearby
     * players.
     */
    public void method_65096(class_2400 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle.id() + " x" + count);
    }

    public void method_8396(class_3222 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " " + category);
    }
}
