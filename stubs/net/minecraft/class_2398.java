// Stand-in for Minecraft's particle types.
package net.minecraft;

/**
 * Particle ids here are the field names, not the game's registry ids.
 */
public class class_2398 {
    public static final class_2400 field_11215 = new class_2400("field_11215");
    public static final class_2400 field_22246 = new class_2400("field_22246");
    public static final class_2400 field_11207 = new class_2400("field_11207");
}
