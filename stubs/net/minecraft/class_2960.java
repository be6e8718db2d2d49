// Stand-in for Minecraft's identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /**
     * No path check here; the game rejects invalid paths.
     */
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }
}
