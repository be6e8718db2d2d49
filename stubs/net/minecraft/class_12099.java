// Stand-in for Minecraft's command permissions.
package net.minecraft;

public enum class_12099 { field_63209 }
