/*
 * Client-only Fabric entry point with an empty initializer; shared setup lives in
 * Amimir.onInitialize.
 */
package grn.amimir;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AmimirClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
