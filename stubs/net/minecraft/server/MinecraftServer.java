// Stand-in for Minecraft's server: its player list, and queued tasks run on its next tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerList = new class_3324();
    private final List<Runnable> tasks = new ArrayList<>();

    public void execute(Runnable task) { tasks.add(task); }
    public class_3324 method_3760() { return playerList; }

    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}
