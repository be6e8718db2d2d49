// Stand-in for Minecraft's registry keys.
package net.minecraft;

public class class_7924 {
    public static final class_5321<Object> field_41208 = new class_5321<>(null, class_2960.method_60656("mob_effect"));
}
