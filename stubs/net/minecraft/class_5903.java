// Stand-in for Minecraft's subtitle packet.
package net.minecraft;

public record class_5903(class_2561 text) {
}
