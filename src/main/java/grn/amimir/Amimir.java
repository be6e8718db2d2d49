package grn.amimir;

import grn.amimir.commands.ModCommands;
import grn.amimir.features.NightSkip;
import grn.amimir.helper.ConfigHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <strong>Amimir</strong>
 * <p>This class implements the mod initializer inherited from fabric. This is where everything gets instantiated and setup.</p>
 *
 */
public class Amimir implements ModInitializer {
	public static final String MOD_ID = "amimir";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
        NightSkip.register();
		// Must run before any sleep event or command: those handlers read ConfigHandler.INSTANCE
		// directly and would hit null otherwise.
		ConfigHandler.load();
		CommandRegistrationCallback.EVENT.register(ModCommands::register);
		LOGGER.info("Night Skipper Initialized!");
	}
}
