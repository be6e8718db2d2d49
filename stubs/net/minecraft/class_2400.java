// Stand-in for Minecraft's simple particle type.
package net.minecraft;

public record class_2400(String id) {
}
