// Stand-in for Minecraft's command source: keeps its permissions and the feedback sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class class_2168 {
    public final Set<class_12099> permissions = EnumSet.noneOf(class_12099.class);
    public final List<String> feedback = new ArrayList<>();

    public class_2168 method_75037() { return this; }
    public boolean hasPermission(class_12099 permission) { return permissions.contains(permission); }
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) { feedback.add(message.get().getString()); }
}
