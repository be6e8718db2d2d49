// Stand-in for Minecraft's registry entry.
package net.minecraft;

public interface class_6880<T> {
    class_2960 id();

    record class_6883<T>(class_2960 id) implements class_6880<T> {
    }
}
